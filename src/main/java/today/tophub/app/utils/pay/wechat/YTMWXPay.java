package today.tophub.app.utils.pay.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import today.tophub.app.utils.pay.internal.IYTMPayListener;
import today.tophub.app.utils.pay.internal.IYTMPayStrategy;

/**
 * 微信支付（单例，经 Companion 取得）：把订单参数交给微信客户端
 */
public final class YTMWXPay implements IYTMPayStrategy<YTMWXPayInfo> {
    public static final Companion Companion = new Companion();
    private static final YTMWXPay INS = new YTMWXPay();

    /** 没有安装微信 */
    public static final int WX_NOT_INSTALLED = 1;
    /** 支付请求没能交给微信 */
    public static final int WX_SEND_FAILED = 2;

    private IWXAPI wxApi;

    private YTMWXPay() {
    }

    public void init(Context context, String appId) {
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    @Override
    public void pay(YTMWXPayInfo payInfo, IYTMPayListener listener) {
        if (!wxApi.isWXAppInstalled()) {
            listener.onFailed(WX_NOT_INSTALLED, "未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayId;
        req.packageValue = payInfo.packageValue;
        req.nonceStr = payInfo.nonceStr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        if (!wxApi.sendReq(req)) {
            listener.onFailed(WX_SEND_FAILED, "微信支付请求发送失败");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public YTMWXPay getINS() {
            return INS;
        }
    }
}
