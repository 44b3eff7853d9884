package today.tophub.app.main.node.bean;

import java.util.List;

/**
 * A page of items (a node's history, or the items of followed nodes).
 */
public class NodeListBean {
    private List<NodeItemBean> items;
    private int totalpage;

    public List<NodeItemBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }
}
