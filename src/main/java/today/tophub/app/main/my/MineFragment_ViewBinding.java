/*
 * Connects MineFragment's annotated fields and its click handler to the inflated view tree. The
 * constructor looks up six views into the fragment's fields and attaches a debouncing listener to
 * eight row views. Each listener forwards the clicked view to ClickMine, whose id check picks the
 * action. unbind undoes all of this: it nulls the fields, detaches the listeners and drops its own
 * references, and it may run only once per binding.
 */
package today.tophub.app.main.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

/**
 * The binding keeps its own references to the eight row views so that unbind can detach their
 * listeners later.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewChangeTheme;

  private View viewHistory;

  private View viewSettings;

  private View viewSearch;

  private View viewFeedback;

  private View viewNotificationCenter;

  private View viewCollect;

  private View viewMyHead;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
    // type, and names the field in the message, so a layout mismatch fails at bind time and not at
    // first use.
    target.tvThemeDay = Utils.findRequiredViewAsType(source, R.id.tv_theme_day, "field 'tvThemeDay'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvBagua = Utils.findRequiredViewAsType(source, R.id.tv_ba_gua, "field 'tvBagua'", TextView.class);
    target.tvHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'tvHistoryCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    // The description string names ClickMine, so a missing row id gives an error message that
    // points at the handler.
    view = Utils.findRequiredView(source, R.id.rl_change_theme, "method 'ClickMine'");
    viewChangeTheme = view;
    // DebouncingOnClickListener ignores further clicks that arrive before its reset runs, so a
    // quick double tap triggers ClickMine once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'ClickMine'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'ClickMine'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'ClickMine'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'ClickMine'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification_center, "method 'ClickMine'");
    viewNotificationCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'ClickMine'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_head, "method 'ClickMine'");
    viewMyHead = view;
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
    // target also acts as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThemeDay = null;
    target.tvUserName = null;
    target.ivHead = null;
    target.tvBagua = null;
    target.tvHistoryCount = null;
    target.tvCollectCount = null;

    // Listeners are removed before the references are dropped, so the row views no longer hold
    // listeners that point back at the fragment.
    viewChangeTheme.setOnClickListener(null);
    viewChangeTheme = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewNotificationCenter.setOnClickListener(null);
    viewNotificationCenter = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewMyHead.setOnClickListener(null);
    viewMyHead = null;
  }
}
