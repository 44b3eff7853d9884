package today.tophub.app.main.my.bean;

import java.util.List;

/**
 * Answer of binding WeChat; the first entry is the name shown.
 */
public class BindWeChatBean {
    private List<String> wechat;

    public List<String> getWechat() {
        return wechat;
    }
}
