/*
 * Robolectric tests of the follow tab and the screens reached from it, run signed in or signed out
 * through TestSupport helpers. Each test builds MainActivity, switches to the follow tab and
 * drives the list with taps, long presses, swipes and drags. It then checks the list order, the
 * new-item counts kept in SPUtils, started intents, dialogs, toasts and the account's follows in
 * SERVER. followTab follows nodes and then opens the tab. list and nodes read its RecyclerView and
 * adapter data, and row picks the content view inside the swipe-menu frame.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.MainActivity;
import today.tophub.app.main.event.ChangeThemeEvent;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.follow.activity.CreateNodeActivity;
import today.tophub.app.main.follow.activity.RecordsListActivity;
import today.tophub.app.main.follow.bean.CNodesBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.utils.WebUrl;

@RunWith(RobolectricTestRunner.class)
public class FollowTest extends TestSupport {

    /**
     * Selecting the tab only queues the fragment transaction. executePendingTransactions runs it
     * now, so the fragment, tagged with the tab's menu id as a string, can be found at once.
     */
    private static Fragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_follow);
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_follow));
    }

    /** Follows the nodes in this order for the account and opens the tab until it lists them. */
    private static Fragment followTab(String token, String... ids) {
        // Follows are posted in argument order, which the first test checks against the list
        // order. With no ids, the wait below is for an empty list.
        for (String id : ids) {
            post("nodes/" + id + "/follow", token);
        }
        Fragment follow = openTab();
        waitFor(() -> nodes(follow).size() == ids.length);
        return follow;
    }

    private static RecyclerView list(Fragment follow) {
        return follow.getView().findViewById(R.id.rv_content);
    }

    private static List<NodeBean> nodes(Fragment follow) {
        return TestSupport.<NodeBean>adapter(list(follow)).getData();
    }

    private static List<String> ids(Fragment follow) {
        List<String> ids = new ArrayList<>();
        for (NodeBean node : nodes(follow)) {
            ids.add(node.getID());
        }
        return ids;
    }

    /** A row as the adapter made it, inside the swipe menu's frame. */
    private static View row(RecyclerView list, int position) {
        // itemView is the SwipeMenuLayout frame. The parent of tv_name is the row the adapter
        // built, which is the view the tests tap and long-press.
        return (View) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name).getParent();
    }

    private static String count(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_count)).getText().toString();
    }

    /** Drags the row's content leftwards as a finger does, through the list. */
    private static void swipeLeft(RecyclerView list, View item) {
        long down = SystemClock.uptimeMillis();
        // Starts 20 px in from the list's right edge at the row's vertical middle. It then moves
        // 30 px left in each of ten steps, idling 16 ms between them, for 300 px in all, and the
        // last idle lets the menu settle open.
        float y = item.getTop() + item.getHeight() / 2f;
        float x = list.getWidth() - 20;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down, x, y));
        for (int i = 1; i <= 10; i++) {
            idle(16);
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, down, x - i * 30, y));
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down, x - 300, y));
        idle(1000);
    }

    private static View dialogButton(String text) {
        // Searches the latest dialog's content view for the view showing this text, so a button is
        // found by its label, not its id.
        return withText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), text);
    }

    @Test
    public void followTabListsNodesInOrderWithNewCountsOpensOneAndRefreshes() {
        String token = signIn();
        // Node 2 is followed before node 1, and the tab lists them in that order rather than by
        // id.
        Fragment follow = followTab(token, "2", "1");
        RecyclerView list = list(follow);
        assertEquals(Arrays.asList("2", "1"), ids(follow));
        NodeBean first = nodes(follow).get(0);
        NodeBean second = nodes(follow).get(1);
        // A node with no stored count shows its whole item total as new.
        assertEquals("never opened: all its items are new", String.valueOf(first.getItems()), count(list, 0));

        // Stores a seen count two below the node's total under its hashid, as if it had been
        // opened before. After the refresh the row shows the difference: a total of 50 with 48
        // stored gives "2".
        SPUtils.getInstance().put(second.getHashid(), second.getItems() - 2);
        // A third follow makes the refresh visible, because the wait ends only once three nodes
        // are listed and the spinner has stopped.
        post("nodes/3/follow", token);
        SwipeRefreshLayout refresh = pull(follow.getView().findViewById(R.id.swipe_refresh));
        waitFor(() -> nodes(follow).size() == 3 && !refresh.isRefreshing());
        // count needs a bound view holder, and the refreshed list may not have bound position 1
        // yet.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("opened before: the items since", "2", count(list, 1));

        // Opening a node stores its current total as seen, so its count becomes an empty string
        // rather than "0".
        row(list, 0).performClick();
        idle(0);
        Intent page = nextStarted();
        assertEquals(NodeDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", ((NodeBean) page.getSerializableExtra("node")).getID());
        // The WHAT_GO extra tells the detail screen that it was opened from the follow list.
        assertEquals(follow.getString(R.string.str_follow_node), page.getStringExtra(Constant.WHAT_GO));
        assertEquals(first.getItems(), SPUtils.getInstance().getInt(first.getHashid(), 0));
        assertEquals("", count(list, 0));

        // Tapping the already selected tab while the list is at the top starts a refresh. The test
        // then waits for the refresh to end so no request is left running.
        follow.getActivity().findViewById(R.id.tab_follow).performClick();
        assertTrue("at the top, the tab again refreshes", refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void signedOutTheTabIsEmptyWithoutSwipeMenuAndAddAsksToSignIn() {
        // There is no signIn here, so no token is stored and the tab stays empty.
        Fragment follow = openTab();
        MainActivity main = (MainActivity) follow.getActivity();
        // Lets queued main-thread work run so the empty view is bound before the checks.
        idle(0);
        assertTrue(nodes(follow).isEmpty());
        assertEquals(main.getString(R.string.str_empty_title_node),
                ((TextView) follow.getView().findViewById(R.id.tv_empty_title)).getText().toString());
        assertFalse(((SwipeRefreshLayout) follow.getView().findViewById(R.id.swipe_refresh)).isEnabled());
        // Even the empty view sits in a SwipeMenuLayout at position 0, but it has no right menu.
        SwipeMenuLayout empty = (SwipeMenuLayout) list(follow).findViewHolderForAdapterPosition(0).itemView;
        assertFalse("the empty view has nothing to unfollow", empty.hasRightMenu());

        // Adding a node needs an account, so the add button starts the login screen.
        click(main, R.id.rl_add_rss);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void longPressAsksThenUnfollowsAndTheSwipeMenuUnfollowsToo() {
        String token = signIn();
        Fragment follow = followTab(token, "1", "2");
        RecyclerView list = list(follow);

        // A long press starts no activity and shows a confirmation dialog instead.
        longPress(row(list, 0));
        assertNull("a long press opens no node", nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming sends the unfollow. The row disappears only after the answer, hence the wait,
        // and the account's follows on SERVER must match the list.
        dialogButton(follow.getString(R.string.str_unsubscribe)).performClick();
        waitFor(() -> ids(follow).equals(Arrays.asList("2")));
        assertEquals(follow.getString(R.string.str_unfollow_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("2"), SERVER.accountByToken(token).follows);

        // Runs pending layout so position 0 holds the remaining node before it is swiped.
        idle(0);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        swipeLeft(list, item);
        assertTrue("the swipe shows 取消关注", ((SwipeMenuLayout) item).isRightMenuOpen());
        ((View) withText(item, follow.getString(R.string.str_unfollow)).getParent()).performClick();
        waitFor(() -> nodes(follow).isEmpty());
        assertTrue(SERVER.accountByToken(token).follows.isEmpty());
    }

    @Test
    public void theTabKeepsItsSwipeMenuWhenTheThemeDialogRecreatesTheScreen() {
        Fragment follow = followTab(signIn(), "1");
        // The same fragment object is expected after the screen is recreated, so this reference is
        // checked afterwards.
        MainActivity main = (MainActivity) follow.getActivity();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_mine);
        // the same theme chosen again: the kept tab reuses its list
        EventBus.getDefault().post(new ChangeThemeEvent(1));
        // Waits until a new activity hosts the fragment and the fragment is resumed, which shows
        // that the screen really was recreated.
        waitFor(() -> follow.getActivity() != main && follow.isResumed());
        ((BottomNavigationView) follow.getActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_follow);
        waitFor(() -> list(follow).findViewHolderForAdapterPosition(0) != null);
        // After recreation the rows must still be built with swipe menus, not as plain items.
        assertTrue(((SwipeMenuLayout) list(follow).findViewHolderForAdapterPosition(0).itemView).hasRightMenu());
    }

    @Test
    public void aRefusedUnfollowKeepsTheRow() {
        String token = signIn();
        Fragment follow = followTab(token, "1");
        longPress(row(list(follow), 0));
        // meanwhile the node was unfollowed elsewhere: the server refuses
        post("nodes/1/unfollow", token);
        // the request runs on the tapping thread, so its answer is queued once the tap returns
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            dialogButton(follow.getString(R.string.str_unsubscribe)).performClick();
        } finally {
            // Restores RxJava's default schedulers even if the click throws, so later tests no
            // longer run requests on the tapping thread.
            RxJavaPlugins.reset();
        }
        // Delivers the queued answer. The dialog closes, but the refused node stays and no success
        // toast is shown.
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("1"), ids(follow));
        assertNotEquals(follow.getString(R.string.str_unfollow_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draggingARowSendsTheNewOrderAndItsConfirmationUnfollowsThatNode() {
        String token = signIn();
        Fragment follow = followTab(token, "1", "2", "3");
        RecyclerView list = list(follow);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        long down = SystemClock.uptimeMillis();
        // Presses the middle of the first row and holds past the long-press and tap timeouts plus
        // a 100 ms margin, so the press turns into a drag.
        float x = list.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down, x, y));
        idle(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
        // Twelve moves of one eighth of a row height carry the finger 1.5 rows down, past the
        // second row's middle. Rows 1 and 2 swap and row 3 stays, and each 16 ms idle gives a move
        // its frame.
        for (int i = 1; i <= 12; i++) {
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, down, x, y + i * first.getHeight() / 8f));
            idle(16);
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down, x, y + 1.5f * first.getHeight()));
        idle(1000);
        assertEquals(Arrays.asList("2", "1", "3"), ids(follow));
        // The new order reaches the server after the drop, so the check waits for the request in
        // flight.
        waitFor(() -> SERVER.accountByToken(token).follows.equals(Arrays.asList("2", "1", "3")));
        // the long press also asked to unfollow: the dragged node goes, wherever it now is
        dialogButton(follow.getString(R.string.str_unsubscribe)).performClick();
        // Node 1 now sits at position 1 and is still the one removed, so the dialog acts on the
        // node it was opened for, not on a position.
        waitFor(() -> ids(follow).equals(Arrays.asList("2", "3")));
        assertEquals(Arrays.asList("2", "3"), SERVER.accountByToken(token).follows);

        // A refresh reloads from the server and keeps the order, which shows the reorder was
        // stored and not only shown.
        SwipeRefreshLayout refresh = pull(follow.getView().findViewById(R.id.swipe_refresh));
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(Arrays.asList("2", "3"), ids(follow));
    }

    @Test
    public void addingAnRssNodeChecksTheAddressShowsARefusalAndSends() {
        String token = signIn();
        // With no ids the tab opens signed in with an empty list, so the add button opens the
        // submit screen rather than login.
        Fragment follow = followTab(token);
        click(follow.getActivity(), R.id.rl_add_rss);
        CreateNodeActivity create = launch(nextStarted());
        EditText address = create.findViewById(R.id.edt_rss_address);

        click(create, R.id.tv_submit);
        // An empty address is refused at once, so this toast is read without waiting.
        assertEquals("请填写RSS地址", ShadowToast.getTextOfLatestToast());

        address.setText("ftp://example.org/feed");
        click(create, R.id.tv_submit);
        // This refusal comes later than the empty-field one, so its toast is waited for.
        waitFor(() -> "请输入正确的RSS地址".equals(ShadowToast.getTextOfLatestToast()));

        // Spaces around a valid address are accepted, and the homepage checked below shows they
        // were trimmed before sending.
        address.setText(" https://example.org/feed.xml ");
        click(create, R.id.tv_submit);
        String succeed = create.getString(R.string.str_submit_rss_node_succeed);
        waitFor(() -> succeed.equals(ShadowToast.getTextOfLatestToast()));
        // Reads the account's submitted nodes straight from the API. The only submitted node is at
        // index 0.
        CNodesBean.ItemsBean mine = WebUrl.apiStoresTophub.getMyCNodes().blockingFirst().getData().getItems().get(0);
        assertEquals("https://example.org/feed.xml", mine.getHomepage());

        click(create, R.id.tv_records);
        assertEquals(RecordsListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void recordsListTheSubmittedNodesAndOpenOne() {
        String token = signIn();
        // Submits two RSS nodes through the server before the screen opens. The list keeps this
        // order, so a.xml is the first row.
        post("nodes", token, "type", "rss", "rule", "https://example.org/a.xml");
        post("nodes", token, "type", "rss", "rule", "https://example.net/b.xml");
        RecordsListActivity records = launch(new Intent(RuntimeEnvironment.getApplication(), RecordsListActivity.class));
        RecyclerView list = records.findViewById(R.id.rv_content);
        waitFor(() -> TestSupport.<CNodesBean.ItemsBean>adapter(list).getData().size() == 2);
        CNodesBean.ItemsBean first = TestSupport.<CNodesBean.ItemsBean>adapter(list).getItem(0);
        assertEquals("https://example.org/a.xml", first.getHomepage());

        clickRow(list, 0);
        Intent page = nextStarted();
        assertEquals(NodeDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.getID(), ((NodeBean) page.getSerializableExtra("node")).getID());
        // The default of -1 tells "never stored" apart from a stored 0. Opening a record stores
        // its item total, just as opening a followed node does.
        assertEquals(first.getItems(), SPUtils.getInstance().getInt(first.getHashid(), -1));
    }
}
