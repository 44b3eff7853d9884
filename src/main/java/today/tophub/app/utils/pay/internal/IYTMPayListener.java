/*
 * Gets exactly one of the three outcomes for a payment.
 */
package today.tophub.app.utils.pay.internal;

/**
 * 支付结果回调
 */
public interface IYTMPayListener {
    void onSuccess();

    void onFailed(int errorCode, String errorMessage);

    void onCancel();
}
