/*
 * Stand-in for the Alipay SDK's PayTask, the cashier an app payment opens. There is no payment
 * service here: every payment ends as if the user left the cashier, answered in the SDK's result
 * map with resultStatus 6001. Nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Runs the payment of the signed order string; like the SDK, never on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("PayTask.payV2 must not run on the main thread");
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
