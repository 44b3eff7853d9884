/*
 * A row model for a multi-type list adapter. getItemType returns whatever code setItemType stored.
 * Each row can carry up to two NodeItemBean values, a content string and a node name. The class
 * only stores these values; the code that builds the rows decides which fields a given row type
 * fills.
 */
package today.tophub.app.main.node.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NodeListMultiItemBean implements MultiItemEntity {


    /**
     * Ten distinct type codes, 0 to 9. A row whose type was never set reports 0, the same as
     * TYPE_TEMPLATE_0.
     */
    public static final int TYPE_TEMPLATE_0 = 0;
    public static final int TYPE_TEMPLATE_1 = 1;
    public static final int TYPE_TEMPLATE_2 = 2;
    public static final int TYPE_TEMPLATE_3 = 3;
    public static final int TYPE_TEMPLATE_4 = 4;
    public static final int TYPE_TEMPLATE_5 = 5;
    public static final int TYPE_TEMPLATE_6 = 6;
    public static final int TYPE_HISTORY = 7;
    public static final int TYPE_HEAD = 8;
    public static final int TYPE_LASTTIME = 9;

    private int itemType;


    private NodeItemBean listNewestBean;
    private NodeItemBean listHistoryBean;
    private String content;
    private String nodeName; //节点名称

    /**
     * Required by MultiItemEntity; the adapter library reads it for each row to choose that row's
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NodeItemBean getListNewestBean() {
        return listNewestBean;
    }

    public void setListNewestBean(NodeItemBean listNewestBean) {
        this.listNewestBean = listNewestBean;
    }

    public NodeItemBean getListHistoryBean() {
        return listHistoryBean;
    }

    public void setListHistoryBean(NodeItemBean listHistoryBean) {
        this.listHistoryBean = listHistoryBean;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

}
