/*
 * Shows and hides the soft keyboard through InputMethodManager and reads its height from the decor
 * view's root window insets. That height reading backs both the visibility check and the change
 * listener, which compares each layout pass against the last height it saw.
 */
package com.th.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 软键盘显示、隐藏与状态监听
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 软键盘高度变化监听，height 为 0 表示键盘已收起
     */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Hiding needs a window token, so the decor view stands in when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view is made focusable and given focus so the input
            // method has a target view.
            view = activity.getWindow().getDecorView();
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /**
     * 当前软键盘高度（像素），未显示为 0
     */
    private static int getSoftInputHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Root insets are null until the decor view is attached, which reads as height 0.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets == null || !insets.isVisible(WindowInsetsCompat.Type.ime())) {
            return 0;
        }
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        return ime.bottom;
    }

    /**
     * 监听软键盘高度变化，高度变化时回调
     */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        // activity must be non-null here, unlike in the other methods.
        final View decorView = activity.getWindow().getDecorView();
        // Seeded with the current height so registering does not fire a callback by itself; the
        // one-element array lets the listener update it.
        final int[] lastHeight = {getSoftInputHeight(activity)};
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                // Fires only on a change, e.g. 0 to 800 when the keyboard opens and 800 to 0 when
                // it closes, not on every layout pass.
                if (height != lastHeight[0]) {
                    lastHeight[0] = height;
                    listener.onSoftInputChanged(height);
                }
            }
        });
    }
}
