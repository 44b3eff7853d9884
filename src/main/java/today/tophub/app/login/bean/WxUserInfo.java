package today.tophub.app.login.bean;

/**
 * Raw answer of WeChat's sns/userinfo; nothing reads its fields yet.
 */
public class WxUserInfo {
}
