/*
 * Binds TopicsListActivity's list and refresh-layout fields and its back button to views found
 * under a root view, and unbind undoes all of it. Each lookup is required and fails if its id is
 * missing, so binding must follow setContentView. unbind may run only once, because it nulls
 * target before clearing the fields and the click listener.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class TopicsListActivity_ViewBinding implements Unbinder {
  private TopicsListActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the lookups search everything the activity has
   * set as its content.
   */
  @UiThread
  public TopicsListActivity_ViewBinding(TopicsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicsListActivity_ViewBinding(final TopicsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
