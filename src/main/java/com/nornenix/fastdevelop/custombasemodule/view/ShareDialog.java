/*
 * A bottom dialog that shares the current content to social platforms through ShareUtils, opens
 * the SMS composer, or copies a link to the clipboard. Content comes from a ShareBean when one has
 * been set, otherwise from the attached web view's URL, title and touched image. Every tap runs
 * its action and then closes the dialog. While a platform share runs, a loading tip is shown, and
 * shareStatus ties one START_CAMERA broadcast to one STOP_CAMERA broadcast for receivers elsewhere
 * in the app.
 */
package com.nornenix.fastdevelop.custombasemodule.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebView;
import com.nornenix.fastdevelop.custombasemodule.activity.ShareQrCodeActivity;
import com.nornenix.fastdevelop.custombasemodule.R;
import com.nornenix.fastdevelop.custombasemodule.constans.ShareBean;
import com.nornenix.fastdevelop.custombasemodule.utils.ShareUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享弹窗：分享到各社交平台、短信或复制链接
 */
public class ShareDialog extends AppCompatDialog {

    /**
     * Kept as a field so that setShareBean can show or hide the QR code entry after construction.
     */
    private LinearLayout llQrCode;
    /**
     * START_CAMERA and STOP_CAMERA are broadcast action strings; this dialog sends them but never
     * receives them.
     */
    public static final String STOP_CAMERA = "stopCamera";
    public static final String START_CAMERA = "startCamera";
    /**
     * shareStatus holds one of these two strings. It starts at SHARE_END and moves to SHARE_START
     * only in the share listener's onStart.
     */
    private final String SHARE_START = "shareStart";
    private final String SHARE_END = "shareEnd";
    private ShareBean shareBean;
    private Activity mActivity;
    private BaseWebView mWebView;
    /**
     * Request code the hosting activity receives in onActivityResult when the SMS composer
     * returns.
     */
    public static final int SHARE_SMS = 0x00f;
    private RelativeLayout rootView;
    private String shareStatus = SHARE_END;
    private QMUITipDialog loadingDialog;

    public ShareDialog(Activity activity, int theme, BaseWebView webView) {
        super(activity, theme);
        mActivity = activity;
        mWebView = webView;
        // Building the view in the constructor means llQrCode already exists when setShareBean is
        // called.
        initView();
    }

    private void initView() {
        rootView = (RelativeLayout) View.inflate(getContext(), R.layout.dialog_share, null);
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LinearLayout llWechat = rootView.findViewById(R.id.ll_wechat);
        LinearLayout llWxCircle = rootView.findViewById(R.id.ll_wxcircle);
        LinearLayout llSina = rootView.findViewById(R.id.ll_sina);
        LinearLayout llQq = rootView.findViewById(R.id.ll_qq);
        LinearLayout llQzone = rootView.findViewById(R.id.ll_qzone);
        LinearLayout llCopy = rootView.findViewById(R.id.ll_copy);
        LinearLayout llSms = rootView.findViewById(R.id.ll_sms);
        llQrCode = rootView.findViewById(R.id.ll_qr_code);
        TextView tvCancel = rootView.findViewById(R.id.tv_share_cancel);
        // One listener serves every entry: it picks the action by view id and then always closes
        // the dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ll_wechat) {// 分享到微信
                    share(SHARE_MEDIA.WEIXIN);
                } else if (id == R.id.ll_wxcircle) {// 分享到微信朋友圈
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (id == R.id.ll_sina) {// 分享到新浪微博
                    share(SHARE_MEDIA.SINA);
                } else if (id == R.id.ll_qq) {// 分享到QQ好友
                    share(SHARE_MEDIA.QQ);
                } else if (id == R.id.ll_qzone) {// 分享到QQ空间
                    share(SHARE_MEDIA.QZONE);
                } else if (id == R.id.ll_sms) {// 信息
                    String shareContent = "";
                    if (shareBean != null && !TextUtils.isEmpty(shareBean.getTitle())) {
                        shareContent = shareBean.getTitle();
                    } else if (mWebView != null && !TextUtils.isEmpty(mWebView.getTitle())) {
                        shareContent = mWebView.getTitle();
                    }
                    if (shareBean != null && !TextUtils.isEmpty(shareBean.getShareUrl())) {
                        shareContent = shareContent + shareBean.getShareUrl();
                    } else if (mWebView != null && !TextUtils.isEmpty(mWebView.getUrl())) {
                        shareContent = shareContent + mWebView.getUrl();
                    }
                    sendSMS(shareContent);
                } else if (id == R.id.ll_copy) {// 复制
                    String shareContent;
                    // With a share URL set, only that URL is copied; otherwise the web view's
                    // title and URL are joined by a space, which needs mWebView to be set.
                    if (shareBean != null && !TextUtils.isEmpty(shareBean.getShareUrl())) {
                        shareContent = shareBean.getShareUrl();
                    } else {
                        shareContent = mWebView.getTitle() + " " + mWebView.getUrl();
                    }
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", shareContent);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("已复制");
                } else if (id == R.id.ll_qr_code) {
                    // 二维码：打开二维码页，随后关闭弹窗
                    Intent intent = new Intent(mActivity, ShareQrCodeActivity.class);
                    intent.putExtra("title", shareBean.getTitle());
                    intent.putExtra("qrCodeUrl", shareBean.getQrCode());
                    mActivity.startActivity(intent);
                } else if (id == R.id.tv_share_cancel) {
                    dismiss();
                }
                // Guards the final dismiss so the cancel branch, which has already dismissed, is
                // not dismissed a second time.
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        llWechat.setOnClickListener(onClickListener);
        llWxCircle.setOnClickListener(onClickListener);
        llSina.setOnClickListener(onClickListener);
        llQq.setOnClickListener(onClickListener);
        llQzone.setOnClickListener(onClickListener);
        llCopy.setOnClickListener(onClickListener);
        llSms.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
        llQrCode.setOnClickListener(onClickListener);
    }

    private void share(SHARE_MEDIA share_media) {
        // The hit test describes the element last touched in the page; when that element is an
        // image, its URL becomes the thumbnail. A dialog without a web view shares its ShareBean.
        WebView.HitTestResult hitTestResult = mWebView == null ? null : mWebView.getHitTestResult();
        String shareImageUrl = null;
        String shareUrl;
        String shareTitle;
        String shareDescribe;
        // Without a ShareBean, the content comes from the web page plus a fixed description string
        // resource; with one, it comes from the bean's picture, URL, title and subtitle.
        if (shareBean == null) {
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                shareImageUrl = hitTestResult.getExtra();
            }
            shareUrl = mWebView.getUrl();
            shareTitle = mWebView.getTitle();
            shareDescribe = mActivity.getString(R.string.share_content);
        } else {
            shareImageUrl = shareBean.getGoodsPicUrl();
            shareUrl = shareBean.getShareUrl();
            shareTitle = shareBean.getTitle();
            shareDescribe = shareBean.getSubtitle();
        }

        ShareUtils.share(mActivity, shareImageUrl, shareUrl, shareTitle, shareDescribe, share_media, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // onStart shows the loading tip, marks the share as started and broadcasts
                // START_CAMERA. Each of the three ending callbacks below hides the tip and calls
                // shareEnd, which sends the matching STOP_CAMERA.
                showLoadingDialog();
                shareStatus = SHARE_START;
                mActivity.sendBroadcast(new Intent(START_CAMERA));
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                hideLoadingDialog();
                shareEnd();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable e) {
                hideLoadingDialog();
                shareEnd();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                hideLoadingDialog();
                shareEnd();
            }
        });
    }

    /**
     * 分享结束：若分享已开始，则重置状态并发送STOP_CAMERA广播
     */
    public void shareEnd() {
        // Only a share begun in onStart sends STOP_CAMERA, and only once, because the status is
        // reset here. Repeated calls send nothing, and so do calls after sendSMS, which does not
        // change the status.
        if (SHARE_START.equals(shareStatus)) {
            shareStatus = SHARE_END;
            mActivity.sendBroadcast(new Intent(STOP_CAMERA));
        }
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        // The QR entry appears only for a bean with a non-empty QR code; a null bean hides it.
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getQrCode())) {
            llQrCode.setVisibility(View.VISIBLE);
        } else {
            llQrCode.setVisibility(View.GONE);
        }
    }

    public void showLoadingDialog() {
        // The tip dialog is built once and reused, and the isShowing check keeps repeated calls
        // from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void sendSMS(String smsBody) {
        // Broadcasts START_CAMERA but leaves shareStatus unchanged, so shareEnd will not follow it
        // with STOP_CAMERA.
        mActivity.sendBroadcast(new Intent(START_CAMERA));
        // 设置发送目标(不指定号码)
        Uri smsToUri = Uri.parse("smsto:");
        // 创建Intent
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // 设置发送内容
        intent.putExtra("sms_body", smsBody);
        // 启动
        mActivity.startActivityForResult(intent, SHARE_SMS);
    }
}
