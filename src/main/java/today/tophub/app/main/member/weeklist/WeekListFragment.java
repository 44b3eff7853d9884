/*
 * Shows the weekly hot list: a swipe-to-refresh list of items fetched with a 7-day limit through
 * DailyListPresenter, with the fragment acting as its DailyListView. initView wires the refresh
 * layout and then the recycler view, and initData shows loading and starts the first request. Both
 * the first load and each pull-to-refresh end in loadItems or loadDataFail. Tapping an item opens
 * it in MyWebViewActivity, reports a click and stores the item through NodeItemDao.
 */
package today.tophub.app.main.member.weeklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.R;
import today.tophub.app.base.BaseThemeMvpFragment;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.member.adapter.RealTimeListAdapter;
import today.tophub.app.main.member.bean.RealTimeListBean;
import today.tophub.app.main.member.dailylist.DailyListPresenter;
import today.tophub.app.main.member.dailylist.DailyListView;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

/**
 * @description 周榜
 */
public class WeekListFragment extends BaseThemeMvpFragment<DailyListView, DailyListPresenter> implements DailyListView {
    /**
     * Package-private so that WeekListFragment_ViewBinding can assign it; it must be bound before
     * initView runs, because initRefreshLayout uses it directly.
     */
    SwipeRefreshLayout mRefreshLayout;
    SwipeRecyclerView mRvContent;
    private RealTimeListAdapter mAdapter;
    private List<RealTimeListBean.ItemsBean> mDataList;
    /**
     * Passed as the limit, in days, of every request and never changed.
     */
    private int limit = 7;

    /**
     * The arguments are an empty Bundle, and nothing is read from them.
     */
    public static WeekListFragment newInstance() {
        WeekListFragment fragment = new WeekListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The fragment instance and its fields are kept when the host activity is re-created for a
        // configuration change.
        setRetainInstance(true);
    }

    @Override
    protected void initView() {
        super.initView();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        mvpPresenter.getHotItems(limit);

    }

    private void initRefreshLayout() {
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        // A pull sends the same limit again; the spinner is stopped in loadItems or loadDataFail,
        // not here.
        mRefreshLayout.setOnRefreshListener(() -> {
            mvpPresenter.getHotItems(limit);
        });
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        mAdapter = new RealTimeListAdapter(mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRvContent.setLayoutManager(manager);
        // Load-more is off, so the list changes only through the first load and pull-to-refresh.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is looked up by position in the adapter, so it comes from the data last
            // passed to setNewData.
            RealTimeListBean.ItemsBean itemsBean = (RealTimeListBean.ItemsBean) adapter.getItem(position);
            String title = itemsBean.getTitle();
            String url = itemsBean.getUrl();
            Intent intent = new Intent(mActivity, MyWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("itemId",itemsBean.getID());
            intent.putExtra("hasRightMore",true);
            startActivity(intent);
            // After the web view starts, the tapped item is copied into a NodeItemBean stamped
            // with the current time in whole seconds. For example, 1,700,000,000,123 ms becomes
            // 1,700,000,000. Then a click is reported and the bean is stored.
            NodeItemBean itemBean=new NodeItemBean();
            itemBean.setID(itemsBean.getID());
            itemBean.setTitle(itemsBean.getTitle());
            itemBean.setUrl(itemsBean.getUrl());
            itemBean.setTime((int) (System.currentTimeMillis() / 1000));
            mvpPresenter.stat(itemsBean.getID());
            NodeItemDao.insertNodeItem(itemBean);
        });
        // The adapter shows this while its data list is empty, including after a load that returns
        // no items.
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(mActivity, getString(R.string.str_empty_title_real_time_list_week), getString(R.string.str_empty_content_real_time_list_week)));
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_without_title_fragment;
    }

    @Override
    public void loadItems(RealTimeListBean bean) {
        mRefreshLayout.setRefreshing(false);
        List<RealTimeListBean.ItemsBean> newData = bean.getItems();
        // One page only: every load, a refresh too, replaces the list.
        mAdapter.setNewData(newData);
        // An empty result marks load-more as ended and a non-empty one as complete; the list
        // itself has already been replaced above.
        if (bean.getItems().size() <= 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        // On failure the items already shown stay in place; only the load-more status and the
        // refresh spinner change.
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

}
