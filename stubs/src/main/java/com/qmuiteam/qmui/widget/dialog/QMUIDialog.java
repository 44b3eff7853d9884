/*
 * Stand-in for QMUI's QMUIDialog with its MessageDialogBuilder: a dialog with a title, a message
 * and a row of action buttons; a tap on a button calls that action's listener, which decides
 * whether to dismiss.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MessageDialogBuilder {
        private final Context mContext;
        private String mTitle;
        private CharSequence mMessage;
        private final List<QMUIDialogAction> mActions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            return addAction(0, text, 0, listener);
        }

        public MessageDialogBuilder addAction(int iconRes, CharSequence text, int prop,
                                              QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(iconRes, text, prop, listener));
            return this;
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(mContext, style);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (density * 20);
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(padding, padding, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(density * 8);
            content.setBackground(background);
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextColor(Color.BLACK);
                title.setTextSize(17);
                content.addView(title);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextColor(0xFF666666);
                message.setTextSize(15);
                message.setPadding(0, padding / 2, 0, padding / 2);
                content.addView(message);
            }
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < mActions.size(); i++) {
                final QMUIDialogAction action = mActions.get(i);
                final int index = i;
                TextView button = new TextView(mContext);
                button.setText(action.mText);
                button.setTextSize(15);
                // These colours are fixed values; QMUI takes its action colours from the dialog's
                // theme attributes.
                button.setTextColor(action.mProp == QMUIDialogAction.ACTION_PROP_NEGATIVE ? 0xFFFF3B30 : 0xFF1E88E5);
                button.setPadding(padding, padding / 2, padding / 2, padding / 2);
                if (action.mIconRes != 0) {
                    button.setCompoundDrawablesWithIntrinsicBounds(action.mIconRes, 0, 0, 0);
                }
                button.setOnClickListener(v -> {
                    if (action.mListener != null) {
                        action.mListener.onClick(dialog, index);
                    }
                });
                buttons.addView(button);
            }
            content.addView(buttons);
            dialog.setContentView(content);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            return dialog;
        }
    }
}
