/*
 * Shows the user's keyword alerts as two lists: a swipeable list of tracked keywords on top and
 * the items matched by those keywords below. Both lists are filled from one AlertListBean that the
 * presenter delivers to loadItems. onCreate applies the theme and status bar style, sets up both
 * lists, then shows a loading state and asks the presenter for the data. Adding a keyword through
 * an input dialog or deleting one from the swipe menu each ends in a new getMyAlertList call, so
 * both lists are rebuilt from the next reply.
 */
package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.member.adapter.TophubAlertContentListAdapter;
import today.tophub.app.main.member.adapter.TophubAlertHistoryListAdapter;
import today.tophub.app.main.member.bean.AlertListBean;
import today.tophub.app.main.member.tophubalert.TophubAlertPresenter;
import today.tophub.app.main.member.tophubalert.TophubAlertView;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

/**
 * 热榜提醒页面
 */
public class TophubAlertActivity extends BaseSwipeBackMvpActivity<TophubAlertView, TophubAlertPresenter> implements TophubAlertView {

    /**
     * Kept so onCreate can choose which screen edge starts the swipe-to-close gesture.
     */
    private SwipeBackLayout mSwipeBackLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;  //刷新的时候需要用到

    @BindView(R.id.rv_subscription)
    SwipeRecyclerView mRvSubscription;//我的订阅列表

    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent; //这里是订阅的信息列表

    @BindView(R.id.lyt_my_subscription)
    LinearLayout lytMySubscription;//只有当订阅列表不为空的时候这里才可见


    /**
     * Adapter for the keyword rows in mRvSubscription; its rows line up index for index with
     * mKeywords, which the swipe delete relies on.
     */
    private TophubAlertContentListAdapter tophubAlertContentListAdapter; //用于存储关键词
    /**
     * Adapter for the matched items in mRvContent, which shows an empty view when there are none.
     */
    private TophubAlertHistoryListAdapter tophubAlertHistoryListAdapter;
    private List<AlertListBean.ItemsBean> mDataList; //所有的Item列表
    private List<AlertListBean.AlertsBean> mKeywords; //所有的关键词
    /**
     * Row index chosen in the swipe menu, kept until deleteAlertSucceed can remove that row; -1
     * means no delete has been started.
     */
    private int deletePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置主题
        ThemeChangeUtil.changeTheme(this);
        // The theme is set before the layout is inflated so the layout picks up that theme's
        // attributes.
        setContentView(R.layout.member_activity_tophub_alert);

        // TwoTheme gets dark status bar text; every other theme gets light text.
        QMUIStatusBarHelper.translucent(this);
        // 修改状态栏颜色
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            // 深色字体
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);


        // Both adapters must exist before the first request, because loadItems writes into them.
        initRefreshLayout();
        initRecyclerView();

        // This loading state is cleared by loadItems or by either loadDataFail.
        showLoading();
        mvpPresenter.getMyAlertList();
    }

    /**
     * RecyclerView 的item侧滑菜单
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Adds one delete button to the right side of every keyword row, 65 dp wide and as
            // tall as the row.
            SwipeMenuItem rightItem = new SwipeMenuItem(mActivity)
                    .setWidth(QMUIDisplayHelper.dp2px(mActivity, 65))
                    .setBackgroundColorResource(R.color.color_FF3B30)
                    .setText(R.string.str_delete)
                    .setTextColorResource(R.color.white)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightItem);
        }
    };
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // mKeywords is the same list the keyword adapter shows, so adapterPosition indexes it
            // directly: swiping the third row gives 2 and deletes the alert with the ID from
            // mKeywords.get(2).
            menuBridge.closeMenu();
            deletePosition = adapterPosition;
            showLoading();
            mvpPresenter.deleteAlert(mKeywords.get(adapterPosition).getID());
        }
    };

    //所有的点击事件都会走这个方法
    public void ClickTophubAlert(View view) {
        // Shared click handler for the back button, the add-keyword row and the hot-alert entry;
        // any other id does nothing.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_alert://这里是添加订阅
                // Opens a text input dialog that cannot be cancelled; confirming sends the typed
                // text to submitAlert, and submitAlertSucceed then reloads the list.
                InputDialog.show(this, "\u6dfb\u52a0\u8ddf\u8e2a\u5173\u952e\u8bcd", "\u73b0\u5728\u53ef\u4ee5\u68c0\u6d4b\u4f60\u611f\u5174\u8da3\u7684\u9886\u57df\u4fe1\u606f\u4e86\uff0c\u8bf7\u5c3d\u91cf\u8be6\u7ec6\u6307\u660e\u5173\u952e\u8bcd\uff0c\u4e0d\u8981\u592a\u6cdb\uff0c\u6bd4\u5982\uff1a\u516c\u53f8\u3001\u4ea7\u54c1\u3001\u4eba\u7269\u3001\u5a92\u4f53\u3001\u4e8b\u4ef6\u7b49\u3002", "\u786e\u5b9a", "\u53d6\u6d88")
                        .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                showLoading();
                                mvpPresenter.submitAlert(inputStr);
                                return false;
                            }
                        }).setHintText("\u8f93\u5165\u5173\u952e\u8bcd")
                        .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                        .setCancelable(false);
                break;
            case R.id.lyt_hot_alert:
                startActivity(new Intent(mActivity, HotAlertListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void loadItems(AlertListBean alertListBean) {
        // Stops both the loading state and the pull-to-refresh spinner, because this reply may
        // answer the first load, a reload after an add or delete, or a swipe refresh.
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        // The fields take the reply's lists, and the same lists go to the adapters, so mKeywords
        // stays in step with the keyword rows for the swipe delete.
        mDataList = alertListBean.getItems();
        mKeywords = alertListBean.getAlerts();
        tophubAlertContentListAdapter.setNewData(mKeywords);
        tophubAlertHistoryListAdapter.setNewData(mDataList);
        // For example, 0 alerts hides the block, and 1 or more shows it.
        if (mKeywords.size() <= 0) {
            lytMySubscription.setVisibility(View.GONE);
        } else {
            lytMySubscription.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadDataFail(String msg) {
        // Shows the given message as a short toast; the refresh spinner is not stopped here.
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadDataFail() {
        // A failure without a message only stops the loading state and the spinner.
        hideLoading();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void submitAlertSucceed() {
        // After a keyword is added, a toast is shown and the whole list is fetched again so the
        // new keyword and its items appear.
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_submit_filter_succeed));
        showLoading();
        mvpPresenter.getMyAlertList();
    }

    @Override
    public void deleteAlertSucceed() {

        // The row is removed at once, before the reload below returns; -1 skips the removal.
        if (-1 != deletePosition) {
            // remove already notifies the adapter.
            tophubAlertContentListAdapter.remove(deletePosition);
        }

        hideLoading();
        ToastUtils.showShort(getString(R.string.str_delete_filter_succeed));
        showLoading();
        mvpPresenter.getMyAlertList();
    }


    private void initRefreshLayout() {
        // The spinner starts at -20 px and comes to rest at 100 px, scaling up as it appears.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh reloads without the loading state; loadItems or loadDataFail()
                // stops the spinner.
                mvpPresenter.getMyAlertList();
            }
        });
    }

    private void initRecyclerView() {

        // Starts with empty lists so both adapters have no rows until the first reply.
        mDataList = new ArrayList<>();
        mKeywords = new ArrayList<>();

        tophubAlertContentListAdapter = new TophubAlertContentListAdapter(mKeywords);
        tophubAlertHistoryListAdapter = new TophubAlertHistoryListAdapter(mDataList);
        mRvSubscription.setLayoutManager(new LinearLayoutManager(this));
        /**
         * RecyclerView 的item侧滑监听
         */
        mRvSubscription.setSwipeMenuCreator(mSwipeMenuCreator);
        mRvSubscription.setOnItemMenuClickListener(mItemMenuClickListener);
        mRvSubscription.setAdapter(tophubAlertContentListAdapter);
        tophubAlertContentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored; otherwise the keyword's alert page opens, with its name
                // as the title and its ID as alertId.
                AlertListBean.AlertsBean alertsBean = (AlertListBean.AlertsBean) adapter.getItem(position);
                if (null == alertsBean) {
                    return;
                }
                Intent intent=new Intent(mActivity, AlertItemActivity.class);
                intent.putExtra("title",alertsBean.getName());
                intent.putExtra("alertId",alertsBean.getID());
                startActivity(intent);
            }
        });


        mRvContent.setLayoutManager(new LinearLayoutManager(this));

        //显示空白视图
        tophubAlertHistoryListAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this,
                getString(R.string.str_empty_title_tophub_alert),
                getString(R.string.str_empty_content_tophub_alert)));

        tophubAlertHistoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlertListBean.ItemsBean item = (AlertListBean.ItemsBean) adapter.getData().get(position);
                if (null == item) {
                    return;
                }
                // Opens the item in the in-app web view with its URL, title and ID, and asks for
                // the extra menu on the right.
                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("itemId", item.getID());
                intent.putExtra("hasRightMore", true);
                startActivity(intent);

                // Also records the visit: the presenter reports the item ID, and a NodeItemBean is
                // saved locally with the current time in whole seconds, e.g. 1,700,000,000,123 ms
                // becomes 1,700,000,000, which fits in an int.
                NodeItemBean nodeItemBean = new NodeItemBean();
                nodeItemBean.setID(item.getID());
                nodeItemBean.setTitle(item.getTitle());
                nodeItemBean.setUrl(item.getUrl());
                nodeItemBean.setTime((int) (System.currentTimeMillis() / 1000));
                mvpPresenter.stat(item.getID());
                NodeItemDao.insertNodeItem(nodeItemBean);
            }
        });

        mRvContent.setAdapter(tophubAlertHistoryListAdapter);

    }
}
