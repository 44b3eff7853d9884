/*
 * Configures the app's libraries when the process starts: layout scaling, text size, routing, the
 * WeChat API and payment, the database, upgrade prompts, analytics, sign-in and push. Push
 * registration in onCreate runs only when the current process is the app's main process. Push
 * messages reach the UI through a static handler, which forwards them to the activity last given
 * to setMainActivity and drops them while none is set. The WeChat API object is created in
 * onCreate and read through getApi, which returns null before that.
 */
package today.tophub.app.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.mob.MobSDK;
import com.nornenix.fastdevelop.basemodule.base.application.BaseLibraryApplication;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import today.tophub.app.constant.Constant;
import today.tophub.app.gen.GreenDaoManager;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.MainActivity;
import today.tophub.app.utils.auth.Auth;
import today.tophub.app.utils.auth.AuthBuildForWX;
import today.tophub.app.utils.fontsizehelper.AppTextSizeHelper;
import today.tophub.app.utils.pay.YTMPay;

public class MyApplication extends BaseLibraryApplication {

    /**
     * Used by both push registrations, the guarded one in onCreate and the unguarded one in
     * reInitPush.
     */
    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";
    public static final String TAG = "today.tophub.app";

    private static IWXAPI api;
    /**
     * Read by MainHandler on every message; while null, incoming push messages are silently
     * dropped.
     */
    private static MainActivity sMainActivity;
    private static MainHandler sHandler;


    @Override
    public void onCreate() {
        super.onCreate();
        AutoSizeConfig.getInstance().setCustomFragment(true);
        AppTextSizeHelper.init(this);
        initARouter();
        regToWx();
        YTMPay.INSTANCE.configWXPay(this, Constant.WEIXIN_APP_ID);

        // The returned instance is not used; the call is made only for the setup that getInstance
        // performs.
        GreenDaoManager.getInstance();
        // Lists the activities on which the upgrade prompt is allowed to appear.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.canShowUpgradeActs.add(LoginActivity.class);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Homesite", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobSDK.init(this);
        Auth.init()
                .setWXAppID(Constant.WEIXIN_APP_ID) //设置微信AppID
                .setWXSecret(Constant.WEIXIN_APP_SECRET) //设置微信AppSecert
                .addFactoryForWX(AuthBuildForWX.getFactory())
                .build();

        // Android runs Application.onCreate in every process of the app, so this check keeps push
        // registration to the main process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
        }

        // Sends the push library's log output to Logcat under TAG; the library's own tag is
        // ignored.
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        });

        // onCreate runs on the main thread, so the handler created here is bound to the main
        // looper; the null check keeps it to one per process.
        if (sHandler == null) {
            sHandler = new MainHandler(getApplicationContext());
        }
    }

    /**
     * Returns true only if a running process has this pid and the main process name; for example,
     * a process whose name carries a suffix such as ":push" fails the name test. Also returns
     * false when no ActivityManager is available.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));

        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        String mainProcessName = getApplicationInfo().processName;

        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }

        return false;
    }

    public static class MainHandler extends Handler {

        private Context context;

        public MainHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            if (sMainActivity != null) {
                sMainActivity.handleMiPush(msg);
            }
        }
    }

    /**
     * Registers again with the application context and skips the main-process check done in
     * onCreate.
     */
    public static void reInitPush(Context context) {
        MiPushClient.registerPush(context.getApplicationContext(), MIPUSH_APP_ID, MIPUSH_APP_KEY);
    }

    private void initARouter() {
        // Logging and debug mode are switched on only in debuggable builds.
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(mApplication);
    }

    /**
     * Null until onCreate has called regToWx.
     */
    public static IWXAPI getApi() {
        return api;
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID, true);
        api.registerApp(Constant.WEIXIN_APP_ID);
    }

    public static MainHandler getHandler() {
        return sHandler;
    }

    /**
     * MainHandler reads this field on each message, so the last activity set here receives all
     * later push messages.
     */
    public static void setMainActivity(MainActivity mainActivity) {
        sMainActivity = mainActivity;
    }
}
