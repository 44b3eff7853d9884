/*
 * Holds one node as parsed from the server, with setters so it can also be built in code. The
 * explore adapter reads the name and logo. The follow adapter also reads display, hashid and
 * items, to build the name line and the new-item badge.
 */
package today.tophub.app.main.explore.bean;

import java.io.Serializable;

/**
 * A node (a ranking source). Passed between screens as the "node" Intent extra, hence
 * Serializable; items is the node's item count, isfollow is 1 when followed.
 */
public class NodeBean implements Serializable {
    /**
     * Set explicitly so the stream id stays the same when fields change. Without it, Java derives
     * the id from the class shape, and a changed class would reject the serialized extra.
     */
    private static final long serialVersionUID = 1L;

    private String ID;
    private String name;
    private String display;
    private String logo;
    /**
     * FollowAdapter uses this as the SharedPreferences key for the item count saved when the node
     * was last opened.
     */
    private String hashid;
    private int items;
    private int isfollow;
    private String homepage;
    private String domain;
    private String last_time;
    private int fans;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHashid() {
        return hashid;
    }

    public void setHashid(String hashid) {
        this.hashid = hashid;
    }

    public int getItems() {
        return items;
    }

    public void setItems(int items) {
        this.items = items;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }
}
