/*
 * Stand-in for kongzue DialogV3's OnDialogButtonClickListener: return true to keep the dialog up.
 */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
