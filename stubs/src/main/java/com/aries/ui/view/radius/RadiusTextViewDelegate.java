/*
 * Stand-in for UIWidget's RadiusTextViewDelegate: sets the text colour and the rounded background
 * colour of its RadiusTextView.
 */
package com.aries.ui.view.radius;

import android.graphics.drawable.GradientDrawable;

public class RadiusTextViewDelegate {
    private final RadiusTextView view;
    private final GradientDrawable background = new GradientDrawable();

    RadiusTextViewDelegate(RadiusTextView view) {
        this.view = view;
        // Fixed 4dp radius here; UIWidget reads the radius from the view's XML attributes.
        background.setCornerRadius(view.getResources().getDisplayMetrics().density * 4);
        background.setColor(0);
        view.setBackground(background);
    }

    public RadiusTextViewDelegate setTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public RadiusTextViewDelegate setBackgroundColor(int color) {
        background.setColor(color);
        view.invalidate();
        return this;
    }
}
