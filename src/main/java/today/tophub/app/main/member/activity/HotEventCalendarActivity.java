/*
 * Shows a month calendar of hot events and lists the events of the chosen day under it. Each
 * month's events are fetched through the presenter by a "year-month" key and come back in
 * loadItems, which keeps them in mDataList, fills the list and marks the days that have events.
 * Selecting a day filters mDataList again without a new request. Adding needs a stored token; a
 * successful add or delete fetches the selected month again, so the list and marks update.
 * initRecyclerView must run before the first fetch, because the callbacks use mAdapter and
 * mDataList.
 */
package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.member.adapter.HotEventCalendarAdapter;
import today.tophub.app.main.member.bean.HotEventCalendarBean;
import today.tophub.app.main.member.calendar.CalendarPresenter;
import today.tophub.app.main.member.calendar.HotEventCalendarView;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

/**
 * The activity is its own MVP view and listens to day selection, year changes and month changes of
 * the calendar.
 */
public class HotEventCalendarActivity extends
        BaseSwipeBackMvpActivity<HotEventCalendarView, CalendarPresenter>
        implements HotEventCalendarView, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;

    private int mYear;
    private HotEventCalendarAdapter mAdapter;
    /**
     * Events of the last loaded month. It starts as the empty list made in initRecyclerView, so a
     * day selected before the first load filters an empty list instead of failing on null.
     */
    private List<HotEventCalendarBean> mDataList;
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_hot_event_calendar);
        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mSwipeBackLayout = getSwipeBackLayout();
        //设置滑动方向，可设置EDGE_LEFT, EDGE_RIGHT, EDGE_ALL, EDGE_BOTTOM
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // All three calendar callbacks come back to this activity, so these lines must run before
        // the user can touch the calendar.
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        // The header starts on today's date with the label "今日"; onCalendarSelect later replaces
        // that label with the lunar text of the chosen day.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mYear = mCalendarView.getCurYear();

        initRecyclerView();

        showLoading();
        // This key has no zero padding, so month 3 is sent as "-3". The matching keys built in
        // onCalendarSelect and loadItems are padded.
        mvpPresenter.getHotEvents(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth());
    }

    @OnClick({R.id.iv_back, R.id.iv_add_event})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_event:
                // With no stored token, the login screen opens and no dialog is shown.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }

                // This date is not padded (month 3, day 5 gives "-3-5"). It is shown as the
                // dialog's message and sent as the event's date.
                String selectDay = mCalendarView.getSelectedCalendar().getYear() + "-" + mCalendarView.getSelectedCalendar().getMonth() + "-" + mCalendarView.getSelectedCalendar().getDay();

                InputDialog.show(HotEventCalendarActivity.this,
                        "添加自定义事件",
                        selectDay,
                        "确定",
                        "取消")
                        .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                // The loading view stays up until submitEventSucceed or a fail
                                // callback hides it.
                                showLoading();
                                mvpPresenter.submitEvent(inputStr, selectDay);
                                return false;
                            }
                        })
                        .setHintText("自定义事件名称尽量一句话描述")
                        .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))  //输入框的输入模式，可接受所有 InputType 的值
                        .setCancelable(false);
                break;
        }
    }

    /**
     * A day outside the calendar's range is ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        // Builds the day key in four cases so that month and day each get two digits. For example,
        // month 3 and day 12 give "-03-12". The key must equal an event's start_time exactly, so
        // events are matched only if their start_time uses this same form.
        String selectedDay = "";
        if (calendar.getMonth() < 10) {
            if (calendar.getDay() < 10) {
                selectedDay = calendar.getYear() + "-0" + calendar.getMonth() + "-0" + calendar.getDay();
            } else {
                selectedDay = calendar.getYear() + "-0" + calendar.getMonth() + "-" + calendar.getDay();
            }
        } else {
            if (calendar.getDay() < 10) {
                selectedDay = calendar.getYear() + "-" + calendar.getMonth() + "-0" + calendar.getDay();
            } else {
                selectedDay = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            }
        }

        List<HotEventCalendarBean> selectedList = new ArrayList<>();
        // Scans the whole month list; if no event matches, the adapter gets an empty list and
        // shows the empty view.
        for (HotEventCalendarBean bean : mDataList) {
            if (TextUtils.equals(selectedDay, bean.getStart_time())) {
                selectedList.add(bean);
            }
        }

        mAdapter.setNewData(selectedList);
    }

    @Override
    public void onYearChange(int year) {
        // On a year change, the month-day label shows the year number.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void loadItems(ArrayList<HotEventCalendarBean> itemsBeans) {
        hideLoading();
        // The month list is replaced by the new result, so later day selections filter this list.
        mDataList = itemsBeans;
        // Only when the shown month is this month of this year are items narrowed to the selected
        // day; otherwise every event of the month is listed.
        Calendar selected = mCalendarView.getSelectedCalendar();
        if (mCalendarView.getCurYear() == selected.getYear() && mCalendarView.getCurMonth() == selected.getMonth()) {
            String selectedDay = "";
            // Same zero padding rule as onCalendarSelect, built from the selected day.
            if (selected.getMonth() < 10) {
                if (selected.getDay() < 10) {
                    selectedDay = selected.getYear() + "-0" + selected.getMonth() + "-0" + selected.getDay();
                } else {
                    selectedDay = selected.getYear() + "-0" + selected.getMonth() + "-" + selected.getDay();
                }
            } else {
                if (selected.getDay() < 10) {
                    selectedDay = selected.getYear() + "-" + selected.getMonth() + "-0" + selected.getDay();
                } else {
                    selectedDay = selected.getYear() + "-" + selected.getMonth() + "-" + selected.getDay();
                }
            }

            List<HotEventCalendarBean> selectedList = new ArrayList<>();
            for (HotEventCalendarBean bean : mDataList) {
                if (TextUtils.equals(selectedDay, bean.getStart_time())) {
                    selectedList.add(bean);
                }
            }

            mAdapter.setNewData(selectedList);
        } else {
            mAdapter.setNewData(mDataList);
        }

        // Keys come from Calendar.toString(), so several events on the same day collapse into one
        // mark.
        Map<String, Calendar> calendarMap = new HashMap<>();
        int year = mCalendarView.getSelectedCalendar().getYear();
        int month = mCalendarView.getSelectedCalendar().getMonth();
        for (HotEventCalendarBean bean : mDataList) {
            // The day is the text after the last '-', so a start_time ending in "-07" gives day 7.
            // Year and month come from the selected calendar, not from start_time.
            // getSchemeCalendar runs twice for each event: once for the key and once for the
            // value.
            calendarMap.put(getSchemeCalendar(year, month, bean.getStart_time().substring(bean.getStart_time().lastIndexOf("-") + 1)).toString(),
                    getSchemeCalendar(year, month, bean.getStart_time().substring(bean.getStart_time().lastIndexOf("-") + 1)));
        }

        // The new map replaces the marks of the previous load.
        mCalendarView.setSchemeDate(calendarMap);
    }

    /**
     * Builds one day carrying an empty Scheme, which is enough to mark it. Integer.parseInt throws
     * NumberFormatException if the day text is not a number.
     */
    private Calendar getSchemeCalendar(int year, int month, String day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(Integer.parseInt(day));
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        // Hides the loading view and sets the adapter's footer to the failed state; the list is
        // left as it was.
        mAdapter.loadMoreFail();
    }

    @Override
    public void loadDataFail(String tip) {
        hideLoading();
        mAdapter.loadMoreFail();
    }

    @Override
    public void submitEventSucceed() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_submit_event_succeed));
        showLoading();
        mvpPresenter.getHotEvents(mCalendarView.getSelectedCalendar().getYear() + "-" + mCalendarView.getSelectedCalendar().getMonth());
    }

    @Override
    public void deleteEventSucceed() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_delete_event_succeed));
        showLoading();
        mvpPresenter.getHotEvents(mCalendarView.getSelectedCalendar().getYear() + "-" + mCalendarView.getSelectedCalendar().getMonth());
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        // The adapter starts on the same list object that mDataList holds.
        mAdapter = new HotEventCalendarAdapter(mDataList);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // 点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotEventCalendarBean item = (HotEventCalendarBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Events whose creator id is not "0" get a delete prompt. Events with creator id
                // "0" open a web search for their name.
                if (!TextUtils.equals("0", item.getCreate_uid())) {
                    MessageDialog.show(HotEventCalendarActivity.this,
                            "操作提醒",
                            item.getName(),
                            "删除",
                            "暂不删除")
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    showLoading();
                                    // On success, deleteEventSucceed reloads the month.
                                    mvpPresenter.deleteEvent(item.getID());
                                    return false;
                                }
                            });
                } else {
                    // The web view gets the search URL, the name as title and the event id.
                    Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                    // The name is URL-encoded, so spaces, & and # stay part of the search word.
                    String url = "https://m.baidu.com/s?wd=" + Uri.encode(item.getName());
                    intent.putExtra("url", url);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("itemId", item.getID());
                    intent.putExtra("hasRightMore", true);
                    startActivity(intent);
                }
            }
        });

        // 点击子项
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HotEventCalendarBean item = (HotEventCalendarBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img:
                        // The image child deletes at once, with no confirm step, and only for
                        // events whose creator id is not "0".
                        if (!TextUtils.equals("0", item.getCreate_uid())) {
                            showLoading();
                            mvpPresenter.deleteEvent(item.getID());
                        }
                        break;
                }
            }
        });

        // The empty view appears whenever the adapter's list is empty, including after a day with
        // no events is selected.
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this,
                getString(R.string.str_empty_title_hot_event_calendar),
                getString(R.string.str_empty_content_hot_event_calendar)));
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    public void onMonthChange(int year, int month) {
        showLoading();
        mvpPresenter.getHotEvents(year + "-" + month);
    }
}
