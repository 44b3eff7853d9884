/*
 * Stand-in for haibin CalendarView's Calendar: one day (month 1 to 12) with its marks (schemes).
 * toString() is the day's key, yyyyMMdd; getLunar() is the Chinese lunar date, e.g. 腊月初八.
 */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar {
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /**
     * Only the list counts here; haibin's Calendar also counts a non-empty scheme text, which this
     * stub has no field for.
     */
    boolean hasScheme() {
        return !schemes.isEmpty();
    }

    public String getLunar() {
        java.util.Calendar solar = java.util.Calendar.getInstance();
        solar.clear();
        solar.set(year, month - 1, day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String dayText;
        if (d <= 10) {
            dayText = "初" + NUMBERS[d - 1];
        } else if (d < 20) {
            dayText = "十" + NUMBERS[d - 11];
        } else if (d == 20) {
            dayText = "二十";
        } else if (d < 30) {
            dayText = "廿" + NUMBERS[d - 21];
        } else {
            dayText = "三十";
        }
        String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        return leap + LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月" + dayText;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** A mark on a day. */
    public static class Scheme {
    }
}
