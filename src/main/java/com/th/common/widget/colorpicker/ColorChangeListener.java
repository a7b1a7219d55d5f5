package com.th.common.widget.colorpicker;

/**
 * Events of a ColorGradientView: the colour under the pointer, and the touch going down (touch
 * position, pointer position, pointer rotation) and up.
 */
public interface ColorChangeListener {
    void onColorChanged(ColorGradientView view, int newColor);

    void onActionDown(int x, int y, int specialX, int specialY, float rot);

    void onActionUp();
}
