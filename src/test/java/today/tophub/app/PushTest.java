/*
 * Drives the push receiver's callbacks under Robolectric and checks what each one leads to.
 * Registration and alias results are read back from the receiver's log lines under the app's tag.
 * A tapped notification must start the web page with the message content as its url, and a
 * permission request must start the utility library's permission activity. Waits go through
 * TestSupport.waitFor, which keeps running the main looper because results arrive from other
 * threads. Started activities are read with nextStarted, which takes them from the shadow
 * application's queue.
 */
package today.tophub.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.MainActivity;
import today.tophub.app.receiver.TodayMessageReceiver;
import today.tophub.app.view.MyWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {
    /**
     * The application that receives the receiver's calls and whose shadow queues the activities
     * they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The receiver's log line for a callback, once it has arrived. */
    private static boolean received(String text) {
        // Matches by substring, so a caller may pass just the tail of the expected line, as the
        // alias check does.
        return ShadowLog.getLogsForTag("today.tophub.app").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void registrationAtStartAndAliasAtSignInReachTheReceiver() {
        // The registration id comes from the push SDK's "mipush" preferences and is spliced into
        // the expected line, so the check passes only if the logged arguments carry that same id;
        // with none stored the expected text holds "[null]".
        String regId = app.getSharedPreferences("mipush", 0).getString("regId", null);
        waitFor(() -> received("onReceiveRegisterResult is called. command={register}, resultCode={0}, reason={null}, commandArguments={[" + regId + "]}"));

        // Signing in through the login screen's iv_qq button is what leads to the alias being set;
        // the uid that sign-in stores is what the alias result must carry.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_qq);
        // The login screen finishes only once sign-in is done, so the uid read next is the stored
        // one.
        waitFor(login::isFinishing);
        String uid = SPUtils.getInstance().getString(Constant.UID);
        waitFor(() -> received("command={set-alias}, resultCode={0}, reason={null}, commandArguments={[" + uid + "]}"));
    }

    @Test
    public void tappedNotificationOpensItsPageFromMain() {
        // Main is started first so that the notification tap opens its page over it; the wait then
        // polls until that start reaches the application's queue.
        Robolectric.buildActivity(MainActivity.class).setup();
        MiPushMessage message = new MiPushMessage();
        message.setContent("https://news.example/item/7");
        new TodayMessageReceiver().onNotificationMessageClicked(app, message);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        // The message content must arrive unchanged as the url extra, and hasRightMore is read
        // with false as default, so a missing extra fails.
        Intent page = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example/item/7", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("hasRightMore", false));
    }

    @Test
    public void permissionRequestOpensPermissionActivityWithThePermissions() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        new TodayMessageReceiver().onRequirePermissions(app, permissions);
        Intent intent = nextStarted();
        // Resolving through the package manager checks the manifest route: the intent must reach
        // an entry whose targetActivity is PermissionActivity, that is, an alias of it.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(PermissionUtils.PermissionActivity.class.getName(), target.activityInfo.targetActivity);

        // Built with the receiver's own intent, so the activity requests the permissions that
        // intent carries.
        PermissionUtils.PermissionActivity activity =
                Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        // Answering the one requested permission as granted must make the activity finish.
        activity.onRequestPermissionsResult(request.requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }
}
