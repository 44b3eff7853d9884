/*
 * Shows the user's collected items from the presenter, page by page, with search, pull-to-refresh,
 * load-more and long-press removal. The field page is the next page to ask for: search edits and
 * refresh reset it to 1, and loadData advances it after each reply, replacing the list on page 1
 * and appending after that. Long-pressing a row stores its position in deleteIndex and asks for
 * confirmation; the presenter removes the item and, on success, unCollectSucceed drops that row
 * locally. Tapping a row follows the same external-link notice and web-view path as the history
 * screen.
 */
package today.tophub.app.main.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.my.MyCollectBean;
import today.tophub.app.main.my.MyCollectPresenter;
import today.tophub.app.main.my.MyCollectView;
import today.tophub.app.main.my.adapter.HistoryAdapter;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class MyCollectActivity extends BaseSwipeBackMvpActivity<MyCollectView, MyCollectPresenter> implements MyCollectView {
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Same list object the adapter was built with until the first page arrives; loadData then
     * points it at the reply's list, which is also handed to the adapter.
     */
    private List<NodeItemBean> mNodeList;
    private HistoryAdapter mAdapter;
    /**
     * Next page to request, starting at 1; loadData raises it after every successful reply.
     */
    private int page = 1;
    /**
     * Set when a request fails, so that the footer's retry may ask for page 1 again.
     */
    private boolean loadFailed;
    /**
     * Position of the row last long-pressed, or -1 before any; read by unCollectSucceed to remove
     * that row.
     */
    private int deleteIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.my_activity_collection);
        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new search term starts again at the first page, so loadData replaces the list
                // rather than appending.
                page = 1;
                String search = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                mvpPresenter.getMyCollectList(page);
                } else {
                    mvpPresenter.getMyCollectList(page, search);
                }
            }
        });

        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initData() {
        // The loading indicator is hidden by loadData or either loadDataFail.
        showLoading();
        mvpPresenter.getMyCollectList(page);
    }

    private void initRefreshLayout() {
        // Uses scale mode with the spinner travelling from 20 px above the top to 100 px down.
        mRefreshLayout.setProgressViewOffset(true, -20,
                100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current search term and reloads from page 1.
                page = 1;
                String search = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    mvpPresenter.getMyCollectList(page);
                } else {
                    mvpPresenter.getMyCollectList(page, search);
                }
            }
        });
    }

    private void initRecyclerView() {
        mNodeList = new ArrayList<>();
        mAdapter = new HistoryAdapter(mNodeList);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Uses the same preference key as the history screen, so the five notices are
                // counted across both screens together.
                int showTipDialogCount = SPUtils.getInstance().getInt(Constant.SHOW_TIP_DIALOG_COUNT, 0);
                if (showTipDialogCount < 5) {
                    SPUtils.getInstance().put(Constant.SHOW_TIP_DIALOG_COUNT, showTipDialogCount + 1);
                    MessageDialog.show(MyCollectActivity.this, "提示", "「您即将访问外部网址，链接内容不受我们控制，网页出现的广告和内容均为链接网站提供，" +
                                    "和今日热榜没有任何关系，如果强制弹出支付宝、京东、淘宝等App弹窗，均非我们操作，请知晓。" +
                                    "(强制弹窗可以联系反馈给我们屏蔽掉)谢谢！本窗口连续提醒5次后不再出现。」",
                            "知道了").setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            NodeItemBean item = (NodeItemBean) adapter.getItem(position);
                            String actionBarTitle = item.getTitle();
                            String url = item.getUrl();
                            Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", actionBarTitle);
                            intent.putExtra("itemId", item.getID());
                            intent.putExtra("hasRightMore", true);
                            startActivity(intent);
                            item.setTime((int) (System.currentTimeMillis() / 1000));
                            mvpPresenter.stat(item.getID());
                            NodeItemDao.insertNodeItem(item);
                            return false;
                        }
                    });
                } else {
                    NodeItemBean item = (NodeItemBean) adapter.getItem(position);
                    String actionBarTitle = item.getTitle();
                    String url = item.getUrl();
                    Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", actionBarTitle);
                    intent.putExtra("itemId", item.getID());
                    intent.putExtra("hasRightMore", true);
                    startActivity(intent);
                    item.setTime((int) (System.currentTimeMillis() / 1000));
                    mvpPresenter.stat(item.getID());
                    NodeItemDao.insertNodeItem(item);
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field because the row is removed only later, when unCollectSucceed
                // reports success.
                deleteIndex = position;
                showDelete(deleteIndex);
                return true;
            }
        });

        mAdapter.setLoadMoreView(new CustomLoadingView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While page is still 1 the first page is still being loaded (or reloaded), so
                // load-more requests are skipped to avoid asking for page 1 twice, unless that
                // request failed and the footer's retry asks for it.
                if (page != 1 || loadFailed) {
                    String search = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        mvpPresenter.getMyCollectList(page);
                    } else {
                        mvpPresenter.getMyCollectList(page, search);
                    }
                }
            }
        }, mRvContent);

        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this,
                getString(R.string.str_empty_title_collect),
                getString(R.string.str_empty_content_collect)));
        mRvContent.setAdapter(mAdapter);
    }

    @OnClick(R.id.rl_back)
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
    public void loadData(MyCollectBean myCollectBean) {
        // Each reply ends both the initial loading indicator and any pull-to-refresh spinner.
        hideLoading();
        mRefreshLayout.setRefreshing(false);

        List<NodeItemBean> itemsBeans = myCollectBean.getItems();
        // Page 1 replaces the adapter data, while later pages are appended to the adapter's list,
        // which mNodeList is since page 1.
        if (page == 1) {
            mNodeList = itemsBeans;
            mAdapter.setNewData(itemsBeans);
        } else {
            mAdapter.addData(itemsBeans);
        }
        // With a total of 3 pages, the first reply moves page to 2 and load-more stays on; the
        // third moves it to 4, which is over 3, so loadMoreEnd stops further requests.
        page++;
        loadFailed = false;
        if (page > myCollectBean.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        // Marks the load-more footer as failed so it can be retried; page is left unchanged, so a
        // retry requests the same page.
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        // Same cleanup as loadDataFail().
        hideLoading();
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void unCollectSucceed() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_un_collection_succeed));
        // Runs only after a long-press has set deleteIndex; the remote removal has already
        // succeeded, so this only updates the list on screen.
        if (deleteIndex != -1) {
            mNodeList.remove(deleteIndex);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showDelete(final int position) {
        MessageDialog.show(this, "提示", getString(R.string.str_confirm_delete),
                "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Only sends the item's ID; the row stays on screen until the presenter reports
                // success through unCollectSucceed.
                mvpPresenter.unCollect(mNodeList.get(position).getID());
                return false;
            }
        });
    }
}
