/*
 * Applies a saved font scale to the app's resources. init loads the scale from SPUtils and applies
 * it to the Application. It then registers lifecycle callbacks that apply it to each activity as
 * it is created. onFontScaled stores a new value and applies it to the given context only.
 * Activities already running keep the old scale until they are recreated.
 */
package today.tophub.app.utils.fontsizehelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;

import today.tophub.app.constant.Constant;

/**
 * 应用内字体大小：保存的缩放比例作用到应用和每个新建的页面
 */
public class AppTextSizeHelper {
    /**
     * 当前字体缩放比例，1.0 为系统默认大小
     */
    public static float fontScaled = 1.0f;

    public static void init(Application application) {
        // The saved value defaults to 1.0 when none is stored.
        fontScaled = SPUtils.getInstance().getFloat(Constant.FONTSCALE, 1.0f);
        apply(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Applied in onActivityCreated, before most activities inflate their layout in
                // their own onCreate.
                apply(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 设置新的缩放比例并保存
     */
    public static void onFontScaled(Context context, float scale) {
        fontScaled = scale;
        SPUtils.getInstance().put(Constant.FONTSCALE, scale);
        apply(context);
    }

    private static void apply(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // fontScale multiplies sp sizes: 1.15 makes sp text 15% larger. The configuration object
        // is changed in place and then pushed with updateConfiguration.
        configuration.fontScale = fontScaled;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
