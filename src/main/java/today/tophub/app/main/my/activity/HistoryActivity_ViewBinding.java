/*
 * Connects HistoryActivity to its layout. The constructor looks up the list, refresh layout,
 * search box and clear row into the activity's fields, and hooks taps on clear, back and search to
 * the activity's click method. unbind reverses this and may run only once. Both steps rely on the
 * ids being present in the layout.
 */
package today.tophub.app.main.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

/**
 * Binds the history list, search box and clear row, and routes back, search and clear to click.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    private View viewBack;

    private View viewSearch;

    private View viewClear;

    /**
     * Looks up views from the window's decor view, so the activity must have called setContentView
     * first or the lookups fail.
     */
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // tv_clear is both a field and a click target, so it is looked up once as a plain View and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'click'");
        // Throws if the view under tv_clear is not a TextView, naming the field in the message.
        target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        viewClear = view;
        // All three rows share one click method, which receives the tapped view to tell them
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mRefreshLayout = null;
        target.etSearch = null;
        target.mTvClear = null;

        viewClear.setOnClickListener(null);
        viewClear = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
