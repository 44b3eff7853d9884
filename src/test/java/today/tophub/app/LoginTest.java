/*
 * Signs in through each third-party button on the two login screens against the test server, and
 * checks what the app stores and which screen comes next. A QQ sign-in from the start screen saves
 * the account to SPUtils and the push alias, then opens MainActivity. A Weibo sign-in from
 * LoginActivity leaves a sticky LoginEvent and finishes. WeChat codes arrive as WxLoginEvent
 * posts, and the privacy link opens BaseWebViewActivity on its url.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apistub.Account;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.login.LoginFromStartActivity;
import today.tophub.app.login.event.WxLoginEvent;
import today.tophub.app.main.MainActivity;
import today.tophub.app.main.event.LoginEvent;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    @Test
    public void qqSignInFromStartStoresTheAccountAndOpensMain() {
        LoginFromStartActivity activity = Robolectric.buildActivity(LoginFromStartActivity.class).setup().get();
        click(activity, R.id.iv_qq);
        // token() becomes non-empty once the sign-in answer has been saved; only then are the
        // stored fields compared with the server's account.
        waitFor(() -> !token().isEmpty());

        Account account = SERVER.accountByToken(token());
        assertEquals("qq", account.atype);
        assertEquals(account.uid, SPUtils.getInstance().getString(Constant.UID));
        assertEquals(account.username, SPUtils.getInstance().getString(Constant.USERNAME));
        assertEquals("qq", SPUtils.getInstance().getString(Constant.ATYPE));
        // The push alias kept in the "mipush" preferences must be the account's uid.
        assertEquals(account.uid, activity.getSharedPreferences("mipush", 0).getString("alias", null));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The start screen opens main and finishes itself, so back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weiboSignInPostsLoginEventAndReturns() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.iv_weibo);
        // LoginActivity only finishes; the sticky LoginEvent is what tells other screens about the
        // new sign-in.
        waitFor(activity::isFinishing);

        assertEquals("weibo", SERVER.accountByToken(token()).atype);
        assertNotNull(EventBus.getDefault().getStickyEvent(LoginEvent.class));
    }

    @Test
    public void weChatIsNotInstalledHere() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.iv_wechat);
        // No WeChat app is present in the Robolectric environment, so the button shows the toast
        // and the screen stays open.
        assertEquals("请安装微信后再试，谢谢！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatCodeSignsInOnceAndTheServersRefusalStays() {
        // A fresh random code cannot have been used before; the server accepts it once and refuses
        // any later use.
        String code = java.util.UUID.randomUUID().toString();
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        EventBus.getDefault().post(new WxLoginEvent(code));
        waitFor(first.get()::isFinishing);
        assertEquals("wechat", SERVER.accountByToken(token()).atype);
        // The first screen is torn down so only one LoginActivity is alive for the second attempt.
        first.pause().stop().destroy();

        // Clearing the preferences removes the first token, so an empty token afterwards shows
        // that the refused code saved nothing.
        SPUtils.getInstance().clear();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new WxLoginEvent(code));
        waitFor(() -> "微信授权码已使用，请重新授权".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertTrue(token().isEmpty());
    }

    @Test
    public void privacyLinkOpensTheWebPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_read_protocol);
        Intent intent = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(R.string.str_private_protocol), intent.getStringExtra("title"));

        BaseWebViewActivity page = launch(intent);
        WebView webView = page.findViewById(R.id.web_view);
        // The page must load exactly the url it was started with.
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
    }
}
