/*
 * Holds one topic with its title, description and time, and the list of documents grouped under
 * it.
 */
package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * A topic and its documents; time is in epoch seconds.
 */
public class TopicDetailsBean {
    private String title;
    private String description;
    /**
     * Epoch seconds in an int; widen to long before multiplying by 1000, or the product overflows.
     */
    private int time;
    private List<DocArrayBean> doc_array;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getTime() {
        return time;
    }

    public List<DocArrayBean> getDoc_array() {
        return doc_array;
    }

    /**
     * One document of the topic; time is in epoch seconds.
     */
    public static class DocArrayBean {
        private String ID;
        private String title;
        private String url;
        private String sitename;
        /**
         * Uses the same unit as the topic's time, so both convert the same way.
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
