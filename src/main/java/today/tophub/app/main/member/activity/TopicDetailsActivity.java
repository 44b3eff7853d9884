/*
 * Shows one topic: its title, description, relative time and the list of its documents. The
 * presenter fetches these for the topicId passed in the launching intent. onCreate builds an empty
 * adapter first and then starts the request; loadItems fills the header and swaps in the document
 * list. Tapping a document opens it in the web view and records it as viewed.
 */
package today.tophub.app.main.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.member.adapter.TopicDetailsAdapter;
import today.tophub.app.main.member.bean.TopicDetailsBean;
import today.tophub.app.main.member.topics.TopicDetailsPresenter;
import today.tophub.app.main.member.topics.TopicDetailsView;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.utils.TimeUtil;
import today.tophub.app.view.EmptyViewFactory;
import today.tophub.app.view.MyWebViewActivity;

public class TopicDetailsActivity extends BaseSwipeBackMvpActivity<TopicDetailsView, TopicDetailsPresenter> implements TopicDetailsView {

    TextView tvTitle;

    TextView tvContent;

    TextView tvTime;

    SwipeRecyclerView mRvContent;


    private String topicId;

    private TopicDetailsAdapter mAdapter;

    private List<TopicDetailsBean.DocArrayBean> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_topic_details);

        QMUIStatusBarHelper.translucent(this);

        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // Null when the intent carries no topicId extra; it is passed to the presenter unchanged.
        topicId = getIntent().getStringExtra("topicId");
        initRecyclerView();
        initData();
    }

    private void initData() {
        showLoading();
        mvpPresenter.getTopicsItemsDetails(topicId);
    }


    private void initRecyclerView() {

        
        // The adapter starts on an empty list so the empty view can show until the response
        // arrives.
        mDataList = new ArrayList<>();
        mAdapter = new TopicDetailsAdapter(mDataList);

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
            
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                
                // Opens the web view with the item's url, title and id and reports the view. It
                // then stores a NodeItemBean whose time is the current epoch in whole seconds.
                TopicDetailsBean.DocArrayBean item = (TopicDetailsBean.DocArrayBean) adapter.getData().get(position);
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
            
        // The list is shown in one piece, with no paging.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(EmptyViewFactory.createEmptyView(this, getString(R.string.str_empty_title_topic_details),
                getString(R.string.str_empty_content_topic_details)));

        mRvContent.setAdapter(mAdapter);

    }


    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Hides the loader and marks loading as failed in the adapter; the header stays as it was.
     */
    @Override
    public void loadDataFail() {
        hideLoading();
        mAdapter.loadMoreFail();
    }

    @Override
    public void loadItems(TopicDetailsBean result) {
        hideLoading();

        tvTitle.setText(result.getTitle());
        tvContent.setText(result.getDescription());
        // The numeric time is turned into a string before TimeUtil formats it.
        tvTime.setText(TimeUtil.getTimeStateNew(String.valueOf(result.getTime())));

        // The response's list replaces mDataList and becomes the adapter's data.
        mDataList = result.getDoc_array();

        mAdapter.setNewData(mDataList);

    }

}
