/*
 * Stand-in for kongzue DialogV3's InputDialog: a message with a text field, OK and cancel. OK
 * hands the typed text to its listener and closes the dialog unless the listener returns true;
 * cancel closes it. The setters work on the dialog already shown.
 */
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog extends BaseDialog {
    private EditText editText;
    private OnInputDialogButtonClickListener okListener;

    public static InputDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                   CharSequence okButton, CharSequence cancelButton) {
        InputDialog inputDialog = new InputDialog();
        inputDialog.editText = new EditText(context);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(inputDialog.editText)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        inputDialog.dialog = dialog;
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (inputDialog.okListener == null
                    || !inputDialog.okListener.onClick(inputDialog, v, inputDialog.editText.getText().toString())) {
                dialog.dismiss();
            }
        }));
        dialog.show();
        return inputDialog;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public InputDialog setHintText(CharSequence hint) {
        editText.setHint(hint);
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        editText.setInputType(inputInfo.getInputType());
        return this;
    }

    public InputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
