package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * Hot items of a day, week or month.
 */
public class RealTimeListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One hot item; views is shown as it comes.
     */
    public static class ItemsBean {
        private String ID;
        private String title;
        private String url;
        private String sitename;
        private String views;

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

        public String getViews() {
            return views;
        }
    }
}
