/*
 * Shows a paged list of new-word hot searches, filtered by a search word if one is typed. page
 * holds the next page to request. The search key, pull-to-refresh and the load-more footer all
 * call the presenter, with the word or without it when the box is empty. loadData replaces the
 * list when page is 1 and appends otherwise, then moves page on and decides whether more pages
 * remain. On failure, loadFailed lets the footer retry.
 */
package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.main.member.adapter.HotSearchAdapter;
import today.tophub.app.main.member.bean.NetworkNewWordsBean;
import today.tophub.app.main.member.hotsearch.HotSearchPresenter;
import today.tophub.app.main.member.hotsearch.HotSearchView;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class NetworkNewWordHotSearchActivity extends BaseSwipeBackMvpActivity<HotSearchView, HotSearchPresenter> implements HotSearchView {
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    private List<NetworkNewWordsBean.ItemsBean> mDataList;
    private HotSearchAdapter mAdapter;
    /**
     * Next page to request, counting from 1. A search or a refresh sets it back to 1; each
     * successful loadData adds one.
     */
    private int page = 1;
    /**
     * Set when a request fails, so that the footer's retry may ask for page 1 again.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_network_new_word_hot_search);
        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The search starts on the keyboard's search key (no key event) or on Enter's key-down;
        // returning false lets the default editor handling continue.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A new search resets page, so the result replaces the list. Empty text still
                    // goes through the overload that takes a word, unlike in refresh and
                    // load-more.
                    page = 1;
                    showLoading();
                    mvpPresenter.searchNewWords(page, mEtSearch.getText().toString().trim());
                }
            }
            return false;
        });

        initRefreshLayout();
        initRecyclerView();

        initData();
    }

    private void initData() {
        showLoading();
        // The first load has no search word.
        mvpPresenter.searchNewWords(page);
    }

    private void initRefreshLayout() {
        // The spinner scales in while it moves from an offset of -20 to 100 pixels.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Refresh starts again at page 1 and keeps the word now in the box.
                page = 1;
                String keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    mvpPresenter.searchNewWords(page);
                } else {
                    mvpPresenter.searchNewWords(page, keyword);
                }
            }
        });
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        mAdapter = new HotSearchAdapter(mDataList);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // 点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the item's URL in the web view, with its title and id.
                NetworkNewWordsBean.ItemsBean item = (NetworkNewWordsBean.ItemsBean) adapter.getItem(position);
                String title = item.getTitle();
                String url = item.getUrl();
                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("itemId", item.getID());
                intent.putExtra("hasRightMore", true);
                startActivity(intent);
            }
        });
        // A custom footer shows loading, failure and end of list.
        mAdapter.setLoadMoreView(new CustomLoadingView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading more is skipped while page is still 1, which is before the first page
                // has loaded, unless the footer retries a failed one. Later pages keep the search
                // word.
                if (page != 1 || loadFailed) {
                    String keyword = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        mvpPresenter.searchNewWords(page);
                    } else {
                        mvpPresenter.searchNewWords(page, keyword);
                    }
                }
            }
        }, mRvContent);

        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this,
                getString(R.string.str_empty_title_network_new_word_hot_search),
                getString(R.string.str_empty_content_network_new_word_hot_search)));
        mRvContent.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                QMUIKeyboardHelper.hideKeyboard(mEtSearch);
                finish();
                break;
        }
    }

    @Override
    public void loadData(NetworkNewWordsBean networkHotWordsBean) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);

        List<NetworkNewWordsBean.ItemsBean> list = networkHotWordsBean.getItems();
        // Page 1 replaces the list and makes mDataList point to the new list; later pages are
        // appended to the adapter.
        if (page == 1) {
            mDataList = list;
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // For example, with totalpage 3, loading the third page moves page to 4, which is greater
        // than 3, so loadMoreEnd stops further requests.
        page++;
        loadFailed = false;

        if (page > networkHotWordsBean.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadDataFail(String tip) {
        hideLoading();
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }
}
