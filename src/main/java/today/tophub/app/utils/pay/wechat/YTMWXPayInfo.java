/*
 * Holds the WeChat Pay order parameters as strings, each set through a setter that returns the
 * same instance, so the calls chain in any order. Nothing is checked or defaulted here, so any
 * field not set stays null.
 */
package today.tophub.app.utils.pay.wechat;

/**
 * 微信支付的订单参数（服务端下单后返回），即 PayReq 的各项
 */
public class YTMWXPayInfo {
    /**
     * The fields are package-private and there are no getters, so code in the same package reads
     * them directly.
     */
    String appid;
    String partnerid;
    String prepayId;
    String packageValue;
    String nonceStr;
    String timestamp;
    String sign;

    public YTMWXPayInfo setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public YTMWXPayInfo setPartnerid(String partnerid) {
        this.partnerid = partnerid;
        return this;
    }

    public YTMWXPayInfo setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public YTMWXPayInfo setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public YTMWXPayInfo setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public YTMWXPayInfo setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public YTMWXPayInfo setSign(String sign) {
        this.sign = sign;
        return this;
    }
}
