package today.tophub.app.utils.pay;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付（单例，经 Companion 取得）
 */
public final class YTMWXPay {
    public static final Companion Companion = new Companion();
    private static final YTMWXPay INS = new YTMWXPay();

    private IWXAPI wxApi;

    private YTMWXPay() {
    }

    void init(Context context, String appId) {
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public static final class Companion {
        private Companion() {
        }

        public YTMWXPay getINS() {
            return INS;
        }
    }
}
