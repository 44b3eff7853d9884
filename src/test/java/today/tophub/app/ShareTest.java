/*
 * Tests the share dialog opened from the web page's more button and the QR code screen it leads
 * to. openPage builds the page with its url, title and hasRightMore extras and gives its WebView a
 * hit-test result; openShareDialog taps the more button and returns the dialog that shows.
 * Platform shares are checked through the lines logged under the ShareAction tag, SMS and copy
 * through the started intent and the clipboard. The QR screen is checked through the PNG it saves
 * into an images folder on external storage, once with the storage permission and once refused.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornenix.fastdevelop.custombasemodule.activity.ShareQrCodeActivity;
import com.nornenix.fastdevelop.custombasemodule.constans.ShareBean;
import com.nornenix.fastdevelop.custombasemodule.view.ShareDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import today.tophub.app.view.MyWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends TestSupport {
    /**
     * Used both as the page's url extra and as the address every share must carry.
     */
    private static final String URL = "https://news.example/item/1";

    /**
     * Set by openPage and read by the tests, since the shared title is the WebView's own title
     * rather than the title extra.
     */
    private WebView webView;

    private MyWebViewActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("url", URL).putExtra("title", "头条").putExtra("hasRightMore", true);
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        webView = page.findViewById(R.id.web_view);
        // A phone's WebView always has a hit test result; nothing was touched in the page.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        return page;
    }

    private Dialog openShareDialog(Activity page) {
        // The more button is the page's right image view, which the page shows because
        // hasRightMore is true.
        click(page, R.id.right_image_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes only for a showing ShareDialog, so a tap that opened nothing or another dialog
        // fails here.
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        return dialog;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void moreButtonSharesThePageToEachPlatformWithTheLoadingTip() {
        MyWebViewActivity page = openPage();
        int[] ids = {R.id.ll_wechat, R.id.ll_wxcircle, R.id.ll_sina, R.id.ll_qq, R.id.ll_qzone};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE"};
        // A new dialog is opened for each entry since a tap dismisses it, and the log is cleared
        // just before the tap so index 0 of the ShareAction lines belongs to this platform.
        for (int i = 0; i < ids.length; i++) {
            Dialog dialog = openShareDialog(page);
            ShadowLog.clear();
            tap(dialog, ids[i]);
            assertFalse(dialog.isShowing());
            Dialog tip = ShadowDialog.getLatestDialog();
            // The loading tip must be showing right after the tap and be gone before the log line
            // is read.
            assertTrue(tip instanceof QMUITipDialog && tip.isShowing());
            waitFor(() -> !tip.isShowing());
            String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
            // The line must start with the platform name, the WebView's title and the URL; the
            // trailing space leaves the rest of the line unchecked.
            assertTrue(shared, shared.startsWith(platforms[i] + " title=" + webView.getTitle() + " url=" + URL + " "));
        }
    }

    @Test
    public void theQrCodeEntryOfABeanWithACodeOpensTheQrCodeScreen() {
        MyWebViewActivity page = openPage();
        ShareDialog dialog = (ShareDialog) openShareDialog(page);
        // The bean is set after the dialog opens, and its title and qrCode must come out as the
        // title and qrCodeUrl extras of the started screen.
        dialog.setShareBean(new Gson().fromJson("{\"title\":\"今日热榜\",\"qrCode\":\"https://example.com/qr.png\"}", ShareBean.class));
        tap(dialog, R.id.ll_qr_code);
        // Read from the page's shadow, since the dialog starts the screen from the page.
        Intent qr = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("今日热榜", qr.getStringExtra("title"));
        assertEquals("https://example.com/qr.png", qr.getStringExtra("qrCodeUrl"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDialogWithoutAWebViewSharesItsBean() {
        // With null as the third argument the dialog has no WebView, so title, subtitle and
        // shareUrl must come from the bean; the subtitle is logged as the description.
        ShareDialog dialog = new ShareDialog(openPage(), R.style.ShareDialog, null);
        dialog.setShareBean(new Gson().fromJson("{\"title\":\"今日热榜\",\"subtitle\":\"榜单\",\"shareUrl\":\"" + URL + "\"}", ShareBean.class));
        dialog.show();
        ShadowLog.clear();
        tap(dialog, R.id.ll_qq);
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("QQ title=今日热榜 url=" + URL + " description=榜单 "));
    }

    @Test
    public void smsAndCopyCarryTitleAndAddressAndCancelCloses() {
        MyWebViewActivity page = openPage();
        tap(openShareDialog(page), R.id.ll_sms);
        // SMS goes through startActivityForResult with SHARE_SMS as request code and an empty
        // smsto: address; its body is title and URL with no space between them, unlike the copied
        // text.
        ShadowActivity.IntentForResult sms = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ShareDialog.SHARE_SMS, sms.requestCode);
        assertEquals(Intent.ACTION_SENDTO, sms.intent.getAction());
        assertEquals("smsto:", sms.intent.getDataString());
        assertEquals(webView.getTitle() + URL, sms.intent.getStringExtra("sms_body"));

        Dialog dialog = openShareDialog(page);
        tap(dialog, R.id.ll_copy);
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy joins title and URL with one space, shows a toast and closes the dialog.
        assertEquals(webView.getTitle() + " " + URL, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        dialog = openShareDialog(page);
        // Cancel just closes the dialog.
        tap(dialog, R.id.tv_share_cancel);
        assertFalse(dialog.isShowing());
    }

    private ShareQrCodeActivity openQrCode() throws Exception {
        // The QR image is a 20 by 20 PNG written to a temp file, and its path goes in as
        // qrCodeUrl, so loading it needs no network.
        File png = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareQrCodeActivity.class)
                .putExtra("title", "今日热榜").putExtra("qrCodeUrl", png.getAbsolutePath());
        // External storage is marked mounted before the screen is built, as the saved PNG is
        // looked for there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(ShareQrCodeActivity.class, intent).setup().get();
    }

    private static File[] savedImages() {
        // listFiles returns null when the images directory does not exist, which the refusal test
        // relies on.
        return new File(Environment.getExternalStorageDirectory(), "images").listFiles();
    }

    @Test
    public void qrCodeScreenShowsTheCodeAndSavesAPng() throws Exception {
        // Granted before the screen opens, so saving goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareQrCodeActivity activity = openQrCode();
        assertEquals("今日热榜", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        ImageView code = activity.findViewById(R.id.iv_qr_code);
        // The code image loads asynchronously, so the save waits until it is shown.
        waitFor(() -> code.getDrawable() != null);

        click(activity, R.id.tv_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = savedImages();
        // Exactly one non-empty .png must be written.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void refusedStoragePermissionSaysSoAndSavesNothing() throws Exception {
        ShareQrCodeActivity activity = openQrCode();
        click(activity, R.id.tv_save);
        // Without a grant, tapping save must first ask for WRITE_EXTERNAL_STORAGE.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Answering DENIED must lead to the refusal toast, with no images directory created, so
        // savedImages returns null.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> "权限被禁止，无法保存二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(savedImages());
    }
}
