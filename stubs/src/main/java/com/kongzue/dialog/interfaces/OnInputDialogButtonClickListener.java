/*
 * Stand-in for kongzue DialogV3's OnInputDialogButtonClickListener: gets the typed text; return
 * true to keep the dialog up.
 */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnInputDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
