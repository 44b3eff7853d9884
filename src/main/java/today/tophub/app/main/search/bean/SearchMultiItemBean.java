/*
 * Holds one search-result row, either a node or a news item. itemType tells SearchAdapter which of
 * the two beans to read and which layout to inflate, so each row is expected to have its type set
 * together with the matching bean.
 */
package today.tophub.app.main.search.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.node.bean.NodeItemBean;

public class SearchMultiItemBean implements MultiItemEntity {
    /**
     * These are the only two types SearchAdapter registers layouts for. A row with any other
     * itemType is not rendered by its convert.
     */
    public final static int TYPE_NODE = 1;
    public final static int TYPE_ITEM = 2;

    private int itemType;

    private NodeBean nodeBean;
    private NodeItemBean nodeItemBean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NodeBean getNodeBean() {
        return nodeBean;
    }

    public void setNodeBean(NodeBean nodeBean) {
        this.nodeBean = nodeBean;
    }

    public NodeItemBean getNodeItemBean() {
        return nodeItemBean;
    }

    public void setNodeItemBean(NodeItemBean nodeItemBean) {
        this.nodeItemBean = nodeItemBean;
    }
}
