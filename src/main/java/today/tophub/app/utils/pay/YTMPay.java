/*
 * Single entry for payments: it configures WeChat pay and hands an order to the chosen strategy.
 */
package today.tophub.app.utils.pay;

import android.content.Context;

import today.tophub.app.utils.pay.internal.IYTMPayListener;
import today.tophub.app.utils.pay.internal.IYTMPayStrategy;
import today.tophub.app.utils.pay.wechat.YTMWXPay;

/**
 * 支付入口（单例）：配置微信支付，用选定的支付方式发起支付
 */
public final class YTMPay {
    public static final YTMPay INSTANCE = new YTMPay();

    private YTMPay() {
    }

    public void configWXPay(Context context, String appId) {
        // The application context lets the long-lived WeChat singleton hold no activity.
        YTMWXPay.Companion.getINS().init(context.getApplicationContext(), appId);
    }

    public <T> void pay(IYTMPayStrategy<T> payWay, T payInfo, IYTMPayListener listener) {
        // T ties the order type to the strategy, e.g. YTMAlipay with YTMAlipayInfo.
        payWay.pay(payInfo, listener);
    }
}
