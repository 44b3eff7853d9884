/*
 * Stand-in for UIWidget's RadiusTextView: a TextView on a rounded, coloured background that its
 * delegate sets.
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RadiusTextView extends TextView {
    private final RadiusTextViewDelegate delegate;

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusTextViewDelegate(this);
    }

    public RadiusTextViewDelegate getDelegate() {
        return delegate;
    }
}
