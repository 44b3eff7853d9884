package today.tophub.app.main.node.bean;

import java.util.List;

/**
 * A node with its newest items. template is the row layout number as a string ("0"-"6"),
 * offline is "1" when the node is no longer updated, last_time is shown as it comes.
 */
public class NodeDetailListBean {
    private String name;
    private String display;
    private String logo;
    private int isfollow;
    private String offline;
    private String template;
    private String last_time;
    private List<NodeItemBean> last_items;

    public String getName() {
        return name;
    }

    public String getDisplay() {
        return display;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getOffline() {
        return offline;
    }

    public String getTemplate() {
        return template;
    }

    public String getLast_time() {
        return last_time;
    }

    public List<NodeItemBean> getLast_items() {
        return last_items;
    }
}
