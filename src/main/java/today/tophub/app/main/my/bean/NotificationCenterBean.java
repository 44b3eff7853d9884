/*
 * Holds one page of notifications, each with a title, a description and a time, plus totalpage for
 * paging.
 */
package today.tophub.app.main.my.bean;

import java.util.List;

/**
 * A page of notifications.
 */
public class NotificationCenterBean {
    private List<ItemsBean> items;
    private int totalpage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * One notification; time is in epoch seconds.
     */
    public static class ItemsBean {
        private String title;
        private String description;
        /**
         * Epoch seconds in an int; widen to long before multiplying by 1000.
         */
        private int time;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getTime() {
            return time;
        }
    }
}
