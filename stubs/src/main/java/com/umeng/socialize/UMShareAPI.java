/*
 * Stand-in for Umeng's UMShareAPI: the entry point that receives activity results for the share
 * flows. The share stand-in completes without another activity, so no result is pending.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
