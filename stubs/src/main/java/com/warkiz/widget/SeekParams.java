/*
 * Stand-in for warkiz IndicatorSeekBar's SeekParams: the progress of one change.
 */
package com.warkiz.widget;

public class SeekParams {
    public final int progress;
    public final boolean fromUser;

    SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
