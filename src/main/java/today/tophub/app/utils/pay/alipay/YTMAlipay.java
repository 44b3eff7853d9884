/*
 * Runs an Alipay payment on a new thread and posts the mapped result to the main thread.
 */
package today.tophub.app.utils.pay.alipay;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import today.tophub.app.utils.pay.internal.IYTMPayListener;
import today.tophub.app.utils.pay.internal.IYTMPayStrategy;

/**
 * 支付宝支付：PayTask 须在子线程调用，结果回到主线程。
 * resultStatus：9000 成功，6001 用户取消，其余为失败（memo 为说明）
 */
public class YTMAlipay implements IYTMPayStrategy<YTMAlipayInfo> {

    @Override
    public void pay(final YTMAlipayInfo payInfo, final IYTMPayListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, which is why it runs off the main thread.
                // true asks the SDK to show its loading view.
                final Map<String, String> result = new PayTask(payInfo.activity).payV2(payInfo.payInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            listener.onSuccess();
                        } else if ("6001".equals(status)) {
                            listener.onCancel();
                        } else {
                            // A missing resultStatus maps to -1. memo carries the SDK's message.
                            listener.onFailed(status == null ? -1 : Integer.parseInt(status), result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
