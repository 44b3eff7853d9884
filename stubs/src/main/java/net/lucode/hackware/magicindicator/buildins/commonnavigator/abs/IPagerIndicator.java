/*
 * Stand-in for MagicIndicator's IPagerIndicator: a View drawn over the titles that marks the
 * selected one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    void onTitleSelected(View title);
}
