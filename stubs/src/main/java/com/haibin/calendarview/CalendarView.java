/*
 * Stand-in for haibin CalendarView: one month as a grid of days, Sunday first, today in red. Tapping
 * a day selects it; swiping sideways shows the next or previous month and selects its first day
 * (today in today's month). Days given by setSchemeDate carry an orange dot.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int RED = 0xFFFF4542;
    private static final int MARK = 0xFFFFA000;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private final TextView[] cells = new TextView[42];
    private final int touchSlop;
    private final int textColor;
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;
    private float downX;
    private float downY;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Day colours come from the theme here; haibin reads them from CalendarView's own XML
        // attributes.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        ColorStateList primary = a.getColorStateList(0);
        a.recycle();
        textColor = primary != null ? primary.getDefaultColor() : Color.GRAY;

        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            header.addView(cell(w), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(28)));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("");
                cell.setOnClickListener(v -> {
                    if (v.getTag() != null) {
                        select((Integer) v.getTag());
                    }
                });
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        }
        year = curYear;
        month = curMonth;
        selected = day(curYear, curMonth, curDay);
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the days whose key (Calendar.toString()) maps to a day with a scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate;
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev, touchSlop)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isSwipe(ev, getWidth() / 5f)) {
            moveMonth(ev.getX() < downX ? 1 : -1);
        }
        return true;
    }

    private boolean isSwipe(MotionEvent ev, float distance) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > distance && dx > Math.abs(ev.getY() - downY);
    }

    private void select(int day) {
        selected = day(year, month, day);
        showMonth();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, true);
        }
    }

    private void moveMonth(int delta) {
        int oldYear = year;
        month += delta;
        if (month == 0) {
            month = 12;
            year--;
        } else if (month == 13) {
            month = 1;
            year++;
        }
        selected = day(year, month, year == curYear && month == curMonth ? curDay : 1);
        showMonth();
        if (year != oldYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    private void showMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - offset + 1;
            boolean inMonth = d >= 1 && d <= days;
            boolean isSelected = inMonth && d == selected.getDay() && month == selected.getMonth()
                    && year == selected.getYear();
            boolean isToday = d == curDay && month == curMonth && year == curYear;
            Calendar scheme = inMonth ? schemes.get(day(year, month, d).toString()) : null;
            // Days of the neighbouring months stay blank and can't be tapped here; haibin fills
            // those cells with them in its other-month colour.
            cell.setText(inMonth ? String.valueOf(d) : "");
            cell.setTag(inMonth ? d : null);
            cell.setTextColor(isSelected ? Color.WHITE : isToday ? RED : textColor);
            cell.setBackground(isSelected ? shape(GradientDrawable.RECTANGLE, RED, 0) : null);
            cell.setCompoundDrawables(null, null, null, inMonth
                    ? shape(GradientDrawable.OVAL, scheme != null && scheme.hasScheme() ? MARK : Color.TRANSPARENT, dp(5))
                    : null);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(textColor);
        return cell;
    }

    private GradientDrawable shape(int shape, int color, int size) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        d.setColor(color);
        d.setCornerRadius(dp(6));
        d.setBounds(0, 0, size, size);
        return d;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which has no date range; haibin calls it when a chosen day
         * lies outside its min/max range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
