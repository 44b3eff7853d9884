/*
 * Looks up five required views in the given root and sends a click on any of them to the
 * activity's single Click(View) method, which must tell them apart by view id. The one-argument
 * constructor uses the window's decor view as the root and hands off to the two-argument one. The
 * views are kept in fields only so unbind can detach their listeners, and unbind may run just
 * once.
 */
package today.tophub.app.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class LoginFromStartActivity_ViewBinding implements Unbinder {
  private LoginFromStartActivity target;

  private View tvReadProtocol;

  private View ivWechat;

  private View ivQq;

  private View ivWeibo;

  private View tvTry;

  public LoginFromStartActivity_ViewBinding(LoginFromStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginFromStartActivity_ViewBinding(final LoginFromStartActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id; the quoted text names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_read_protocol, "method 'Click'");
    tvReadProtocol = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'Click'");
    ivWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'Click'");
    ivQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'Click'");
    ivWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try, "method 'Click'");
    tvTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding already cleared, which is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the last reference from the views back to the activity.
    tvReadProtocol.setOnClickListener(null);
    tvReadProtocol = null;
    ivWechat.setOnClickListener(null);
    ivWechat = null;
    ivQq.setOnClickListener(null);
    ivQq = null;
    ivWeibo.setOnClickListener(null);
    ivWeibo = null;
    tvTry.setOnClickListener(null);
    tvTry = null;
  }
}
