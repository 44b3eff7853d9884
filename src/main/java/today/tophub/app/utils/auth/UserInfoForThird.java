package today.tophub.app.utils.auth;

/**
 * 第三方登录结果：fromId 为来源平台（1 微博，2 QQ，3 微信），微信登录带授权码 code
 */
public class UserInfoForThird {
    public static final String FROM_WX = "3";

    public String fromId;
    public String code;
}
