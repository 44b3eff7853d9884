/*
 * Binds each explore section to a row that shows its title, an "all" link, and a horizontal strip
 * of the section's nodes. Every bind builds a fresh ExploreNodeItemAdapter for the nested
 * RecyclerView. A tap on any node is forwarded to the single OnChildItemClick callback, so one
 * listener set on the outer adapter handles taps from every section.
 */
package today.tophub.app.main.explore.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.explore.bean.ExploreBean;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.view.MyLinearLayoutManager;

public class ExploreAdapter extends BaseQuickAdapter<ExploreBean.SectionNodesBean, BaseViewHolder> {

    private OnChildItemClick onChildItemClick;

    public ExploreAdapter(List<ExploreBean.SectionNodesBean> data) {
        super(R.layout.item_explore_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExploreBean.SectionNodesBean item) {
        helper.setText(R.id.tv_nodes_title, item.getTitle());
        /*点击全部*/
        helper.addOnClickListener(R.id.tv_all);
        RecyclerView chipRecyclerView = helper.getView(R.id.rv_node_item);
        chipRecyclerView.setLayoutManager(new MyLinearLayoutManager(chipRecyclerView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        // The layout manager and child adapter are replaced on every bind, because a recycled row
        // may still hold the previous section's nodes.
        ExploreNodeItemAdapter childExploreAdapter = new ExploreNodeItemAdapter(item.getNodes());
        childExploreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setOnChildItemClick must be called before any node is tapped, because the
                // callback is invoked without a null check.
                onChildItemClick.onChildClick((NodeBean)adapter.getItem(position));
            }
        });
        chipRecyclerView.setAdapter(childExploreAdapter);
    }

    public OnChildItemClick getOnChildItemClick() {
        return onChildItemClick;
    }

    public void setOnChildItemClick(OnChildItemClick onChildItemClick) {
        this.onChildItemClick = onChildItemClick;
    }

    public interface OnChildItemClick{
        void onChildClick(NodeBean bean);
    }
}
