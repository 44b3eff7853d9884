/*
 * Drives the main screen's hot and explore tabs and the all-nodes screen under Robolectric,
 * against the test server reached through TestSupport. Most hot-tab tests first sign in and follow
 * two nodes with followTwoNodes. They then build MainActivity and wait in hotWithPageOne for the
 * first page of rows before they act. Actions go through real views: scrolls, clicks, pulls and
 * bottom-navigation taps. Results are read back from adapters, started intents, SPUtils,
 * NodeItemDao and the server's account records. The tab helper selects a bottom-navigation item
 * and flushes the fragment transaction, so the fragment can be found with the tab's id as its tag.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apistub.Order;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.MainActivity;
import today.tophub.app.main.event.LogoutEvent;
import today.tophub.app.main.event.SyncAccountEvent;
import today.tophub.app.main.explore.NodeAllActivity;
import today.tophub.app.main.explore.bean.ExploreBean;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.view.MyWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class HotExploreTest extends TestSupport {

    /** Signs in and follows nodes 1 (13 items) and 2 (5 items, one folding under node 1's). */
    private static String followTwoNodes() {
        // The token is returned so a test can look up the same account on the server afterwards,
        // as the VIP test does.
        String token = signIn();
        post("nodes/1/follow", token);
        post("nodes/2/follow", token);
        return token;
    }

    private static Fragment tab(MainActivity main, int tabId) {
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(tabId);
        // Running the pending transaction now puts the fragment in place at once; without it,
        // findFragmentByTag could still return null right after the selection.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tabId));
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_content);
    }

    private static List<NodeItemBean> rows(Fragment hot) {
        // Rows come from the adapter's data, not from bound views, so the list also holds items
        // that are scrolled out of sight.
        return TestSupport.<NodeItemBean>adapter(list(hot)).getData();
    }

    /** Hot is the tab shown at start: selecting it again would ask for page 1 a second time. */
    private static Fragment hotWithPageOne(MainActivity main) {
        Fragment hot = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_hot));
        // Ten is the size of the first page, so this returns only once page one has fully reached
        // the adapter.
        waitFor(() -> rows(hot).size() == 10);
        return hot;
    }

    private static String startedName() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void hotPagesFollowedItemsToTheEndFoldsAndRefreshesFromPageOne() {
        // The two follows give 13 + 5 = 18 items: page one shows 10, and scrolling to the end
        // loads the other 8.
        followTwoNodes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment hot = hotWithPageOne(main);

        scrollToEnd(list(hot));
        waitFor(() -> rows(hot).size() == 18);
        // A second scroll past the last row must not ask for more: the end footer is visible and
        // the count stays at 18.
        scrollToEnd(list(hot));
        TextView end = list(hot).findViewById(R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(18, rows(hot).size());

        // The loop keeps the last index whose item has isfold == 1 and stays at -1 when there is
        // none. It starts at 1, so the assertion needs a folded row after the first.
        int folded = -1;
        for (int i = 1; i < rows(hot).size(); i++) {
            folded = rows(hot).get(i).getIsfold() == 1 ? i : folded;
        }
        assertTrue("an item folds under another", folded > 0);
        // Scrolling first makes sure a view holder exists for the folded row, whose logo and time
        // must both be hidden.
        list(hot).scrollToPosition(folded);
        waitFor(() -> true);
        View row = list(hot).findViewHolderForAdapterPosition(rows(hot).indexOf(rows(hot).get(folded))).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.iv_logo).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_time).getVisibility());

        // A pull-to-refresh starts again from page one, so the 18 rows drop back to the 10 of the
        // first page.
        pull(hot.getView().findViewById(R.id.swipe_refresh));
        waitFor(() -> rows(hot).size() == 10);
    }

    /**
     * Without a sign-in there is nothing followed. The hot tab shows its empty title, keeps no
     * rows and turns pull-to-refresh off.
     */
    @Test
    public void signedOutHotShowsItsEmptyViewAndLoadsNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment hot = tab(main, R.id.tab_hot);
        waitFor(() -> true);
        assertTrue(rows(hot).isEmpty());
        assertEquals(main.getString(R.string.str_empty_title_hot),
                ((TextView) hot.getView().findViewById(R.id.tv_empty_title)).getText().toString());
        assertFalse(((SwipeRefreshLayout) hot.getView().findViewById(R.id.swipe_refresh)).isEnabled());
    }

    @Test
    public void hotItemOpensThePageLogoTheNodeAndSearchBarSearch() {
        followTwoNodes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment hot = hotWithPageOne(main);
        NodeItemBean first = rows(hot).get(0);
        // The server's view count is read before the tap so the single increase it causes can be
        // checked afterwards.
        int before = views(first.getID());

        // Tapping a row opens the web page with the item's url and id, puts the item first in
        // NodeItemDao's history and raises its view count on the server by one.
        clickRow(list(hot), 0);
        Intent page = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.getUrl(), page.getStringExtra("url"));
        assertEquals(first.getID(), page.getStringExtra("itemId"));
        assertTrue(page.getBooleanExtra("hasRightMore", false));
        assertEquals(first.getID(), NodeItemDao.getAllNode().get(0).getID());
        waitFor(() -> views(first.getID()) == before + 1);

        // Tapping the row's logo opens the node the item came from; its nodeids value is compared
        // with the id of the node passed on.
        list(hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_logo).performClick();
        Intent node = nextStarted();
        assertEquals(NodeDetailActivity.class.getName(), node.getComponent().getClassName());
        assertEquals(first.getNodeids(), ((NodeBean) node.getSerializableExtra("node")).getID());

        hot.getView().findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), startedName());
    }

    /**
     * Collects each SyncAccountEvent posted on the default EventBus, so the test can read what the
     * hot load reported.
     */
    public static class SyncSubscriber {
        final List<SyncAccountEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(SyncAccountEvent event) {
            events.add(event);
        }
    }

    @Test
    public void hotLoadingSyncsTheAccountAndTellsAVip() {
        String token = followTwoNodes();
        Robolectric.buildActivity(MainActivity.class).setup();
        // On the first launch the account has no paid order, so the stored expiry becomes "0".
        // IS_VIP is read with a default of true, so the next check passes only if false was really
        // stored.
        waitFor(() -> SPUtils.getInstance().getString(Constant.VIP_EXPIRED).equals("0"));
        assertFalse(SPUtils.getInstance().getBoolean(Constant.IS_VIP, true));

        // a paid order, set by the test itself: the app never pays
        Order order = new Order("test-paid", "android-vip30", "月卡", "30", 30, "alipay");
        // payTime is in seconds, the same unit as the expiry string compared below.
        order.payTime = System.currentTimeMillis() / 1000;
        order.paid = true;
        SERVER.accountByToken(token).orders.add(order);
        SyncSubscriber subscriber = new SyncSubscriber();
        // The subscriber is registered before the second launch so it cannot miss the event that
        // this launch's sync posts.
        EventBus.getDefault().register(subscriber);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !subscriber.events.isEmpty());
        assertTrue(subscriber.events.get(0).isVip());
        assertTrue(SPUtils.getInstance().getBoolean(Constant.IS_VIP, false));
        // The expiry is payTime plus 30 days in seconds. For example, a payTime of 1000 gives 1000
        // + 30 × 86400 = 2,593,000.
        assertEquals(String.valueOf(order.payTime + 30 * 86400L), SPUtils.getInstance().getString(Constant.VIP_EXPIRED));
    }

    @Test
    public void exploreSectionsOpenNodesAllNodesAndSearchAndRefresh() {
        // Explore needs no sign-in; its data arrives as four sections.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment explore = tab(main, R.id.tab_explore);
        RecyclerView sections = list(explore);
        waitFor(() -> TestSupport.<ExploreBean.SectionNodesBean>adapter(sections).getData().size() == 4);
        ExploreBean.SectionNodesBean first = TestSupport.<ExploreBean.SectionNodesBean>adapter(sections).getItem(0);

        // Each section row holds its own nested list of node chips, found inside that row's item
        // view.
        RecyclerView chips = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_node_item);
        clickRow(chips, 0);
        Intent node = nextStarted();
        assertEquals(NodeDetailActivity.class.getName(), node.getComponent().getClassName());
        assertEquals(first.getNodes().get(0).getID(), ((NodeBean) node.getSerializableExtra("node")).getID());
        // WHAT_GO carries the discovery label as the place the node was opened from.
        assertEquals(main.getString(R.string.str_discovery), node.getStringExtra(Constant.WHAT_GO));

        // The section's "all" link hands its params and title to NodeAllActivity.
        sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_all).performClick();
        Intent all = nextStarted();
        assertEquals(NodeAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(first.getParams(), all.getStringExtra("parameter"));
        assertEquals(first.getTitle(), all.getStringExtra("title"));

        explore.getView().findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), startedName());

        // A refresh replaces the sections rather than appending to them, so the count is still 4
        // once the spinner stops.
        SwipeRefreshLayout refresh = pull(explore.getView().findViewById(R.id.refresh_layout));
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(4, TestSupport.<ExploreBean.SectionNodesBean>adapter(sections).getData().size());
    }

    @Test
    public void nodeAllListsTheSectionOpensANodeAndItsStarFollowsAndUnfollows() {
        // Signed in so that the star can follow and unfollow on the server for this token.
        String token = signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NodeAllActivity.class)
                .putExtra("parameter", "cid=2").putExtra("title", "科技");
        NodeAllActivity activity = launch(intent);
        // the collapsing title is drawn where the toolbar leaves room for its placeholder view
        android.view.ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The test waits until a plain View child of the toolbar has a width, that is, until the
        // toolbar has been laid out.
        waitFor(() -> java.util.stream.IntStream.range(0, toolbar.getChildCount()).mapToObj(toolbar::getChildAt)
                .anyMatch(child -> child.getClass() == View.class && child.getWidth() > 0));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The cid=2 section has 5 nodes; after scrolling to the end the end footer shows, with no
        // second page.
        waitFor(() -> TestSupport.<NodeBean>adapter(list).getData().size() == 5);
        scrollToEnd(list);
        assertEquals(View.VISIBLE, list.findViewById(R.id.load_more_load_end_view).getVisibility());
        // Returning to the top gives position 0 a view holder again for the clicks that follow.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        NodeBean node = TestSupport.<NodeBean>adapter(list).getItem(0);

        clickRow(list, 0);
        Intent detail = nextStarted();
        assertEquals(node.getID(), ((NodeBean) detail.getSerializableExtra("node")).getID());
        // Opened from here, WHAT_GO carries the title given to the screen, not the discovery
        // label.
        assertEquals("科技", detail.getStringExtra(Constant.WHAT_GO));

        ImageView star = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_right);
        star.performClick();
        // Both sides must change: the server's follow set and the bean's isfollow value, which the
        // star's icon reflects.
        waitFor(() -> SERVER.accountByToken(token).follows.contains(node.getID()) && node.getIsfollow() == 1);
        // The star is looked up again rather than reusing the earlier reference, so the icon check
        // reads the view that now sits at position 0.
        star = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_right);
        assertEquals(R.mipmap.favor_fill, org.robolectric.Shadows.shadowOf(star.getDrawable()).getCreatedFromResId());
        // A second tap undoes the follow, on the server and in the bean alike.
        star.performClick();
        waitFor(() -> !SERVER.accountByToken(token).follows.contains(node.getID()) && node.getIsfollow() == 0);
    }

    @Test
    public void tabAgainRefreshesAndOverlappingRefreshesShowPageOneOnce() {
        followTwoNodes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment hot = hotWithPageOne(main);
        SwipeRefreshLayout refresh = hot.getView().findViewById(R.id.swipe_refresh);

        // Tapping the tab that is already selected, with the list at the top, starts a refresh.
        // The pull that follows overlaps it.
        main.findViewById(R.id.tab_hot).performClick();
        assertTrue("at the top, the tab again refreshes", refresh.isRefreshing());
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // After both answers have settled, exactly 10 rows show: page one appears once, not
        // appended twice.
        waitFor(() -> true);
        assertEquals(10, rows(hot).size());
    }

    @Test
    public void aFailedRefreshIsAskedAgainFromTheFooter() {
        followTwoNodes();
        // The shared retry check runs on the hot list only after page one has loaded.
        failARefreshAndRetry(list(hotWithPageOne(Robolectric.buildActivity(MainActivity.class).setup().get())));
    }

    @Test
    public void aLogoutClearsTheHotListAndIsHandledOnce() {
        followTwoNodes();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment hot = hotWithPageOne(controller.get());

        // The activity is stopped before the sticky event is posted, so the event is handled on
        // the way back to the front.
        controller.pause().stop();
        EventBus.getDefault().postSticky(new LogoutEvent());
        controller.start().resume();
        // Handling it clears the hot rows and removes the sticky event, so a later resume finds
        // nothing to clear again.
        assertTrue(rows(hot).isEmpty());
        assertNull("handled once: no later return clears the list again",
                EventBus.getDefault().getStickyEvent(LogoutEvent.class));
    }

    @Test
    public void theMainScreenRecreatedOnTheHotTabLoadsItAgain() {
        followTwoNodes();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        hotWithPageOne(controller.get());

        // Recreation builds a new activity and fragments; the hot tab must fetch its page one
        // again there.
        controller.recreate();
        hotWithPageOne(controller.get());
    }

    @Test
    public void aTabsReusedViewLeavesTheOtherTabsInTheContainer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment hot = tab(main, R.id.tab_hot);
        // Visiting explore and member gives those fragments views inside the same fl_content
        // container as hot.
        Fragment[] reused = {tab(main, R.id.tab_explore), tab(main, R.id.tab_member)};
        android.view.ViewGroup container = main.findViewById(R.id.fl_content);
        for (Fragment fragment : reused) {
            int before = container.getChildCount();
            // Calling onCreateView again must hand back the view already built. It also takes that
            // view out of the container, so the child count drops by exactly one while hot's view
            // stays attached.
            assertEquals(fragment.getView(), fragment.onCreateView(fragment.getLayoutInflater(), container, null));
            assertEquals(before - 1, container.getChildCount());
            assertEquals(container, hot.getView().getParent());
        }
    }

    @Test
    public void exploreRecreatedShowsItsLoadingOnTheNewScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView sections = list(tab(controller.get(), R.id.tab_explore));
        waitFor(() -> TestSupport.<ExploreBean.SectionNodesBean>adapter(sections).getData().size() == 4);

        // The activity is recreated while explore is showing. The latest dialog must be a QMUI tip
        // dialog whose base context is the new activity, not the old one.
        controller.recreate();
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof com.qmuiteam.qmui.widget.dialog.QMUITipDialog);
        assertEquals(controller.get(), ((android.content.ContextWrapper) tip.getContext()).getBaseContext());
    }
}
