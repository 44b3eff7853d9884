package today.tophub.app.main.explore.bean;

import java.util.List;

/**
 * Explore page: sections of nodes; params is a query string ("k=v&k2=v2") for the section's
 * full node list.
 */
public class ExploreBean {
    private List<SectionNodesBean> section_nodes;

    public List<SectionNodesBean> getSection_nodes() {
        return section_nodes;
    }

    /**
     * One section: its title, the query of its full list and the nodes shown in it.
     */
    public static class SectionNodesBean {
        private String title;
        private String params;
        private List<NodeBean> nodes;

        public String getTitle() {
            return title;
        }

        public String getParams() {
            return params;
        }

        public List<NodeBean> getNodes() {
            return nodes;
        }
    }
}
