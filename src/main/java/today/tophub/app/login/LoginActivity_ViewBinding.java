/*
 * ButterKnife-style binder that connects the five clickable views of the login layout to
 * LoginActivity.Click. The constructor looks up each id under a root view, keeps the view in a
 * field and gives it a debouncing listener that forwards the tap. unbind removes those listeners
 * and clears every reference, and it can run only once.
 */
package today.tophub.app.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvReadProtocol;

  private View ivWechat;

  private View ivQq;

  private View ivWeibo;

  private View tvTry;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is used, so lookup covers the content set by
    // setContentView; it has to run after that call.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_read_protocol, "method 'Click'");
    tvReadProtocol = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap starts only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'Click'");
    ivWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'Click'");
    ivQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'Click'");
    ivWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try, "method 'Click'");
    tvTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind fails here before it can touch the now-null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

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
