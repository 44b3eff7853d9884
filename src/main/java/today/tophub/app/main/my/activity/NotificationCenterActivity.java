/*
 * Lists the user's notifications from the presenter with pull-to-refresh and paging. The field
 * page holds the next page to request: initData and refresh ask for page 1, and loadItems replaces
 * the list on page 1, appends on later pages, then advances page and compares it with the reply's
 * total page count to decide whether load-more ends. Failures stop every spinner and mark
 * load-more as failed.
 */
package today.tophub.app.main.my.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.main.my.adapter.NotificationCenterListAdapter;
import today.tophub.app.main.my.bean.NotificationCenterBean;
import today.tophub.app.main.my.notificationcenter.NotificationCenterListPresenter;
import today.tophub.app.main.my.notificationcenter.NotificationCenterListView;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;

public class NotificationCenterActivity extends BaseSwipeBackMvpActivity<NotificationCenterListView, NotificationCenterListPresenter> implements NotificationCenterListView {
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private List<NotificationCenterBean.ItemsBean> mNotificationList;
    private NotificationCenterListAdapter mAdapter;
    /**
     * Next page to request; reset to 1 by refresh and raised by loadItems after each reply.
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
        setContentView(R.layout.my_activity_notification_center);
        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initData() {
        showLoading();
        // The loading indicator shown here is hidden by loadItems or loadDataFail.
        mvpPresenter.getMyNotificationCenter(page);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setProgressViewOffset(true, -20,
                100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next reply replace the list rather than append to it.
                page = 1;
                mvpPresenter.getMyNotificationCenter(page);
            }
        });
    }

    private void initRecyclerView() {
        mNotificationList = new ArrayList<>();
        mAdapter = new NotificationCenterListAdapter(mNotificationList);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NotificationCenterBean.ItemsBean item = (NotificationCenterBean.ItemsBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
            }
        });

        mAdapter.setLoadMoreView(new CustomLoadingView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A value of 1 means the first page has not arrived yet, so load-more waits rather
                // than asking for the same page twice, unless that request failed and the
                // footer's retry asks for it.
                if (page != 1 || loadFailed) {
                    mvpPresenter.getMyNotificationCenter(page);
                }
            }
        }, mRvContent);

        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this,
                getString(R.string.str_empty_title_notification_center),
                getString(R.string.str_empty_content_notification_center)));

        mRvContent.setAdapter(mAdapter);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadItems(NotificationCenterBean data) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        List<NotificationCenterBean.ItemsBean> items = data.getItems();
        // On page 1, mNotificationList and the adapter both take the reply's list; later pages are
        // added to that one list through the adapter.
        if (page == 1) {
            mNotificationList = items;
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData(items);
        }
        // For a total of 2 pages, the first reply sets page to 2 and keeps load-more on; the
        // second sets 3, over 2, so loadMoreEnd is called.
        page++;
        loadFailed = false;
        if (page > data.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        // Leaves page unchanged so a retry from the footer requests the same page.
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }
}
