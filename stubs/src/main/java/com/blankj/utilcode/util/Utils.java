/*
 * Stand-in for utilcode's Utils (com.blankj:utilcode): holds the Application that the other
 * utilcode stand-ins use.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        return sApplication;
    }
}
