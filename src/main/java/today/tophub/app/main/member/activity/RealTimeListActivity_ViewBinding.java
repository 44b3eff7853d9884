/*
 * Finds RealTimeListActivity's tab strip, pager and back button under a root view, stores the
 * first two in the activity's fields, and routes back-button clicks to ClickRealTimeList. unbind
 * undoes all of this and may be called only once.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import today.tophub.app.R;

public class RealTimeListActivity_ViewBinding implements Unbinder {
  private RealTimeListActivity target;

  private View ivBackView;

  @UiThread
  public RealTimeListActivity_ViewBinding(RealTimeListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeListActivity_ViewBinding(final RealTimeListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type, with the quoted text
    // naming the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ClickRealTimeList'");
    ivBackView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickRealTimeList(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeListActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
