/*
 * Connects a GoProActivity's views to its fields and its click handler. The constructor looks up
 * six views by id and stores them on the target. It then wires eight more views so that each of
 * their clicks goes, debounced, to the same target.click method. Each clicked view is also kept in
 * a field of this object so unbind can detach its listener later; unbind clears the target's
 * fields and listeners, and a second call throws.
 */
package today.tophub.app.main.member.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class GoProActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks a binding that is already
   * cleared.
   */
  private GoProActivity target;

  private View view2131296457;

  private View view2131296817;

  private View view2131296806;

  private View view2131296789;

  private View view2131296631;

  private View view2131296604;

  private View view2131296787;

  private View view2131296765;

  public GoProActivity_ViewBinding(GoProActivity target) {
    // Searches the activity window's decor view, so the layout must already be set; a required
    // view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public GoProActivity_ViewBinding(final GoProActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the view is missing or has the
    // wrong type.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The local view variable is reused for every lookup, so each view is saved in its own field
    // before the next lookup overwrites it. All eight listeners call the same target.click, which
    // must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131296457 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on any of
    // these views reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transaction_record, "method 'click'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'click'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'click'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'click'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'click'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'click'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_vip, "method 'click'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoProActivity target = this.target;
    // A repeated unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.tvPrice = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.edtCode = null;
    target.mRefreshLayout = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
  }
}
