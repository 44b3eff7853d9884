/*
 * Holds a single NodeBean in a mutable field, which is set in the constructor and can be read or
 * replaced through the getter and setter.
 */
package today.tophub.app.main.explore.event;

import today.tophub.app.main.explore.bean.NodeBean;

public class ItemClickEvent {

    private NodeBean nodesBean;

    public ItemClickEvent(NodeBean nodesBean) {
        this.nodesBean = nodesBean;
    }

    public NodeBean getNodesBean() {
        return nodesBean;
    }

    public void setNodesBean(NodeBean nodesBean) {
        this.nodesBean = nodesBean;
    }
}
