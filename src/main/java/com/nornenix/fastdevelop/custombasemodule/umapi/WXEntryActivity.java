package com.nornenix.fastdevelop.custombasemodule.umapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import today.tophub.app.utils.auth.AuthBuildForWX;

/**
 * Inherits all WeChat callback handling; the manifest names it as the app's wxapi.WXEntryActivity,
 * and a sign-in answer goes on to the WeChat authorization.
 */
public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp resp) {
        AuthBuildForWX.onResp(resp);
        super.onResp(resp);
    }
}
