/*
 * Robolectric tests of the event calendar screen: which days carry a mark, what a selected day
 * lists, the search page a system event opens, and adding and deleting the user's own events while
 * paging through months. Helpers find a day cell by its number, read its bottom drawable to tell
 * whether it is marked, and page forward a month with synthetic touches. They also look events up
 * by name among the rows given by MemberListsTest. Added events get random UUID suffixes, so
 * checks by name cannot match rows left from other runs.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static today.tophub.app.MemberListsTest.frame;
import static today.tophub.app.MemberListsTest.openedWebPage;
import static today.tophub.app.MemberListsTest.rows;
import static today.tophub.app.MemberListsTest.tapRow;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.member.activity.HotEventCalendarActivity;
import today.tophub.app.main.member.bean.HotEventCalendarBean;
import today.tophub.app.utils.WebUrl;

/** The event calendar: days, months, the web search of a system event, the user's own events. */
@RunWith(RobolectricTestRunner.class)
public class HotEventCalendarTest extends TestSupport {

    private static HotEventCalendarActivity open() {
        return Robolectric.buildActivity(HotEventCalendarActivity.class).setup().get();
    }

    private static TextView day(CalendarView calendar, int day) {
        // Takes the first view in the calendar whose text is the day number.
        return (TextView) withText(calendar, String.valueOf(day));
    }

    private static boolean marked(CalendarView calendar, int d) {
        // Index 3 is the bottom drawable. A day counts as marked when that GradientDrawable's
        // colour is not 0, the fully transparent value.
        GradientDrawable mark = (GradientDrawable) day(calendar, d).getCompoundDrawables()[3];
        return mark.getColor().getDefaultColor() != 0;
    }

    /** A finger drags from right to left across the month. */
    private static void swipeToNextMonth(CalendarView calendar) {
        long t = SystemClock.uptimeMillis();
        // Four events 20 ms apart, at 60% of the height, go from 80% to 10% of the width. This
        // right-to-left drag pages to the next month, and each event is recycled after dispatch.
        float y = calendar.getHeight() * 0.6f;
        float[] xs = {calendar.getWidth() * 0.8f, calendar.getWidth() * 0.6f, calendar.getWidth() * 0.4f,
                calendar.getWidth() * 0.1f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], y, 0);
            calendar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static String text(HotEventCalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean listed(RecyclerView list, String name) {
        for (HotEventCalendarBean event : MemberListsTest.<HotEventCalendarBean>rows(list)) {
            if (name.equals(event.getName())) {
                return true;
            }
        }
        return false;
    }

    private static int position(RecyclerView list, String name) {
        List<HotEventCalendarBean> events = rows(list);
        for (int i = 0; i < events.size(); i++) {
            if (name.equals(events.get(i).getName())) {
                return i;
            }
        }
        // Throws instead of returning -1, so a missing event fails with its name.
        throw new AssertionError("not listed: " + name);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void addEvent(HotEventCalendarActivity activity, String name) {
        click(activity, R.id.iv_add_event);
        ((EditText) dialog().findViewById(android.R.id.edit)).setText(name);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> listed(activity.findViewById(R.id.rv_content), name));
    }

    @Test
    public void aDayListsItsEventsAndASystemEventOpensItsSearch() {
        HotEventCalendarActivity activity = open();
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The month key is the year and the unpadded month joined by a dash, so month 3 gives
        // "-3". The events are fetched here to pick one to check against the screen.
        String month = calendar.getCurYear() + "-" + calendar.getCurMonth();
        List<HotEventCalendarBean> events = WebUrl.apiStoresTophub.getHotEventCalendar(month).blockingFirst().getData();
        HotEventCalendarBean event = events.get(0);
        // The characters from index 8 of a yyyy-MM-dd start_time are the day, so a value ending in
        // "-07" gives 7.
        int eventDay = Integer.parseInt(event.getStart_time().substring(8));
        // The mark appears only after the month's events load, so it is waited for.
        waitFor(() -> marked(calendar, eventDay));

        int quietDay = 1;
        // Picks the first unmarked day counting up from 1. Its list must be empty.
        while (marked(calendar, quietDay)) {
            quietDay++;
        }
        day(calendar, quietDay).performClick();
        frame();
        assertTrue(rows(list).isEmpty());
        day(calendar, eventDay).performClick();
        frame();
        assertEquals(calendar.getCurMonth() + "月" + eventDay + "日", text(activity, R.id.tv_month_day));
        assertEquals(String.valueOf(calendar.getCurYear()), text(activity, R.id.tv_year));
        assertEquals(calendar.getSelectedCalendar().getLunar(), text(activity, R.id.tv_lunar));
        // Expects an optional leap marker, one character, the month character and then two
        // characters for the day.
        assertTrue(text(activity, R.id.tv_lunar).matches("闰?.月.."));
        // Every row listed for the selected day has the same start time as the chosen event.
        for (HotEventCalendarBean shown : MemberListsTest.<HotEventCalendarBean>rows(list)) {
            assertEquals(event.getStart_time(), shown.getStart_time());
        }
        assertTrue(listed(list, event.getName()));

        tapRow(list, position(list, event.getName()));
        Intent web = openedWebPage();
        // Tapping a system event opens a web search for its URL-encoded name, with the page titled
        // by the name.
        assertEquals("https://m.baidu.com/s?wd=" + Uri.encode(event.getName()), web.getStringExtra("url"));
        assertEquals(event.getName(), web.getStringExtra("title"));
    }

    @Test
    public void signedInAddsAndDeletesEventsOnTheShownMonth() {
        // Signs in through the login screen's iv_qq button, then waits until a token is stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_qq);
        waitFor(() -> !SPUtils.getInstance().getString(Constant.TOKEN).isEmpty());

        HotEventCalendarActivity activity = open();
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        frame();
        // a reload in this month lists the selected day's events
        day(calendar, calendar.getCurDay() == 1 ? 2 : 1).performClick();
        // This first event is added in the current month, before any paging.
        addEvent(activity, "会议" + UUID.randomUUID());
        swipeToNextMonth(calendar);
        int year = calendar.getSelectedCalendar().getYear();
        int month = calendar.getSelectedCalendar().getMonth();
        // One swipe selects the following month, and (12 % 12) + 1 wraps December to 1.
        assertEquals((calendar.getCurMonth() % 12) + 1, month);
        day(calendar, 10).performClick();

        String first = "发布会" + UUID.randomUUID();
        addEvent(activity, first);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Day 10 now carries a mark. Every listed event falls in the shown month with a
        // zero-padded prefix, so month 3 gives "-03-".
        assertTrue(marked(calendar, 10));
        for (HotEventCalendarBean shown : MemberListsTest.<HotEventCalendarBean>rows(list)) {
            assertTrue(shown.getStart_time(), shown.getStart_time().startsWith(String.format("%d-%02d-", year, month)));
        }

        // Tapping a user's event opens a dialog whose message is its name, and confirming deletes
        // the event.
        tapRow(list, position(list, first));
        assertEquals(first, ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !listed(list, first));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        String second = "生日" + UUID.randomUUID();
        addEvent(activity, second);
        // The row's iv_img deletes the event without a dialog, and the calendar stays on the shown
        // month afterwards.
        list.findViewHolderForAdapterPosition(position(list, second)).itemView.findViewById(R.id.iv_img).performClick();
        waitFor(() -> !listed(list, second));
        assertEquals(month, calendar.getSelectedCalendar().getMonth());

        // a year on, this month lists all its events, as any other shown month does
        for (int i = 0; i < 11; i++) {
            // Eleven more swipes make twelve in all and reach the same month a year on. Each step
            // waits until the list shows an event of that month, so every month must list at least
            // one event.
            swipeToNextMonth(calendar);
            String shown = String.format("%d-%02d-", calendar.getSelectedCalendar().getYear(), calendar.getSelectedCalendar().getMonth());
            waitFor(() -> !rows(list).isEmpty() && MemberListsTest.<HotEventCalendarBean>rows(list).get(0).getStart_time().startsWith(shown));
        }
        assertEquals(calendar.getCurYear() + 1, calendar.getSelectedCalendar().getYear());
    }

    @Test
    public void signedOutAddOpensLogin() {
        HotEventCalendarActivity activity = open();
        // Signed out, the add icon starts login, and no add dialog is ever created.
        click(activity, R.id.iv_add_event);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
