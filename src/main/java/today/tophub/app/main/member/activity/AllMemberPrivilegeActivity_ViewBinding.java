/*
 * Sends back-button clicks of AllMemberPrivilegeActivity to its onClick, and removes that listener
 * in unbind; no view fields are bound. The first unbind clears target, so a second call throws
 * IllegalStateException.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class AllMemberPrivilegeActivity_ViewBinding implements Unbinder {
  private AllMemberPrivilegeActivity target;

  private View ivBackView;

  @UiThread
  public AllMemberPrivilegeActivity_ViewBinding(AllMemberPrivilegeActivity target) {
    // Searches the window's decor view, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllMemberPrivilegeActivity_ViewBinding(final AllMemberPrivilegeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener passes only the first of several rapid taps on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
