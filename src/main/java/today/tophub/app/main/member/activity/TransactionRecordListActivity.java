/*
 * Lists the member's transaction records page by page, with pull-to-refresh and a load-more
 * footer. onCreate sets the theme and status bar, builds the refresh layout and adapter, and then
 * asks TransactionRecordPresenter for page 1, which answers through loadItems or loadDataFail. The
 * page field is shared by refresh, load-more and loadItems: refresh resets it to 1, load-more
 * requests it, and each successful response advances it and decides whether the list is replaced
 * or extended.
 */
package today.tophub.app.main.member.activity;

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
import today.tophub.app.main.member.adapter.TransactionRecordListAdapter;
import today.tophub.app.main.member.bean.TransactionRecordBean;
import today.tophub.app.main.member.gopro.TransactionRecordPresenter;
import today.tophub.app.main.member.gopro.TransactionRecordView;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;

public class TransactionRecordListActivity extends BaseSwipeBackMvpActivity<TransactionRecordView, TransactionRecordPresenter> implements TransactionRecordView {
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private TransactionRecordListAdapter mAdapter;
    private List<TransactionRecordBean.ItemsBean> mDataList;
    /**
     * Next page to request. After page 1 of a three-page result arrives it is 2, and after page 3
     * it is 4, which is past the total, so the footer ends.
     */
    private int page = 1;
    /**
     * Set when a request fails, so that the footer's retry may ask for page 1 again.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that what it changes is in effect when the layout
        // inflates.
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_transaction_record_list);
        QMUIStatusBarHelper.translucent(this);
        //根据主题色调设置沉浸式状态栏的明暗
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
        mvpPresenter.getTransactionRecordList(1);
    }

    private void initRefreshLayout() {
        // The spinner starts 20 px above the top and settles 100 px down, scaling as it appears.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the answer replace the list and holds load-more back while
                // the refresh runs.
                page = 1;
                //开始加载数据
                mvpPresenter.getTransactionRecordList(page);
            }
        });
    }

    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        mAdapter = new TransactionRecordListAdapter(mDataList);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadingView());
        // Passing mRvContent ties the listener to that list, so it fires as the user scrolls to
        // the footer.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ignored until the first page has arrived, which keeps it from
                // requesting page 1 alongside the initial load or a refresh, unless the footer
                // retries a failed one.
                if (page != 1 || loadFailed) {
                    mvpPresenter.getTransactionRecordList(page);
                }
            }
        }, mRvContent);
        // Shown while the adapter holds no items, for example when page 1 comes back empty.
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_transaction_record_list), getString(R.string.str_empty_content_transaction_record_list)));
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

    @Override
    public void loadItems(TransactionRecordBean bean) {
        // The same callback answers the first load, a refresh or a load-more, so both indicators
        // are stopped each time.
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        List<TransactionRecordBean.ItemsBean> items = bean.getItems();
        if (page == 1) {
            // From here on, mDataList refers to the same list that was passed to setNewData.
            mDataList = items;
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData(items);
        }
        page++;
        loadFailed = false;
        // With totalpage 1, page goes from 1 to 2, which exceeds it, so the footer shows the end;
        // a total of 0 ends it the same way.
        if (page > bean.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        // page is left as it was, so the footer's retry asks for the same page, and the flag lets
        // it through even when that is page 1.
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }
}
