/*
 * Converts between dp, sp and pixels and reads the screen size, status bar height and keyboard
 * state through the application context stored by init. init must run before any other method
 * here, because each reads appContext without checking it for null.
 */
package com.th.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ScreenUtil {
    /**
     * Holds the application context of whatever context init received.
     */
    public static Context appContext;

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to nearest: at density 2.75, 10dp gives 27.5 + 0.5 =
        // 28px.
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / appContext.getResources().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Exact dp value of a pixel size, without rounding.
     */
    public static float pxToDp(int px) {
        // An int argument selects this overload, so callers get the unrounded float rather than
        // the rounded int of pxToDp(float).
        return px / appContext.getResources().getDisplayMetrics().density;
    }

    public static int pxToDpInt(int px){
        // Truncates rather than rounds: at density 2.75, 30px gives 10.9, returned as 10.
        return (int) (px / appContext.getResources().getDisplayMetrics().density);
    }


    public static int spToPx(float sp) {
        // scaledDensity also reflects the user's font size setting, so sp values grow with it.
        return (int) (sp * appContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = wm.getDefaultDisplay();
        // getRealSize reports the full display, including areas taken by system bars.
        display.getRealSize(point);
        return point.x;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = wm.getDefaultDisplay();
        display.getRealSize(point);
        return point.y;
    }

    @SuppressLint("InternalInsetResource")
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        // A missing system dimension gives an id of 0, and the height then stays 0.
        if (resourceId > 0) {
            statusBarHeight = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardVisible(Activity activity) {
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The keyboard counts as shown when the window insets report the IME as visible.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(contentView);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /**
     * 判断fragment键盘是否显示
     */
    public static boolean isFragmentKeyboardVisible(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return false;
        return isKeyboardVisible(activity);
    }

}
