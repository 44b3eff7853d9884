/*
 * Stand-in for UIWidget's RadiusRelativeLayout: a RelativeLayout; its rounded look and its
 * selected state come from the background drawable the layout gives it.
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RadiusRelativeLayout extends RelativeLayout {

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
