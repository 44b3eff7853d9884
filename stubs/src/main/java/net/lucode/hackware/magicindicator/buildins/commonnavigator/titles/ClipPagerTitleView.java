/*
 * Stand-in for MagicIndicator's ClipPagerTitleView: a centred title in its text colour, shown in
 * the clip colour while its page is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor;
    private int clipColor;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(selected ? clipColor : textColor);
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        super.setTextColor(selected ? clipColor : textColor);
    }

    /**
     * This stub switches the whole title to the clip colour at once, while MagicIndicator's clips
     * it in bit by bit as the page scrolls.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        super.setTextColor(textColor);
    }
}
