/*
 * Shows a searchable, paged list of hot alert items, filtered by a category chosen in a segmented
 * control, and lets the user subscribe to an item, which then leaves the list. Every list request
 * goes through mvpPresenter.searchHotAlert with the current type and page, adding the trimmed
 * search text only when it is non-empty. Results come back through the HotAlertView callbacks. The
 * page field is shared state: search, a category change and pull-to-refresh reset it to 1,
 * loadData advances it after each page, and load-more reads it. Tapping a row opens
 * AlertItemActivity for that item.
 */
package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.czy1121.view.SegmentedView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.main.member.adapter.HotAlertAdapter;
import today.tophub.app.main.member.bean.HotAlertListBean;
import today.tophub.app.main.member.hotalert.HotAlertPresenter;
import today.tophub.app.main.member.hotalert.HotAlertView;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;
import today.tophub.app.view.EmptyViewFactory;

public class HotAlertListActivity extends BaseSwipeBackMvpActivity<HotAlertView, HotAlertPresenter> implements HotAlertView {

    /**
     * These four views are assigned by HotAlertListActivity_ViewBinding and must be set before
     * onCreate attaches listeners to them.
     */
    SwipeRefreshLayout mRefreshLayout;
    EditText mEtSearch;
    SwipeRecyclerView mRvContent;
    SegmentedView mSegmentedView;

    private HotAlertAdapter mAdapter;
    private List<HotAlertListBean.ItemsBean> mDataList;
    /**
     * Next page to request, starting at 1; loadData compares it with the response's totalpage to
     * decide whether load-more ends.
     */
    private int page = 1;
    /**
     * Set when a request fails, so that the footer's retry may ask for page 1 again.
     */
    private boolean loadFailed;
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * Category sent with every search; the segmented control maps positions 0 to 5 onto these
     * strings.
     */
    private String type = "all";
    /**
     * Adapter position of the row being subscribed, kept until submitAlertSucceed removes it; -1
     * means no subscription has been started.
     */
    private int deletePosition = -1;
    /**
     * Name of the item being subscribed, inserted into the success toast.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);

        setContentView(R.layout.member_activity_hot_alert_list);
        QMUIStatusBarHelper.translucent(this);

        // The TwoTheme style gets light-mode status bar icons, and every other theme gets
        // dark-mode icons.
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mSwipeBackLayout = getSwipeBackLayout();
        // Swipe-back is tracked from the left edge only.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        QMUIKeyboardHelper.hideKeyboard(mEtSearch);

        // A position outside 0 to 5 keeps the previous type but still reloads from page 1.
        mSegmentedView.setOnItemSelectedListener((position, title) -> {
            switch (position) {
                case 0:
                    type = "all";
                    break;
                case 1:
                    type = "company";
                    break;
                case 2:
                    type = "product";
                    break;
                case 3:
                    type = "person";
                    break;
                case 4:
                    type = "organization";
                    break;
                case 5:
                    type = "other";
                    break;
                default:
                    break;
            }
            // Resetting page before the request makes loadData replace the list instead of
            // appending to it.
            page = 1;
            showLoading();
            String keyword = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                mvpPresenter.searchHotAlert(type, page);
            } else {
                mvpPresenter.searchHotAlert(type, page, keyword);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the search key and an unspecified action such as Enter from a hardware
            // keyboard. The soft keyboard's search key comes with no KeyEvent; a hardware Enter
            // comes on key-down and key-up, and only key-down searches. Returning false lets the
            // default editor handling continue.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    showLoading();
                    String keyword = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        mvpPresenter.searchHotAlert(type, page);
                    } else {
                        mvpPresenter.searchHotAlert(type, page, keyword);
                    }
                }
            }
            return false;
        });

        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initData() {
        showLoading();
        // The first load ignores the search box and asks for page 1, which matches page's initial
        // value.
        mvpPresenter.searchHotAlert(type, 1);
    }

    private void initRefreshLayout() {
        // The spinner scales in while it moves from 20 pixels above the top to 100 pixels below
        // it.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No showLoading here, since the swipe spinner already shows progress; the result
                // callbacks stop it.
                page = 1;
                String keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    mvpPresenter.searchHotAlert(type, page);
                } else {
                    mvpPresenter.searchHotAlert(type, page, keyword);
                }

            }
        });
    }

    private void initRecyclerView() {
        // This list is handed to the adapter, but loadData later points mDataList at each first
        // page's list.
        mDataList = new ArrayList<>();
        mAdapter = new HotAlertAdapter(mDataList);

        mRvContent.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter returns null for a position outside its data, so such a click is
                // ignored.
                HotAlertListBean.ItemsBean hotAlert = (HotAlertListBean.ItemsBean) adapter.getItem(position);
                if (hotAlert == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, AlertItemActivity.class);
                intent.putExtra("title", hotAlert.getName());
                intent.putExtra("alertId", hotAlert.getID());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HotAlertListBean.ItemsBean hotAlert = (HotAlertListBean.ItemsBean) adapter.getItem(position);
                if (hotAlert == null) {
                    return;
                }
                switch (view.getId()) {
                    // Only the iv_img child reacts. Its position and name are stored first, so
                    // submitAlertSucceed can remove the row and name the item once the presenter
                    // answers.
                    case R.id.iv_img:
                        // 点击订阅
                        deletePosition = position;
                        name = hotAlert.getName();
                        showLoading();
                        mvpPresenter.submitAlert(hotAlert.getName());
                        break;
                    default:
                        break;
                }
            }
        });

        // 加载更多
        mAdapter.setLoadMoreView(new CustomLoadingView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With page == 1 the first page has not been consumed yet, so no load-more request
                // is sent, unless the footer retries a failed one. Later pages keep the typed
                // keyword, as page 1 did.
                if (page != 1 || loadFailed) {
                    String keyword = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        mvpPresenter.searchHotAlert(type, page);
                    } else {
                        mvpPresenter.searchHotAlert(type, page, keyword);
                    }
                }
            }
        }, mRvContent);

        // 设置空布局
        View view = EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_hot_alert), getString(R.string.str_empty_content_hot_alert));
        // The adapter shows this view whenever its data is empty, for example after loadNoData.
        mAdapter.setEmptyView(view);

        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Called by the view binding for iv_back. The keyboard is hidden before finishing so that it
     * does not stay open over the previous screen.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                QMUIKeyboardHelper.hideKeyboard(mEtSearch);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void loadData(HotAlertListBean hotAlertListBean) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        List<HotAlertListBean.ItemsBean> data = hotAlertListBean.getItems();
        if (1 == page) {
            mAdapter.setNewData(data);
            mDataList = data;
        } else {
            mAdapter.addData(data);
        }
        page++;
        // A successful page clears the flag, so the load-more guard is back to checking page
        // alone.
        loadFailed = false;
        if (page > hotAlertListBean.getTotalpage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadNoData() {
        mDataList.clear();
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadDataFail(String content) {
        hideLoading();
        loadFailed = true;
        mAdapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void submitAlertSucceed() {
        hideLoading();
        ToastUtils.showShort(String.format(getString(R.string.str_subscribe_succeed), name));
        // Removes the subscribed row from the adapter, and leaves the list untouched when no row
        // was chosen.
        if (-1 != deletePosition) {
            mAdapter.remove(deletePosition);
        }
    }
}
