/*
 * Stand-in for ShareSDK's sign-in (QQ, Weibo): hands out the platform by name.
 */
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

public class ShareSDK {
    private static Activity sActivity;

    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }
}
