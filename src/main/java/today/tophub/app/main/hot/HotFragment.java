/*
 * Shows the logged-in user's hot item list with pull-to-refresh and paged loading, asking
 * HotPresenter for pages and getting them back through the HotView callbacks loadItems and
 * loadDataFail. The fields page and loadFailed are shared by every trigger: initData,
 * pull-to-refresh, the tab becoming visible, a tab click and the load-more footer each call
 * getMyItems with page, and loadItems then moves page to the next one to fetch. No item request is
 * made while no token is stored in SPUtils. EventBus login and logout events, received only
 * between onStart and onStop, redo the refresh setup or empty the list.
 */
package today.tophub.app.main.hot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import today.tophub.app.R;
import today.tophub.app.base.BaseThemeMvpFragment;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.event.LoginEvent;
import today.tophub.app.main.event.LogoutEvent;
import today.tophub.app.main.event.SyncAccountEvent;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.hot.adapter.HotAdapter;
import today.tophub.app.main.member.bean.AccountInfoBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.node.bean.NodeListBean;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class HotFragment extends BaseThemeMvpFragment<HotView, HotPresenter> implements HotView {

    SwipeRecyclerView mRvContent;
    SwipeRefreshLayout mRefreshLayout;
    private HotAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Next page to request; reset to 1 by each full reload and moved forward by loadItems after a
     * success.
     */
    private int page = 1;
    /**
     * Set when a request fails, so that the footer's retry may ask for page 1 again.
     */
    private boolean loadFailed;
    private List<NodeItemBean> mHotListBean;

    public static HotFragment newInstance() {
        HotFragment fragment = new HotFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hot_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The fragment object is kept across configuration changes, so fields such as page survive
        // while views are rebuilt; this is why initData resets page.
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
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
            // initView has just made an empty list, so a kept instance starts again from page 1
            page = 1;
            mvpPresenter.getMyItems(page);
            // Account info is fetched only here, not on refresh or tab clicks; its result updates
            // the VIP values in SPUtils.
            mvpPresenter.getAccountInfo();
        }
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        // The listener is set only with a token; onLoginEvent calls this again so logging in
        // enables refresh without rebuilding the view.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))){
            // With scale true the spinner grows as it moves from 20 pixels above the top to 100
            // pixels down.
            mRefreshLayout.setProgressViewOffset(true, -20, 100);
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    mvpPresenter.getMyItems(page);
                }
            });
            mRefreshLayout.setEnabled(true);
        }else{
            mRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips hints that arrive before initView has built the list; in that case
        // initData does the first load.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN)) && isVisibleToUser && mRvContent != null) {
            page = 1;
            mvpPresenter.getMyItems(page);
        }
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mHotListBean = new ArrayList<>();
        mAdapter = new HotAdapter(mHotListBean);
        mManager = new LinearLayoutManager(mActivity);
        mRvContent.setLayoutManager(mManager);
        //上拉加载更多
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadingView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page 1 is loaded by initData, refresh or the tab, so load more only asks for
                // later pages, or page 1 again when the footer retries a failed one; this stops
                // page 1 being fetched twice.
                if (page != 1 || loadFailed) {
                    mvpPresenter.getMyItems(page);
                }
            }
        }, mRvContent);
        //子条目点击事件，跳详情页
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter type returns Object, so the item is cast to NodeItemBean.
                NodeItemBean nodeItemBean = (NodeItemBean) adapter.getItem(position);
                String title = nodeItemBean.getTitle();
                String url = nodeItemBean.getUrl();
                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("itemId", nodeItemBean.getID());
                intent.putExtra("hasRightMore", true);
                startActivity(intent);

                // Stores the click time in seconds since the epoch, cast to int, then reports the
                // click to the server and saves the item through NodeItemDao.
                nodeItemBean.setTime((int) (System.currentTimeMillis() / 1000));
                mvpPresenter.stat(nodeItemBean.getID());
                NodeItemDao.insertNodeItem(nodeItemBean);
            }
        });
        //子条目点击事件：跳转至源详情页
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NodeItemBean item = (NodeItemBean) adapter.getItem(position);
                //跳转至NodeDetailActivity
                NodeBean nodesBean = new NodeBean();
                // Only id, name and isfollow 1 are set; other NodeBean fields keep their defaults
                // when NodeDetailActivity reads the extra.
                nodesBean.setID(item.getNodeids());
                nodesBean.setIsfollow(1);
                nodesBean.setName(item.getSitename());
                Intent intent = new Intent(mActivity, NodeDetailActivity.class);
                intent.putExtra("node", nodesBean);
                intent.putExtra(Constant.WHAT_GO, getString(R.string.str_follow_node));
                startActivity(intent);
            }
        });
        //设置空view
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(mActivity,getString(R.string.str_empty_title_hot),getString(R.string.str_empty_content_hot)));

        mRvContent.setAdapter(mAdapter);
    }


    public void click(View view) {
        // Only the search row id starts an activity; any other view id is ignored.
        switch (view.getId()) {
            case R.id.rl_search://搜索
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void loadItems(NodeListBean nodeListBean, int loadedPage) {
        // Stops the spinner whichever trigger started the load, including load more, where it is
        // not showing.
        mRefreshLayout.setRefreshing(false);
        List<NodeItemBean> list = nodeListBean.getItems();
        // Page 1 replaces the whole list and later pages are added to the end. The page comes
        // with the answer, so two overlapping page-1 loads both replace it.
        if (loadedPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // E.g. loading page 2 sets page to 3; with totalpage 2, 3 > 2, so loadMoreEnd shows the
        // end footer and stops further requests, otherwise loadMoreComplete lets the footer ask
        // for page 3. A totalpage of 0 ends after page 1.
        page = loadedPage + 1;
        // Cleared on success so that, once page 1 has loaded, load more no longer asks for it
        // again.
        loadFailed = false;
        if (page > nodeListBean.getTotalpage()) {
            //加载到最后一页
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        // Lets the footer's retry fetch page 1; page is left unchanged, so any retry asks for the
        // same page. Account info failures also arrive here and put the footer into its failed
        // state too.
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadAccountInfo(AccountInfoBean data) {
        if (data == null) {
            return;
        }
        // The event is posted only while the user is VIP now, but both values are written either
        // way, so a lapsed VIP clears IS_VIP with no event.
        if (data.isIs_vip_now()) {
            EventBus.getDefault().post(new SyncAccountEvent(true));
        }
        SPUtils.getInstance().put(Constant.IS_VIP, data.isIs_vip_now());
        SPUtils.getInstance().put(Constant.VIP_EXPIRED, data.getVip_expired());
    }

    /**
     * A click while scrolled down only scrolls to the top; a click with the first row fully
     * visible reloads page 1 unless a refresh is already running. The method is synchronized on
     * this fragment.
     */
    public synchronized void onTabClick() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
            if (mManager == null) {
                return;
            }
            if (mManager.findFirstCompletelyVisibleItemPosition() != 0) {
                mRvContent.smoothScrollToPosition(0);
                return;
            }
            // Setting refreshing in code does not call onRefresh, so page 1 is requested directly
            // here.
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
                page = 1;
                mvpPresenter.getMyItems(page);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscribers are sticky, so the last sticky LoginEvent or LogoutEvent, if one
        // exists, is handed over again at every onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onLogoutEvent(LogoutEvent data) {
        // Empties the adapter's own list in place and redraws; page and loadFailed stay as they
        // are, so later loads start from their current values.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent data) {
        // Only re-runs the refresh setup so pull-to-refresh becomes enabled; it loads no items.
        initRefreshLayout();
    }
}
