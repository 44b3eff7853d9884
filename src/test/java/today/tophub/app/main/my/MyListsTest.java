/*
 * Robolectric tests for the lists behind the Mine tab. These are the local reading history, the
 * server-held bookmarks with paging and search, bookmarking from the article title bar, and the
 * paged notifications. The helpers reach through the SwipeRecyclerView to the BaseQuickAdapter's
 * data, scroll to the footer to ask for the next page, bind a row's view by position, and confirm
 * the latest AlertDialog. The first page holds 10 rows, as the waits show, so lists with more
 * entries need a second load.
 */
package today.tophub.app.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import today.tophub.app.R;
import today.tophub.app.TestSupport;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.my.activity.HistoryActivity;
import today.tophub.app.main.my.activity.MyCollectActivity;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.my.activity.NotificationCenterActivity;
import today.tophub.app.main.my.bean.NotificationCenterBean;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.view.MyWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends TestSupport {
    /** Items whose title holds 发布: eleven, more than one page. */
    private static final List<String> RELEASES = Arrays.asList("1001", "1006", "1007", "1010", "2005", "4002",
            "4003", "6002", "7003", "7004", "10004");

    // ---- helpers ----



    private static void bookmark(String token, String id) {
        // Bookmarks are set through the server endpoint directly, not through the UI.
        post("items/" + id + "/bookmark", token);
    }

    private static SwipeRecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_content);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity a) {
        // getOriginAdapter gives the adapter inside the swipe wrapper. The caller picks T to match
        // the list's row type, and the cast is unchecked.
        return ((BaseQuickAdapter<T, ?>) list(a).getOriginAdapter()).getData();
    }

    private static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        for (NodeItemBean it : MyListsTest.<NodeItemBean>rows(a)) {
            out.add(it.getTitle());
        }
        return out;
    }

    /** Scrolls to the paging footer so the next page is asked for, and waits for it. */
    private static void loadMore(Activity a, int expected) {
        RecyclerView rv = list(a);
        // Scrolling to the last adapter position, the paging footer, is what asks for the next
        // page. The wait then holds until at least the expected number of rows is there.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(a).size() >= expected);
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        rv.scrollToPosition(position);
        // A view holder exists only after layout has bound that position following the scroll,
        // hence the wait before reading it.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /**
     * The time value decides the history order, newest first, so the calls below with 100, 300 and
     * 200 list as 300, 200, 100.
     */
    private static NodeItemBean read(String id, String title, String extra, int time) {
        NodeItemBean it = new NodeItemBean(null, id, title, "https://example.com/" + id, time, extra);
        NodeItemDao.insertNodeItem(it);
        return it;
    }

    // ---- reading history ----

    @Test
    public void historyOpensMovesToTopClearsAndSearches() {
        read("1", "旧的一条", null, 100);
        read("2", "新的一条", null, 300);
        read("3", "中间一条", null, 200);
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(Arrays.asList("新的一条", "中间一条", "旧的一条"), titles(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_clear).getVisibility());

        // Position 2 is the oldest row. A tap first shows a tip dialog, so nothing is started
        // until it is confirmed.
        row(a, 2).performClick();
        assertNull(nextStarted());
        confirm();
        Intent page = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/1", page.getStringExtra("url"));
        assertEquals("旧的一条", page.getStringExtra("title"));
        assertEquals("1", page.getStringExtra("itemId"));
        assertTrue(page.getBooleanExtra("hasRightMore", false));
        // Opening an entry moves it to the top of the DAO's list.
        assertEquals("旧的一条", NodeItemDao.getAllNode().get(0).getTitle());

        // 提示已看过五次：直接打开
        SPUtils.getInstance().put(Constant.SHOW_TIP_DIALOG_COUNT, 5);
        // With the tip count at 5, the tap opens the page directly, with no confirmation.
        row(a, 1).performClick();
        assertEquals("中间一条", nextStarted().getStringExtra("title"));

        click(a, R.id.rl_search);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(a, R.id.tv_clear);
        confirm();
        assertTrue(rows(a).isEmpty());
        assertTrue(NodeItemDao.getAllNode().isEmpty());

        click(a, R.id.rl_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void historyFilterMatchesTitleOrExtraAndBlankShowsAll() {
        read("1", "华为发布新机", null, 100);
        read("2", "春运首日", "华为", 200);
        read("3", "高考报名", null, 300);
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        EditText search = a.findViewById(R.id.et_search);

        search.setText("华为");
        // The filter matches both the title and the extra field. Results stay newest first, so the
        // 200 row comes before the 100 row.
        assertEquals(Arrays.asList("春运首日", "华为发布新机"), titles(a));
        search.setText("没有这个");
        assertTrue(rows(a).isEmpty());
        // Text made only of spaces counts as empty and shows all three rows again.
        search.setText("  ");
        assertEquals(3, rows(a).size());
    }

    // ---- bookmarks ----

    @Test
    public void bookmarksPageFilterOpenAndRemove() {
        String token = signIn();
        // 3 plain bookmarks plus the 11 in RELEASES make 14. That is one page of 10, then 4 more
        // after loadMore. The HashSet size proves no row repeats across pages.
        for (String id : Arrays.asList("1002", "1003", "1004")) {
            bookmark(token, id);
        }
        for (String id : RELEASES) {
            bookmark(token, id);
        }
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitFor(() -> rows(a).size() == 10);
        loadMore(a, 14);
        assertEquals(14, new HashSet<>(titles(a)).size());
        assertEquals(14, rows(a).size());

        // 搜索时每一页都按输入的文字过滤
        list(a).scrollToPosition(0);
        waitFor(() -> true);
        ((EditText) a.findViewById(R.id.et_search)).setText("发布");
        // The filtered search returns 10 hits on its first page and the eleventh after loading
        // more, and every title holds the search text.
        waitFor(() -> rows(a).size() == 10);
        loadMore(a, 11);
        waitFor(() -> true);
        assertEquals(11, rows(a).size());
        for (String t : titles(a)) {
            assertTrue(t, t.contains("发布"));
        }

        SPUtils.getInstance().put(Constant.SHOW_TIP_DIALOG_COUNT, 5);
        // The opened row's id is passed as itemId. Opening it also records it at the top of the
        // local history.
        NodeItemBean first = MyListsTest.<NodeItemBean>rows(a).get(0);
        row(a, 0).performClick();
        Intent page = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.getID(), page.getStringExtra("itemId"));
        assertEquals(first.getTitle(), NodeItemDao.getAllNode().get(0).getTitle());

        // 长按只弹出删除确认，松手不再打开文章
        longPress(row(a, 0));
        assertNull(nextStarted());
        confirm();
        // Removing one of the 11 filtered rows leaves 10. The server bookmark is gone too.
        waitFor(() -> rows(a).size() == 10);
        assertEquals(a.getString(R.string.str_un_collection_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse(titles(a).contains(first.getTitle()));
        assertFalse(SERVER.accountByToken(token).bookmarks.contains(first.getID()));
    }

    @Test
    public void anArticleIsBookmarkedFromItsTitleBarOnceSignedIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("url", "https://example.com/1005").putExtra("title", "头条")
                .putExtra("itemId", "1005").putExtra("hasRightMore", true);
        MyWebViewActivity page = launch(intent);
        // Tapping the title bar action while signed out starts LoginActivity. After signIn the
        // same page bookmarks the item.
        click(page, R.id.right_text_view);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        click(page, R.id.right_text_view);
        waitFor(() -> page.getString(R.string.str_collect_succeed).equals(ShadowToast.getTextOfLatestToast()));
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitFor(() -> rows(a).size() == 1);
        assertEquals("1005", MyListsTest.<NodeItemBean>rows(a).get(0).getID());

        // a second tap: the server's refusal is shown
        click(page, R.id.right_text_view);
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unbookmarkTheServerRefusesKeepsTheRow() {
        String token = signIn();
        bookmark(token, "1001");
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitFor(() -> rows(a).size() == 1);

        // The long press opens the removal confirmation. The server bookmark is removed before the
        // confirm, so the confirmed request fails.
        row(a, 0).performLongClick();
        // 另一台设备已取消收藏
        post("items/1001/unbookmark", token);
        confirm();
        // 失败时列表底部显示加载失败
        waitFor(() -> {
            View fail = a.findViewById(R.id.load_more_load_fail_view);
            return fail != null && fail.getVisibility() == View.VISIBLE;
        });
        // The single row stays, and the removal success toast is not shown.
        assertEquals(Arrays.asList("华为发布新一代折叠屏手机"), titles(a));
        assertFalse(a.getString(R.string.str_un_collection_succeed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedRefreshIsAskedAgainFromTheFooter() {
        String token = signIn();
        for (String id : RELEASES) {
            bookmark(token, id);
        }
        // Both paged screens go through the same refresh failure and footer retry check.
        failARefreshAndRetry(list(Robolectric.buildActivity(MyCollectActivity.class).setup().get()));
        failARefreshAndRetry(list(Robolectric.buildActivity(NotificationCenterActivity.class).setup().get()));
    }

    // ---- notifications ----

    @Test
    public void notificationsPageByPage() {
        signIn();
        NotificationCenterActivity a = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        // The first page gives 10 notifications and loading more brings 12 in all. 12 distinct
        // titles means the pages do not overlap.
        waitFor(() -> rows(a).size() == 10);
        loadMore(a, 12);
        waitFor(() -> true);
        List<NotificationCenterBean.ItemsBean> items = rows(a);
        assertEquals(12, items.size());
        assertEquals(12, new HashSet<>(titlesOf(items)).size());

        View first = row(a, 0);
        // The row shows the item's description in tv_title and its title in tv_extra, and a
        // non-empty time.
        assertEquals(items.get(0).getDescription(), ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(items.get(0).getTitle(), ((TextView) first.findViewById(R.id.tv_extra)).getText().toString());
        assertFalse(((TextView) first.findViewById(R.id.tv_time)).getText().toString().isEmpty());
    }

    private static List<String> titlesOf(List<NotificationCenterBean.ItemsBean> items) {
        List<String> out = new ArrayList<>();
        for (NotificationCenterBean.ItemsBean it : items) {
            out.add(it.getTitle());
        }
        return out;
    }
}
