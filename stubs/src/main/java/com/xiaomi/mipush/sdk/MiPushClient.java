/*
 * Stand-in for MiPush's MiPushClient. There is no push service here: registration makes and keeps
 * a registration id on this device, and the alias is kept beside it. Each command's result goes to
 * the app's PushMessageReceiver as a broadcast, as the push service would send it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    private static void sendResult(Context context, String command, String argument) {
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND,
                new MiPushCommandMessage(command, Collections.singletonList(argument), 0L, null));
        context.sendBroadcast(intent);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("regId")) {
            sp.edit().putString("regId", UUID.randomUUID().toString()).apply();
        }
        Logger.log("registerPush " + appId + " regId " + sp.getString("regId", ""));
        sendResult(context, COMMAND_REGISTER, sp.getString("regId", ""));
    }

    public static void setAlias(Context context, String alias, String category) {
        prefs(context).edit().putString("alias", alias).apply();
        Logger.log("setAlias " + alias);
        sendResult(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        prefs(context).edit().remove("alias").apply();
        Logger.log("unsetAlias " + alias);
        sendResult(context, COMMAND_UNSET_ALIAS, alias);
    }
}
