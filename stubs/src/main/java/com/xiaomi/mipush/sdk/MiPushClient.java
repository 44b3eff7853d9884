/*
 * Stand-in for MiPush's MiPushClient. There is no push service here: registration makes and keeps
 * a registration id on this device, and the alias is kept beside it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("regId")) {
            sp.edit().putString("regId", UUID.randomUUID().toString()).apply();
        }
        Logger.log("registerPush " + appId + " regId " + sp.getString("regId", ""));
    }

    public static void setAlias(Context context, String alias, String category) {
        prefs(context).edit().putString("alias", alias).apply();
        Logger.log("setAlias " + alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        prefs(context).edit().remove("alias").apply();
        Logger.log("unsetAlias " + alias);
    }
}
