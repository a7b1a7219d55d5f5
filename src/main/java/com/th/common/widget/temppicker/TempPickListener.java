package com.th.common.widget.temppicker;

/**
 * Events of a TempPicker: the picked colour with the MotionEvent action, and the touch going
 * down (touch position, pointer position, pointer rotation) and up.
 */
public interface TempPickListener {
    void onColorPicked(int pickedColor, int action);

    void onActionDown(int posX, int posY, int imgW2EW, int imgH2EH, float rotation);

    void onActionUp();
}
