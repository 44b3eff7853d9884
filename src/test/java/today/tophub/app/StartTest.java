/*
 * Checks where the splash screen goes after its delay: to the login-from-start screen without a
 * stored token, to Main with one, and from that login screen's trial entry on to Main.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginFromStartActivity;
import today.tophub.app.login.SplashActivity;
import today.tophub.app.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    /**
     * Idles 1000 ms and expects no start yet, then 600 ms more, so the hand-over must fall after
     * 1.0 s and by 1.6 s of looper time; by then the splash must be finishing.
     */
    private Intent splashThen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertNull("waits 1.5 s", nextStarted());
        idle(600);
        assertTrue(splash.isFinishing());
        return nextStarted();
    }

    @Test
    public void withoutTokenSplashOpensLoginAndTryOpensMain() {
        Intent login = splashThen();
        assertEquals(LoginFromStartActivity.class.getName(), login.getComponent().getClassName());

        LoginFromStartActivity activity = launch(login);
        // The trial entry must store LOGIN_TYPE_TRIAL_ACCOUNT as the account type, start Main and
        // finish the login screen.
        click(activity, R.id.tv_try);

        assertEquals(Constant.LOGIN_TYPE_TRIAL_ACCOUNT, SPUtils.getInstance().getString(Constant.ATYPE));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTokenSplashOpensMain() {
        // The token is stored before the splash is built, so it is there when the splash checks.
        SPUtils.getInstance().put(Constant.TOKEN, "stored-token");
        assertEquals(MainActivity.class.getName(), splashThen().getComponent().getClassName());
    }
}
