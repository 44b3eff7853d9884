/*
 * Formats a seconds timestamp as relative Chinese text against the device clock.
 */
package today.tophub.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {

    /**
     * 把秒级时间戳显示为相对时间：刚刚、x分钟前、x小时前、昨天、x天前，更早的显示日期
     */
    public static String getTimeStateNew(String timeSeconds) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text.
        long time = Long.parseLong(timeSeconds) * 1000;
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000;
        long hour = 60 * minute;
        long day = 24 * hour;
        // A timestamp in the future gives a negative diff, which also shows as just now.
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            // Integer division rounds down: a diff of 90 minutes shows as 1 hour.
            return diff / hour + "小时前";
        } else if (diff < 2 * day) {
            return "昨天";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // The year is dropped only for dates in the current calendar year.
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
