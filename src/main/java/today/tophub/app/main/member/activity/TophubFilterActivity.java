/*
 * Shows the user's keyword filters and the items they have caught, and lets the user add or delete
 * keywords and switch filtering on or off. Every change goes through the presenter, which answers
 * on one of the view callbacks. Each successful add or delete then reloads the whole list, so
 * loadItems is the single place that rebuilds screen state from the server's answer. The two lists
 * and their adapters are set up once in onCreate and refilled in place. Row indexes of the keyword
 * list are shared by the swipe menu, the delete request and the later local removal.
 */
package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import today.tophub.app.main.member.adapter.TophubFilterContentListAdapter;
import today.tophub.app.main.member.adapter.TophubFilterHistoryListAdapter;
import today.tophub.app.main.member.bean.FilterListBean;
import today.tophub.app.main.member.tophubfilter.TophubFilterPresenter;
import today.tophub.app.main.member.tophubfilter.TophubFilterView;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;
import today.tophub.app.view.SwitchButton;

public class TophubFilterActivity extends BaseSwipeBackMvpActivity<TophubFilterView, TophubFilterPresenter> implements TophubFilterView {

    SwipeRefreshLayout mRefreshLayout;
    SwipeRecyclerView mRvFilter;
    SwipeRecyclerView mRvContent;
    SwitchButton mSwitchButton;
    LinearLayout lytFilterContent;
    LinearLayout lytFilterHistory;
    private SwipeBackLayout mSwipeBackLayout;
    private TophubFilterContentListAdapter tophubFilterContentListAdapter;

    private TophubFilterHistoryListAdapter tophubFilterHistoryListAdapter;

    /**
     * Current server data: the caught items and the filter keywords. Both start empty and are
     * swapped for the lists in each loaded response.
     */
    private List<FilterListBean.ItemsBean> mDataList;
    private List<String> mKeywords;

    /**
     * Mirror of the filter switch. It is set from the server status on each load and flipped in
     * openFilterSucceed after a successful change.
     */
    private boolean isOpen = false;
    /**
     * Stays false until the first response has been applied, so the switch listener cannot send
     * openFilter before then.
     */
    private boolean isInit = false;

    /**
     * Row index of the keyword whose delete is in flight, with -1 meaning none has been requested.
     * It is read back in deleteFilterSucceed.
     */
    private int deletePosition = -1;
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        // Gives every keyword row one right-side delete button, 65dp wide and as tall as the row.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            
            SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity).setWidth(QMUIDisplayHelper.dp2px(mActivity, 65)).setBackgroundColorResource(R.color.color_FF3B30).
                    setText(R.string.str_delete).setTextColorResource(R.color.white).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        // Handles the delete button. It closes the menu, remembers the row and asks the presenter
        // to delete the keyword at that same index in mKeywords, which is the list last handed to
        // the keyword adapter.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            
            menuBridge.closeMenu();

            deletePosition = position;
            showLoading();
            mvpPresenter.deleteFilter(mKeywords.get(position));
        }
    };

    /**
     * The views must exist before the adapters are built, and the adapters before the first fetch,
     * because loadItems writes straight into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_tophub_filter);

        QMUIStatusBarHelper.translucent(this);

        // Status bar text colour follows the theme: light mode for TwoTheme, dark mode for every
        // other theme.
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        // Only a swipe from the left edge closes the screen.
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        
        initRefreshLayout();
        initRecyclerView();

        showLoading();
        mvpPresenter.getMyFilterList();
    }


    /**
     * Click target for the back button and the add row. Adding shows a non-cancellable text input.
     * Confirming shows the loader and submits the raw input, which may hold several words split by
     * |, and the reply arrives in submitFilterSucceed or loadDataFail.
     */
    public void ClickTophubFilter(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_filter:

                InputDialog.show(TophubFilterActivity.this, "添加过滤关键词", "请尽量详细指明关键词，不要太泛，多个词请用|分开", "确定", "取消")
                        .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {

                                showLoading();
                                mvpPresenter.submitFilter(inputStr);
                                return false;
                            }
                        }).setHintText("输入关键词或网址")
                        .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT)) .setCancelable(false);
                break;

        }
    }

    @Override
    public void loadDataFail() {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Hides the loader and shows the server's message; the switch and both lists stay as they
     * were.
     */
    @Override
    public void loadDataFail(String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    /**
     * Applies one server response. It stops both progress indicators, syncs the switch, swaps both
     * lists into the adapters and hides each section whose list is empty.
     */
    @Override
    public void loadItems(FilterListBean info) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        

        // Only the exact status "off" means off; any other value, null included, turns the switch
        // on.
        if (TextUtils.equals("off", info.getStatus())) {
            isOpen = false;
            mSwitchButton.setChecked(false);
        } else {
            isOpen = true;
            mSwitchButton.setChecked(true);
        }

        mDataList = info.getItems();
        mKeywords = info.getKeywords();

        tophubFilterContentListAdapter.setNewData(mKeywords);

        tophubFilterHistoryListAdapter.setNewData(mDataList);


        // The listener is set anew on each load, replacing the previous one. Once isInit is set, a
        // user toggle sends "on" or "off" to the presenter.
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isInit) {
                    showLoading();
                    mvpPresenter.openFilter(isChecked ? "on" : "off");
                }
            }

        });
        isInit = true;

        if (mKeywords.size() > 0) {
            lytFilterContent.setVisibility(View.VISIBLE);
        } else {
            lytFilterContent.setVisibility(View.GONE);
        }

        if (mDataList.size() > 0) {
            lytFilterHistory.setVisibility(View.VISIBLE);
        } else {
            lytFilterHistory.setVisibility(View.GONE);
        }

    }

    /**
     * A successful add only toasts and reloads; the new keyword appears when loadItems runs.
     */
    @Override
    public void submitFilterSucceed() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.str_submit_filter_succeed));
        showLoading();
        mvpPresenter.getMyFilterList();
    }

    /**
     * Flips isOpen instead of reading the switch, so isOpen stays right only while each success
     * answers exactly one toggle. The next load resets it from the server status.
     */
    @Override
    public void openFilterSucceed() {
        hideLoading();
        if (isOpen) {
            isOpen = false;
        } else {
            isOpen = true;
        }
    }

    @Override
    public void deleteFilterSucceed() {

        // Removes the row at once so the list updates before the reload finishes; -1 means no
        // swipe delete was recorded.
        if (-1 != deletePosition) {
            tophubFilterContentListAdapter.remove(deletePosition);
        }

        hideLoading();
        ToastUtils.showShort(getString(R.string.str_delete_filter_succeed));
        showLoading();
        mvpPresenter.getMyFilterList();
    }

    private void initRefreshLayout() {
        
        // The spinner scales in and travels from -20 to 100 pixels below the top.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        
        // Pull-to-refresh reloads without the loading dialog; loadItems stops the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mvpPresenter.getMyFilterList();
            }
        });
    }

    private void initRecyclerView() {

        // Empty lists let the adapters be built before any data arrives; loadItems later replaces
        // them.
        mDataList = new ArrayList<>();
        mKeywords = new ArrayList<>();

        tophubFilterContentListAdapter = new TophubFilterContentListAdapter(mKeywords);
        tophubFilterHistoryListAdapter = new TophubFilterHistoryListAdapter(mDataList);
        
        mRvFilter.setLayoutManager(new LinearLayoutManager(this));
        mRvFilter.setSwipeMenuCreator(mSwipeMenuCreator);
        mRvFilter.setOnItemMenuClickListener(mItemMenuClickListener);
        mRvFilter.setAdapter(tophubFilterContentListAdapter);


        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        tophubFilterHistoryListAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_tophub_filter_history),
                getString(R.string.str_empty_content_tophub_filter_history)));
        
        tophubFilterHistoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the caught item in the in-app web view, reports the view to the presenter
                // and stores it through NodeItemDao with a timestamp in seconds. For example,
                // 1,700,000,000,123 ms becomes 1,700,000,000, which fits in an int.
                FilterListBean.ItemsBean item = (FilterListBean.ItemsBean) adapter.getData().get(position);
                if (item == null) return;

                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("itemId", item.getID());
                intent.putExtra("hasRightMore", true);
                startActivity(intent);

                NodeItemBean nodeItemBean = new NodeItemBean();
                nodeItemBean.setID(item.getID());
                nodeItemBean.setTitle(item.getTitle());
                nodeItemBean.setUrl(item.getUrl());
                nodeItemBean.setTime((int) (System.currentTimeMillis() / 1000));
                mvpPresenter.stat(item.getID());
                NodeItemDao.insertNodeItem(nodeItemBean);
            }

        });
        mRvContent.setAdapter(tophubFilterHistoryListAdapter);

    }

}
