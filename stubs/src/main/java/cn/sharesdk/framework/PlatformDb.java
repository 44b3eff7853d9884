/*
 * Stand-in for ShareSDK's PlatformDb: a platform's sign-in record, kept in SharedPreferences.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

public class PlatformDb {
    private final SharedPreferences sp;

    PlatformDb(String platformName) {
        sp = MobSDK.getContext().getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public String getUserId() {
        return sp.getString("userId", "");
    }

    void putToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    void putUserId(String userId) {
        sp.edit().putString("userId", userId).apply();
    }
}
