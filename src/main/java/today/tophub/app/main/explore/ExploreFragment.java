/*
 * Shows the explore page: a refreshable list of sections, each holding nodes. The presenter's
 * getExploreList is the only data source and is called on first load, on pull-to-refresh and on a
 * tab re-tap. Each reply ends in loadData or a loadDataFail method, and these stop both the
 * spinner and the dialog. Taps open node details, a section's full node list or search. The
 * fragment is retained, so its fields outlive the activity that built its dialog.
 */
package today.tophub.app.main.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import today.tophub.app.R;
import today.tophub.app.base.BaseThemeMvpFragment;
import today.tophub.app.constant.Constant;
import today.tophub.app.main.explore.adapter.ExploreAdapter;
import today.tophub.app.main.explore.bean.ExploreBean;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.node.NodeDetailActivity;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.view.MyLinearLayoutManager;

/**
 * 发现
 */
public class ExploreFragment extends BaseThemeMvpFragment<ExploreView, ExplorePresenter>
		implements ExploreView {
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.rv_content)
	RecyclerView mRvContent;

	/**
	 * Kept for onTabClick's first-visible check; it stays null until initView has run.
	 */
	private LinearLayoutManager mManager;
	private ExploreAdapter mAdapter;

	private QMUITipDialog tipDialog;

	public ExploreFragment() {
		// Required empty public constructor
	}

	public static ExploreFragment newInstance() {
		ExploreFragment fragment = new ExploreFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
		// A retained fragment keeps its fields across activity recreation, which is why
		// onDestroyView drops tipDialog.
		setRetainInstance(true);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.explore_fragment;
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
		
		showLoading();
		// The first load shows the dialog; later refreshes rely on the swipe spinner.
		mvpPresenter.getExploreList();
	}

	private void initRefreshLayout() {
		// Scales the spinner in and moves it from -20 to 100 pixels from the top, so it starts
		// just out of sight above the list.
		mRefreshLayout.setProgressViewOffset(true, -20, 100);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mvpPresenter.getExploreList();
			}
		});
	}

	private void initRecyclerView() {
		mAdapter = new ExploreAdapter(null);
		// The whole explore list arrives in one reply, so paging is turned off.
		mAdapter.setEnableLoadMore(false);
		mAdapter.setOnChildItemClick(new ExploreAdapter.OnChildItemClick() {
			@Override
			public void onChildClick(NodeBean bean) {
				// NodeDetailActivity reads the node under "node" and the source label under
				// Constant.WHAT_GO, the same extras NodeAllActivity sends.
				Intent intent = new Intent(mActivity, NodeDetailActivity.class);
				intent.putExtra("node", bean);
				intent.putExtra(Constant.WHAT_GO, getString(R.string.str_discovery));
				startActivity(intent);
			}
		});
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// getItem can return null for a stale position, hence the null check below.
				ExploreBean.SectionNodesBean bean = mAdapter.getItem(position);
				switch (view.getId()) {
					case R.id.tv_all:// 全部
						if (bean != null) {
							Intent intent = new Intent(mActivity, NodeAllActivity.class);
							// NodeAllActivity needs both extras: "parameter" selects the node list
							// to request and "title" labels its toolbar and later node details.
							intent.putExtra("parameter", bean.getParams());
							intent.putExtra("title", bean.getTitle());
							startActivity(intent);
						}
						break;
				}
			}
		});

		mManager = new MyLinearLayoutManager(mActivity);
		mRvContent.setLayoutManager(mManager);
		mRvContent.setAdapter(mAdapter);
	}

	@OnClick({R.id.rl_search})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.rl_search:// 搜索
				startActivity(new Intent(mActivity, SearchActivity.class));
				break;
		}
	}
	
	@Override
	public void loadData(List<ExploreBean.SectionNodesBean> sections) {
		hideLoading();
		mRefreshLayout.setRefreshing(false);
		
		// setNewData replaces the whole list instead of appending, so a refresh never duplicates
		// sections.
		mAdapter.setNewData(sections);
	}
	
	@Override
	public void loadDataFail(String msg) {
		hideLoading();
		mRefreshLayout.setRefreshing(false);

		ToastUtils.showShort(msg);
	}
	
	@Override
	public void loadDataFail() {
		mRefreshLayout.setRefreshing(false);
		hideLoading();


	}
	
	@Override
	public void showLoading() {
		super.showLoading();
		// The dialog is built once for the current activity and reused on later refreshes.
		if(tipDialog == null) {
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
		if(tipDialog!= null)
			tipDialog.cancel();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 加载框属于旧的 Activity：随视图关闭并丢弃，重建后按新的 Activity 再建
		hideLoading();
		tipDialog = null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * A tap on the current tab scrolls to the top if the first row is not fully visible; tapped
	 * again at the top, it starts a refresh unless one is running. For example, scrolled to row 5,
	 * the first tap scrolls up and a second tap reloads.
	 */
	public synchronized void onTabClick(){
		if(mManager == null){
			return ;
		}
		if(mManager.findFirstCompletelyVisibleItemPosition() != 0){
			mRvContent.smoothScrollToPosition(0);
		}else if(!mRefreshLayout.isRefreshing()){
			mRefreshLayout.setRefreshing(true);
			mvpPresenter.getExploreList();
		}
	}
}
