/*
 * Carries the Weibo access token and uid of a sign-in; both are set only in the constructor and
 * never changed.
 */
package today.tophub.app.login.event;

public class WeiBoLoginEvent {
    private String access_token;
    private String uid;

    public WeiBoLoginEvent(String access_token, String uid) {
        this.access_token = access_token;
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUid() {
        return uid;
    }
}
