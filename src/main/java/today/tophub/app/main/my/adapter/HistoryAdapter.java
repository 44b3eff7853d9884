/*
 * Shows visited node items in a list that supports dragging, binding each item's title, with
 * surrounding whitespace trimmed, into the tv_name row view.
 */
package today.tophub.app.main.my.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.node.bean.NodeItemBean;

public class HistoryAdapter extends BaseItemDraggableAdapter<NodeItemBean, BaseViewHolder> {

    public HistoryAdapter(List<NodeItemBean> data) {
        super(R.layout.item_history_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeItemBean item) {
        // The title must not be null, since trim is called on it directly.
        helper.setText(R.id.tv_name,item.getTitle().trim());
    }
}
