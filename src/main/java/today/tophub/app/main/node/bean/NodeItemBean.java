/*
 * Holds one item, both as a greenDAO entity stored in the local history table and as an object
 * built from list responses. Only the six non-transient fields are stored as columns. Reading a
 * row back gives the transient fields their defaults, so isRead is 0 until set.
 */
package today.tophub.app.main.node.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 条目：接口返回的条目，也是本地阅读历史的实体（以 ID 去重）
 */
@Entity
public class NodeItemBean {
    /**
     * Local row key. It stays null before insert, so greenDAO assigns the next autoincrement
     * value.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The unique index makes the database reject a second row with the same ID string.
     */
    @Index(unique = true)
    private String ID;
    private String title;
    private String url;
    private int time;
    private String extra;

    /**
     * Transient fields are not columns: they are set only when the object is built from a
     * response.
     */
    @Transient
    private String description;
    @Transient
    private String thumbnail;
    @Transient
    private String logo;
    @Transient
    private String sitename;
    @Transient
    private String nodeids;
    @Transient
    private int isfold;
    @Transient
    private int isRead;

    /**
     * Takes exactly the stored columns in column order, which is how greenDAO builds an entity
     * from a row.
     */
    public NodeItemBean(Long id, String ID, String title, String url, int time, String extra) {
        this.id = id;
        this.ID = ID;
        this.title = title;
        this.url = url;
        this.time = time;
        this.extra = extra;
    }

    public NodeItemBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLogo() {
        return logo;
    }

    public String getSitename() {
        return sitename;
    }

    public String getNodeids() {
        return nodeids;
    }

    public int getIsfold() {
        return isfold;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
