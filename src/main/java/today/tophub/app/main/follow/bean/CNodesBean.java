/*
 * Holds the nodes the user has submitted. Each entry carries the same fields as NodeBean but is a
 * separate, read-only type that is not Serializable, so it cannot go into an Intent as a
 * Serializable extra as it is.
 */
package today.tophub.app.main.follow.bean;

import java.util.List;

/**
 * Nodes the user has submitted (my/cnodes).
 */
public class CNodesBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One submitted node; items is its item count, isfollow is 1 when followed.
     */
    public static class ItemsBean {
        /**
         * Both ID and hashid are kept; FollowAdapter keys its saved counts by hashid, not ID.
         */
        private String ID;
        private String name;
        private String display;
        private String logo;
        private String homepage;
        private String domain;
        private String last_time;
        private String hashid;
        private int fans;
        /**
         * The node's item count, unrelated to the outer items list despite the shared name.
         */
        private int items;
        private int isfollow;

        public String getID() {
            return ID;
        }

        public String getName() {
            return name;
        }

        public String getDisplay() {
            return display;
        }

        public String getLogo() {
            return logo;
        }

        public String getHomepage() {
            return homepage;
        }

        public String getDomain() {
            return domain;
        }

        public String getLast_time() {
            return last_time;
        }

        public String getHashid() {
            return hashid;
        }

        public int getFans() {
            return fans;
        }

        public int getItems() {
            return items;
        }

        public int getIsfollow() {
            return isfollow;
        }
    }
}
