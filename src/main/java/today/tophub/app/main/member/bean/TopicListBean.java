/*
 * Holds one page of topics with totalpage for paging. Each entry has a title, a description, an
 * extra text and a time, but not the topic's documents, which TopicDetailsBean carries.
 */
package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * A page of topics.
 */
public class TopicListBean {
    private List<ItemsBean> items;
    private int totalpage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * One topic; time is in epoch seconds.
     */
    public static class ItemsBean {
        private String ID;
        private String title;
        private String description;
        private String extra;
        /**
         * Epoch seconds; widen to long before multiplying by 1000.
         */
        private int time;

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getExtra() {
            return extra;
        }

        public int getTime() {
            return time;
        }
    }
}
