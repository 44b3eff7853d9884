/*
 * Stand-in for MobSDK (the ShareSDK sign-in service's entry point): keeps the application context
 * that the ShareSDK stand-in stores its platform records in.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
