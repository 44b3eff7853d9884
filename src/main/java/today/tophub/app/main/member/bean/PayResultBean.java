/*
 * Holds a payment order prepared by the server; every field is kept as a string exactly as
 * received, including timestamp.
 */
package today.tophub.app.main.member.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order: the PayReq values, and trade_sn for the order query.
 */
public class PayResultBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword and cannot name a field, so Gson maps that JSON key onto
     * packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String trade_sn;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getTrade_sn() {
        return trade_sn;
    }
}
