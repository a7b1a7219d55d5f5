package com.th.common.widget.colorpicker;

/**
 * Events of a ColorPicker: the picked colour with the MotionEvent action (MOVE while dragging,
 * UP on release), and the touch going down and up.
 */
public interface ColorPickListener {
    void onColorPicked(int pickedColor, int action);

    void onActionDown(int x, int y, int specialX, int specialY, float rot);

    void onActionUp();
}
