/*
 * Finds ServiceCenterActivity's image and expiry-date views under a root view and assigns them to
 * the activity's fields. It routes clicks on five views to the single method ClickServiceCenter,
 * which tells them apart by id. Each clickable view is also kept in its own field so that unbind
 * can detach its listener. unbind clears both the fields and the listeners, and a second call
 * throws.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import today.tophub.app.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View ivBackView;

  private View tvNodePrivateCustomizationView;

  private View tvViewAllMemberPrivilegesView;

  private View tvTransactionRecordView;

  private View tvConversationDeveloperView;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Defaults the root to the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RImageView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    // The local view variable is reused for each lookup, while the per-view fields keep the
    // references that unbind needs later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ClickServiceCenter'");
    ivBackView = view;
    // Every listener is debounced, which filters out rapid repeated clicks before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickServiceCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_node_private_customization, "method 'ClickServiceCenter'");
    tvNodePrivateCustomizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickServiceCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_all_member_privileges, "method 'ClickServiceCenter'");
    tvViewAllMemberPrivilegesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickServiceCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transaction_record, "method 'ClickServiceCenter'");
    tvTransactionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickServiceCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conversation_developer, "method 'ClickServiceCenter'");
    tvConversationDeveloperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickServiceCenter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call throw
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvExpireDate = null;

    // Each listener is set to null so the views stop holding a reference to the activity through
    // the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNodePrivateCustomizationView.setOnClickListener(null);
    tvNodePrivateCustomizationView = null;
    tvViewAllMemberPrivilegesView.setOnClickListener(null);
    tvViewAllMemberPrivilegesView = null;
    tvTransactionRecordView.setOnClickListener(null);
    tvTransactionRecordView = null;
    tvConversationDeveloperView.setOnClickListener(null);
    tvConversationDeveloperView = null;
  }
}
