/*
 * Stand-in for kongzue DialogV3's InputInfo: how InputDialog's field takes input.
 */
package com.kongzue.dialog.util;

import android.text.InputType;

public class InputInfo {
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public int getInputType() {
        return inputType;
    }
}
