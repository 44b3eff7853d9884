/*
 * Stand-in for a ShareSDK sign-in platform. There is no QQ or Weibo service here: authorize()
 * makes up the user's id on this device (kept, so the same user comes back) and a fresh token,
 * stores them in the platform's record and reports onComplete on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        db = new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        if (db.getUserId().isEmpty()) {
            db.putUserId(UUID.randomUUID().toString().replace("-", ""));
        }
        db.putToken(UUID.randomUUID().toString().replace("-", ""));
        final HashMap<String, Object> result = new HashMap<>();
        result.put("userID", db.getUserId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(Platform.this, ACTION_AUTHORIZING, result);
            }
        });
    }
}
