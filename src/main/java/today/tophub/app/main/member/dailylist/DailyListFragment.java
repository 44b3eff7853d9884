/*
 * Shows a pull-to-refresh list of hot items from DailyListPresenter and opens a chosen item in
 * MyWebViewActivity. initData asks the presenter for items with limit, and each refresh asks again
 * with the same value. The presenter answers through loadItems or loadDataFail, and both stop the
 * refresh spinner. A click also reports the item through stat and saves it to local history with
 * NodeItemDao.
 */
package today.tophub.app.main.member.dailylist;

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
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class DailyListFragment extends BaseThemeMvpFragment<DailyListView,DailyListPresenter> implements DailyListView{

    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private RealTimeListAdapter mAdapter;
    private List<RealTimeListBean.ItemsBean> mDataList;
    /**
     * Sent as the request parameter and also chooses, in loadItems, whether results replace or
     * extend the list; 1 means replace.
     */
    private int limit = 1;

    public DailyListFragment() {
    }


    public static DailyListFragment newInstance() {
        DailyListFragment fragment = new DailyListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Keeps this fragment instance across activity re-creation, so its fields, adapter and
        // data list survive a rotation.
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

    //初始化刷新控件
    private void initRefreshLayout(){
        // Lets the spinner scale in, starting 20 px above the top and settling 100 px down.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPresenter.getHotItems(limit);
            }
        });
    }

    //初始化RecyclerView以及adapter、layoutManager等
    private void initRecyclerView(){
        mDataList = new ArrayList<>();
        mAdapter = new RealTimeListAdapter(mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRvContent.setLayoutManager(manager);

        // Paging is off, so new items arrive only through the initial load and pull-to-refresh.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RealTimeListBean.ItemsBean bean = (RealTimeListBean.ItemsBean)adapter.getItem(position);
                String title = bean.getTitle();
                String url = bean.getUrl();
                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("itemId", bean.getID());
                intent.putExtra("hasRightMore", true);
                startActivity(intent);

                // The history entry's time is in whole seconds: 5,500 ms since the epoch becomes
                // 5.
                NodeItemBean nodeItemBean = new NodeItemBean();
                nodeItemBean.setID(bean.getID());
                nodeItemBean.setTitle(bean.getTitle());
                nodeItemBean.setUrl(bean.getUrl());
                nodeItemBean.setTime((int)(System.currentTimeMillis()/1000));

                mvpPresenter.stat(bean.getID());

                //本地历史记录
                NodeItemDao.insertNodeItem(nodeItemBean);
            }
        });

        // Shown by the adapter whenever its data list is empty, including after a refresh that
        // returns no items.
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(mActivity,getString(R.string.str_empty_title_real_time_list_daily),getString(R.string.str_empty_content_real_time_list_daily)));

        mRvContent.setAdapter(mAdapter);
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.list_without_title_fragment;
    }

    @Override
    public void loadItems(RealTimeListBean bean) {
        mRefreshLayout.setRefreshing(false);
        List<RealTimeListBean.ItemsBean> items = bean.getItems();
        // With limit at 1 the fresh items replace the old list; any other value appends them after
        // it.
        if(limit == 1){
            mAdapter.setNewData(items);
        }else {
            mAdapter.addData(items);
        }

        // An empty batch is reported with loadMoreEnd, any other batch with loadMoreComplete.
        if (bean.getItems().size() <= 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        // Marks the load-more state as failed and stops the spinner, leaving the items already
        // shown in place.
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }
}
