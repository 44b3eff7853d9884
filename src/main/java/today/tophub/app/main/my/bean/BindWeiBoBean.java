package today.tophub.app.main.my.bean;

import java.util.List;

/**
 * Answer of binding Weibo; the first entry is the name shown.
 */
public class BindWeiBoBean {
    private List<String> weibo;

    public List<String> getWeibo() {
        return weibo;
    }
}
