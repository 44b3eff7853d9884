/*
 * Stand-in for timmy TDialog's BindViewHolder: the dialog's inflated layout, handed to click
 * listeners.
 */
package com.timmy.tdialog.base;

import android.view.View;

public class BindViewHolder {
    public final View bindView;

    public BindViewHolder(View bindView) {
        this.bindView = bindView;
    }
}
