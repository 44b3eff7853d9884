package today.tophub.app.main.search.bean;

import java.util.List;

/**
 * A page of search results.
 */
public class SearchResultBean {
    private List<ItemsBean> items;
    private int totalpage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * One result: t is "node" or "item", s is the node or item as a JSON string.
     */
    public static class ItemsBean {
        private String t;
        private String s;

        public String getT() {
            return t;
        }

        public String getS() {
            return s;
        }
    }
}
