/*
 * Stand-in for Umeng's SHARE_MEDIA: the platforms a share goes to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
