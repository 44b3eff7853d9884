/*
 * Stand-in for Umeng's ShareAction. No platform app is installed here: the share is written to
 * the log (tag "ShareAction") as the platform would receive it, and the listener hears it start at
 * once and succeed on the main thread's next turn.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        listener.onStart(platform);
        Log.i("ShareAction", platform + " " + mWeb);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(platform));
    }
}
