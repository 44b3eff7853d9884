package today.tophub.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.Account;
import apistub.ApiServer;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.member.bean.RealTimeListBean;
import today.tophub.app.utils.WebUrl;

/**
 * Base of the tests: the API stand-in on a free loopback port, started once before the first
 * test instance exists (so before the app's first request), and the waits that a paused main
 * looper needs.
 */
public abstract class TestSupport {
    public static final ApiServer SERVER = ApiServer.start(0);

    static {
        System.setProperty("tophub.api", SERVER.baseUrl());
    }

    /**
     * EventBus's default bus outlives a test, and with it the activities of that test that are
     * still registered: each test starts with a new bus.
     */
    @After
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife takes no tap until its debouncing listener is enabled again from the main
        // looper, which a test's end drops: the next test's taps would be lost
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps a view and lets the main looper run, as ButterKnife's debouncing listener needs before
     * the next tap is taken.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's own adapter (under SwipeRecyclerView's wrapper). */
    @SuppressWarnings("unchecked")
    public static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<T, ?>) (list instanceof SwipeRecyclerView
                ? ((SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter());
    }

    /** Scrolls to the list's last row, which shows the paging footer, and lets it ask. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the list. */
    public static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does what a pull does: the spinner shows and the page's listener runs. */
    public static SwipeRefreshLayout pull(SwipeRefreshLayout refresh) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            return refresh;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new QQ account in through the login screen, as a user does; returns its token. */
    public static String signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_qq);
        waitFor(login::isFinishing);
        return token();
    }

    /** The server's account of a new QQ user signed in through the app. */
    public static Account account() {
        return SERVER.accountByToken(signIn());
    }

    /** The stored login token ("" when signed out). */
    public static String token() {
        return SPUtils.getInstance().getString(Constant.TOKEN);
    }

    /** The view showing exactly this text. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** A test's own form post to the stand-in, with the account's token; returns the answer. */
    public static String post(String path, String token, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(SERVER.baseUrl() + path).header("token", token)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An item's view count as the stand-in ranks it (the last 30 days). */
    public static int views(String itemId) {
        for (RealTimeListBean.ItemsBean item : WebUrl.apiStoresTophub.getHotItems(30).blockingFirst().getData().getItems()) {
            if (item.getID().equals(itemId)) {
                return Integer.parseInt(item.getViews());
            }
        }
        throw new AssertionError("no item " + itemId);
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would. */
    public static <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static MotionEvent touch(int action, long downTime, float x, float y) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses the view, holds past the long-press time and lets go. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down, 10, 10));
        idle(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down, 10, 10));
        idle(0);
    }

    /**
     * Pages the list to its end, pulls it while the network is down and taps the footer's retry,
     * until an answer has replaced the rows.
     */
    public static void failARefreshAndRetry(RecyclerView list) {
        waitFor(() -> {
            scrollToEnd(list);
            View end = list.findViewById(R.id.load_more_load_end_view);
            return end != null && end.isShown();
        });
        List<?> loaded = adapter(list).getData();
        Observable<Object> offline = Observable.error(new IOException("offline"));
        RxJavaPlugins.setOnObservableAssembly(observable -> offline);
        try {
            pull((SwipeRefreshLayout) list.getParent());
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null);
        }
        idle(1000);
        View fail = list.findViewById(R.id.load_more_load_fail_view);
        assertEquals(View.VISIBLE, fail.getVisibility());
        ((View) fail.getParent()).performClick();
        waitFor(() -> adapter(list).getData() != loaded);
    }
}
