// Stand-in for the app's API server: one user account and everything the user owns, held in
// plain objects that a test can read and change (see ApiServer.accountByToken).
package apistub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Account {
    public final String uid;
    public String username;
    public String avatar;
    /** Platform of the latest sign-in: wechat, qq or weibo. */
    public String atype;
    /** platform -> identity id (wechat code, qq openid, weibo uid). */
    public final Map<String, String> identities = new LinkedHashMap<>();
    /** platform -> display name of the bound identity. */
    public final Map<String, String> names = new LinkedHashMap<>();
    /** Followed node IDs in the user's order. */
    public final List<String> follows = new ArrayList<>();
    /** Bookmarked item IDs, newest bookmark first. */
    public final List<String> bookmarks = new ArrayList<>();
    public String filterStatus = "on";
    public final List<String> filterKeywords = new ArrayList<>();
    public final List<Alert> alerts = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public volatile boolean deleted;

    public Account(String uid) {
        this.uid = uid;
    }

    public static final class Alert {
        public final String id;
        public final String name;

        public Alert(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static final class Event {
        public final String id;
        public final String name;
        public final LocalDate date;

        public Event(String id, String name, LocalDate date) {
            this.id = id;
            this.name = name;
            this.date = date;
        }
    }
}
