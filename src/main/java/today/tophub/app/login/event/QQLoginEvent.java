/*
 * Carries the QQ access token and openid of a sign-in; both are set only in the constructor and
 * never changed.
 */
package today.tophub.app.login.event;

public class QQLoginEvent {
    private String access_token;
    private String openid;

    public QQLoginEvent(String access_token, String openid) {
        this.access_token = access_token;
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
