/*
 * Stand-in for kongzue DialogV3's InputDialog: a message with a text field, OK and cancel. OK hands
 * the typed text to its listener and closes the dialog unless the listener returns true; cancel
 * closes it. The field has the id android.R.id.edit.
 */
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog extends BaseDialog {
    private EditText input;
    private OnInputDialogButtonClickListener okListener;

    public static InputDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                   CharSequence okButton, CharSequence cancelButton) {
        InputDialog inputDialog = new InputDialog();
        EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        inputDialog.input = input;
        FrameLayout frame = new FrameLayout(context);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(input);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(frame)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        inputDialog.dialog = dialog;
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (inputDialog.okListener == null
                    || !inputDialog.okListener.onClick(inputDialog, v, input.getText().toString())) {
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
        input.setHint(hint);
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        input.setInputType(inputInfo.getInputType());
        return this;
    }

    public InputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
