/*
 * Drives the Member tab of MainActivity and GoProActivity under Robolectric. It checks which
 * screen each entry starts, how signing in and the stored IS_VIP flag change that, and how product
 * selection, paying, order queries, redeeming and the agreement links behave. The static helpers
 * build the screens and read their state, and each test clicks through them. It then checks the
 * next started Intent, the latest toast, or values stored through SPUtils. Where a step must
 * freeze network work, the RxJava io scheduler is swapped for a TestScheduler and reset in a
 * finally block, so later steps get the normal scheduler again.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import apistub.Account;
import apistub.Order;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.MainActivity;
import today.tophub.app.main.event.SyncAccountEvent;
import today.tophub.app.main.member.activity.GoProActivity;
import today.tophub.app.main.member.activity.HotEventCalendarActivity;
import today.tophub.app.main.member.activity.NetworkNewWordHotSearchActivity;
import today.tophub.app.main.member.activity.RealTimeListActivity;
import today.tophub.app.main.member.activity.ServiceCenterActivity;
import today.tophub.app.main.member.activity.TophubAlertActivity;
import today.tophub.app.main.member.activity.TophubFilterActivity;
import today.tophub.app.main.member.activity.TopicsListActivity;
import today.tophub.app.main.member.activity.TransactionRecordListActivity;
import today.tophub.app.main.member.bean.ProductListBean;
import today.tophub.app.main.member.gopro.GoProPresenter;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.utils.WebUrl;

/**
 * The Member tab in MainActivity and going Pro: products, paying, redeeming and the links.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends TestSupport {

    /**
     * Views that assertUpsell expects to share one visibility: the go-Pro row plus the restriction
     * and pro text lines.
     */
    private static final int[] UPSELL = {R.id.rl_go_pro, R.id.tv_restriction1, R.id.tv_restriction2,
            R.id.tv_restriction3, R.id.tv_restriction4, R.id.tv_pro1, R.id.tv_pro2, R.id.tv_pro3};
    /**
     * Entries that lead to LoginActivity when signed out, to GoProActivity when signed in without
     * IS_VIP, and to their own screens once IS_VIP is stored.
     */
    private static final int[] GATED = {R.id.rl_tophub_filter, R.id.rl_tophub_alert, R.id.rl_more_member_services};

    private static ActivityController<MainActivity> memberTab() {
        // setup() runs the activity through create, start and resume. Idling the main looper
        // afterwards lets work queued by the tab selection run before callers look up the tab's
        // views.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_member);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void assertUpsell(Activity activity, int visibility) {
        for (int id : UPSELL) {
            // Compared as raw visibility ints, so INVISIBLE and GONE count as different.
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    private static void assertStarts(Activity activity, int id, Class<?> screen) {
        click(activity, id);
        // Matches on the component's class name only, so extras on the Intent are not checked
        // here.
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    private static GoProActivity goPro() {
        // Each call builds a separate, fully set-up instance; the payment test relies on this to
        // get a second screen whose product request can be held.
        return Robolectric.buildActivity(GoProActivity.class).setup().get();
    }

    private static BaseQuickAdapter products(GoProActivity activity) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter();
        // The later steps assume exactly four products, for example the loop over positions 0 to 3
        // in the selection test. Waiting here also ensures the product request has finished before
        // anything is selected or paid.
        waitFor(() -> adapter.getData().size() == 4);
        return adapter;
    }

    /** The price in the bar beside 支付 (each product row has a tv_price too). */
    private static String price(Activity activity) {
        // The pay button's parent is the bottom bar; searching inside it finds the bar's tv_price
        // rather than the first product row's.
        View bar = (View) activity.findViewById(R.id.tv_pay).getParent();
        return ((TextView) bar.findViewById(R.id.tv_price)).getText().toString();
    }

    private static void waitForToast(String text) {
        // text.equals(null) is false, so this keeps polling until a toast with exactly this text
        // has appeared, as needed for toasts shown after an asynchronous reply.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void memberTabOpensItsEntriesAndSendsTheServicesToLoginThenGoPro() {
        MainActivity main = memberTab().get();
        assertUpsell(main, View.VISIBLE);
        assertStarts(main, R.id.rl_search, SearchActivity.class);
        assertStarts(main, R.id.rl_real_time_list, RealTimeListActivity.class);
        assertStarts(main, R.id.rl_topic_aggregation, TopicsListActivity.class);
        assertStarts(main, R.id.rl_hot_event_calendar, HotEventCalendarActivity.class);
        assertStarts(main, R.id.rl_network_new_word_hot_search, NetworkNewWordHotSearchActivity.class);
        // Signed out, every gated entry and the go-Pro row lead to LoginActivity.
        for (int id : GATED) {
            assertStarts(main, id, LoginActivity.class);
        }
        assertStarts(main, R.id.rl_go_pro, LoginActivity.class);

        // Signed in but without the VIP flag, the same entries lead to GoProActivity instead.
        signIn();
        for (int id : GATED) {
            assertStarts(main, id, GoProActivity.class);
        }
        assertStarts(main, R.id.rl_go_pro, GoProActivity.class);
    }

    @Test
    public void membershipHidesTheUpsellAndOpensTheServices() {
        ActivityController<MainActivity> controller = memberTab();
        MainActivity main = controller.get();
        // The event reaches the tab through the default EventBus; the upsell ends up INVISIBLE
        // rather than GONE.
        EventBus.getDefault().post(new SyncAccountEvent(true));
        assertUpsell(main, View.INVISIBLE);

        signIn();
        // The services open their own screens only with both a sign-in and the stored IS_VIP flag.
        SPUtils.getInstance().put(Constant.IS_VIP, true);
        assertStarts(main, R.id.rl_tophub_filter, TophubFilterActivity.class);
        assertStarts(main, R.id.rl_tophub_alert, TophubAlertActivity.class);
        assertStarts(main, R.id.rl_more_member_services, ServiceCenterActivity.class);

        // the stored flag is read again on resume, e.g. after the account signed out elsewhere
        SPUtils.getInstance().put(Constant.IS_VIP, false);
        controller.pause().resume();
        assertUpsell(main, View.VISIBLE);
    }

    @Test
    public void goProListsTheProductsFirstSelectedAndATapSelectsAnother() {
        GoProActivity activity = goPro();
        BaseQuickAdapter adapter = products(activity);
        // The first product arrives selected, so the bar already shows its price, 12.
        assertEquals("需要支付：12元", price(activity));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // Idling after the click lets the selection change and rebind run before the bar and the
        // rows are read.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要支付：98元", price(activity));
        // Selection is single in both model and view: only position 2 has the bean flag and the
        // selected item view.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, ((ProductListBean) adapter.getItem(i)).isSelected());
            assertEquals(i == 2, list.findViewHolderForAdapterPosition(i).itemView.isSelected());
        }
    }

    @Test
    public void payingMakesAnUnpaidOrderThatWeChatCannotPayAndAlipayCancels() {
        GoProActivity activity = goPro();
        products(activity);
        // Signed out, paying goes to LoginActivity; the orders checked below then show up on the
        // Account returned by account().
        assertStarts(activity, R.id.tv_pay, LoginActivity.class);
        Account account = account();

        // before the products have come there is nothing to buy
        TestScheduler held = new TestScheduler();
        // The held scheduler never runs the second screen's product request, so its list stays
        // empty. Paying there gives the "请选择套餐" toast instead of creating an order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        try {
            click(goPro(), R.id.tv_pay);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());

        // Choosing the wechat channel shows its own notice at once. Paying still creates an order
        // with channel "wechat" before the "1未安装微信客户端" toast.
        click(activity, R.id.rl_wechat);
        assertEquals("请按照微信客户端后再支付", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_pay);
        waitForToast("1未安装微信客户端");
        assertEquals("wechat", account.orders.get(0).channel);

        // The alipay channel creates the second order, and the flow ends with the "取消支付" toast.
        click(activity, R.id.rl_alipay);
        click(activity, R.id.tv_pay);
        waitForToast("取消支付");
        assertEquals(2, account.orders.size());
        assertEquals("alipay", account.orders.get(1).channel);
        // Neither order is paid, both are for the same product id, no membership is stored and the
        // screen stays open.
        for (Order order : account.orders) {
            assertFalse(order.paid);
            assertEquals("android-vip30", order.productId);
        }
        assertFalse(SPUtils.getInstance().getBoolean(Constant.IS_VIP, false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void orderQueryRefusesAnUnpaidOrderAndAPaidOneStoresTheMembership() throws Exception {
        Account account = account();
        GoProActivity activity = goPro();
        products(activity);
        click(activity, R.id.rl_alipay);
        click(activity, R.id.tv_pay);
        waitForToast("取消支付");
        Order order = account.orders.get(0);

        // what a payment SDK's success would start
        Field field = activity.getClass().getSuperclass().getDeclaredField("mvpPresenter");
        field.setAccessible(true);
        GoProPresenter presenter = (GoProPresenter) field.get(activity);
        presenter.queryOrder(order.tradeSn);
        // The server still has the order unpaid, so the query toasts "订单未支付" and the screen stays
        // open.
        waitForToast("订单未支付");
        assertFalse(activity.isFinishing());

        order.paid = true;
        // payTime is in seconds. The stored expiry is payTime plus 30 days of seconds, for example
        // 1000000 + 2592000 = "3592000".
        order.payTime = System.currentTimeMillis() / 1000;
        presenter.queryOrder(order.tradeSn);
        // The reply is asynchronous, so the test waits for finishing before reading the "购买成功"
        // toast and the stored values.
        waitFor(activity::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getInstance().getBoolean(Constant.IS_VIP, false));
        assertEquals(String.valueOf(order.payTime + 30 * 86400L), SPUtils.getInstance().getString(Constant.VIP_EXPIRED));
    }

    @Test
    public void redeemRefusesEveryCodeAndAnEmptyCodeSendsNothing() {
        signIn();
        GoProActivity activity = goPro();
        // With an empty code the toast is read at once, without waiting, which shows it comes
        // before any request.
        click(activity, R.id.tv_get_vip);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_code)).setText("VIP2024");
        // Any non-empty code is refused after a server round trip: the "兑换码无效" toast appears, no
        // membership is stored and the screen stays open.
        click(activity, R.id.tv_get_vip);
        waitForToast("兑换码无效");
        assertFalse(SPUtils.getInstance().getBoolean(Constant.IS_VIP, false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementsOpenTheWebPageAndRecordsNeedSignIn() {
        GoProActivity activity = goPro();
        click(activity, R.id.tv_privacy_policy);
        // Each agreement link starts BaseWebViewActivity, with the page passed in the "url" extra
        // and its heading in the "title" extra.
        Intent web = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebUrl.URL_PRIVACY_PROTOCOL, web.getStringExtra("url"));
        assertEquals("隐私协议", web.getStringExtra("title"));
        click(activity, R.id.tv_service_agreement);
        web = nextStarted();
        assertEquals(WebUrl.URL_PRIVACY_PRO_SERVICE, web.getStringExtra("url"));
        assertEquals("会员服务协议", web.getStringExtra("title"));

        // The transaction record link needs a sign-in first, like the gated member services.
        assertStarts(activity, R.id.tv_transaction_record, LoginActivity.class);
        signIn();
        assertStarts(activity, R.id.tv_transaction_record, TransactionRecordListActivity.class);
    }
}
