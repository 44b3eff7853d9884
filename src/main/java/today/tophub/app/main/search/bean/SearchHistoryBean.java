package today.tophub.app.main.search.bean;

/**
 * A search term kept in the local search_history table; not parsed from JSON.
 */
public class SearchHistoryBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
