package today.tophub.app.login.bean;

/**
 * Account returned by account/authenticate; atype is the platform the user signed in with
 * (wechat, qq or weibo).
 */
public class UserBean {
    private String token;
    private String uid;
    private String username;
    private String avatar;
    private String atype;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAtype() {
        return atype;
    }
}
