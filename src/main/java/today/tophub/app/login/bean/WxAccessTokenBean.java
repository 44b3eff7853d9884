package today.tophub.app.login.bean;

/**
 * Raw answer of WeChat's sns/oauth2/access_token, not wrapped in BaseBean.
 */
public class WxAccessTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
