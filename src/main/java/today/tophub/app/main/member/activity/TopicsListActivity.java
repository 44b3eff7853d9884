package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.main.member.adapter.TopicsListAdapter;
import today.tophub.app.main.member.bean.TopicListBean;
import today.tophub.app.main.member.topics.TopicsListPresenter;
import today.tophub.app.main.member.topics.TopicsListView;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;

/**
 * Paged list of topics. page is the next page to request: 1 means the first page is loading or a
 * refresh is in progress, and it only grows after a page has arrived.
 */
public class TopicsListActivity extends BaseSwipeBackMvpActivity<TopicsListView, TopicsListPresenter> implements TopicsListView {
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private TopicsListAdapter mAdapter;
    private List<TopicListBean.ItemsBean> mDataList;
    /**
     * Starts at 1 so the first response replaces the list. Load-more stays idle until that first
     * page has arrived and moved page to 2, unless the footer retries a failed one.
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
        setContentView(R.layout.member_activity_topics_list);
        QMUIStatusBarHelper.translucent(this);
        //根据主题色调设置沉浸式状态栏的明暗
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // Order matters: the adapter must exist before initData, because the first response calls
        // setNewData on it.
        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initData() {
        showLoading();
        mvpPresenter.getTopicsItems(1);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging, so the next loadItems replaces the list rather
                // than appending to it.
                page = 1;
                //开始加载数据
                mvpPresenter.getTopicsItems(page);
            }
        });
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        mAdapter = new TopicsListAdapter(mDataList);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicListBean.ItemsBean listBean = (TopicListBean.ItemsBean) adapter.getItem(position);
                if (listBean == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, TopicDetailsActivity.class);
                intent.putExtra("topicId", listBean.getID());
                startActivity(intent);
            }
        });
        mAdapter.setLoadMoreView(new CustomLoadingView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Blocks load-more while page is 1, so it cannot race the initial load or a
                // refresh for the same page; the footer's retry of a failed one still asks.
                if (page != 1 || loadFailed) {
                    mvpPresenter.getTopicsItems(page);
                }
            }
        }, mRvContent);
        // Shown by the adapter when the list is empty, including when the first page comes back
        // with no items.
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_topic_list), getString(R.string.str_empty_content_topic_list)));
        mRvContent.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Page 1 replaces the data; later pages append. page then moves to the next page number. For
     * example, with totalpage 3, the third response sets page to 4, which is above 3, so load-more
     * ends.
     */
    @Override
    public void loadItems(TopicListBean bean) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        List<TopicListBean.ItemsBean> items = bean.getItems();
        if (page == 1) {
            // The adapter is now given the response list itself, so mDataList follows it for later
            // appends.
            mDataList = items;
            mAdapter.setNewData(items);
        } else {
            // The adapter holds mDataList itself, so addData alone appends to it.
            mAdapter.addData(items);
        }
        page++;
        loadFailed = false;
        if (page > bean.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * page is not advanced on failure, so a retry of load-more asks for the same page again.
     */
    @Override
    public void loadDataFail() {
        hideLoading();
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }
}
