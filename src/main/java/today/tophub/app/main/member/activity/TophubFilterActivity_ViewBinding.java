/*
 * Connects TophubFilterActivity's view fields and click handler to the inflated layout, and undoes
 * that link. The constructor looks up each field by id and fails at once if a required view is
 * missing or of the wrong type. It routes both the back button and the add row into
 * ClickTophubFilter through debounced listeners. unbind clears the fields and listeners and may be
 * called only once.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;
import today.tophub.app.view.SwitchButton;

public class TophubFilterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws.
   */
  private TophubFilterActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View ivBackView;
  private View rlAddFilterView;

  @UiThread
  public TophubFilterActivity_ViewBinding(TophubFilterActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TophubFilterActivity_ViewBinding(final TophubFilterActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", SwipeRecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.sw_timeline_filter, "field 'mSwitchButton'", SwitchButton.class);
    target.lytFilterContent = Utils.findRequiredViewAsType(source, R.id.lyt_filter_content, "field 'lytFilterContent'", LinearLayout.class);
    target.lytFilterHistory = Utils.findRequiredViewAsType(source, R.id.lyt_filter_history, "field 'lytFilterHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ClickTophubFilter'");
    ivBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls ClickTophubFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClickTophubFilter(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_filter, "method 'ClickTophubFilter'");
    rlAddFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClickTophubFilter(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TophubFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvFilter = null;
    target.mRvContent = null;
    target.mSwitchButton = null;
    target.lytFilterContent = null;
    target.lytFilterHistory = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAddFilterView.setOnClickListener(null);
    rlAddFilterView = null;
  }
}
