// Stand-in for MagicIndicator's indicator contract: follows the pager over the tab positions it is given.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each tab title inside the navigator. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
