/*
 * Lists all nodes of one explore section, paged, with a follow toggle on each row. The section
 * comes from the "parameter" and "title" extras. page tracks the next page: each loadData appends
 * that page and advances it, and load-more ends once page passes the server's total. A follow tap
 * records its row in curPosition and the presenter's answer updates that row, so a reply always
 * applies to the most recent tap.
 */
package today.tophub.app.main.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.main.explore.adapter.NodeAllAdapter;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.follow.bean.FollowNodeListBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.view.CustomLoadingView;

/**
 * 标签、节点的全部数据
 */
public class NodeAllActivity extends BaseSwipeBackMvpActivity<NodeAllView, NodeAllPresenter>
		implements NodeAllView {
	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.rv_content)
	RecyclerView mRvContent;

	private String title, parameter;
	/**
	 * page is the next page to request, starting at 1; curPosition is the row of the latest follow
	 * or unfollow tap.
	 */
	private int page = 1, curPosition;

	private QMUITipDialog tipDialog;

	private List<NodeBean> itemBeanList;
	private NodeAllAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before the layout is inflated and before the title color attribute is
		// resolved from it below.
		ThemeChangeUtil.changeTheme(this);
		setContentView(R.layout.explore_activity_node_all);

		QMUIStatusBarHelper.translucent(this);
		if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
			QMUIStatusBarHelper.setStatusBarLightMode(this);
		} else {
			QMUIStatusBarHelper.setStatusBarDarkMode(this);
		}

		// 从主题属性获取标题栏颜色
		TypedValue typedValue = new TypedValue();
		// With resolveRefs true, resourceId names the color resource the attribute points to;
		// getColor needs that id, so the attribute must reference a color resource and not hold a
		// raw value.
		getTheme().resolveAttribute(R.attr.titleTextColor, typedValue, true);
		collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(typedValue.resourceId));

		title = getIntent().getStringExtra("title");
		mToolbar.setTitle(title);

		initRecyclerView();
		initData();
	}

	private void initRecyclerView() {
		itemBeanList = new ArrayList<>();
		mAdapter = new NodeAllAdapter(itemBeanList);
		mAdapter.setEnableLoadMore(true);
		mAdapter.setLoadMoreView(new CustomLoadingView());
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// initData requests page 1; this guard keeps the adapter from asking for it again
				// before the first reply has moved page to 2.
				if (page != 1) {
					mvpPresenter.getExploreNodeList(page, parameter);
				}
			}
		}, mRvContent);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				NodeBean bean = mAdapter.getItem(position);
				Intent intent = new Intent(mActivity, NodeDetailActivity.class);
				intent.putExtra("node", bean);
				intent.putExtra(Constant.WHAT_GO, title);
				startActivity(intent);
			}
		});
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.iv_right:
						curPosition = position;
						NodeBean bean = mAdapter.getItem(position);
						if (bean != null) {
							// Isfollow 0 means not followed, so the tap follows; any other value
							// unfollows.
							if (bean.getIsfollow() == 0) {//未已经关注就关注
								mvpPresenter.follow(bean.getID());
							} else {//已关注，取消关注
								mvpPresenter.unfollow(bean.getID());
							}
						}
						break;
				}
			}
		});

		mRvContent.setLayoutManager(new LinearLayoutManager(this));
		mRvContent.setAdapter(mAdapter);
	}

	private void initData() {
		showLoading();
		// parameter is stored here because every load-more request reuses it.
		parameter = getIntent().getStringExtra("parameter");
		mvpPresenter.getExploreNodeList(page, parameter);
	}

	@Override
	public void loadData(FollowNodeListBean bean) {
		hideLoading();

		// addData appends this page below the rows already shown.
		mAdapter.addData(bean.getItems());

		// For example, with totalpage 3: after page 1 arrives, page becomes 2 and loading
		// continues; after page 3, page becomes 4, which is over 3, so load-more ends. With
		// totalpage 1 the list ends after the first reply.
		page++;
		if (page > bean.getTotalpage()) {// 加载完毕
			mAdapter.loadMoreEnd();
		} else {// 加载完成，请求成功
			mAdapter.loadMoreComplete();
		}
	}

	@Override
	public void showLoading() {
		super.showLoading();
		if (tipDialog == null) {
			String str = getString(R.string.loading);
			tipDialog = new QMUITipDialog.Builder(mActivity)
					.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
					.setTipWord(str)
					.create();
		}
		tipDialog.show();
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		if (tipDialog != null)
			tipDialog.cancel();
	}

	@Override
	public void loadDataFail(String message) {
		hideLoading();
		ToastUtils.showShort(message);
		// page is not advanced on failure, so a retry from the load-more footer asks for the same
		// page again.
		mAdapter.loadMoreFail();
	}

	@Override
	public void loadDataFail() {
		hideLoading();
		ToastUtils.showShort(getString(R.string.str_op_error_retry));
		mAdapter.loadMoreFail();
	}

	@Override
	public void followSucceed() {
		hideLoading();

		NodeBean bean = mAdapter.getItem(curPosition);
		// The local flag changes only after the server confirms, and only the row at curPosition
		// is redrawn.
		bean.setIsfollow(1);
		mAdapter.notifyItemChanged(curPosition);
	}

	@Override
	public void unfollowSucceed() {
		hideLoading();

		NodeBean bean = mAdapter.getItem(curPosition);
		bean.setIsfollow(0);
		mAdapter.notifyItemChanged(curPosition);
	}

	@OnClick({R.id.rl_back, R.id.rl_search})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.rl_back:// 返回
				finish();
				break;
			case R.id.rl_search:// 搜索
				startActivity(new Intent(mActivity, SearchActivity.class));
				break;
		}
	}
}
