/*
 * Stand-in for kongzue DialogV3's BaseDialog: the shown dialog, handed to button listeners.
 */
package com.kongzue.dialog.util;

import android.support.v7.app.AlertDialog;

public abstract class BaseDialog {
    protected AlertDialog dialog;

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
