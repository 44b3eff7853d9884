/*
 * Robolectric tests for the Mine tab and its account pages. They cover which entries send a
 * signed-out user to sign in, the labels and counts after sign-in, theme choice and the automatic
 * theme that follows the hour, binding and unbinding platforms, signing out and deleting the
 * account. The helpers sign in through LoginActivity, open MainActivity on tab_mine, press the
 * positive button of the latest AlertDialog, and set the local hour by changing the default
 * TimeZone, which restoreZone puts back after each test. Server accounts are looked up by token(),
 * and the app state is read from SPUtils preferences and NodeItemDao.
 */
package today.tophub.app.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import apistub.Account;
import today.tophub.app.R;
import today.tophub.app.TestSupport;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.MainActivity;
import today.tophub.app.main.event.ChangeThemeEvent;
import today.tophub.app.main.event.LogoutEvent;
import today.tophub.app.main.my.activity.AccountCenterActivity;
import today.tophub.app.main.my.activity.HistoryActivity;
import today.tophub.app.main.my.activity.MyCollectActivity;
import today.tophub.app.main.my.activity.NotificationCenterActivity;
import today.tophub.app.main.my.activity.SettingsActivity;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.view.MyWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends TestSupport {
    /**
     * The six rows that need a signed-in user. From index 1 on, their order matches the pages
     * array in the first test. Index 0, the theme row, has no page there, so that loop starts at
     * GATED[1].
     */
    private static final int[] GATED = {R.id.rl_change_theme, R.id.rl_settings, R.id.rl_history, R.id.rl_collect,
            R.id.rl_notification_center, R.id.rl_my_head};
    /**
     * Taken when JUnit creates the test instance, before any hourNow call. A new instance is made
     * for each test method, so each test restores the zone it started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // ---- helpers ----

    /** Signs in through the login screen with QQ (iv_qq) or Weibo (iv_weibo). */
    private static void signIn(int button) {
        // setup() runs create, start and resume, so the login buttons are laid out and can be
        // clicked.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        click(login.get(), button);
        // Sign-in counts as done once LoginActivity finishes itself. The controller is then taken
        // through its remaining lifecycle so the screen does not stay alive into the test.
        waitFor(login.get()::isFinishing);
        login.pause().stop().destroy();
    }

    /** The tab host showing the Mine tab. */
    private static ActivityController<MainActivity> mine() {
        // Selecting tab_mine on the bottom navigation is what brings the Mine fragment in. The
        // wait below holds until its tv_user_name view is attached.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_mine);
        waitFor(() -> main.get().findViewById(R.id.tv_user_name) != null);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // Waits until some dialog is showing before pressing it. The cast assumes the latest
        // dialog is an AlertDialog, which holds for the confirmations used in these tests.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Sets the default time zone so that the local hour is the one given. */
    private static void hourNow(int hour) {
        // Java % keeps the sign of the dividend, so adding 24 and taking % again keeps the offset
        // in 0..23. Example: target 5 with UTC hour 20 gives (5 - 20) % 24 = -15, then +24 = 9,
        // then % 24 = 9.
        int offset = ((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
        // Offsets above 12 are turned negative so the zone stays in the usual GMT range. For
        // example, 14 becomes -10 and is formatted as "GMT-10:00", while 9 becomes "GMT+09:00".
        // %+03d always writes a sign and two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    }

    private static int primaryColor(Activity a) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, value.data ends up holding the colour int of colorPrimary
        // for the activity's current theme. That is what the tests compare with the colour
        // resources.
        a.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    // ---- Mine ----

    @Test
    public void mineShowsTheUserAndCountsAndAsksForSignInFirst() {
        // This first part runs before any sign-in, so the signed-out name and the daytime theme
        // label are shown.
        MainActivity out = mine().get();
        assertEquals("未登录", text(out, R.id.tv_user_name));
        assertNotNull(((ImageView) out.findViewById(R.id.iv_head)).getDrawable());
        assertEquals("早晨", text(out, R.id.tv_theme_day));
        for (int id : GATED) {
            // Each gated row tapped while signed out starts LoginActivity instead of its own page.
            click(out, id);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // Search is not gated and opens directly, even while signed out.
        click(out, R.id.rl_search);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn(R.id.iv_qq);
        // One server bookmark plus one local history row are what make both counts read "1" below.
        SERVER.accountByToken(token()).bookmarks.add("1001");
        NodeItemDao.insertNodeItem(new NodeItemBean(null, "1006", "读过的", "https://example.com/1006", 1, null));
        MainActivity in = mine().get();
        // The collect count arrives from the server, so the test waits for it. The history count
        // comes from the local DAO and is checked at once.
        waitFor(() -> "1".equals(text(in, R.id.tv_collect_count)));
        assertEquals("1", text(in, R.id.tv_history_count));
        assertEquals(SPUtils.getInstance().getString(Constant.USERNAME), text(in, R.id.tv_user_name));

        Class<?>[] pages = {SettingsActivity.class, HistoryActivity.class, MyCollectActivity.class,
                NotificationCenterActivity.class, AccountCenterActivity.class};
        for (int i = 0; i < pages.length; i++) {
            // GATED[i + 1] pairs rl_settings with SettingsActivity, and so on up to rl_my_head
            // with AccountCenterActivity.
            click(in, GATED[i + 1]);
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(in, R.id.rl_feedback);
        Intent feedback = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), feedback.getComponent().getClassName());
        SPUtils sp = SPUtils.getInstance();
        // The expected feedback URL fills {uid} with the md5 of the stored UID, and {name} and
        // {avatar} with the stored username and avatar.
        assertEquals(WebUrl.URL_FEEDBACK.replace("{uid}", WebUrl.md5(sp.getString(Constant.UID)))
                .replace("{name}", sp.getString(Constant.USERNAME)).replace("{avatar}", sp.getString(Constant.AVATAR)),
                feedback.getStringExtra("url"));
        assertEquals("意见反馈", feedback.getStringExtra("title"));
    }

    // ---- themes ----

    @Test
    public void themeCodesGiveTheirStylesAndAutomaticFollowsTheHour() {
        // Codes and styles are paired by index. Codes "0" to "3" give OneTheme to FourTheme in
        // that order.
        String[] codes = {"", "0", "1", "2", "3"};
        int[] styles = {R.style.TwoTheme, R.style.OneTheme, R.style.TwoTheme, R.style.ThreeTheme, R.style.FourTheme};
        for (int i = 0; i < codes.length; i++) {
            SPUtils.getInstance().put(Constant.THEME, codes[i]);
            assertEquals(codes[i], styles[i], ThemeChangeUtil.getTheme());
        }
        // Code "4" is automatic: the style then depends on the local hour, which hourNow sets.
        SPUtils.getInstance().put(Constant.THEME, "4");
        // The hours sit on each side of the switch points. 5 gives ThreeTheme and 6 gives
        // TwoTheme; 17 gives TwoTheme and 18 gives OneTheme; 20 gives OneTheme and 21 gives
        // FourTheme; 0 gives ThreeTheme.
        int[] hours = {5, 6, 17, 18, 20, 21, 0};
        int[] auto = {R.style.ThreeTheme, R.style.TwoTheme, R.style.TwoTheme, R.style.OneTheme, R.style.OneTheme,
                R.style.FourTheme, R.style.ThreeTheme};
        for (int i = 0; i < hours.length; i++) {
            hourNow(hours[i]);
            assertEquals("hour " + hours[i], auto[i], ThemeChangeUtil.getTheme());
        }
    }

    /** Taps a theme in the Mine tab's theme dialog. */
    private static void chooseTheme(MainActivity a, int id) {
        click(a, R.id.rl_change_theme);
        // The Mine fragment is tagged with the string form of R.id.tab_mine. The theme dialog
        // lives in that fragment's child manager under the tag "MineFragment".
        MineFragment mine = (MineFragment) a.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_mine));
        DialogFragment dialog = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("MineFragment");
        dialog.getView().findViewById(id).performClick();
        waitFor(() -> true);
    }

    @Test
    public void aChosenThemeIsStoredAndTheTabsTakeItAtOnce() {
        signIn(R.id.iv_qq);
        // Noon is set so that, when automatic is chosen later, the daytime label is expected.
        hourNow(12);
        ActivityController<MainActivity> main = mine();
        MainActivity before = main.get();
        // tv_night stores code "3", which maps to FourTheme, as the primary colour check below
        // confirms.
        chooseTheme(before, R.id.tv_night);
        assertEquals("3", SPUtils.getInstance().getString(Constant.THEME));
        MainActivity night = main.get();
        // A theme change recreates the activity, so the controller now hands out a new instance.
        // Later checks must reread main.get().
        assertNotSame(before, night);
        assertEquals(night.getResources().getColor(R.color.theme_four_primary), primaryColor(night));
        // The recreated activity comes back on the Mine tab instead of the default tab.
        assertEquals(R.id.tab_mine, ((BottomNavigationView) night.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals("夜间", text(night, R.id.tv_theme_day));
        assertEquals(night.getResources().getColor(R.color.color_FEFEFE),
                ((TextView) night.findViewById(R.id.tv_user_name)).getCurrentTextColor());
        assertEquals(View.GONE, night.findViewById(R.id.tv_ba_gua).getVisibility());
        // Switching tabs away and back hides and reshows this same fragment instance rather than
        // replacing it.
        Fragment mine = night.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_mine));
        assertFalse(mine.isHidden());
        ((BottomNavigationView) night.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_member);
        waitFor(mine::isHidden);
        ((BottomNavigationView) night.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_mine);
        waitFor(() -> !mine.isHidden());

        // 搜索页关闭：主题没变，不重建
        EventBus.getDefault().post(new ChangeThemeEvent(1001));
        waitFor(() -> true);
        // The event does not change the theme here, so no recreate happens and the same instance
        // is still held.
        assertSame(night, main.get());

        chooseTheme(night, R.id.tv_auto_switch);
        MainActivity auto = main.get();
        // Choosing automatic stores "4". At noon that gives the daytime label, and tv_ba_gua
        // becomes visible again after being GONE under the night theme.
        assertEquals("4", SPUtils.getInstance().getString(Constant.THEME));
        assertEquals("早晨", text(auto, R.id.tv_theme_day));
        assertEquals(View.VISIBLE, auto.findViewById(R.id.tv_ba_gua).getVisibility());

        // 搜索时到了深夜：搜索页关闭后换成深夜，保存的仍是自动切换
        hourNow(3);
        EventBus.getDefault().post(new ChangeThemeEvent(1001));
        waitFor(() -> main.get() != auto);
        assertEquals("4", SPUtils.getInstance().getString(Constant.THEME));
        assertEquals(main.get().getResources().getColor(R.color.theme_three_primary), primaryColor(main.get()));
        assertEquals("深夜", text(main.get(), R.id.tv_theme_day));
    }

    // ---- account centre ----

    @Test
    public void accountCentreShowsBindsAndUnbindsPlatforms() {
        // Signing in through iv_weibo makes that platform the account type. Its row shows the
        // username while the other two rows show as unbound.
        signIn(R.id.iv_weibo);
        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        assertEquals("当前账号为微博用户", text(a, R.id.tv_user_type_tip));
        waitFor(() -> "未绑定".equals(text(a, R.id.tv_qq_name)));
        assertEquals("未绑定", text(a, R.id.tv_wechat_name));
        assertEquals(SPUtils.getInstance().getString(Constant.USERNAME), text(a, R.id.tv_weibo_name));

        click(a, R.id.rl_wechat);
        // This row only answers with a toast, and no binding is made.
        assertEquals("请安装微信后再试，谢谢！", ShadowToast.getTextOfLatestToast());

        // Tapping an unbound row binds it. The name shown must equal the server account's names
        // entry under "qq".
        click(a, R.id.rl_qq);
        waitFor(() -> text(a, R.id.tv_qq_name).startsWith("QQ用户"));
        assertEquals("绑定QQ成功", ShadowToast.getTextOfLatestToast());
        Account account = SERVER.accountByToken(token());
        assertEquals(text(a, R.id.tv_qq_name), account.names.get("qq"));

        // Tapping an already bound row asks for confirmation first, and then removes "qq" from the
        // account's identities.
        click(a, R.id.rl_qq);
        confirm();
        waitFor(() -> "未绑定".equals(text(a, R.id.tv_qq_name)));
        assertEquals("解绑QQ成功", ShadowToast.getTextOfLatestToast());
        assertFalse(account.identities.containsKey("qq"));
    }

    @Test
    public void bindingAQQThatBelongsToAnotherAccountIsRefused() {
        signIn(R.id.iv_qq);
        Account qqOwner = SERVER.accountByToken(token());
        // Clearing the preferences drops the first session on the device, so the iv_weibo sign-in
        // below runs without it. The "qq" identity stays with qqOwner.
        SPUtils.getInstance().clear();
        signIn(R.id.iv_weibo);
        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        waitFor(() -> "未绑定".equals(text(a, R.id.tv_qq_name)));

        click(a, R.id.rl_qq);
        // The refusal is shown as a toast. The row stays unbound and neither account changes.
        waitFor(() -> "该QQ已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", text(a, R.id.tv_qq_name));
        assertFalse(SERVER.accountByToken(token()).identities.containsKey("qq"));
        assertTrue(qqOwner.identities.containsKey("qq"));
    }

    @Test
    public void signingOutClearsTheDeviceAndTheTabsShowSignedOut() {
        signIn(R.id.iv_qq);
        // The token is kept so the test can check, after sign-out, that the server no longer knows
        // it.
        String token = token();
        SERVER.accountByToken(token).bookmarks.add("1001");
        NodeItemDao.insertNodeItem(new NodeItemBean(null, "1006", "读过的", "https://example.com/1006", 1, null));
        ActivityController<MainActivity> main = mine();
        waitFor(() -> "1".equals(text(main.get(), R.id.tv_collect_count)));

        click(main.get(), R.id.rl_my_head);
        AccountCenterActivity a = launch(nextStarted());
        click(a, R.id.rl_exist_account);
        confirm();
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Sign-out removes the server session, empties the local token and the history, clears the
        // "alias" key in the "mipush" preferences and posts a sticky LogoutEvent.
        assertNull(SERVER.accountByToken(token));
        assertEquals("", token());
        assertTrue(NodeItemDao.getAllNode().isEmpty());
        assertNull(a.getSharedPreferences("mipush", 0).getString("alias", null));
        assertNotNull(EventBus.getDefault().getStickyEvent(LogoutEvent.class));

        // The MainActivity opened earlier is taken through stop and restart, to show that the tabs
        // refresh to the signed-out state when it comes back.
        main.pause().stop().restart().resume();
        assertEquals("未登录", text(main.get(), R.id.tv_user_name));
        assertEquals("", text(main.get(), R.id.tv_history_count));
        waitFor(() -> "".equals(text(main.get(), R.id.tv_collect_count)));
    }

    @Test
    public void deletingTheAccountAsksTwiceThenCleansUp() {
        signIn(R.id.iv_qq);
        Account account = SERVER.accountByToken(token());
        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        click(a, R.id.rl_delete_account);
        // The first tap opens a sheet tagged "TDialog". Its tv_delete closes the sheet without
        // deleting anything. Only the following confirmation deletes the account, as the deleted
        // flag shows.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TDialog");
        sheet.getView().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> true);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("TDialog"));
        assertFalse(account.deleted);

        confirm();
        waitFor(a::isFinishing);
        assertTrue(account.deleted);
        assertEquals("", token());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(EventBus.getDefault().getStickyEvent(LogoutEvent.class));
    }

    @Test
    public void deletingTheAccountTheServerRefusesKeepsItSignedIn() {
        signIn(R.id.iv_qq);
        String token = token();
        // 登录已在别处失效
        post("account/logout", token);
        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // Opening the account centre with the ended session already shows this toast. The reset
        // clears it, so the later wait can only pass on a new toast.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        click(a, R.id.rl_delete_account);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TDialog")).getView()
                .findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses the deletion, the page stays open, the stored token is unchanged
        // and no LoginActivity is started.
        assertFalse(a.isFinishing());
        assertEquals(token, token());
        assertNull(nextStarted());
    }
}
