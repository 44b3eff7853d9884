package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * The user's filter: status is "on" or "off", keywords the filtered words, items the items
 * filtered out.
 */
public class FilterListBean {
    private String status;
    private List<String> keywords;
    private List<ItemsBean> items;

    public String getStatus() {
        return status;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One filtered item; time is in epoch seconds.
     */
    public static class ItemsBean {
        private String ID;
        private String title;
        private String url;
        private String sitename;
        private int time;

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getSitename() {
            return sitename;
        }

        public int getTime() {
            return time;
        }
    }
}
