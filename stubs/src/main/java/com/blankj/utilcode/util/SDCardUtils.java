/*
 * Stand-in for utilcode's SDCardUtils: the external storage's path, without a trailing
 * separator, or "" when it is not mounted.
 */
package com.blankj.utilcode.util;

import android.os.Environment;

public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static String getSDCardPathByEnvironment() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }
}
