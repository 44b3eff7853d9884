/*
 * Sends WeChat pay requests and delivers the reply to one waiting listener. init creates and
 * registers the IWXAPI. pay checks that WeChat is installed, builds a PayReq and parks the
 * listener. The callback page calls onResp, which clears the listener and maps the error code.
 */
package today.tophub.app.utils.pay.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import today.tophub.app.utils.pay.internal.IYTMPayListener;
import today.tophub.app.utils.pay.internal.IYTMPayStrategy;

/**
 * 微信支付（单例，经 Companion 取得）：把订单参数交给微信客户端
 */
public final class YTMWXPay implements IYTMPayStrategy<YTMWXPayInfo> {
    public static final Companion Companion = new Companion();
    /**
     * Created when the class loads. Companion.getINS returns this one instance.
     */
    private static final YTMWXPay INS = new YTMWXPay();

    /** 没有安装微信 */
    public static final int WX_NOT_INSTALLED = 1;
    /** 支付请求没能交给微信 */
    public static final int WX_SEND_FAILED = 2;

    /**
     * Null until init, so pay before configWXPay throws NullPointerException.
     */
    private IWXAPI wxApi;
    /**
     * 等待微信支付结果的监听
     */
    private IYTMPayListener pendingListener;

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
        // Fails at once with WX_NOT_INSTALLED, and no listener is kept.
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
        // Set before sendReq so a fast reply finds it. A newer pay replaces an older waiting
        // listener.
        pendingListener = listener;
        if (!wxApi.sendReq(req)) {
            // Cleared on send failure so no later reply reaches this listener.
            pendingListener = null;
            listener.onFailed(WX_SEND_FAILED, "微信支付请求发送失败");
        }
    }

    /**
     * 微信回调页收到的支付结果
     */
    public void onResp(BaseResp resp) {
        IYTMPayListener listener = pendingListener;
        // Replies that are not pay replies, or that come with no listener waiting, are ignored.
        if (listener == null || !(resp instanceof PayResp)) {
            return;
        }
        // Cleared before calling back, so a repeated reply is ignored.
        pendingListener = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            // Passes WeChat's own error code and text unchanged.
            listener.onFailed(resp.errCode, resp.errStr);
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
