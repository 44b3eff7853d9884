/*
 * Connects MyCollectActivity to its layout: the list, refresh layout and search box go into the
 * activity's fields, and taps on the back row go to its click method. unbind clears them once;
 * calling it again throws.
 */
package today.tophub.app.main.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

/**
 * Binds the bookmark list, refresh layout and search box, and routes the back row to click.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    private View viewBack;

    /**
     * Looks up views from the window's decor view, so it works only after setContentView.
     */
    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
        this.target = target;

        View view;
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // Only a field is bound for the search box; it gets no click listener here.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mRefreshLayout = null;
        target.mEtSearch = null;

        // The listener is removed before the reference is dropped, so the back row no longer calls
        // into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
