package com.nornenix.fastdevelop.custombasemodule.constans;

/**
 * Content of a share: title, subtitle, the link, a picture and an optional QR code url.
 */
public class ShareBean {
    private String title;
    private String subtitle;
    private String shareUrl;
    private String goodsPicUrl;
    private String qrCode;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public String getQrCode() {
        return qrCode;
    }
}
