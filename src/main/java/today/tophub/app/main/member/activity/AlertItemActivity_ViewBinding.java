/*
 * Finds AlertItemActivity's title, refresh layout and list by resource id and sends back-button
 * clicks to its click method; unbind undoes all of this. The one-argument constructor searches
 * under the window's decor view, so it only works after the content layout has been set. unbind
 * clears the target first, so a second call throws IllegalStateException.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class AlertItemActivity_ViewBinding implements Unbinder {
  private AlertItemActivity target;

  /**
   * The back-button view is kept so that unbind can remove its click listener.
   */
  private View ivBackView;

  @UiThread
  public AlertItemActivity_ViewBinding(AlertItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertItemActivity_ViewBinding(final AlertItemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, so a
    // quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlertItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding ends.
    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.mRvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
