/*
 * Drives the member service screens, each started on its own, against the test server's account
 * records: filter and alert keywords, hot alerts, alert items, the service center and transaction
 * records. Helpers type into the latest input dialog, search a view tree by type, swipe a row open
 * to hit its delete action, and wrap the shared pull, scroll and click helpers for a given
 * activity. Assertions compare the screens with the Account fields the server keeps, so adds,
 * deletes and switches are checked on both sides. assertOpensItem is the common check that a
 * tapped item opens the web page and lands first in history.
 */
package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.czy1121.view.SegmentedView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import apistub.Account;
import apistub.Order;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.member.activity.AlertItemActivity;
import today.tophub.app.main.member.activity.AllMemberPrivilegeActivity;
import today.tophub.app.main.member.activity.HotAlertListActivity;
import today.tophub.app.main.member.activity.ServiceCenterActivity;
import today.tophub.app.main.member.activity.TophubAlertActivity;
import today.tophub.app.main.member.activity.TophubFilterActivity;
import today.tophub.app.main.member.activity.TransactionRecordListActivity;
import today.tophub.app.main.member.bean.AlertBean;
import today.tophub.app.main.member.bean.AlertListBean;
import today.tophub.app.main.member.bean.FilterListBean;
import today.tophub.app.view.MyWebViewActivity;
import today.tophub.app.view.SwitchButton;

/**
 * Member services, started directly (the membership check in front of them is MemberFragment's).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberServicesTest extends TestSupport {

    private static <T extends Activity> T start(Class<T> type) {
        // setup runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static BaseQuickAdapter adapter(Activity activity, int id) {
        // Looks up the list by id and returns its adapter through the shared RecyclerView helper.
        return adapter((RecyclerView) activity.findViewById(id));
    }

    /** Taps OK on the input dialog after typing the text. */
    private static void typeInDialog(String text) {
        // The latest dialog is taken to be the AlertDialog the add button just showed. The text
        // goes into its first EditText, then the posted work of the OK button is run on the main
        // looper.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first walk that returns the root itself when it already matches, then the first
        // match among its children in order, or null when none is found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Swipes a row open and taps its 删除. */
    private static void swipeDelete(Activity activity, int listId, int position) {
        // Opening the menu and idling gives the row its swipe buttons. Each touchable view other
        // than the row itself is clicked if the first TextView inside it reads 删除, and the looper
        // is idled again.
        SwipeRecyclerView list = activity.findViewById(listId);
        list.smoothOpenRightMenu(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        for (View v : row.getTouchables()) {
            TextView text = find(v, TextView.class);
            if (v != row && text != null && "删除".contentEquals(text.getText())) {
                v.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SwipeRefreshLayout pull(Activity activity) {
        // Each of these overloads finds the view by its usual id and hands it to the shared helper
        // of the same name.
        return pull((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh));
    }

    private static void scrollToEnd(Activity activity) {
        scrollToEnd((RecyclerView) activity.findViewById(R.id.rv_content));
    }

    private static void clickRow(Activity activity, int listId, int position) {
        clickRow((RecyclerView) activity.findViewById(listId), position);
    }

    private static void assertOpensItem(String id) {
        // An opened item must be the web page with the item's id and the menu flag, and it must
        // now be the first entry in NodeItemDao's history.
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(id, web.getStringExtra("itemId"));
        assertTrue(web.getBooleanExtra("hasRightMore", false));
        assertEquals(id, NodeItemDao.getAllNode().get(0).getID());
    }

    @Test
    public void filterAddsSwitchesOpensAndDeletesKeywords() {
        // The filter switch starts on, and the keyword list is hidden while there are no keywords.
        Account account = account();
        TophubFilterActivity activity = start(TophubFilterActivity.class);
        SwitchButton sw = activity.findViewById(R.id.sw_timeline_filter);
        waitFor(sw::isChecked);
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_filter_content).getVisibility());

        click(activity, R.id.rl_add_filter);
        // The keyword, with its | inside, is stored on the server exactly as typed. Once it
        // exists, the history of caught items shows at least four rows.
        typeInDialog("华为|台风");
        waitFor(() -> adapter(activity, R.id.rv_filter).getItemCount() == 1);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("华为|台风"), account.filterKeywords);
        BaseQuickAdapter caught = adapter(activity, R.id.rv_content);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_filter_history).getVisibility());
        assertTrue(caught.getData().size() >= 4);

        // Turning the switch off is sent to the server as the off status.
        sw.performClick();
        waitFor(() -> "off".equals(account.filterStatus));

        String first = ((FilterListBean.ItemsBean) caught.getItem(0)).getID();
        clickRow(activity, R.id.rv_content, 0);
        assertOpensItem(first);

        // Deleting the only keyword hides the list again, empties the server's list and leaves the
        // switch off.
        swipeDelete(activity, R.id.rv_filter, 0);
        waitFor(() -> activity.findViewById(R.id.lyt_filter_content).getVisibility() == View.GONE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account.filterKeywords.isEmpty());
        assertFalse(sw.isChecked());
    }

    @Test
    public void alertAddsOpensAndDeletesKeywords() {
        Account account = account();
        TophubAlertActivity activity = start(TophubAlertActivity.class);
        // With no alerts yet, the subscription block is hidden.
        waitFor(() -> activity.findViewById(R.id.lyt_my_subscription).getVisibility() == View.GONE);

        click(activity, R.id.rl_add_alert);
        // The typed word becomes the account's first alert, and at least four matching items are
        // shown.
        typeInDialog("春运");
        waitFor(() -> adapter(activity, R.id.rv_subscription).getItemCount() == 1);
        assertEquals("春运", account.alerts.get(0).name);
        BaseQuickAdapter items = adapter(activity, R.id.rv_content);
        assertTrue(items.getData().size() >= 4);

        RecyclerView keywords = activity.findViewById(R.id.rv_subscription);
        // Tapping the keyword's name opens its items screen, passing the title and the alert id
        // the server gave.
        keywords.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        Intent alert = nextStarted();
        assertEquals(AlertItemActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("春运", alert.getStringExtra("title"));
        assertEquals(account.alerts.get(0).id, alert.getStringExtra("alertId"));

        String first = ((AlertListBean.ItemsBean) items.getItem(0)).getID();
        clickRow(activity, R.id.rv_content, 0);
        assertOpensItem(first);

        click(activity, R.id.lyt_hot_alert);
        assertEquals(HotAlertListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Deleting the only alert hides the block again and empties the server's list.
        swipeDelete(activity, R.id.rv_subscription, 0);
        waitFor(() -> activity.findViewById(R.id.lyt_my_subscription).getVisibility() == View.GONE);
        assertTrue(account.alerts.isEmpty());
    }

    @Test
    public void anAddTheServerRefusesShowsItsReason() {
        Account account = account();
        // The alert is seeded on the server first, so adding the same word is refused. The toast
        // shows the server's reason and the count stays at 1.
        account.alerts.add(new Account.Alert("900001", "春运"));
        TophubAlertActivity activity = start(TophubAlertActivity.class);
        waitFor(() -> adapter(activity, R.id.rv_subscription).getItemCount() == 1);

        click(activity, R.id.rl_add_alert);
        typeInDialog("春运");
        waitFor(() -> "已订阅该关键词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, account.alerts.size());
    }

    @Test
    public void aFailedLoadStopsTheSpinner() throws Exception {
        // With the token replaced, the loads fail; each screen's spinner must still stop.
        SPUtils.getInstance().put(Constant.TOKEN, "expired");
        for (Class<? extends Activity> type : Arrays.asList(TophubFilterActivity.class, TophubAlertActivity.class)) {
            SwipeRefreshLayout refresh = pull(start(type));
            waitFor(() -> !refresh.isRefreshing());
        }
        // the items of an alert that no longer exists
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), AlertItemActivity.class).putExtra("alertId", "0");
        // Alert id "0" names no alert, so its items load fails as well.
        SwipeRefreshLayout refresh = pull(Robolectric.buildActivity(AlertItemActivity.class, gone).setup().get());
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void hotAlertsByTypeAndWordSubscribeAndOpen() {
        Account account = account();
        HotAlertListActivity activity = start(HotAlertListActivity.class);
        BaseQuickAdapter list = adapter(activity, R.id.rv_content);
        waitFor(() -> list.getData().size() == 10);

        SegmentedView types = activity.findViewById(R.id.segmentedView);
        // The fourth segment narrows the list to 3 entries.
        types.getChildAt(3).performClick();
        waitFor(() -> list.getData().size() == 3);

        RecyclerView rows = activity.findViewById(R.id.rv_content);
        // Subscribing from the row's image removes it from the list (3 to 2) and adds its name as
        // the account's first alert; the next entry moves up to row 1.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();
        waitFor(() -> list.getData().size() == 2);
        assertEquals("已订阅「马斯克」", ShadowToast.getTextOfLatestToast());
        assertEquals("马斯克", account.alerts.get(0).name);
        TextView second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("谷爱凌", second.getText().toString());

        EditText search = activity.findViewById(R.id.et_search);
        // A search by the keyboard action narrows the list to one entry, which opens its items
        // screen with that entry's title and id.
        search.setText("谷");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getData().size() == 1);
        clickRow(activity, R.id.rv_content, 0);
        Intent alert = nextStarted();
        assertEquals(AlertItemActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("谷爱凌", alert.getStringExtra("title"));
        assertEquals("18", alert.getStringExtra("alertId"));
    }

    @Test
    public void hotAlertsPageToTheEndOnce() {
        HotAlertListActivity activity = start(HotAlertListActivity.class);
        BaseQuickAdapter list = adapter(activity, R.id.rv_content);
        // The pages hold 10, 10 and 4 hot alerts: 10, then 20, then 24. A fourth scroll adds
        // nothing and shows the end footer.
        waitFor(() -> list.getData().size() == 10);
        scrollToEnd(activity);
        waitFor(() -> list.getData().size() == 20);
        scrollToEnd(activity);
        waitFor(() -> list.getData().size() == 24);
        scrollToEnd(activity);
        assertEquals(24, list.getData().size());
        assertTrue(activity.findViewById(R.id.load_more_load_end_view).isShown());
    }

    @Test
    public void alertItemsListRefreshAndOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertItemActivity.class)
                .putExtra("title", "春运").putExtra("alertId", "23");
        AlertItemActivity activity = Robolectric.buildActivity(AlertItemActivity.class, intent).setup().get();
        // The title comes from the intent's extra; the items come from the given alert id.
        assertEquals("春运", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        BaseQuickAdapter list = adapter(activity, R.id.rv_content);
        waitFor(() -> !list.getData().isEmpty());
        int count = list.getData().size();

        // A refresh replaces the items rather than appending, so the count is unchanged.
        SwipeRefreshLayout refresh = pull(activity);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(count, list.getData().size());

        String first = ((AlertBean.ItemsBean) list.getItem(0)).getID();
        clickRow(activity, R.id.rv_content, 0);
        assertOpensItem(first);
    }

    @Test
    public void serviceCenterShowsTheEndDateAndItsLinks() {
        // The stored expiry, in seconds, must show as the date in the expected text.
        SPUtils.getInstance().put(Constant.VIP_EXPIRED, "4102488000");
        ServiceCenterActivity activity = start(ServiceCenterActivity.class);
        assertEquals("会员到期日：2100-01-01",
                ((TextView) activity.findViewById(R.id.tv_expire_date)).getText().toString());

        click(activity, R.id.tv_view_all_member_privileges);
        assertEquals(AllMemberPrivilegeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity, R.id.tv_transaction_record);
        assertEquals(TransactionRecordListActivity.class.getName(), nextStarted().getComponent().getClassName());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        click(activity, R.id.tv_conversation_developer);
        Dialog contact = ShadowDialog.getLatestDialog();
        // Choosing WeChat copies its contact to the clipboard, shows the toast and closes the
        // dialog. The QQ choice copies its own contact the same way.
        contact.findViewById(R.id.tv_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wechat_contact_demo", clipboard.getText().toString());
        assertEquals("已将微信号复制到粘贴板", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isShowing());

        click(activity, R.id.tv_conversation_developer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();
        assertEquals("123456789", clipboard.getText().toString());

        // Private customization answers with a dialog of its own.
        click(activity, R.id.tv_node_private_customization);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void transactionRecordsListPaidOrdersPageByPage() {
        Account account = account();
        long now = System.currentTimeMillis() / 1000;
        // Of 13 orders only the first 12 are paid, and their pay times are 40 days apart, counting
        // back from now. The list shows 10 paid orders, then the last 2, and never the unpaid one.
        for (int i = 0; i < 13; i++) {
            Order order = new Order("sn" + i, "android-vip30", "30天会员", "30", 30, "wechat");
            order.paid = i < 12;
            order.payTime = now - i * 86400L * 40;
            account.orders.add(order);
        }
        TransactionRecordListActivity activity = start(TransactionRecordListActivity.class);
        BaseQuickAdapter list = adapter(activity, R.id.rv_content);
        waitFor(() -> list.getData().size() == 10);
        RecyclerView rows = activity.findViewById(R.id.rv_content);
        // The first order was paid just now, so its row shows the price with the relative time in
        // the expected text.
        assertEquals("于 刚刚 支付￥ 30", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_extra)).getText().toString());
        scrollToEnd(activity);
        waitFor(() -> list.getData().size() == 12);
        scrollToEnd(activity);
        assertEquals(12, list.getData().size());
    }

    @Test
    public void aFailedRefreshIsAskedAgainFromTheFooter() {
        // A paid order gives the transaction list a row to load before its refresh is failed and
        // retried.
        Order order = new Order("sn", "android-vip30", "30天会员", "30", 30, "wechat");
        order.paid = true;
        account().orders.add(order);
        failARefreshAndRetry(start(HotAlertListActivity.class).findViewById(R.id.rv_content));
        failARefreshAndRetry(start(TransactionRecordListActivity.class).findViewById(R.id.rv_content));
    }
}
