/*
 * Holds the keyword list from the hot/search response, which HotSearchAdapter shows in rank order.
 */
package today.tophub.app.main.search.bean;

import java.util.List;

public class HotSearchBean {
    private List<String> hotsearch;

    public List<String> getHotsearch() {
        return hotsearch;
    }

    public void setHotsearch(List<String> hotsearch) {
        this.hotsearch = hotsearch;
    }
}
