/*
 * Carries the WeChat authorization code of a sign-in, fixed at construction.
 */
package today.tophub.app.login.event;

public class WxLoginEvent {
    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
