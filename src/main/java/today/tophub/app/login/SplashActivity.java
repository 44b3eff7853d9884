/*
 * Shows a full-screen splash layout for TIME milliseconds, then opens the main screen if a login
 * token is stored or the login screen if not, and closes itself.
 */
package today.tophub.app.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.nornenix.fastdevelop.basemodule.base.ui.BaseButterKnifeActivity;
import com.nornenix.fastdevelop.custombasemodule.utils.ThreadManager;

import today.tophub.app.R;
import today.tophub.app.constant.Constant;
import today.tophub.app.main.MainActivity;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseButterKnifeActivity {

    private static final int TIME = 1500; // 延迟1.5秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * feature requests once content has been added; keep this order when editing.
     */
    public void initView() {
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载布局文件
        setContentView(R.layout.splash_activity);

        // 隐藏虚拟按键
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // systemUiVisibility on the window attributes needs API 14 or later, hence the version
            // check; the flag hides the navigation bar until the user touches the screen.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().setAttributes(layoutParams);
        }
    }

    public void initData() {
        // 延迟跳转
        ThreadManager.postDelayed(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                startLoginOrMainActivity();
            }
        }, TIME);
    }

    /**
     * 判断是否需要登录，进入不同的界面
     */
    private void startLoginOrMainActivity() {
        // 是否登录
        String token = SPUtils.getInstance().getString(Constant.TOKEN);
        // TextUtils.isEmpty treats both a missing token and a zero-length token as not logged in.
        if (!TextUtils.isEmpty(token)) {
            // 已经登录，跳主界面
            startActivity(new Intent(mActivity, MainActivity.class));
        } else {
            // 跳登录界面
            startActivity(new Intent(mActivity, LoginFromStartActivity.class));
        }
        // finish takes the splash off the back stack, so Back on the next screen does not return
        // here.
        finish();
    }

}
