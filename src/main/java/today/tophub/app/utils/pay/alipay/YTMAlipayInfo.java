/*
 * Order data for YTMAlipay. Both setters chain, and both must be called before paying.
 */
package today.tophub.app.utils.pay.alipay;

import android.app.Activity;

/**
 * 支付宝支付的订单参数：服务端签好的订单串，以及发起支付的页面
 */
public class YTMAlipayInfo {
    /**
     * Package-private: YTMAlipay reads these fields directly.
     */
    String payInfo;
    Activity activity;

    public YTMAlipayInfo setPayInfo(String payInfo) {
        this.payInfo = payInfo;
        return this;
    }

    public YTMAlipayInfo bindActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
}
