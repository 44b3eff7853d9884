/*
 * Runs WeChat login. build registers the app id and sends an auth request. The object is parked in
 * a static slot until the WeChat callback page passes the reply to onResp, which turns it into a
 * login result, a cancel or a failure.
 */
package today.tophub.app.utils.auth;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权：登录时向微信请求授权码，微信回调页收到结果后交给 onResp
 */
public class AuthBuildForWX extends Auth {
    /**
     * 等待微信回调的授权
     */
    private static AuthBuildForWX sPending;

    private AuthBuildForWX(Context context) {
        super(context);
    }

    public static Factory getFactory() {
        return AuthBuildForWX::new;
    }

    @Override
    public void build(AuthCallback callback) {
        mCallback = callback;
        if (mAction != LOGIN) {
            // A non-login action fails at once, with the action number as the code and without
            // onStart.
            callback.onFailed(String.valueOf(mAction), "不支持的操作");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, sWXAppID, true);
        api.registerApp(sWXAppID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state carries the current time in milliseconds.
        req.state = String.valueOf(System.currentTimeMillis());
        callback.onStart();
        // Set before sendReq, so a reply that arrives quickly still finds its callback.
        sPending = this;
        if (!api.sendReq(req)) {
            sPending = null;
            callback.onFailed(String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED), "微信授权请求发送失败");
        }
    }

    /**
     * 微信回调页收到的授权结果
     */
    public static void onResp(BaseResp resp) {
        AuthBuildForWX pending = sPending;
        // Replies that are not auth replies, or that come with nothing pending, are ignored.
        if (pending == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        // Cleared before calling back, so a repeated reply is ignored.
        sPending = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            UserInfoForThird userInfo = new UserInfoForThird();
            userInfo.fromId = UserInfoForThird.FROM_WX;
            userInfo.code = ((SendAuth.Resp) resp).code;
            pending.mCallback.onSuccessForLogin(userInfo);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            pending.mCallback.onCancel();
        } else {
            pending.mCallback.onFailed(String.valueOf(resp.errCode), resp.errStr);
        }
    }
}
