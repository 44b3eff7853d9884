/*
 * Exercises NodeDetailActivity: the newest items laid out by template, the paged history, a failed
 * page and its retry, the offline notice, following, and item taps with their notice dialog and
 * read-grey colouring. open launches the screen the way the lists do and waits for the first
 * history page. rows, count and row read the adapter's live data and bound item views. Results are
 * checked against the SERVER object's accounts and view counts, NodeItemDao and SPUtils. Two tests
 * reach into SERVER or the io scheduler, and each restores what it changed.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.login.event.QQLoginEvent;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.node.adapter.NodeDetailAdapter;
import today.tophub.app.main.node.bean.NodeListMultiItemBean;
import today.tophub.app.view.MyWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class NodeDetailTest extends TestSupport {


    /** Opens a node's page as the lists do (the node as they know it) and waits for history page 1. */
    static NodeDetailActivity open(String id, int isfollow) {
        // The name "节点" is only a placeholder; the toolbar later shows the server's name, such as
        // "微博热搜榜" for node 1. isfollow is passed as the caller knows it, which may differ from the
        // server.
        NodeBean node = new NodeBean();
        node.setID(id);
        node.setName("节点");
        node.setIsfollow(isfollow);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NodeDetailActivity.class)
                .putExtra("node", node).putExtra(Constant.WHAT_GO, "发现");
        NodeDetailActivity activity = launch(intent);
        // Waits only for history rows; these sit below the newest block in the list.
        waitFor(() -> count(activity, NodeListMultiItemBean.TYPE_HISTORY) > 0);
        return activity;
    }

    static RecyclerView list(NodeDetailActivity activity) {
        return activity.findViewById(R.id.rv_content);
    }

    static List<NodeListMultiItemBean> rows(NodeDetailActivity activity) {
        // The adapter's own data list, so a size read later sees pages appended since.
        return ((NodeDetailAdapter) list(activity).getAdapter()).getData();
    }

    static int count(NodeDetailActivity activity, int type) {
        int n = 0;
        for (NodeListMultiItemBean row : rows(activity)) {
            // Counts rows of one item type, for example the ten TYPE_TEMPLATE_0 rows of the newest
            // block.
            n += row.getItemType() == type ? 1 : 0;
        }
        return n;
    }

    static View row(NodeDetailActivity activity, int position) {
        RecyclerView rv = list(activity);
        // A holder exists only for a laid-out position, so the list is scrolled there first.
        // Position rows.size() is the load-more footer, one past the data.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String follow(NodeDetailActivity activity) {
        // The follow button reads "关注" when not following and "取消关注" when following.
        return ((TextView) activity.findViewById(R.id.tv_follow)).getText().toString();
    }


    @Test
    public void nodeShowsNewestByTemplateThenHistoryPagedToTheEnd() {
        NodeDetailActivity activity = open("1", 0);
        assertEquals("微博热搜榜", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("关注", follow(activity));
        List<NodeListMultiItemBean> rows = rows(activity);
        // 最新 header, ten newest laid out by template 0, "updated at", 历史 header, history page 1
        assertEquals("最新", rows.get(0).getContent());
        assertEquals(10, count(activity, NodeListMultiItemBean.TYPE_TEMPLATE_0));
        // Index 11 follows the header at 0 and the ten newest rows at 1 to 10.
        assertTrue(rows.get(11).getContent().startsWith("更新于 "));
        assertEquals("历史", rows.get(12).getContent());
        assertEquals(10, count(activity, NodeListMultiItemBean.TYPE_HISTORY));
        assertEquals("1.", ((TextView) row(activity, 1).findViewById(R.id.tv_index)).getText().toString());
        assertEquals("华为发布新一代折叠屏手机", ((TextView) row(activity, 1).findViewById(R.id.tv_title)).getText().toString());

        // The paging footer asks for page 2 (the last of 13 items), then says there is no more.
        RecyclerView rv = list(activity);
        // Bringing the footer on screen makes the adapter ask for page 2. History then grows from
        // 10 to 13 rows, and since rows is live, the next rows.size() is already larger.
        row(activity, rows.size());
        waitFor(() -> count(activity, NodeListMultiItemBean.TYPE_HISTORY) == 13);
        View footer = row(activity, rows.size());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
        // The adapter's count is the data plus one footer row.
        assertEquals(rows.size() + 1, rv.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRefusedFirstHistoryPageIsAskedAgainFromItsFooter() throws Exception {
        // Reflection reaches SERVER's private content and its nodeById map, so node 1 can be taken
        // away from the server mid-load.
        Field content = SERVER.getClass().getDeclaredField("content");
        content.setAccessible(true);
        Field byId = content.get(SERVER).getClass().getDeclaredField("nodeById");
        byId.setAccessible(true);
        Map<String, Object> nodes = (Map<String, Object>) byId.get(content.get(SERVER));
        NodeBean node = new NodeBean();
        node.setID("1");
        // A bean with only an id and no WHAT_GO extra. Each triggerActions releases the io work
        // queued so far: first the node's newest items, then, after removal, the history request,
        // which then fails.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        Object removed;
        NodeDetailActivity activity;
        try {
            activity = launch(new Intent(RuntimeEnvironment.getApplication(), NodeDetailActivity.class).putExtra("node", node));
            held.triggerActions();
            waitFor(() -> count(activity, NodeListMultiItemBean.TYPE_TEMPLATE_0) > 0);
            // the node is gone from the server when its history is asked for
            removed = nodes.remove("1");
            held.triggerActions();
        } finally {
            // Reset in finally so a failed wait does not leave later tests on the held scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The node is put back before the retry, so the footer's second request can succeed.
        nodes.put("1", removed);
        idle(1000);
        View footer = row(activity, rows(activity).size());
        // A refused first page leaves the footer in its failed state, and tapping it asks for page
        // 1 again, giving the usual ten rows.
        waitFor(() -> footer.findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        footer.performClick();
        waitFor(() -> count(activity, NodeListMultiItemBean.TYPE_HISTORY) == 10);
    }

    @Test
    public void offlineNodeShowsItsNotice() {
        open("14", 0);
        // Opening node "14" shows an AlertDialog whose message contains "已下线".
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("已下线"));
    }

    @Test
    public void followAndUnfollowFollowTheServer() {
        NodeDetailActivity signedOut = open("2", 0);
        // Signed out, the follow button sends the user to LoginActivity.
        click(signedOut, R.id.tv_follow);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        String token = signIn();
        NodeDetailActivity activity = open("2", 0);
        click(activity, R.id.tv_follow);
        // The follow call is asynchronous, so the test waits for the button text before checking
        // that the account's follows hold only "2".
        waitFor(() -> "取消关注".equals(follow(activity)));
        assertEquals(java.util.Collections.singletonList("2"), SERVER.accountByToken(token).follows);

        click(activity, R.id.tv_follow);
        waitFor(() -> "关注".equals(follow(activity)));
        assertTrue(SERVER.accountByToken(token).follows.isEmpty());
    }

    @Test
    public void followTapActsOnTheServersStateNotTheCallers() {
        String token = signIn();
        // The account already follows node 3 on the server, while the caller passes isfollow 0;
        // the screen still shows "取消关注", and a tap unfollows.
        SERVER.accountByToken(token).follows.add("3");
        // A search result may lack isfollow (0), while the account already follows the node.
        NodeDetailActivity activity = open("3", 0);
        assertEquals("取消关注", follow(activity));
        click(activity, R.id.tv_follow);
        waitFor(() -> "关注".equals(follow(activity)));
        assertTrue(SERVER.accountByToken(token).follows.isEmpty());
    }

    @Test
    public void itemTapRecordsOpensAndRemembersAfterTheNoticeAndReadItemsTurnGrey() throws Exception {
        // The server's view count for item 1002 is taken first, so the increase can be checked
        // after the tap.
        int before = views("1002");
        NodeDetailActivity activity = open("1", 0);
        row(activity, 2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tap first shows a notice dialog; nothing is started until its positive button is
        // clicked.
        waitFor(dialog::isShowing);
        assertNull(nextStarted());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/weibo/item/1002", web.getStringExtra("url"));
        assertEquals("1002", web.getStringExtra("itemId"));
        assertTrue(web.getBooleanExtra("hasRightMore", false));
        // The opened item is stored first in NodeItemDao. The view count rises asynchronously, so
        // it is polled.
        assertEquals("1002", NodeItemDao.getAllNode().get(0).getID());
        waitFor(() -> views("1002") == before + 1);

        // After five notices a tap opens the page at once.
        SPUtils.getInstance().put(Constant.SHOW_TIP_DIALOG_COUNT, 5);
        row(activity, 3).performClick();
        // Row 3 is item 1003, started without a dialog.
        assertEquals("1003", nextStarted().getStringExtra("itemId"));

        // With the read-grey setting on, read items are grey and the others keep the theme's colour.
        activity.getSharedPreferences("MyPreferences", 0).edit().putInt("darkmode", 1).commit();
        NodeDetailActivity again = open("1", 0);
        assertEquals(Color.parseColor("#999999"), ((TextView) row(again, 2).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row(again, 1).findViewById(R.id.tv_title)).getCurrentTextColor());
    }
}
