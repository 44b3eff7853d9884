package today.tophub.app.main.my.bean;

import java.util.List;

/**
 * Bound platforms of the account: each list is null when the platform is not bound, else
 * its first entry is the name shown.
 */
public class AccountCenterBean {
    private List<String> wechat;
    private List<String> qq;
    private List<String> weibo;

    public List<String> getWechat() {
        return wechat;
    }

    public List<String> getQq() {
        return qq;
    }

    public List<String> getWeibo() {
        return weibo;
    }
}
