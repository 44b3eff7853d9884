/*
 * Holds the names of stored preference keys, the login-type values and the third-party app
 * credentials. The fields are public static and not final, so any code can reassign them at
 * runtime.
 */
package today.tophub.app.constant;

public class Constant {

    public static String UID = "uid";
    public static String TOKEN = "token";
    public static String USERNAME = "username";
    public static String AVATAR = "avatar";
    public static String WHAT_GO = "what_go";
    public static String THEME = "theme";
    /**
     * Values that name how the user signed in, stored and compared as plain strings.
     */
    public static String LOGIN_TYPE_TRIAL_ACCOUNT = "trial_account";
    public static String LOGIN_TYPE_QQ = "qq";
    public static String LOGIN_TYPE_WECHAT = "wechat";
    public static String LOGIN_TYPE_WEIBO = "weibo";
    public static String SHOW_TIP_DIALOG_COUNT = "show_tip_dialog_count";
    public static String FONTSCALE = "fontScale";
    public static String ATYPE = "atype";
    public static String IS_VIP = "isVip";
    public static String VIP_EXPIRED = "vip_expired";

    /**
     * 微信 AppID 和 AppSecret
     */
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /**
     * 腾讯 AppID 和 AppSecret
     */
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";

    /**
     * 新浪 AppID 和 AppSecret
     */

    public static String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    public static String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    /**
     * Under OAuth the redirect sent during sign-in must match the one registered for the Weibo
     * app.
     */
    public static String WEIBO_REDIRECTURL = "https://api.weibo.com/oauth2/default.html";

}
