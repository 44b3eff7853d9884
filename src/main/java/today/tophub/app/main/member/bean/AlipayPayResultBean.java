package today.tophub.app.main.member.bean;

/**
 * Alipay order: url is the order string for the SDK, trade_sn is for the order query.
 */
public class AlipayPayResultBean {
    private String url;
    private String trade_sn;

    public String getUrl() {
        return url;
    }

    public String getTrade_sn() {
        return trade_sn;
    }
}
