/*
 * Exercises the search screen against the test API server: hot words and stored history on open,
 * keyboard and button searches with paged results, the empty-term toast, the no-match view, and
 * taps on hot words, history rows and results. Helpers read each list's adapter data and fetch a
 * row's view only after scrolling it into place, since an unbound row has no view holder. History
 * rows are seeded straight into the SQLite table that RecordSQLiteOpenHelper opens. Every wait
 * runs the main looper until the server's answers have reached the adapters.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.search.RecordSQLiteOpenHelper;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.main.search.bean.SearchHistoryBean;
import today.tophub.app.main.search.bean.SearchMultiItemBean;
import today.tophub.app.view.MyWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestSupport {

    /**
     * The screen counts as ready once the hot-word list has data, which arrives asynchronously;
     * each test starts from that state.
     */
    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> adapter(activity, R.id.rv_hot_search).getData().size() > 0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(SearchActivity activity, int listId) {
        // Unchecked cast: the caller picks T to match the adapter's rows, and a wrong T fails only
        // when an element is used.
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    private static List<SearchMultiItemBean> results(SearchActivity activity) {
        // The result list mixes node rows and article rows, told apart by item type.
        return SearchTest.<SearchMultiItemBean>adapter(activity, R.id.rv_search_result).getData();
    }

    private static List<String> history(SearchActivity activity) {
        List<String> names = new ArrayList<>();
        // Each row is cast on its own, so a row that is not a SearchHistoryBean throws
        // ClassCastException here.
        for (Object row : adapter(activity, R.id.rv_search_history).getData()) {
            names.add(((SearchHistoryBean) row).getName());
        }
        return names;
    }

    private static View row(SearchActivity activity, int listId, int position) {
        RecyclerView rv = activity.findViewById(listId);
        // Scrolling first lets the list bind the row, and the wait covers the layout that runs on
        // the main looper; scrolling to the footer position is also what makes the list ask for
        // its next page.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
    }

    /**
     * Node rows carry a name and article rows a title; one helper lets the tests check either kind
     * for the search term.
     */
    private static String title(SearchMultiItemBean row) {
        return row.getItemType() == SearchMultiItemBean.TYPE_NODE ? row.getNodeBean().getName()
                : row.getNodeItemBean().getTitle();
    }

    @Test
    public void opensWithHotWordsAndHistoryWhichCanBeDeletedOrCleared() {
        // Rows go into the table before the screen opens, so the screen must read them from the
        // database; the term inserted last is expected first, newest first.
        SQLiteDatabase db = new RecordSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("insert into search_history(name) values(?)", new Object[]{"春运"});
        db.execSQL("insert into search_history(name) values(?)", new Object[]{"台风"});
        db.close();

        SearchActivity activity = open();
        assertEquals("华为", adapter(activity, R.id.rv_hot_search).getData().get(0));
        // The server answers with eight hot words, and row 0's index view shows "1", so the
        // numbering is one-based.
        assertEquals(8, adapter(activity, R.id.rv_hot_search).getData().size());
        assertEquals("1", ((TextView) row(activity, R.id.rv_hot_search, 0).findViewById(R.id.tv_index)).getText().toString());
        assertEquals(java.util.Arrays.asList("台风", "春运"), history(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_clear).getVisibility());

        // Deleting row 0 removes only the newest term; clearing then empties the list and hides
        // the clear link as INVISIBLE, not GONE.
        row(activity, R.id.rv_search_history, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(java.util.Collections.singletonList("春运"), history(activity));
        click(activity, R.id.tv_clear);
        assertTrue(history(activity).isEmpty());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_clear).getVisibility());
    }

    @Test
    public void keyboardSearchListsResultsPagedToTheEndAndStoresTheTermOnce() {
        SearchActivity activity = open();
        // The spaces around the term are expected to be trimmed: history later holds the bare
        // term, once.
        type(activity, " 的 ");
        ((EditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Page one holds ten results, and once they show the hot-search panel is GONE and the
        // result list VISIBLE.
        waitFor(() -> results(activity).size() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_hot_search).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_search_result).getVisibility());

        // Scrolling to the footer loads page 2 (the last: 16 articles hold 的), then no more.
        row(activity, R.id.rv_search_result, 10);
        // 16 = 10 from page one + 6 from page two; asking for row 16, one past the last result,
        // gets the footer, which must show the load-end view.
        waitFor(() -> results(activity).size() == 16);
        View footer = row(activity, R.id.rv_search_result, 16);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
        // Every result of either kind must contain the term in its title or name.
        for (SearchMultiItemBean row : results(activity)) {
            assertTrue(title(row).contains("的"));
        }

        // Clearing the box brings back the history, which holds the term a single time although
        // two pages of it were loaded.
        click(activity, R.id.iv_clear);
        assertEquals(java.util.Collections.singletonList("的"), history(activity));
    }

    @Test
    public void emptyBoxAsksForATermAndNoMatchShowsTheEmptyViewWithTheTerm() {
        SearchActivity activity = open();
        // A blank term only raises the toast; the result list stays GONE.
        type(activity, "  ");
        click(activity, R.id.tv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_search_result).getVisibility());

        type(activity, "没有这个词");
        click(activity, R.id.tv_search);
        RecyclerView rv = activity.findViewById(R.id.rv_search_result);
        // With no match, the adapter's one item is its empty view rather than data, so the data
        // list is empty while the item count and the child count are both 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertTrue(results(activity).isEmpty());
        TextView content = rv.getChildAt(0).findViewById(R.id.tv_empty_content);
        assertTrue(content.getText().toString().contains("没有这个词"));
    }

    @Test
    public void hotWordAndHistoryTapsSearchFromPageOneAndResultsOpenTheirPages() {
        SearchActivity activity = open();
        type(activity, "的");
        click(activity, R.id.tv_search);
        waitFor(() -> results(activity).size() == 10);
        row(activity, R.id.rv_search_result, 10);
        waitFor(() -> results(activity).size() == 16);

        // A hot word replaces the results (its page 1), and is stored in the history.
        click(activity, R.id.iv_clear);
        row(activity, R.id.rv_hot_search, 0).performClick();
        // Waiting for the count to leave 16 shows that the hot word's results replaced the old
        // rows instead of being appended; the two rows asserted next are its page one.
        waitFor(() -> results(activity).size() != 16);
        assertEquals(2, results(activity).size());
        assertEquals("华为", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());

        // A history entry does the same.
        click(activity, R.id.iv_clear);
        // The hot word tapped last is first in history, ahead of the earlier term.
        assertEquals(java.util.Arrays.asList("华为", "的"), history(activity));
        // Tapping the older entry searches it again from page one, so ten rows, not sixteen.
        row(activity, R.id.rv_search_history, 1).performClick();
        waitFor(() -> title(results(activity).get(0)).contains("的"));
        assertEquals(10, results(activity).size());

        // A node result opens its page, an article the web page.
        type(activity, "百度");
        click(activity, R.id.tv_search);
        // Row 0 holding the node's name shows the new search has landed: the node row comes before
        // the article row.
        waitFor(() -> title(results(activity).get(0)).equals("百度"));
        assertEquals(2, results(activity).size());
        row(activity, R.id.rv_search_result, 0).performClick();
        Intent node = nextStarted();
        assertEquals(NodeDetailActivity.class.getName(), node.getComponent().getClassName());
        // The node page is told through the WHAT_GO extra that it was opened from search.
        assertEquals("搜索", node.getStringExtra(Constant.WHAT_GO));
        row(activity, R.id.rv_search_result, 1).performClick();
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("百度文心大模型用户数突破新高", web.getStringExtra("title"));
        // The itemId passed to the web page must equal the ID of the first row NodeItemDao
        // returns, so opening the article is expected to record it there.
        assertEquals(web.getStringExtra("itemId"), NodeItemDao.getAllNode().get(0).getID());
    }
}
