/*
 * Exercises the ranked lists, the topics and the new-word search, which need no sign-in, by
 * driving their screens and reading adapter data. Shared helpers let layout settle with frame, tap
 * a row after scrolling it into view, wait for a pull-to-refresh to finish, check a started
 * web-page intent, and look up an id in NodeItemDao's history. Paging tests scroll to the end and
 * compare row counts and distinct ids against what the server pages out.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;

import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.member.activity.NetworkNewWordHotSearchActivity;
import today.tophub.app.main.member.activity.RealTimeListActivity;
import today.tophub.app.main.member.activity.TopicDetailsActivity;
import today.tophub.app.main.member.activity.TopicsListActivity;
import today.tophub.app.main.member.bean.NetworkNewWordsBean;
import today.tophub.app.main.member.bean.RealTimeListBean;
import today.tophub.app.main.member.bean.TopicDetailsBean;
import today.tophub.app.main.member.bean.TopicListBean;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.view.MyWebViewActivity;

/** The ranked lists, topics and new words, open to everyone. */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest extends TestSupport {

    static <T> List<T> rows(RecyclerView list) {
        // The caller picks the element type through an explicit type argument; the cast into that
        // type is not checked here.
        return TestSupport.<T>adapter(list).getData();
    }

    /** Lets a frame pass: layout, and the rows it binds. */
    static void frame() {
        idle(50);
    }

    static void tapRow(RecyclerView list, int position) {
        // Scrolling first makes sure a view holder exists at the position. The frames before and
        // after let the row bind and let the click's work run.
        list.scrollToPosition(position);
        frame();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        frame();
    }

    /** A pull-to-refresh, until its answer has arrived. */
    static void pullAndWait(SwipeRefreshLayout refresh) {
        // The helper returns only after the spinner has stopped, so the adapter already holds the
        // refreshed rows.
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
    }

    static Intent openedWebPage() {
        // Checks the started intent is the web page with its menu flag set, then returns it so
        // callers can check the url, title or id.
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBooleanExtra("hasRightMore", false));
        return web;
    }

    static boolean inHistory(String id) {
        // A linear scan of the stored history; id must not be null, since equals is called on it.
        for (NodeItemBean item : NodeItemDao.getAllNode()) {
            if (id.equals(item.getID())) {
                return true;
            }
        }
        return false;
    }

    private static TextView tab(Activity activity, String title) {
        // The tab titles sit two levels below the indicator's first child. Matching is by text,
        // and a missing title throws an AssertionError so the test fails at once.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator))
                .getChildAt(0)).getChildAt(0);
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView tab = (TextView) titles.getChildAt(i);
            if (title.contentEquals(tab.getText())) {
                return tab;
            }
        }
        throw new AssertionError("no tab " + title);
    }


    @Test
    public void rankedListsByTabRefreshInPlaceAndOpenAnItem() throws Exception {
        RealTimeListActivity activity = Robolectric.buildActivity(RealTimeListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The fragment list is in page order: daily, week, month.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        RecyclerView daily = pages.get(0).getView().findViewById(R.id.rv_content);
        RecyclerView week = pages.get(1).getView().findViewById(R.id.rv_content);
        RecyclerView month = pages.get(2).getView().findViewById(R.id.rv_content);
        waitFor(() -> !rows(daily).isEmpty() && !rows(week).isEmpty() && !rows(month).isEmpty());
        // Longer periods hold more entries: daily < week < month.
        assertTrue(rows(daily).size() < rows(week).size() && rows(week).size() < rows(month).size());

        // Clicking the week title moves the pager to page 1 and gives that title the selected
        // colour; the daily title loses it.
        tab(activity, "周榜").performClick();
        frame();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFFFF4542, tab(activity, "周榜").getCurrentTextColor());
        assertTrue(tab(activity, "日榜").getCurrentTextColor() != 0xFFFF4542);

        // Refreshing a page replaces its rows in place, so each count stays the same.
        int weekRows = rows(week).size();
        pullAndWait(pages.get(1).getView().findViewById(R.id.swipe_refresh));
        assertEquals(weekRows, rows(week).size());
        int monthRows = rows(month).size();
        pullAndWait(pages.get(2).getView().findViewById(R.id.swipe_refresh));
        assertEquals(monthRows, rows(month).size());

        // Back on page 0, the daily rows are laid out and bound again for the checks below.
        pager.setCurrentItem(0);
        frame();
        RealTimeListBean.ItemsBean first = MemberListsTest.<RealTimeListBean.ItemsBean>rows(daily).get(0);
        View row = daily.findViewHolderForAdapterPosition(0).itemView;
        // The rank is shown 1-based: the first row reads "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_index)).getText().toString());
        // The extra line joins the site name and the view count with the separator shown.
        assertEquals(first.getSitename() + " ‧ " + first.getViews(),
                ((TextView) row.findViewById(R.id.tv_extra)).getText().toString());
        int viewsBefore = views(first.getID());
        // Opening a ranked item also records it in history and raises its view count on the server
        // by one.
        tapRow(daily, 0);
        Intent web = openedWebPage();
        assertEquals(first.getUrl(), web.getStringExtra("url"));
        assertEquals(first.getID(), web.getStringExtra("itemId"));
        assertTrue(inHistory(first.getID()));
        waitFor(() -> views(first.getID()) == viewsBefore + 1);
    }

    @Test
    public void topicOpensItsDetailsAndADocument() {
        TopicsListActivity list = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        RecyclerView topics = list.findViewById(R.id.rv_content);
        waitFor(() -> !rows(topics).isEmpty());
        TopicListBean.ItemsBean topic = MemberListsTest.<TopicListBean.ItemsBean>rows(topics).get(0);
        tapRow(topics, 0);
        // A topic opens its details screen, keyed by the topic id.
        Intent open = nextStarted();
        assertEquals(TopicDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(topic.getID(), open.getStringExtra("topicId"));

        // The intent is launched directly, so the details screen gets exactly the extras the list
        // put in.
        TopicDetailsActivity details = launch(open);
        RecyclerView docs = details.findViewById(R.id.rv_content);
        waitFor(() -> !rows(docs).isEmpty());
        assertEquals(topic.getTitle(), ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(topic.getDescription(), ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_time)).getText().length() > 0);

        TopicDetailsBean.DocArrayBean doc = MemberListsTest.<TopicDetailsBean.DocArrayBean>rows(docs).get(0);
        // A document opens in the web page with its own url and title, and it is added to history.
        tapRow(docs, 0);
        Intent web = openedWebPage();
        assertEquals(doc.getUrl(), web.getStringExtra("url"));
        assertEquals(doc.getTitle(), web.getStringExtra("title"));
        assertTrue(inHistory(doc.getID()));
    }

    @Test
    public void topicsPageToTheEndOnceEach() {
        TopicsListActivity list = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        RecyclerView topics = list.findViewById(R.id.rv_content);
        // Page one holds 10 topics and the next page brings just one more. A further scroll adds
        // nothing.
        waitFor(() -> rows(topics).size() == 10);
        scrollToEnd(topics);
        waitFor(() -> rows(topics).size() > 10);
        scrollToEnd(topics);
        frame();

        // 11 rows with 11 distinct ids show that no page was appended twice.
        HashSet<String> ids = new HashSet<>();
        for (TopicListBean.ItemsBean topic : MemberListsTest.<TopicListBean.ItemsBean>rows(topics)) {
            ids.add(topic.getID());
        }
        assertEquals(11, rows(topics).size());
        assertEquals(11, ids.size());
        assertEquals(View.VISIBLE, topics.findViewById(R.id.load_more_load_end_view).getVisibility());
    }

    @Test
    public void aFailedRefreshIsAskedAgainFromTheFooter() {
        // The shared retry check runs on both paged member lists.
        failARefreshAndRetry(Robolectric.buildActivity(TopicsListActivity.class).setup().get().findViewById(R.id.rv_content));
        failARefreshAndRetry(Robolectric.buildActivity(NetworkNewWordHotSearchActivity.class).setup().get().findViewById(R.id.rv_content));
    }

    @Test
    public void newWordsSearchWithTheKeyboardKeyAlsoOnLaterPages() {
        NetworkNewWordHotSearchActivity activity =
                Robolectric.buildActivity(NetworkNewWordHotSearchActivity.class).setup().get();
        RecyclerView words = activity.findViewById(R.id.rv_content);
        // The unfiltered list pages from 10 to 20 rows.
        waitFor(() -> rows(words).size() == 10);
        scrollToEnd(words);
        waitFor(() -> rows(words).size() > 10);
        assertEquals(20, rows(words).size());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("文学");
        // A keyboard search action restarts the list at page one with the keyword. Only the
        // matching words remain, and the next page brings the total to 11.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> MemberListsTest.<NetworkNewWordsBean.ItemsBean>rows(words).get(0).getTitle().contains("文学"));
        scrollToEnd(words);
        waitFor(() -> rows(words).size() > 10);
        for (NetworkNewWordsBean.ItemsBean word : MemberListsTest.<NetworkNewWordsBean.ItemsBean>rows(words)) {
            assertTrue(word.getTitle(), word.getTitle().contains("文学"));
        }
        assertEquals(11, rows(words).size());

        // Row 10 is the first row of the second filtered page. Opening it shows that later pages
        // keep the keyword too.
        NetworkNewWordsBean.ItemsBean word = MemberListsTest.<NetworkNewWordsBean.ItemsBean>rows(words).get(10);
        tapRow(words, 10);
        Intent web = openedWebPage();
        assertEquals(word.getUrl(), web.getStringExtra("url"));
        assertEquals(word.getTitle(), web.getStringExtra("title"));
    }
}
