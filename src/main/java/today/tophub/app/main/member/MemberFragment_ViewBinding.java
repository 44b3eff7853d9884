/*
 * Connects MemberFragment to its inflated layout. The constructor looks up each required view,
 * fills the banner and label fields, and routes clicks on nine rows to ClickMember through
 * debouncing listeners. Each view that gets a listener is kept in its own field, so unbind can
 * detach the listener and drop the reference. unbind also nulls the fragment's fields and can
 * succeed only once.
 */
package today.tophub.app.main.member;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a repeated unbind is detected.
   */
  private MemberFragment target;

  private View viewGoPro;

  private View viewSearch;

  private View viewRealTimeList;

  private View viewTopicAggregation;

  private View viewHotEventCalendar;

  private View viewNetworkNewWordHotSearch;

  private View viewTophubFilter;

  private View viewTophubAlert;

  private View viewMoreMemberServices;

  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout. A
    // layout change therefore fails at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.rl_go_pro, "field 'rlGoPro' and method 'ClickMember'");
    // The go-pro row is both a field and a click source, so it is cast to RelativeLayout and also
    // given a listener.
    target.rlGoPro = Utils.castView(view, R.id.rl_go_pro, "field 'rlGoPro'", RelativeLayout.class);
    viewGoPro = view;
    // DebouncingOnClickListener suppresses a rapid second tap, so a quick double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    // The label views get no listener, so they need no extra view field for unbind.
    target.tvRestriction1 = Utils.findRequiredViewAsType(source, R.id.tv_restriction1, "field 'tvRestriction1'", TextView.class);
    target.tvRestriction2 = Utils.findRequiredViewAsType(source, R.id.tv_restriction2, "field 'tvRestriction2'", TextView.class);
    target.tvRestriction3 = Utils.findRequiredViewAsType(source, R.id.tv_restriction3, "field 'tvRestriction3'", TextView.class);
    target.tvRestriction4 = Utils.findRequiredViewAsType(source, R.id.tv_restriction4, "field 'tvRestriction4'", TextView.class);
    target.tvPro1 = Utils.findRequiredViewAsType(source, R.id.tv_pro1, "field 'tvPro1'", TextView.class);
    target.tvPro2 = Utils.findRequiredViewAsType(source, R.id.tv_pro2, "field 'tvPro2'", TextView.class);
    target.tvPro3 = Utils.findRequiredViewAsType(source, R.id.tv_pro3, "field 'tvPro3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'ClickMember'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_time_list, "method 'ClickMember'");
    viewRealTimeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic_aggregation, "method 'ClickMember'");
    viewTopicAggregation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot_event_calendar, "method 'ClickMember'");
    viewHotEventCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network_new_word_hot_search, "method 'ClickMember'");
    viewNetworkNewWordHotSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tophub_filter, "method 'ClickMember'");
    viewTophubFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tophub_alert, "method 'ClickMember'");
    viewTophubAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_member_services, "method 'ClickMember'");
    viewMoreMemberServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickMember(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    // A second call fails here with a clear message instead of working on views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGoPro = null;
    target.tvRestriction1 = null;
    target.tvRestriction2 = null;
    target.tvRestriction3 = null;
    target.tvRestriction4 = null;
    target.tvPro1 = null;
    target.tvPro2 = null;
    target.tvPro3 = null;

    // Each listener captures target, so removing it breaks the path from a lingering view back to
    // the fragment.
    viewGoPro.setOnClickListener(null);
    viewGoPro = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRealTimeList.setOnClickListener(null);
    viewRealTimeList = null;
    viewTopicAggregation.setOnClickListener(null);
    viewTopicAggregation = null;
    viewHotEventCalendar.setOnClickListener(null);
    viewHotEventCalendar = null;
    viewNetworkNewWordHotSearch.setOnClickListener(null);
    viewNetworkNewWordHotSearch = null;
    viewTophubFilter.setOnClickListener(null);
    viewTophubFilter = null;
    viewTophubAlert.setOnClickListener(null);
    viewTophubAlert = null;
    viewMoreMemberServices.setOnClickListener(null);
    viewMoreMemberServices = null;
  }
}
