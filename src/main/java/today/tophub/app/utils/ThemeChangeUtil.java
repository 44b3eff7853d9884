/*
 * Picks a theme style from the code saved in SPUtils and applies it to an activity. Code 4 picks
 * by the current hour.
 */
package today.tophub.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.Calendar;

import today.tophub.app.R;
import today.tophub.app.constant.Constant;

/**
 * 主题：SP 中保存的主题代码 0 傍晚、1 早晨（默认）、2 深夜、3 夜间、4 按时间自动切换
 */
public class ThemeChangeUtil {

    /**
     * 在 setContentView 之前调用
     */
    public static void changeTheme(Activity activity) {
        activity.setTheme(getTheme());
    }

    /**
     * 当前主题的 style id
     */
    public static int getTheme() {
        String code = SPUtils.getInstance().getString(Constant.THEME);
        // A missing or empty code counts as "1". Any unknown code also reaches default, which is
        // TwoTheme.
        switch (TextUtils.isEmpty(code) ? "1" : code) {
            case "0":
                return R.style.OneTheme;
            case "2":
                return R.style.ThreeTheme;
            case "3":
                return R.style.FourTheme;
            case "4":
                // The hour is read on each call, so the auto theme reflects the time when the
                // activity applies it.
                return getThemeByHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            default:
                return R.style.TwoTheme;
        }
    }

    /**
     * 自动切换：6 点到 18 点早晨，18 点到 21 点傍晚，21 点到 24 点夜间，0 点到 6 点深夜
     */
    static int getThemeByHour(int hour) {
        // Bounds are exclusive above, so hour 18 gives OneTheme and 21 gives FourTheme. Example:
        // hour 20 passes the first two checks, and 20 < 21 gives OneTheme.
        if (hour < 6) {
            return R.style.ThreeTheme;
        } else if (hour < 18) {
            return R.style.TwoTheme;
        } else if (hour < 21) {
            return R.style.OneTheme;
        }
        return R.style.FourTheme;
    }
}
