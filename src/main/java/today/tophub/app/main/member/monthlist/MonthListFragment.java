/*
 * Shows a one-page list of hot items for the month-list screen, loaded with a fixed limit through
 * the DailyList presenter and view contract. The generated binding class fills the view fields
 * from the layout. initView then wires pull-to-refresh and the RecyclerView, and after that
 * initData shows loading and sends the first request. Each reply replaces the adapter's rows in
 * loadItems. Tapping a row opens its URL in MyWebViewActivity, sends a stat call and saves the
 * item to local history through NodeItemDao.
 */
package today.tophub.app.main.member.monthlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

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
 * Description : 月榜模块
 */
public class MonthListFragment  extends BaseThemeMvpFragment<DailyListView, DailyListPresenter>
            implements DailyListView{

    /**
     * Set by MonthListFragment_ViewBinding from rv_content and swipe_refresh, and set back to null
     * by its unbind.
     */
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private RealTimeListAdapter mAdapter;
    private List<RealTimeListBean.ItemsBean> mDataList;
    /**
     * Passed unchanged to every request, including pull-to-refresh, so each load asks for the same
     * 30 days.
     */
    private int limit = 30;


    public static MonthListFragment newInstance() {
        MonthListFragment fragment = new MonthListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Keeps this fragment instance across configuration changes, so fields such as limit and
        // mAdapter survive while the views are recreated.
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
        // Shows the loading indicator before the first request. Pull-to-refresh calls the
        // presenter directly, and the refresh spinner gives the feedback there.
        showLoading();
        mvpPresenter.getHotItems(limit);
    }

    /**
     * @Description 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Scales the spinner in and sets its travel to start at -20 px and end at 100 px from the
        // top.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPresenter.getHotItems(limit);
            }
        });
    }

    /**
     * @Description 初始化RecyclerView
     */
    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        mAdapter = new RealTimeListAdapter(mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRvContent.setLayoutManager(manager);

        // Load-more is off because each reply holds the whole list, which loadItems swaps in
        // rather than appending.
        mAdapter.setEnableLoadMore(false);

        //设置item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns Object, so this cast depends on the adapter holding only
                // RealTimeListBean.ItemsBean rows.
                RealTimeListBean.ItemsBean bean = (RealTimeListBean.ItemsBean) adapter.getItem(position);
                String title = bean.getTitle();
                String url = bean.getUrl();
                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.putExtra("itemId",bean.getID());
                intent.putExtra("hasRightMore",true);
                startActivity(intent);
                // Copies the tapped row into a NodeItemBean for local history, stamped with the
                // tap time.
                NodeItemBean nodeItemBean = new NodeItemBean();
                nodeItemBean.setID(bean.getID());
                nodeItemBean.setTitle(bean.getTitle());
                nodeItemBean.setUrl(bean.getUrl());
                // Epoch milliseconds are divided down to whole seconds and cast to int; for
                // example 1,700,000,000,123 ms becomes 1,700,000,000.
                nodeItemBean.setTime((int) (System.currentTimeMillis()/1000));
                // The view count and the history record are both written after the web screen has
                // been started.
                mvpPresenter.stat(bean.getID());
                NodeItemDao.insertNodeItem(nodeItemBean);
            }
        });
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(mActivity,getString(R.string.str_empty_title_real_time_list_month),getString(R.string.str_empty_content_real_time_list_month)));
        mRvContent.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_without_title_fragment;
    }

    @Override
    public void loadItems(RealTimeListBean bean) {
        // Stops the pull-to-refresh spinner, whether this load came from initData or from a
        // refresh.
        mRefreshLayout.setRefreshing(false);
        List<RealTimeListBean.ItemsBean> items = bean.getItems();
        // One page only: every load, a refresh too, replaces the list.
        mAdapter.setNewData(items);

        // An empty reply ends load-more so no footer shows; otherwise the footer is reset to its
        // idle state.
        if (bean.getItems().size() <= 0){
            mAdapter.loadMoreEnd();//将上拉加载视图隐藏,即不再加载
        }else {

            mAdapter.loadMoreComplete();//回调成功
        }
    }

    @Override
    public void loadDataFail() {
        // Clears both the footer and the refresh spinner, so a failed request leaves neither one
        // spinning.
        mAdapter.loadMoreFail();//加载失败显示上拉加载失败的布局
        mRefreshLayout.setRefreshing(false);
    }
}
