package com.nornenix.fastdevelop.custombasemodule.umapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import today.tophub.app.utils.auth.AuthBuildForWX;
import today.tophub.app.utils.pay.wechat.YTMWXPay;

/**
 * Inherits all WeChat callback handling; the manifest names it as the app's wxapi.WXEntryActivity
 * and wxapi.WXPayEntryActivity: a sign-in answer goes on to the WeChat authorization, a payment
 * answer to the WeChat payment.
 */
public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp resp) {
        AuthBuildForWX.onResp(resp);
        YTMWXPay.Companion.getINS().onResp(resp);
        super.onResp(resp);
    }
}
