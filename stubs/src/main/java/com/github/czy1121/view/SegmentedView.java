/*
 * Stand-in for czy1121's SegmentedView: a row of segments from the svTexts attribute ("a|b|c"),
 * one selected at a time (the first at start); tapping another selects it and tells the listener.
 */
package com.github.czy1121.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentedView extends LinearLayout {
    private static final int ACCENT = 0xFFE5483D;
    private int selected;
    private OnItemSelectedListener listener;

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int attr = context.getResources().getIdentifier("svTexts", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        String texts = a.getString(0);
        a.recycle();
        if (texts == null) {
            return;
        }
        for (String text : texts.split("\\|")) {
            TextView segment = new TextView(context);
            segment.setText(text);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(0, 12, 0, 12);
            final int index = getChildCount();
            segment.setOnClickListener(v -> {
                if (index != selected) {
                    select(index);
                    if (listener != null) {
                        listener.onSelected(index, text);
                    }
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setBackgroundColor(i == index ? ACCENT : Color.TRANSPARENT);
            segment.setTextColor(i == index ? Color.WHITE : ACCENT);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onSelected(int position, String title);
    }
}
