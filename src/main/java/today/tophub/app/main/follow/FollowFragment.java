/*
 * Shows the signed-in user's followed nodes in a list with pull-to-refresh, a swipe menu,
 * long-press confirmation and drag sorting, while FollowPresenter makes the requests. A non-empty
 * token in SPUtils gates every fetch: initData, pull-to-refresh, becoming visible and a tab tap
 * call getMyNodes only when a token is stored. Both unfollow paths record the chosen row in
 * unsubscribeIndex, and the row is removed only when unsubscribeSucceed arrives. Drags swap rows
 * in nodeBeans and, 300 ms later, send the full ID order to sortNodes. Between onStart and onStop
 * the fragment listens on EventBus for login and logout.
 */
package today.tophub.app.main.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import today.tophub.app.R;
import today.tophub.app.base.BaseThemeMvpFragment;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.event.LoginEvent;
import today.tophub.app.main.event.LogoutEvent;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.follow.activity.CreateNodeActivity;
import today.tophub.app.main.follow.adapter.FollowAdapter;
import today.tophub.app.main.follow.bean.FollowNodeListBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.view.EmptyViewFactory;

public class FollowFragment extends BaseThemeMvpFragment<FollowView, FollowPresenter> implements FollowView {

    SwipeRecyclerView mRvContent;
    SwipeRefreshLayout mRefreshLayout;

    private LinearLayoutManager mManager;
    private FollowAdapter mAdapter;
    /**
     * The list most recently handed to the adapter. Adapter positions index into it when
     * unfollowing and when swapping rows.
     */
    private List<NodeBean> nodeBeans;

    /**
     * Built on first use in showUnsubscribe and reused for every later long press.
     */
    private QMUIDialog unsubscribeDialog;


    /**
     * The row chosen for unfollow, or -1 before any row has been chosen. It is set by a long press
     * or the swipe menu, moved along during drags, and read when the dialog is confirmed and when
     * the unfollow succeeds.
     */
    private int unsubscribeIndex = -1;

    public static FollowFragment newInstance() {
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        /*设置 fragment 切换时不刷新界面*/
        setRetainInstance(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.follow_fragment;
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
        // Without a stored token nothing is fetched, and the list keeps showing its empty view.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
            mvpPresenter.getMyNodes();
        }
    }

    public void click(View view) {
        // Adding an RSS source requires a token, so a logged-out user is sent to LoginActivity
        // instead. Search opens without a token.
        String token = SPUtils.getInstance().getString(Constant.TOKEN);
        switch (view.getId()) {
            case R.id.rl_add_rss:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, CreateNodeActivity.class));
                }
                break;
            case R.id.rl_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
        }
    }


    /**
     * =============================== 刷新布局 =============================================
     */
    private void initRefreshLayout() {
        // Pull-to-refresh exists only for a logged-in user. onLoginEvent calls this again, so
        // refresh becomes available after login without rebuilding the view.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
            // The spinner scales in and travels from an offset of -20 px to 100 px.
            mRefreshLayout.setProgressViewOffset(true, -20, 100);
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mvpPresenter.getMyNodes();
                }
            });
            mRefreshLayout.setEnabled(true);
        } else {
            mRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
            if (isVisibleToUser) {
                // This hint can arrive before initView has bound the views, so the fetch waits
                // until mRvContent exists. initData covers the first load.
                if (mRvContent != null) {
                    mvpPresenter.getMyNodes();
                }
            }
        }
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // 列表为空时这一行是空视图，没有可取消关注的节点
            if (position >= mAdapter.getData().size()) {
                return;
            }
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                    .setWidth(QMUIDisplayHelper.dp2px(mActivity, 65))
                    .setBackgroundColorResource(R.color.color_FF3B30)
                    .setText(R.string.str_unfollow)
                    .setTextColorResource(R.color.white)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * 菜单项的点击事件
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            // 与长按确认后相同：请求成功后由 unsubscribeSucceed 移除这一行
            unsubscribeIndex = position;
            // The menu position indexes nodeBeans directly, so that list must be in the adapter's
            // current order.
            mvpPresenter.unsubscribe(nodeBeans.get(position).getID());
        }
    };

    /**
     * 拖动排序后稍后提交新的顺序
     */
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // The backing list is swapped before notifyItemMoved, so the data and the rows stay in
            // step while the move animates.
            Collections.swap(nodeBeans, fromPosition, toPosition);
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            // 长按的那一行随拖动移动，确认取消关注时仍取这一行
            if (unsubscribeIndex == fromPosition) {
                unsubscribeIndex = toPosition;
            } else if (unsubscribeIndex == toPosition) {
                // For example, with unsubscribeIndex at 2, a step from 1 to 2 moves the pending
                // row up to 1, so the index becomes 1.
                unsubscribeIndex = fromPosition;
            }
            // Every single-step move posts its own commit. Dragging a row across three rows
            // therefore sends sortNodes three times, and each commit reads the order 300 ms after
            // its step.
            mRvContent.postDelayed(() -> commitNewSort(), 300L);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // The row is removed only from the local list; no request is sent.
            int position = srcHolder.getAdapterPosition();
            mAdapter.remove(position);
        }
    };

    private void initRecyclerView() {
        // The list starts empty, so the empty view shows until loadData supplies rows.
        nodeBeans = new ArrayList<>();
        mAdapter = new FollowAdapter(nodeBeans);
        mManager = new LinearLayoutManager(mActivity);
        mRvContent.setLayoutManager(mManager);
        // 侧滑菜单须在第一次 setAdapter 之前设置；沿用缓存的布局时已经设置过
        if (mRvContent.getOriginAdapter() == null) {
            mRvContent.setSwipeMenuCreator(mSwipeMenuCreator);
            mRvContent.setOnItemMenuClickListener(mItemMenuClickListener);
        }
        mRvContent.setOnItemMoveListener(mItemMoveListener);
        mRvContent.setLongPressDragEnabled(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NodeBean nodeBean = mAdapter.getItem(position);
                if (nodeBean == null) {
                    return;
                }
                // The node's items are stored in SPUtils under its hashid before
                // NodeDetailActivity starts.
                SPUtils.getInstance().put(nodeBean.getHashid(), nodeBean.getItems());
                Intent intent = new Intent(mActivity, NodeDetailActivity.class);
                // The whole node is sent in the intent under "node", and the follow label is sent
                // as the WHAT_GO extra.
                intent.putExtra("node", nodeBean);
                intent.putExtra(Constant.WHAT_GO, getString(R.string.str_follow_node));
                startActivity(intent);
                mAdapter.notifyItemChanged(position);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is recorded before the dialog is shown, because the reused dialog
                // reads unsubscribeIndex rather than the position passed to showUnsubscribe.
                unsubscribeIndex = position;
                showUnsubscribe(unsubscribeIndex);
                // 长按已处理，抬起时不再当作点击打开节点
                return true;
            }
        });
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(mActivity,
                getString(R.string.str_empty_title_node),
                getString(R.string.str_empty_content_node)));
        mRvContent.setAdapter(mAdapter);
    }

    private void commitNewSort() {
        // Joins the IDs in the adapter's current order and drops the trailing comma, so rows with
        // IDs 7, 3 and 9 give "7,3,9".
        StringBuffer stringBuffer = new StringBuffer();
        for (NodeBean datum : mAdapter.getData()) {
            stringBuffer.append(datum.getID());
            stringBuffer.append(",");
        }
        String ids = stringBuffer.substring(0, stringBuffer.length() - 1);
        mvpPresenter.sortNodes(ids);
    }

    @Override
    public void loadData(FollowNodeListBean data) {
        // Stops the pull spinner whichever path started the fetch.
        mRefreshLayout.setRefreshing(false);
        // Replaces nodeBeans with the server list and hands that list to the adapter, so later
        // swaps and removals by position act on the new rows.
        nodeBeans = data.getItems();
        mAdapter.setNewData(nodeBeans);
    }

    @Override
    public void loadDataFail() {
        mRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void loadDataFail(String msg) {
        mRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void unsubscribeSucceed() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_unfollow_succeed));
        // An index of -1 means no row was chosen, so nothing is removed.
        if (unsubscribeIndex != -1) {
            // Removes by the remembered index, which follows the long-pressed row through drags.
            nodeBeans.remove(unsubscribeIndex);
            // Rebinds every row, because each row after the removed one shifts up by one.
            mAdapter.notifyDataSetChanged();
        }
    }

    public synchronized void onTabClick() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
            if (mManager == null) {
                return;
            }
            //当前recyclerview视图顶部可见项的索引
            int firstCompletelyVisibleItemPosition = mManager.findFirstCompletelyVisibleItemPosition();
            // The method returns -1 when no row is fully visible, which also takes the scroll
            // branch. A refresh starts only when the top row is fully shown.
            if (firstCompletelyVisibleItemPosition != 0) {
                mRvContent.smoothScrollToPosition(0);
            } else {
                // A tap during a refresh does nothing, so getMyNodes is not sent twice.
                if (mRefreshLayout.isRefreshing()) {
                    return;
                }
                mRefreshLayout.setRefreshing(true);
                mvpPresenter.getMyNodes();
            }
        }
    }


    private void showUnsubscribe(final int position) {
        // The dialog is created once, so its action listeners must read the row from fields rather
        // than from the position argument.
        if (unsubscribeDialog == null) {
            unsubscribeDialog = new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("提示")
                    .setMessage(getString(R.string.str_confirm_unsubscribe))
                    .addAction(getString(R.string.str_cancel), new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, getString(R.string.str_unsubscribe), QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // 对话框只创建一次，取当前长按的位置
                            mvpPresenter.unsubscribe(nodeBeans.get(unsubscribeIndex).getID());
                            dialog.dismiss();
                        }
                    }).create(R.style.QMUI_Dialog);
        }
        unsubscribeDialog.show();
    }


    /**
     * =============================== EventBus =============================================
     */

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only while the fragment is started. Sticky events posted in the meantime
        // are delivered on the next registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onLogoutEvent(LogoutEvent event) {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent event) {
        initRefreshLayout();
    }
}
