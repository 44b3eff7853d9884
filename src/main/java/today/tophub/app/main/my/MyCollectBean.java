package today.tophub.app.main.my;

import java.util.List;
import today.tophub.app.main.node.bean.NodeItemBean;

/**
 * A page of bookmarked items; totalsize is the number of bookmarks.
 */
public class MyCollectBean {
    private List<NodeItemBean> items;
    private int totalpage;
    private int totalsize;

    public List<NodeItemBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotalsize() {
        return totalsize;
    }
}
