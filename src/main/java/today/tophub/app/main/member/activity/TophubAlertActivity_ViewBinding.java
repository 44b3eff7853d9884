/*
 * Connects TophubAlertActivity to its layout. It finds the refresh layout, both lists and the
 * subscription block by id and stores them in the activity's fields. It then sends clicks on the
 * back button, the add-keyword row and the hot-alert entry to ClickTophubAlert. unbind reverses
 * all of this and may run once.
 */
package today.tophub.app.main.member.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class TophubAlertActivity_ViewBinding implements Unbinder {

  private TophubAlertActivity target;

  private View ivBackView;
  private View rlAddAlertView;
  private View lytHotAlertView;

  public TophubAlertActivity_ViewBinding(TophubAlertActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TophubAlertActivity_ViewBinding(final TophubAlertActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all four views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvSubscription = Utils.findRequiredViewAsType(source, R.id.rv_subscription, "field 'mRvSubscription'", SwipeRecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.lytMySubscription = Utils.findRequiredViewAsType(source, R.id.lyt_my_subscription, "field 'lytMySubscription'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ClickTophubAlert'");
    ivBackView = view;
    // The debouncing listener drops a click that comes too soon after another, so one quick double
    // tap cannot open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickTophubAlert(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_alert, "method 'ClickTophubAlert'");
    rlAddAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickTophubAlert(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_hot_alert, "method 'ClickTophubAlert'");
    lytHotAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ClickTophubAlert(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TophubAlertActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvSubscription = null;
    target.mRvContent = null;
    target.lytMySubscription = null;

    // Detaches the listeners and drops the view references so these views no longer hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAddAlertView.setOnClickListener(null);
    rlAddAlertView = null;
    lytHotAlertView.setOnClickListener(null);
    lytHotAlertView = null;
  }
}
