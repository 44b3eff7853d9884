package today.tophub.app.utils.pay;

import android.content.Context;

/**
 * 支付入口（单例）：配置微信支付
 */
public final class YTMPay {
    public static final YTMPay INSTANCE = new YTMPay();

    private YTMPay() {
    }

    public void configWXPay(Context context, String appId) {
        YTMWXPay.Companion.getINS().init(context.getApplicationContext(), appId);
    }
}
