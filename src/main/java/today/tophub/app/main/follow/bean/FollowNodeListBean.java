package today.tophub.app.main.follow.bean;

import java.util.List;
import today.tophub.app.main.explore.bean.NodeBean;

/**
 * A page of nodes (followed nodes or a node list from the explore page).
 */
public class FollowNodeListBean {
    private List<NodeBean> items;
    private int totalpage;

    public List<NodeBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }
}
