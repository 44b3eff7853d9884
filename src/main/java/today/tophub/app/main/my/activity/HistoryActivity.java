/*
 * Shows the locally stored reading history in a searchable list and opens a tapped entry in the
 * in-app web view. On create, the full history is read through NodeItemDao into allNode and handed
 * to the adapter. Each edit of the search box either swaps in a text-filtered list from the DAO or
 * restores allNode. Tapping an entry may first show an external-link notice, then opens the web
 * view, reports the item to the presenter and saves it again with a fresh timestamp. The clear
 * action deletes every stored entry and reloads the now-empty list.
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
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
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
import today.tophub.app.main.my.adapter.HistoryAdapter;
import today.tophub.app.main.my.history.HistoryPresenter;
import today.tophub.app.main.my.history.HistoryView;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class HistoryActivity extends BaseSwipeBackMvpActivity<HistoryView, HistoryPresenter> implements HistoryView {
    @BindView(R.id.rv_content)
    SwipeRecyclerView mRvContent;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    /**
     * Only seeds the adapter in initRecyclerView; setNewData later gives the adapter other lists,
     * so this list does not track what is on screen.
     */
    private List<NodeItemBean> mHistoryListbean;
    private HistoryAdapter mAdapter;
    /**
     * Full history as last read by initData; search() falls back to it when the box is empty, so
     * it must be reloaded after anything that changes the stored history.
     */
    private List<NodeItemBean> allNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.my_activity_history);
        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // Pull-to-refresh is turned off here; the list changes only through initData and search.
        mRefreshLayout.setEnabled(false);
        initRecyclerView();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke triggers a DAO query or a reset to
                // allNode.
                search();
            }
        });
        mTvClear.setVisibility(View.VISIBLE);
        initData();
    }

    private void search() {
        // Trimming means input made only of spaces counts as empty and shows the whole history.
        final String textInputText = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(textInputText)) {
            List<NodeItemBean> nodeList = NodeItemDao.getNodeListByText(textInputText);
            mAdapter.setNewData(nodeList);
        }else{
            mAdapter.setNewData(allNode);
        }

    }

    private void initData() {
        allNode = NodeItemDao.getAllNode();
        mAdapter.setNewData(allNode);
    }

    private void initRecyclerView() {
        mHistoryListbean = new ArrayList<>();
        mAdapter = new HistoryAdapter(mHistoryListbean);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The counter is shared through SPUtils, so the notice appears on the first five
                // taps across launches: reads of 0 to 4 show it and store 1 to 5, and from 5 on
                // the link opens at once.
                int showTipDialogCount = SPUtils.getInstance().getInt(Constant.SHOW_TIP_DIALOG_COUNT, 0);
                if (showTipDialogCount < 5) {
                    SPUtils.getInstance().put(Constant.SHOW_TIP_DIALOG_COUNT, showTipDialogCount + 1);
                    MessageDialog.show(HistoryActivity.this, "提示", "「您即将访问外部网址，链接内容不受我们控制，网页出现的广告和内容均为链接网站提供，" +
                                    "和今日热榜没有任何关系，如果强制弹出支付宝、京东、淘宝等App弹窗，均非我们操作，请知晓。" +
                                    "(强制弹窗可以联系反馈给我们屏蔽掉)谢谢！本窗口连续提醒5次后不再出现。」",
                            "知道了").setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The item is looked up when OK is tapped rather than at click time,
                            // using the position captured by the click.
                            NodeItemBean item = (NodeItemBean) adapter.getItem(position);
                            String actionBarTitle = item.getTitle();
                            String url = item.getUrl();
                            Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", actionBarTitle);
                            intent.putExtra("itemId", item.getID());
                            intent.putExtra("hasRightMore", true);
                            startActivity(intent);
                            // Stores the visit time in whole seconds to fit an int, e.g.
                            // 1700000000123 ms becomes 1700000000.
                            item.setTime((int) (System.currentTimeMillis() / 1000));
                            mvpPresenter.stat(item.getID());
                            // Writes the item back with its new time; allNode is not reread, so
                            // the list on screen keeps its old order until initData runs again.
                            NodeItemDao.insertNodeItem(item);
                            return false;
                        }
                    });
                } else {
                    // Same open, report and save steps as the dialog path, taken once the notice
                    // has been shown five times.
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

        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this,
                getString(R.string.str_empty_title_history),
                getString(R.string.str_empty_content_history)));
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * Routes clicks from the title-bar views by view id; ids not listed are ignored.
     */
    @OnClick({R.id.rl_back, R.id.rl_search, R.id.tv_clear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Hides the soft keyboard, which the search box may have opened, before closing
                // the screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(mActivity, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_clear:
                showClear();
                break;
            default:
                break;
        }
    }

    private void showClear() {
        // Nothing is deleted until the user confirms.
        MessageDialog.show(HistoryActivity.this, "提示", getString(R.string.str_you_clear_ok),
                "清空", "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                NodeItemDao.deleteAllNode();
                // Rereads the now-empty store so allNode and the adapter both fall back to the
                // empty view.
                initData();
                return false;
            }
        });
    }
}
