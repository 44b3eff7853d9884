/*
 * Shows a paged list of items for one alert and opens any tapped item in a web view, with the
 * alert id and title taken from intent extras. onCreate applies the theme and status-bar mode. It
 * then sets up pull-to-refresh and the list before asking the presenter for the first page. The
 * presenter answers through loadItems or loadDataFail. The page counter is shared by the refresh
 * listener and loadItems: a refresh resets it to 1, and each successful load moves it forward by
 * one. A tap also reports the item to the presenter and saves it locally through NodeItemDao.
 */
package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.member.adapter.AlertItemListAdapter;
import today.tophub.app.main.member.alertitem.AlertItemPresenter;
import today.tophub.app.main.member.alertitem.AlertItemView;
import today.tophub.app.main.member.bean.AlertBean;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class AlertItemActivity extends BaseSwipeBackMvpActivity<AlertItemView, AlertItemPresenter> implements AlertItemView {
    TextView tvTitle;
    SwipeRefreshLayout mRefreshLayout;
    SwipeRecyclerView mRvContent;
    private List<AlertBean.ItemsBean> mDataList;
    private AlertItemListAdapter mAdapter;
    private String title;
    private String alertId;
    /**
     * Next page number to request; it starts at 1 and only loadItems moves it forward, after a
     * page has arrived.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_alert_item_list);
        QMUIStatusBarHelper.translucent(this);
        // TwoTheme gets light status-bar mode and every other theme gets dark mode.
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        title = getIntent().getStringExtra("title");
        alertId = getIntent().getStringExtra("alertId");
        tvTitle.setText(title);
        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initData() {
        // The spinner shown here is hidden again by loadItems or loadDataFail.
        showLoading();
        mvpPresenter.getAlert(alertId, page);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts from the first page, so loadItems replaces the list instead
                // of appending to it.
                page = 1;
                mvpPresenter.getAlert(alertId, page);
            }
        });
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        //创建适配器
        mAdapter = new AlertItemListAdapter(mDataList);
        //设置布局
        mRvContent.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter by position, so it always matches the row the
                // adapter is showing.
                AlertBean.ItemsBean item = (AlertBean.ItemsBean) adapter.getItem(position);
                String itemTitle = item.getTitle();
                String itemUrl = item.getUrl();
                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("url", itemUrl);
                intent.putExtra("title", itemTitle);
                intent.putExtra("itemId", item.getID());
                intent.putExtra("hasRightMore", true);
                startActivity(intent);
                // Builds a local record of the opened item, stamped in whole seconds: for example,
                // 1,700,000,000,123 ms becomes 1,700,000,000 after the division and the int cast.
                NodeItemBean nodeItemBean = new NodeItemBean();
                nodeItemBean.setID(item.getID());
                nodeItemBean.setTitle(item.getTitle());
                nodeItemBean.setUrl(item.getUrl());
                nodeItemBean.setTime((int) (System.currentTimeMillis() / 1000));
                mvpPresenter.stat(item.getID());
                NodeItemDao.insertNodeItem(nodeItemBean);

            }
        });
        // No load-more listener is set and load-more is disabled, so scrolling never requests
        // another page; only the first load and a refresh call the presenter.
        mAdapter.setEnableLoadMore(false);
        // The adapter shows this placeholder whenever its data is empty.
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_alert_item), getString(R.string.str_empty_content_alert_item)));
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * The view binding wires the back button to this method; any other id is ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void loadItems(AlertBean alertBean) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        List<AlertBean.ItemsBean> list = alertBean.getItems();
        // Page 1 replaces the adapter data and later pages append to it.
        if (page == 1) {
            mDataList = list;
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // With totalpage 1, page goes from 1 to 2, which is greater than 1, so loadMoreEnd marks
        // that no data is left; with totalpage 3 it becomes 2 and loadMoreComplete is called
        // instead.
        page++;
        if (page > alertBean.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

}
