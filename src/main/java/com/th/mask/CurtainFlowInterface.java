package com.th.mask;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * A running sequence of guide overlays: finds views in the overlay shown now and moves on to the
 * next one.
 */
public interface CurtainFlowInterface {
    <T extends View> T findViewInCurrentCurtain(@IdRes int id);

    void push();
}
