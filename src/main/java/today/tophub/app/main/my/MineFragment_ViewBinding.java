package today.tophub.app.main.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131296777;

  private View view2131296765;

  private View view2131296774;

  private View view2131296773;

  private View view2131296763;

  private View view2131296776;

  private View view2131296762;

  private View view2131296771;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvThemeDay = Utils.findRequiredViewAsType(source, R.id.tv_theme_day, "field 'tvThemeDay'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvBagua = Utils.findRequiredViewAsType(source, R.id.tv_ba_gua, "field 'tvBagua'", TextView.class);
    target.tvHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'tvHistoryCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_theme, "method 'ClickMine'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'ClickMine'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'ClickMine'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'ClickMine'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'ClickMine'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification_center, "method 'ClickMine'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'ClickMine'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_head, "method 'ClickMine'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThemeDay = null;
    target.tvUserName = null;
    target.ivHead = null;
    target.tvBagua = null;
    target.tvHistoryCount = null;
    target.tvCollectCount = null;

    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
