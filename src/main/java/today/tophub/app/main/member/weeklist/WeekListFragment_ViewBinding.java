/*
 * Binds WeekListFragment's two view fields to views found by id in source, and clears them again
 * on unbind.
 */
package today.tophub.app.main.member.weeklist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class WeekListFragment_ViewBinding implements Unbinder {
  private WeekListFragment target;

  public WeekListFragment_ViewBinding(WeekListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WeekListFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;
  }
}
