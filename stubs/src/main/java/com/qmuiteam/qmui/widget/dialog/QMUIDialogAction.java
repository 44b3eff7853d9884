/*
 * Stand-in for QMUI's QMUIDialogAction: one button of a QMUIDialog; a tap calls its listener with
 * the dialog and the button's index.
 */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    /** A destructive action: its word is shown in red. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    final int mIconRes;
    final CharSequence mText;
    final int mProp;
    final ActionListener mListener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
