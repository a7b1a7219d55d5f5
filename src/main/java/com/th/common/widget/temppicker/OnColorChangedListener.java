package com.th.common.widget.temppicker;

/**
 * Events of a TempGradientView: the colour under the pointer, and the touch going down (touch
 * position, pointer position, pointer rotation) and up.
 */
public interface OnColorChangedListener {
    void onColorChanged(TempGradientView picker, int color);

    void onActionDown(int currentEventX, int currentEventY, int x, int y, float angle);

    void onActionUp();
}
