/*
 * Connects MonthListFragment's @BindView fields to views in the inflated layout, in the form
 * ButterKnife generates. The constructor looks up each id in the source view and stores the view
 * on the target. unbind clears both fields and the target reference, and it may run only once.
 */
package today.tophub.app.main.member.monthlist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class MonthListFragment_ViewBinding implements Unbinder {
    private MonthListFragment target;

    public MonthListFragment_ViewBinding(MonthListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in its message.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MonthListFragment target = this.target;
        // A second unbind finds target already null and throws, rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mRefreshLayout = null;
    }
}
