/*
 * Holds one page of suggested alert keywords, each an ID and a name, plus totalpage for paging; it
 * has no setters.
 */
package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * A page of suggested alerts.
 */
public class HotAlertListBean {
    private List<ItemsBean> items;
    private int totalpage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * One suggested alert.
     */
    public static class ItemsBean {
        private String ID;
        private String name;

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }
    }
}
