/*
 * Fills one row of item_explore_node per node of a section: the node's name goes into tv_name, and
 * Glide loads its logo URL into iv_logo.
 */
package today.tophub.app.main.explore.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.explore.bean.NodeBean;

/**
 * 一个分类下横向排列的节点：图标和名称
 */
public class ExploreNodeItemAdapter extends BaseQuickAdapter<NodeBean, BaseViewHolder> {

    public ExploreNodeItemAdapter(List<NodeBean> data) {
        super(R.layout.item_explore_node, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The same placeholder is shown while the logo loads and if the load fails, so the icon
        // slot is not left empty.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);
        // 发现页重建后沿用原来的视图，其 Context 是已销毁的 Activity，故用应用的 Context
        Glide.with(mContext.getApplicationContext()).load(item.getLogo()).apply(options).into((ImageView) helper.getView(R.id.iv_logo));
    }
}
