/*
 * Receives auth results. Each method is an empty default, so callers override only the outcomes
 * they need.
 */
package today.tophub.app.utils.auth;

/**
 * 授权结果回调，按需覆写
 */
public abstract class AuthCallback {
    public void onStart() {
    }

    public void onSuccessForPay(String appID, String tradeNo) {
    }

    public void onSuccessForShare() {
    }

    public void onSuccessForLogin(UserInfoForThird userInfo) {
    }

    public void onSuccessForRouse(String appID, String panels) {
    }

    public void onCancel() {
    }

    /**
     * errCode is text here: an action number or a WeChat error code.
     */
    public void onFailed(String errCode, String message) {
    }
}
