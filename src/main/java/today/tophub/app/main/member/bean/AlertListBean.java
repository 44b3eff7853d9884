/*
 * Combines the alert keywords with one flat list of matched items, which this type does not group
 * by alert. Its ItemsBean is a separate class with the same fields as AlertBean.ItemsBean, so one
 * cannot stand in for the other without copying.
 */
package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * The user's alerts and the items they matched.
 */
public class AlertListBean {
    private List<AlertsBean> alerts;
    private List<ItemsBean> items;

    public List<AlertsBean> getAlerts() {
        return alerts;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One alert keyword.
     */
    public static class AlertsBean {
        private String ID;
        private String name;

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One matched item; time is in epoch seconds.
     */
    public static class ItemsBean {
        private String ID;
        private String title;
        private String url;
        private String sitename;
        /**
         * As in AlertBean, widen to long before converting seconds to milliseconds.
         */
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
