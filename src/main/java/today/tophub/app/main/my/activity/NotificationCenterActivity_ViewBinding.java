/*
 * Wires a NotificationCenterActivity to its layout: the constructor looks up the list and the
 * refresh layout by id under the given root and stores them in the activity's fields, then hooks
 * the back button to the activity's click method. unbind later clears those fields and the
 * listener, and may be called only once.
 */
package today.tophub.app.main.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class NotificationCenterActivity_ViewBinding implements Unbinder {
    private NotificationCenterActivity target;

    private View viewBack;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * in place when this runs.
     */
    public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationCenterActivity_ViewBinding(final NotificationCenterActivity target, View source) {
        this.target = target;

        View view;
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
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
        NotificationCenterActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mRefreshLayout = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
