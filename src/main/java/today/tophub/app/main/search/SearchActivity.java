/*
 * Drives the search screen: a text box, a hot-search grid that the presenter fills on start, a
 * search-history list kept in SQLite, and a paged result list that replaces the hot-search panel
 * once a search runs. Each search path (keyboard action, search button, hot-term tap, history tap)
 * resets page to 1 and sends page and term to the presenter, which calls back into loadData.
 * loadData replaces or extends the results and advances page, and the adapter's load-more hook
 * reuses page and searchText for later pages. History is written when a term is typed or a hot
 * term is tapped, and the list is re-read after each delete.
 */
package today.tophub.app.main.search;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.event.ChangeThemeEvent;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.search.adapter.HotSearchAdapter;
import today.tophub.app.main.search.adapter.SearchAdapter;
import today.tophub.app.main.search.adapter.SearchHistoryAdapter;
import today.tophub.app.main.search.bean.HotSearchBean;
import today.tophub.app.main.search.bean.SearchHistoryBean;
import today.tophub.app.main.search.bean.SearchMultiItemBean;
import today.tophub.app.main.search.bean.SearchResultBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class SearchActivity extends BaseSwipeBackMvpActivity<SearchView, SearchPresenter> implements SearchView {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.lyt_hot_search)
    LinearLayout lytHotSearch;
    @BindView(R.id.rv_hot_search)
    RecyclerView mRvHotSearch;

    @BindView(R.id.rv_search_history)
    RecyclerView mRvSearchHistory;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    private SearchAdapter mAdapter;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    private List<SearchMultiItemBean> itemBeanList;
    private List<String> hotSearchList;
    private List<SearchHistoryBean> searchHistoryList;
    /**
     * Number of the next result page to request. A value of 1 means the next load replaces the
     * list, and loadData raises it by one after each page arrives.
     */
    private int page = 1;
    private Gson gson; // Json解析工具
    /**
     * Term of the current search. Load-more pages and the empty-view message both read it, so it
     * must be set before the first page is requested.
     */
    private String searchText;
    private View emptyView;
    /**
     * Created in initView and closed in onDestroy. db holds the writable handle opened most
     * recently, and each write closes it straight after.
     */
    private RecordSQLiteOpenHelper helper;
    private SQLiteDatabase db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any theme it sets applies to the views inflated next.
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.search_activity);

        QMUIStatusBarHelper.translucent(this);
        // TwoTheme gets light status-bar mode (dark icons); every other theme gets dark mode.
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // initView must run first: it builds the adapters that the hot-search callback fills and
        // creates the history helper.
        initView();
        initData();
        mvpPresenter.getHotSearchList();
    }

    private void initView() {

        initRecyclerView();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so the clear icon stays hidden until a
                // visible character is typed.
                if (editable.toString().trim().length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key comes without a KeyEvent; a hardware Enter comes as a down
            // and an up event, and only the down one searches.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (actionId == KeyEvent.KEYCODE_UNKNOWN && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                page = 1;
                search();
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs after the search.
            return false;
        });
        helper = new RecordSQLiteOpenHelper(this);
        // An empty filter makes the LIKE pattern match every row, so the full history shows when
        // the screen opens.
        queryData("");
    }

    private void initRecyclerView() {
        // The adapter is given this list at construction. Later pages reach it through setNewData
        // and addData, not by editing this list here.
        itemBeanList = new ArrayList<>();
        mAdapter = new SearchAdapter(itemBeanList);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadingView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ignored while page is 1 so that it cannot start a request before
                // the first page has loaded. Later pages are of the term already searched.
                if (page != 1) {
                    mvpPresenter.search(page, searchText);
                }
            }
        }, mRvSearchResult);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchMultiItemBean itemBean = mAdapter.getItem(position);
                // TYPE_NODE is a node and TYPE_ITEM is an article, as set in
                // loadData(SearchResultBean).
                if (itemBean.getItemType() == SearchMultiItemBean.TYPE_NODE) { // 节点
                    NodeBean nodeBean = itemBean.getNodeBean();
                    Intent intent = new Intent(mActivity, NodeDetailActivity.class);
                    intent.putExtra("node", nodeBean);
                    intent.putExtra(Constant.WHAT_GO, getString(R.string.str_search));
                    startActivity(intent);
                } else { //节点下文章
                    NodeItemBean nodeItemBean = itemBean.getNodeItemBean();
                    String title = nodeItemBean.getTitle();
                    String url = nodeItemBean.getUrl();
                    Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("itemId", nodeItemBean.getID());
                    intent.putExtra("hasRightMore", true);
                    startActivity(intent);
                    // Stamps the tap time in whole seconds since the epoch before the item is
                    // reported for stats and stored through NodeItemDao.
                    nodeItemBean.setTime((int) (System.currentTimeMillis() / 1000));
                    mvpPresenter.stat(nodeItemBean.getID());
                    NodeItemDao.insertNodeItem(nodeItemBean);
                }
            }
        });
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchResult.setAdapter(mAdapter);


        hotSearchList = new ArrayList<>();
        mHotSearchAdapter = new HotSearchAdapter(hotSearchList);
        mHotSearchAdapter.setEnableLoadMore(false);
        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = mHotSearchAdapter.getItem(position);
                mEtSearch.setText(content);
                lytHotSearch.setVisibility(View.GONE);
                mRvSearchResult.setVisibility(View.VISIBLE);
                // A new search: its first page replaces the list.
                page = 1;
                searchText = content;
                mvpPresenter.search(page, content);
                QMUIKeyboardHelper.hideKeyboard(mEtSearch);
                // Tapped hot terms are recorded in history like typed ones. Tapping a history row
                // below adds no new row.
                insertData(content);
            }
        });
        mRvHotSearch.setLayoutManager(new GridLayoutManager(this, 2));
        mRvHotSearch.setAdapter(mHotSearchAdapter);

        searchHistoryList = new ArrayList<>();
        mSearchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList);
        mSearchHistoryAdapter.setEnableLoadMore(false);
        mSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistoryBean searchHistoryBean = mSearchHistoryAdapter.getItem(position);
                mEtSearch.setText(searchHistoryBean.getName());
                lytHotSearch.setVisibility(View.GONE);
                mRvSearchResult.setVisibility(View.VISIBLE);
                page = 1;
                searchText = searchHistoryBean.getName();
                mvpPresenter.search(page, searchText);
                QMUIKeyboardHelper.hideKeyboard(mEtSearch);

            }
        });

        mSearchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistoryBean searchHistoryBean = mSearchHistoryAdapter.getItem(position);
                // Stops on a null row before reading its id.
                if (searchHistoryBean == null) {
                    return;
                }
                // Only the delete icon is handled; taps on other child views have no effect.
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Removes the row from the table and then re-reads the whole list, rather
                        // than dropping just this position from the adapter.
                        deleteDataById(searchHistoryBean.getId(), position);
                        break;
                    default:
                        break;
                }
            }
        });
        mRvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchHistory.setAdapter(mSearchHistoryAdapter);
    }

    private void initData() {
        gson = new Gson();
    }


    /**
     * Reads the box, trims it and searches; empty input shows a toast and sends no request. Every
     * non-empty search (not each page) is added to history, so a repeated term adds another row.
     */
    private void search() {
        searchText = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            lytHotSearch.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.VISIBLE);
            mvpPresenter.search(page, searchText);
            QMUIKeyboardHelper.hideKeyboard(mEtSearch);
            insertData(searchText);
        } else {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
        }
    }


    /**
     * Dispatches taps by view id; ids not listed here do nothing.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                QMUIKeyboardHelper.hideKeyboard(mEtSearch);
                finish();
                break;
            case R.id.tv_search:
                page = 1;
                search();
                break;
            case R.id.iv_clear:
                // Clearing the box also switches from results back to the hot-search panel and
                // reloads the full history.
                mEtSearch.setText("");
                lytHotSearch.setVisibility(View.VISIBLE);
                mRvSearchResult.setVisibility(View.GONE);
                queryData("");
                break;
            case R.id.tv_clear:
                deleteData();
                break;
        }
    }


    @Override
    public void loadData(SearchResultBean searchResultBean) {
        // The empty view is rebuilt on every page with the current searchText, so a search with no
        // hits shows its own term in the message.
        emptyView = EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_search), getString(R.string.str_empty_content_search, searchText));
        mAdapter.setEmptyView(emptyView);
        emptyView.setVisibility(View.VISIBLE);
        List<SearchResultBean.ItemsBean> items = searchResultBean.getItems();
        List<SearchMultiItemBean> multiItemList = new ArrayList<>();
        // Each result carries a type tag T and a JSON string S. S is parsed into a node or an item
        // according to that tag, and any other tag is dropped.
        for (SearchResultBean.ItemsBean itemsBean : items) {
            if ("node".equals(itemsBean.getT())) {
                NodeBean nodeBean = gson.fromJson(itemsBean.getS(), NodeBean.class);
                SearchMultiItemBean searchMultiItemBean = new SearchMultiItemBean();
                searchMultiItemBean.setItemType(SearchMultiItemBean.TYPE_NODE);
                searchMultiItemBean.setNodeBean(nodeBean);
                multiItemList.add(searchMultiItemBean);
            } else if ("item".equals(itemsBean.getT())) {
                NodeItemBean nodeItemBean = gson.fromJson(itemsBean.getS(), NodeItemBean.class);
                SearchMultiItemBean searchMultiItemBean = new SearchMultiItemBean();
                searchMultiItemBean.setItemType(SearchMultiItemBean.TYPE_ITEM);
                searchMultiItemBean.setNodeItemBean(nodeItemBean);
                multiItemList.add(searchMultiItemBean);
            }
        }
        // Page 1 replaces the old results, so a new search does not append to the previous term's
        // list.
        if (page == 1) {
            mAdapter.setNewData(multiItemList);
        } else {
            mAdapter.addData(multiItemList);
        }
        // Example: with totalpage 3, the first result makes page 2 and load-more stays open; the
        // third makes page 4, which is past 3, so load-more ends. A totalpage of 0 or 1 ends
        // load-more after the first page.
        page++;
        if (page > searchResultBean.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        QMUIKeyboardHelper.hideKeyboard(mEtSearch);
    }


    @Override
    public void loadData(HotSearchBean hotSearchBean) {
        // The field is pointed at the list the bean returned, and the adapter switches to that
        // same list.
        this.hotSearchList = hotSearchBean.getHotsearch();
        mHotSearchAdapter.setNewData(hotSearchList);
    }

    /**
     * Failures leave the screen as it is. The presenter has already hidden the loading view before
     * it calls either form.
     */
    @Override
    public void loadDataFail() {

    }

    @Override
    public void loadDataFail(String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after the activity's own teardown; no history read or write may run after this.
        helper.close();
        EventBus.getDefault().post(new ChangeThemeEvent(1001));
    }

    private void queryData(String tempName) {
        // Matches any name that contains tempName, newest id first. An empty tempName matches
        // every row, and a % or _ typed into it acts as a LIKE wildcard.
        Cursor c = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from search_history where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        //创建一个空的集合 用于存放搜索记录
        searchHistoryList = new ArrayList<>();
        //遍历数据库中的数据
        while (c.moveToNext()) {
            int id = c.getInt(0);//0表示第一个字段的下标
            String name = c.getString(1);//1表示第二个字段的下标
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            searchHistoryBean.setId(id);
            searchHistoryBean.setName(name);
            searchHistoryList.add(searchHistoryBean);
        }
        // searchHistoryList is replaced by a new list on each call, and the adapter is pointed at
        // that list.
        mSearchHistoryAdapter.setNewData(searchHistoryList);
        c.close();
        // The clear-all link shows only for the unfiltered list when it has at least one row.
        // Otherwise it is made invisible but keeps its space.
        if (tempName.equals("") && c.getCount() != 0) {
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvClear.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Empties the whole history table, then re-reads it so the list shows nothing.
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from search_history");
        db.close();
        tvClear.setVisibility(View.INVISIBLE);
        queryData("");
    }

    private void deleteDataById(int id, int position) {
        db = helper.getWritableDatabase();
        // id is an int, so the statement text holds only digits. The list is reloaded in full
        // after the delete.
        db.execSQL("delete from search_history where id = " + id);
        db.close();
        queryData("");
    }

    /**
     * True when at least one history row has exactly this name; unlike queryData, no wildcards
     * apply.
     */
    private boolean hasData(String tempName) {
        Cursor c = helper.getReadableDatabase().rawQuery("select id as _id,name from search_history where name =?", new String[]{tempName});//根据名称而去查询数据库
        return c.moveToNext();
    }

    /**
     * Appends one row with the term. The list on screen is not refreshed here and shows the new
     * row the next time queryData runs.
     */
    private void insertData(String tempName) {
            db = helper.getWritableDatabase();
            db.execSQL("insert into search_history(name) values(?)", new Object[]{tempName});
            db.close();
    }
}
