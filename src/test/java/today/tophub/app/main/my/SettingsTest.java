/*
 * Robolectric tests for SettingsActivity. They cover the read-dark switch saved as "darkmode" in
 * "MyPreferences", the font size seek bar and the app's font scale, the cache size and clearing
 * it, the version label, and the update check with its dialog and storage permission denial. They
 * also check the web pages, share chooser and app details settings that the rows start. The update
 * test edits the server's latest answer in place through reflection and puts back the old version
 * code in a finally block, so later tests see it unchanged.
 */
package today.tophub.app.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import today.tophub.app.R;
import today.tophub.app.TestSupport;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.my.activity.SettingsActivity;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.utils.fontsizehelper.AppTextSizeHelper;
import today.tophub.app.view.MyWebViewActivity;
import today.tophub.app.view.expandablelayout.ExpandableLayout;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    private static String text(SettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readGreyFontSizeCacheAndVersion() throws Exception {
        // This activity is built but not set up. It only supplies getCacheDir, so the file can be
        // placed before the real activity measures the cache.
        SettingsActivity probe = Robolectric.buildActivity(SettingsActivity.class).get();
        File glideDir = new File(probe.getCacheDir(), "image_manager_disk_cache");
        glideDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glideDir, "img"))) {
            // 2048 bytes is shown as "2.00KB", with 1024 bytes per KB.
            out.write(new byte[2048]);
        }
        NodeItemDao.insertNodeItem(new NodeItemBean(null, "1001", "t", "https://example.com/1001", 1, null));

        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("2.00KB", text(a, R.id.tv_cache_size));
        assertEquals("v1.0.0", text(a, R.id.tv_version_name));

        click(a, R.id.sw_read_black);
        // The default passed to getInt is the opposite of the expected value, so the assertion
        // passes only if the key was written.
        assertEquals(1, a.getSharedPreferences("MyPreferences", 0).getInt("darkmode", 0));
        click(a, R.id.sw_read_black);
        assertEquals(0, a.getSharedPreferences("MyPreferences", 0).getInt("darkmode", 1));

        click(a, R.id.rl_font_size);
        assertTrue(((ExpandableLayout) a.findViewById(R.id.expandable_layout)).isExpanded());
        ((IndicatorSeekBar) a.findViewById(R.id.indicator_seekbar)).setProgress(30);
        assertEquals(1.3f, AppTextSizeHelper.fontScaled, 1e-4);
        assertEquals(1.3f, a.getApplicationContext().getResources().getConfiguration().fontScale, 1e-4);

        click(a, R.id.rl_clear);
        // Clearing empties the disk cache to "0B" and also removes the local reading history.
        assertEquals("0B", text(a, R.id.tv_cache_size));
        assertTrue(NodeItemDao.getAllNode().isEmpty());
    }

    @Test
    public void checkUpdateOffersOnlyAHigherVersionCode() throws Exception {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(a, R.id.lyt_check_update);
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("update_dialog") != null);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("update_dialog");
        waitFor(() -> f.getDialog() != null && f.getDialog().isShowing());
        String message = ((TextView) f.getDialog().findViewById(android.R.id.message)).getText().toString();
        // The dialog text comes from the server's latest answer: first the size line, then the
        // changelog.
        assertTrue(message, message.startsWith("新版本大小：8MB"));
        assertTrue(message, message.contains("新增热点日历"));

        // a second check while storage is still asked for: the first answer still arrives
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        f.dismiss();
        click(a, R.id.lyt_check_update);
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("update_dialog") != f
                && a.getSupportFragmentManager().findFragmentByTag("update_dialog") != null);
        // The request code of the first check is answered with a denial only after the second
        // dialog is up, and it still leads to the storage permission message.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView text = shown == null ? null : shown.findViewById(android.R.id.message);
            return text != null && shown.isShowing() && "请授予存储权限以便更好地为您提供服务".equals(text.getText().toString());
        });

        // 服务器的版本号与清单中的 versionCode（1）相同：没有新版本
        JsonObject latest = latest();
        String code = latest.get("version_code").getAsString();
        // The object returned by latest() is the live one, so this change is what the next check
        // sees until the finally block restores it.
        latest.addProperty("version_code", "1");
        try {
            SettingsActivity b = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            click(b, R.id.lyt_check_update);
            waitFor(() -> "没有新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, b.getSupportFragmentManager().findFragmentByTag("update_dialog"));
        } finally {
            latest.addProperty("version_code", code);
        }
    }

    /** The stand-in's answer to GET latest, which a test may change for a while. */
    private static JsonObject latest() throws Exception {
        // Reflection reads the private "content" field of SERVER and then its "latest" JsonObject.
        // No copy is made, so changes show up in later responses.
        Field content = SERVER.getClass().getDeclaredField("content");
        content.setAccessible(true);
        Object c = content.get(SERVER);
        Field latest = c.getClass().getDeclaredField("latest");
        latest.setAccessible(true);
        return (JsonObject) latest.get(c);
    }

    @Test
    public void pagesShareAndSystemSettingsAreStarted() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Rows and URLs are paired by index. Each page's title extra equals the text of the row
        // tapped.
        int[] ids = {R.id.tv_privacy_policy, R.id.tv_about_us, R.id.tv_open_source, R.id.tv_special_thanks};
        String[] urls = {WebUrl.URL_PRIVACY_PROTOCOL, WebUrl.URL_ABOUT_US, WebUrl.URL_OPEN_SOURCE, WebUrl.URL_THANKS};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            Intent page = nextStarted();
            assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
            assertEquals(text(a, ids[i]), page.getStringExtra("title"));
        }

        click(a, R.id.tv_recommend_friend);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent of type text/plain that carries the share text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(a.getString(R.string.str_share_app_content), share.getStringExtra(Intent.EXTRA_TEXT));

        click(a, R.id.tv_system_settings);
        Intent system = nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        // The app details screen is aimed at this app through a "package:" URI.
        assertEquals(Uri.parse("package:" + a.getPackageName()), system.getData());

        assertFalse(a.isFinishing());
        click(a, R.id.rl_back);
        assertTrue(a.isFinishing());
    }
}
