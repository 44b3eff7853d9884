/*
 * Callbacks CalendarPresenter drives: loadItems for a month, success signals for create and
 * delete, and two failure forms, with or without a server message.
 */
package today.tophub.app.main.member.calendar;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import java.util.ArrayList;

import today.tophub.app.main.member.bean.HotEventCalendarBean;

public interface HotEventCalendarView extends BaseView {
    void loadItems(ArrayList<HotEventCalendarBean> arrHotEventsBean);

    void loadDataFail();

    void loadDataFail(String msg);

    void submitEventSucceed();

    void deleteEventSucceed();
}
