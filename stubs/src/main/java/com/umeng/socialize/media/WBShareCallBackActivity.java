/*
 * Stand-in for Umeng's WBShareCallBackActivity: the page Weibo opens with a share's answer. The
 * share stand-in answers without Weibo, so nothing arrives here: it closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
