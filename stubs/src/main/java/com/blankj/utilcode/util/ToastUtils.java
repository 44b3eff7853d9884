/*
 * Stand-in for utilcode's ToastUtils: a short toast on the main thread.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Earlier toasts aren't cancelled here; utilcode cancels the one shown before.
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(() -> showShort(text));
        }
    }

    public static void showShort(int resId) {
        showShort(Utils.getApp().getString(resId));
    }
}
