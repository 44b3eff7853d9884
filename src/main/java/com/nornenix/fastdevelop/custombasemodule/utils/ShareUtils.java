/*
 * Wraps the Umeng share API: one static call builds a web-link share with a thumbnail, title and
 * description and sends it to a single chosen platform. Progress is reported through the listener
 * the caller passes in.
 */
package com.nornenix.fastdevelop.custombasemodule.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    private ShareUtils shareUtils;

    private ShareUtils() {

    }

    public ShareUtils getInstance() {
        return new ShareUtils();
    }

    /**
     * 分享网页链接到指定平台
     *
     * @param activity        当前Activity
     * @param shareImageUrl   分享缩略图链接
     * @param shareUrl        分享链接
     * @param shareTitle      分享标题
     * @param shareDescribe   分享描述
     * @param share_media     分享到哪个平台
     * @param umShareListener 分享回调
     */
    public static void share(Activity activity, String shareImageUrl, String shareUrl, String shareTitle, String shareDescribe, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        // The thumbnail is created from the image URL string and is tied to the calling activity.
        UMImage thumb = new UMImage(activity, shareImageUrl);
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(thumb);                  //缩略图
        web.setDescription(shareDescribe); //描述
        web.setTitle(shareTitle);             //分享标题
        // ShareAction shares to the one platform in share_media; start, success, failure and
        // cancel all arrive on umShareListener.
        new ShareAction(activity).withMedia(web)
                .setPlatform(share_media).setCallback(umShareListener)
                .share();
    }
}
