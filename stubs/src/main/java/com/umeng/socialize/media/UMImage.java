/*
 * Stand-in for Umeng's UMImage: a share's picture, given by its address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return String.valueOf(mUrl);
    }
}
