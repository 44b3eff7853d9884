/*
 * Lists the nodes returned by getMyCNodes and opens a node's detail screen when a row is tapped.
 * onCreate sets up the refresh layout and the list before the first fetch. The first load and
 * pull-to-refresh both go through RecordsListPresenter, which answers with loadData or one of the
 * loadDataFail methods. Every answer hides loading and stops the swipe spinner, so a response
 * never leaves the screen busy. The view binding must fill mRefreshLayout and mRvContent before
 * onCreate reaches the init methods.
 */
package today.tophub.app.main.follow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.follow.RecordsListPresenter;
import today.tophub.app.main.follow.RecordsListView;
import today.tophub.app.main.follow.adapter.RecordsListAdapter;
import today.tophub.app.main.follow.bean.CNodesBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.EmptyViewFactory;

public class RecordsListActivity extends BaseSwipeBackMvpActivity<RecordsListView, RecordsListPresenter>
        implements RecordsListView {

    SwipeRefreshLayout mRefreshLayout;
    SwipeRecyclerView mRvContent;

    private RecordsListAdapter mAdapter;
    /**
     * Starts as the list given to the adapter; loadData replaces the reference with the response's
     * list instead of adding to it.
     */
    private List<CNodesBean.ItemsBean> mNodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.follow_activity_records_list);

        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        // The init methods run before initData so that the adapter and the refresh layout exist
        // when the presenter answers.
        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    /**
     * Runs the first fetch; pull-to-refresh makes the same presenter call.
     */
    private void initData() {
        showLoading();
        mvpPresenter.getMyCNodes();
    }


    private void initRefreshLayout() {
        // The spinner scales in as it appears, starting at -20 and resting at 100 pixels from the
        // top.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(() -> mvpPresenter.getMyCNodes());
    }

    private void initRecyclerView() {

        // One backing list shared with the adapter until the first loadData swaps in the
        // response's list.
        mNodeList = new ArrayList<>();
        mAdapter = new RecordsListAdapter(mNodeList);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // The whole list arrives in a single response, so load-more paging is turned off.
        mAdapter.setEnableLoadMore(false);
        // This view shows whenever the adapter has no rows, including after a refresh that returns
        // no items.
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_records_list), getString(R.string.str_empty_content_records_list)));
        mRvContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the data, and the guard below covers
            // that case.
            CNodesBean.ItemsBean itemsBean = mAdapter.getItem(position);
            if (itemsBean == null) {
                return;
            }
            // Copies the item field by field into a NodeBean, because that is the type passed
            // under the "node" extra.
            NodeBean nodeBean = new NodeBean();
            nodeBean.setID(itemsBean.getID());
            nodeBean.setDisplay(itemsBean.getDisplay());
            nodeBean.setName(itemsBean.getName());
            nodeBean.setLogo(itemsBean.getLogo());
            nodeBean.setHomepage(itemsBean.getHomepage());
            nodeBean.setDomain(itemsBean.getDomain());
            nodeBean.setLast_time(itemsBean.getLast_time());
            nodeBean.setHashid(itemsBean.getHashid());
            nodeBean.setFans(itemsBean.getFans());
            nodeBean.setItems(itemsBean.getItems());
            nodeBean.setIsfollow(itemsBean.getIsfollow());
            // Before the detail screen opens, the item's items value is saved in SPUtils' default
            // preferences under its hashid as the key.
            SPUtils.getInstance().put(itemsBean.getHashid(), itemsBean.getItems());
            Intent intent = new Intent(mActivity, NodeDetailActivity.class);
            intent.putExtra("node", nodeBean);
            // Marks the intent with the follow-node string under Constant.WHAT_GO.
            intent.putExtra(Constant.WHAT_GO, getString(R.string.str_follow_node));
            startActivity(intent);
            mAdapter.notifyItemChanged(position);
        });
    }


    /**
     * Called by the view binding for iv_back; any other id does nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData(CNodesBean cNodesBean) {
        // Both indicators are stopped because a response may come from the first load or from a
        // swipe refresh.
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        // setNewData replaces every row, so a refresh shows only the latest response.
        mNodeList = cNodesBean.getItems();
        mAdapter.setNewData(mNodeList);
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadDataFail(String msg) {
        // Neither failure callback changes the rows already shown, and this one does not show msg.
        hideLoading();
        mRefreshLayout.setRefreshing(false);
    }
}
