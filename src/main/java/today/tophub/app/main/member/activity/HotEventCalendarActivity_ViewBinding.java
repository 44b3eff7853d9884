/*
 * Binds the calendar activity's views: it looks up five views by id, stores them in the activity's
 * fields, and routes clicks on the back and add views to the activity's onClick through a
 * debouncing listener. unbind must be called once; it drops every field and listener so the
 * activity no longer holds the views.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class HotEventCalendarActivity_ViewBinding implements Unbinder {
  private HotEventCalendarActivity target;

  private View viewIvBack;

  private View viewIvAddEvent;

  @UiThread
  public HotEventCalendarActivity_ViewBinding(HotEventCalendarActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotEventCalendarActivity_ViewBinding(HotEventCalendarActivity target, View source) {
    this.target = target;

    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    // Both click views are kept in fields so unbind can remove their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_event, "method 'onClick'");
    viewIvAddEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotEventCalendarActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;
    target.mCalendarView = null;
    target.mRvContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddEvent.setOnClickListener(null);
    viewIvAddEvent = null;
  }
}
