/*
 * Holds one page of new words, each with an ID, a title and a url, plus totalpage for paging
 * through them.
 */
package today.tophub.app.main.member.bean;

import java.util.List;

/**
 * A page of new words.
 */
public class NetworkNewWordsBean {
    private List<ItemsBean> items;
    private int totalpage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * One new word and the page explaining it.
     */
    public static class ItemsBean {
        private String ID;
        private String title;
        private String url;

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
