/*
 * Holds one page of items matched by a single alert, with totalpage giving the number of pages for
 * paging.
 */
package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * A page of items matched by one alert.
 */
public class AlertBean {
    private List<ItemsBean> items;
    private int totalpage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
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
         * Seconds fit in an int but milliseconds do not; widen to long before multiplying by 1000,
         * since 1600000000 * 1000 overflows an int.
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
