package today.tophub.app.main.my.bean;

import java.util.List;

/**
 * Answer of binding QQ; the first entry is the name shown.
 */
public class BindQQBean {
    private List<String> qq;

    public List<String> getQq() {
        return qq;
    }
}
