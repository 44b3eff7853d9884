/*
 * Shows one node's detail screen: a collapsing header whose background depends on the theme, the
 * node's follow state, and a single list. The list holds a newest header, the newest items, an
 * update-time row, a history header, and then history items page by page. onCreate builds the list
 * and asks the presenter for the node detail. loadData fills in the newest part and requests
 * history page 1; later pages come from the adapter's load-more listener, which shares page and
 * historyFailed with the history callbacks. Tapping an item opens it in a web view, records it
 * locally and reports a stat. The follow label either toggles follow through the presenter or
 * opens login when no token is stored.
 */
package today.tophub.app.main.node;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.node.adapter.NodeDetailAdapter;
import today.tophub.app.main.node.bean.NodeDetailListBean;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.node.bean.NodeListBean;
import today.tophub.app.main.node.bean.NodeListMultiItemBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.MyWebViewActivity;

public class NodeDetailActivity extends BaseSwipeBackMvpActivity<NodeDetailView, NodeDetailPresenter> implements NodeDetailView {
    /**
     * These view fields are assigned by NodeDetailActivity_ViewBinding from the same package, so
     * they must stay non-private under these names.
     */
    RecyclerView mRvContent;
    ImageView mIvBig;
    ImageView mIvLogo;
    Toolbar mToolbar;
    TextView tvFollow;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBarLayout;
    ImageView ivBack;
    TextView tvWhatGo;

    /**
     * Read from the "node" intent extra in initData. Its follow flag is kept in step with the
     * server and with follow results, because Click reads it to choose between follow and
     * unfollow.
     */
    private NodeBean nodesBean;
    private NodeDetailAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It starts with only the newest header; every later row
     * is appended through mAdapter.addData.
     */
    private List<NodeListMultiItemBean> itemBeanList;

    /**
     * Next history page to request. It starts at 1 and advances only after a page loads
     * successfully in loadHistoryData.
     */
    int page = 1;
    /**
     * Set once a history page fails, so that the footer's retry may ask for page 1 again.
     */
    private boolean historyFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.node_activity_detail);
        // The status bar mode below depends on this call having run first, as the existing note
        // says; TwoTheme gets light mode and every other theme gets dark mode.
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        // 该处需要在 QMUIStatusBarHelper.translucent(this); 之后调用才会生效
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        loadImageBig();

        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        String whatGo = getIntent().getStringExtra(Constant.WHAT_GO);
        tvWhatGo.setText(whatGo);
        // initRecyclerView runs before initData so that mAdapter exists by the time the detail
        // request answers into loadData.
        initRecyclerView();
        initData();

        // Expanded and in-between states use the white back icon and white label text; only the
        // fully collapsed state switches both to grey.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ivBack.setImageResource(R.mipmap.back_white);
                    tvWhatGo.setTextColor(ContextCompat.getColor(NodeDetailActivity.this, R.color.color_white));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivBack.setImageResource(R.mipmap.back_grey);
                    tvWhatGo.setTextColor(ContextCompat.getColor(NodeDetailActivity.this, R.color.color_black_999999));
                } else {
                    //中间状态
                    ivBack.setImageResource(R.mipmap.back_white);
                    tvWhatGo.setTextColor(ContextCompat.getColor(NodeDetailActivity.this, R.color.color_white));

                }
            }
        });
    }

    /**
     * Picks the header background by filling the {{model}} token with the name for the current
     * theme. A theme matching none of the four cases leaves the token in place, and that URL is
     * still loaded.
     */
    private void loadImageBig() {
        String url = "https://cdn.example/tophub/assets/images/background/{{model}}.jpeg";
        int theme = ThemeChangeUtil.getTheme();
        switch (theme) {
            case R.style.OneTheme:
                url = url.replace("{{model}}", "night");
                break;
            case R.style.TwoTheme:
                url = url.replace("{{model}}", "normal");
                break;
            case R.style.ThreeTheme:
                url = url.replace("{{model}}", "xxnight");
                break;
            case R.style.FourTheme:
                url = url.replace("{{model}}", "xnight");
                break;
        }
        Glide.with(NodeDetailActivity.this).load(url).into(mIvBig);
    }

    private void initRecyclerView() {
        itemBeanList = new ArrayList<>();
        NodeListMultiItemBean data = new NodeListMultiItemBean();
        data.setContent(getString(R.string.str_list_newest));
        // A section header; this one heads the newest list. It stays at position 0 ahead of all
        // later rows.
        data.setItemType(NodeListMultiItemBean.TYPE_HEAD);
        itemBeanList.add(data);
        mAdapter = new NodeDetailAdapter(itemBeanList);
        // CustomLoadingView draws the load-more footer, including its failed state that offers a
        // retry.
        mAdapter.setLoadMoreView(new CustomLoadingView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page 1 is requested directly from loadData, after the newest items are added.
                // This keeps the load-more listener from fetching it a second time, unless that
                // request failed and the footer's retry asks for it.
                if (page != 1 || historyFailed) {//不能第一页就加载更多
                    // Uses the current page, which advances only on success, so a retry after a
                    // failure asks for the same page again.
                    mvpPresenter.getHistoryList(nodesBean.getID(), page);
                }
            }
        }, mRvContent);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a backing item give null and are ignored.
                NodeListMultiItemBean multiItemBean = mAdapter.getItem(position);
                if (multiItemBean == null) {
                    return;
                }
                // The template types hold the newest items and TYPE_HISTORY holds history items,
                // stored in different fields. Header rows and the update-time row ignore taps.
                switch (multiItemBean.getItemType()) {
                    case NodeListMultiItemBean.TYPE_TEMPLATE_0:
                    case NodeListMultiItemBean.TYPE_TEMPLATE_1:
                    case NodeListMultiItemBean.TYPE_TEMPLATE_2:
                    case NodeListMultiItemBean.TYPE_TEMPLATE_3:
                    case NodeListMultiItemBean.TYPE_TEMPLATE_4:
                    case NodeListMultiItemBean.TYPE_TEMPLATE_5:
                    case NodeListMultiItemBean.TYPE_TEMPLATE_6:
                        // For template rows the item sits in the newest field, which loadData
                        // always fills for these types.
                        NodeItemBean newestItem = multiItemBean.getListNewestBean();
                        startWebView(newestItem.getUrl(), newestItem.getTitle(), newestItem);
                        break;
                    case NodeListMultiItemBean.TYPE_HISTORY:
                        NodeItemBean historyItem = multiItemBean.getListHistoryBean();
                        startWebView(historyItem.getUrl(), historyItem.getTitle(), historyItem);
                        break;
                }
            }
        });
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mAdapter);
    }

    private void initData() {
        // The "node" extra must be present; the lines below dereference it without a null check.
        nodesBean = (NodeBean) getIntent().getSerializableExtra("node");
        // A null display suffix is treated as empty, here and in loadData.
        mToolbar.setTitle(nodesBean.getName() + (nodesBean.getDisplay() == null ? "" : nodesBean.getDisplay()));
        // A flag of 0 means not followed; any other value shows the unfollow label.
        if (nodesBean.getIsfollow() == 0) {
            tvFollow.setText(R.string.str_follow);
        } else {
            tvFollow.setText(R.string.str_unfollow);
        }
        // The loading state set here is cleared in loadData or in either loadDataFail.
        showLoading();
        mvpPresenter.getExploreNodeDetailList(nodesBean.getID());

    }

    /**
     * Wired by NodeDetailActivity_ViewBinding to both the back area and the follow label.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_follow:
                //关注
                String token = SPUtils.getInstance().getString(Constant.TOKEN);
                // A missing or empty stored token sends the user to login instead of calling the
                // presenter.
                if (!TextUtils.isEmpty(token)) {
                    if (nodesBean.getIsfollow() == 0) {
                        // The outcome comes back through followSucceed or unfollowSucceed, which
                        // flip nodesBean and the label so that the next tap does the opposite.
                        mvpPresenter.follow(nodesBean.getID());
                    } else {
                        mvpPresenter.unfollow(nodesBean.getID());
                    }
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void loadData(NodeDetailListBean nodeDetailListBean) {
        hideLoading();
        // Only the exact string "1" counts as offline. The dialog is a notice only, since its OK
        // handler does nothing else.
        if ("1".equals(nodeDetailListBean.getOffline())) {
            MessageDialog.show(NodeDetailActivity.this, "提示", "本节点由于不可抗力原因，已下线停止维护更新，历史内容可能无法访问。", "OK").setOkButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    return false;
                }
            });
        }
        mToolbar.setTitle(nodeDetailListBean.getName() + (nodeDetailListBean.getDisplay() == null ? "" : nodeDetailListBean.getDisplay()));
        // The follow tap acts on the server's state, as the label shows it.
        nodesBean.setIsfollow(nodeDetailListBean.getIsfollow());
        if (nodeDetailListBean.getIsfollow() == 0) {
            tvFollow.setText(R.string.str_follow);
        } else {
            tvFollow.setText(R.string.str_unfollow);
        }


        //设置网页图标
        String logo = nodeDetailListBean.getLogo();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);
        // The placeholder image is shown while the logo loads and also when it fails to load.
        Glide.with(NodeDetailActivity.this).load(logo).apply(requestOptions).into(mIvLogo);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // An int of 1 stored under the key "darkmode" in MyPreferences turns on read marking for
        // the newest items; any other value leaves them as sent.
        boolean showReadGrey = sharedPreferences.getInt("darkmode", 0) == 1;


        //最新
        List<NodeItemBean> list = nodeDetailListBean.getLast_items();

        if (showReadGrey) {
            // Compares every locally stored item with every newest item by ID and marks each match
            // as read. For example, 3 stored and 20 newest items make 60 comparisons. Each stored
            // item's ID must be non-null for equals to be called on it.
            List<NodeItemBean> visitedItems = NodeItemDao.getAllNode();
            for (int i = 0; i < visitedItems.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (visitedItems.get(i).getID().equals(list.get(j).getID())) {
                        list.get(j).setIsRead(1);
                    }
                }
            }
        }

        List<NodeListMultiItemBean> listMulti = new ArrayList<>();
        for (NodeItemBean newestBean : list) {
            NodeListMultiItemBean multiItemBean = new NodeListMultiItemBean();
            multiItemBean.setNodeName(nodeDetailListBean.getName());
            // The node's template string becomes the row type for every newest item. It must parse
            // as an integer, or parseInt throws NumberFormatException. Taps are handled only when
            // the value matches one of TYPE_TEMPLATE_0 to TYPE_TEMPLATE_6.
            multiItemBean.setItemType(Integer.parseInt(nodeDetailListBean.getTemplate()));
            multiItemBean.setListNewestBean(newestBean);
            listMulti.add(multiItemBean);
        }
        // Appended after the newest header added in initRecyclerView.
        mAdapter.addData(listMulti);

        // Order matters: the newest items, then the update-time row, then the history header, so
        // history pages are added after the header.
        NodeListMultiItemBean lastTimeRow = new NodeListMultiItemBean();
        lastTimeRow.setItemType(NodeListMultiItemBean.TYPE_LASTTIME);
        // The update-time text is built by formatting the server's last_time into the
        // str_update_at string.
        lastTimeRow.setContent(getString(R.string.str_update_at, nodeDetailListBean.getLast_time()));
        mAdapter.addData(lastTimeRow);

        NodeListMultiItemBean historyHead = new NodeListMultiItemBean();
        historyHead.setItemType(NodeListMultiItemBean.TYPE_HEAD);
        historyHead.setContent(getString(R.string.str_list_history));
        mAdapter.addData(historyHead);

        // History page 1 is requested here rather than by the load-more listener. Load-more is
        // enabled only after the rows above are in place.
        showLoading();
        mvpPresenter.getHistoryList(nodesBean.getID(), page);
        mAdapter.setEnableLoadMore(true);
    }


    @Override
    public void loadDataFail() {
        hideLoading();
        ToastUtils.showShort(R.string.str_get_node_data_error);
    }

    @Override
    public void loadDataFail(String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }

    @Override
    public void unfollowSucceed() {
        hideLoading();
        // Keeps the stored flag in step, so the next tap on the label follows instead of
        // unfollowing.
        nodesBean.setIsfollow(0);
        tvFollow.setText(R.string.str_follow);
    }

    @Override
    public void followSucceed() {
        hideLoading();
        // Keeps the stored flag in step, so the next tap on the label unfollows.
        nodesBean.setIsfollow(1);
        tvFollow.setText(R.string.str_unfollow);
    }

    @Override
    public void loadHistoryData(NodeListBean result) {
        hideLoading();
        //历史
        List<NodeItemBean> listOld = result.getItems();
        List<NodeListMultiItemBean> listMultiOld = new ArrayList<>();
        for (NodeItemBean historyBean : listOld) {
            NodeListMultiItemBean multiItemBean = new NodeListMultiItemBean();
            // Every history item becomes a TYPE_HISTORY row, added after the history header.
            multiItemBean.setItemType(NodeListMultiItemBean.TYPE_HISTORY);
            multiItemBean.setListHistoryBean(historyBean);
            listMultiOld.add(multiItemBean);
        }
        mAdapter.addData(listMultiOld);
        // page is advanced before the end check. For example, with totalpage 3, loading page 1
        // leaves page at 2, and since 2 is not above 3 the footer stays open; loading page 3 makes
        // page 4, which is above 3, so loading ends. With totalpage 0 or 1, the first successful
        // page ends loading.
        page++;
        if (page > result.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadHistoryDataFail() {
        hideLoading();
        // Only matters while page is still 1, because for later pages the listener's page check
        // already passes; nothing here clears it again.
        historyFailed = true;
        // Puts the footer into its failed state, and tapping it retries through the load-more
        // listener.
        mAdapter.loadMoreFail();
    }

    /**
     * Opens the item in MyWebViewActivity, stamps it with the current time in seconds, reports a
     * stat and records it locally. The stored SHOW_TIP_DIALOG_COUNT counts calls across launches.
     * While it is below 5 it is raised first and a notice is shown, and the page opens only when
     * OK is tapped. For example, a stored 4 becomes 5 and the dialog shows; the next call reads 5
     * and opens at once. Closing the dialog without OK still uses up one of the five.
     */
    private void startWebView(final String url, final String title, final NodeItemBean item) {
        int showTipDialogCount = SPUtils.getInstance().getInt(Constant.SHOW_TIP_DIALOG_COUNT, 0);
        if (showTipDialogCount < 5) {
            SPUtils.getInstance().put(Constant.SHOW_TIP_DIALOG_COUNT, ++showTipDialogCount);
            MessageDialog dialog = MessageDialog.show(this, "提示", "「您即将访问外部网址，链接内容不受我们控制，网页出现的广告和内容均为链接网站提供，和今日热榜没有任何关系，如果强制弹出支付宝、京东、淘宝等App弹窗，均非我们操作，请知晓。(强制弹窗可以联系反馈给我们屏蔽掉)谢谢！本窗口连续提醒5次后不再出现。」", "知道了");
            dialog.setOkButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("itemId", item.getID());
                    intent.putExtra("hasRightMore", true);
                    startActivity(intent);
                    // The time is stored as whole seconds since the epoch, cast to int, before the
                    // item is recorded.
                    item.setTime((int) (System.currentTimeMillis() / 1000));
                    //统计
                    mvpPresenter.stat(item.getID());
                    // The item is recorded locally through NodeItemDao with the time just set.
                    NodeItemDao.insertNodeItem(item);
                    return false;
                }
            });
        } else {
            Intent intent = new Intent(mActivity, MyWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("itemId", item.getID());
            intent.putExtra("hasRightMore", true);
            startActivity(intent);
            item.setTime((int) (System.currentTimeMillis() / 1000));
            //统计
            mvpPresenter.stat(item.getID());
            NodeItemDao.insertNodeItem(item);
        }
    }


}
