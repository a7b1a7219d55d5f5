/*
 * Static helpers for an activity's status bar. They make the bar transparent with content drawn
 * beneath it, switch its icons between light and dark, read its height, and insert a colored view
 * of that height. Dark icons are set through the standard system UI flag and also by reflection on
 * two vendor window APIs; each vendor call swallows its own failure and reports success as a
 * boolean.
 */
package ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    public static boolean isDarkIconSupported() {
        return true;
    }

    public static boolean isTranslucentSupported() {
        return true;
    }


    public static void setLightStatusBar(boolean bLightMode, Activity activity) {
        if (!isDarkIconSupported()) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Reads the current flags and toggles only the light-status-bar bit, so flags set earlier,
        // such as the layout flags from setTranslucentStatusBar, survive.
        int vis = decorView.getSystemUiVisibility();
        if (bLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * getIdentifier returns 0 when the framework has no dimen by that name, and this method then
     * returns 0 instead of throwing.
     */
    public static int getDimenPixelSize(Resources res, String name) {
        int resId = res.getIdentifier(name, "dimen", "android");
        if (resId > 0) {
            return res.getDimensionPixelSize(resId);
        }
        return 0;
    }


    /**
     * Resources.getSystem reads framework values only, so no activity is needed.
     */
    public static int getStatusBarHeight() {
        return getDimenPixelSize(Resources.getSystem(), "status_bar_height");
    }

    /**
     * Adds the colored bar view to the decor view, then makes the first child of the content view
     * fit system windows so it gets top padding and is drawn below the bar. setContentView must
     * have run first, otherwise getChildAt(0) returns null and this throws.
     */
    public static void fitContentToStatusBar(Activity activity) {
        View statusBarView = createStatusBarView(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView);

//        将布尔值设置为 true 后，此方法将根据需要为状态栏和/或导航栏动态设置内边距值
        ViewGroup rLayout =
                (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
                        .getChildAt(0);

        rLayout.setFitsSystemWindows(true);
        rLayout.setClipToPadding(true);
        // 软键盘弹出时平移窗口内容
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }


    /**
     * Reads the same framework dimen as getStatusBarHeight, but through the activity's resources
     * and without the zero check.
     */
    public static View createStatusBarView(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        View statusBarView =
                new View(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);

        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(Color.parseColor("#373747"));
        return statusBarView;
    }


    /**
     * 透明状态栏
     *
     * @param activity
     * @param isDarkFont 是否暗黑字体
     */
    public static void setTranslucentStatusBar(Activity activity, boolean isDarkFont) {
        if (isTranslucentSupported()) {
            Window window = activity.getWindow();
            // 直接构建对应的flag
            int flags =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            // setSystemUiVisibility replaces every flag at once, so this must come before
            // setLightStatusBar. That call ORs in the light bit, and the reverse order would wipe
            // it.
            window.getDecorView().setSystemUiVisibility(flags);
            int lp = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.addFlags(lp);
            window.setStatusBarColor(Color.TRANSPARENT);

            // 设置ICON状态--黑白文字
            setLightStatusBar(isDarkFont, activity);
            // When a vendor API accepted the dark setting, FLAG_TRANSLUCENT_STATUS is added back
            // to the window.
            int result = setStatusBarDarkMode(activity, isDarkFont);
            if (result != -1 && isDarkIconSupported()) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            int result = StatusBarUtils.setStatusBarDarkMode(activity, isDarkFont);
            if (result != -1 && isDarkIconSupported()) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * 获取statusBar高度
     *
     * @param activity
     * @return statusBar高度
     */
    public static int getActivityStatusBarHeight(Activity activity) {
        return getStatusBarHeight();
    }


    /**
     * 设置状态栏黑色字体图标，
     * 适配MIUI、Flyme
     *
     * @param activity      需要设置的activity
     * @param bLightStatusBar 是否把状态栏字体及图标颜色设置为深色
     * @return 1:MIUI 2:Flyme -1:都不支持
     */
    public static int setStatusBarDarkMode(Activity activity, boolean bLightStatusBar) {
        // Flyme is tried only if the MIUI call fails. The result is 1 or 2 for the vendor that
        // succeeded, and 0 is turned into -1 when neither does.
        int result = 0;
        if (setMiuiDarkIcon(activity.getWindow(), bLightStatusBar)) {
            result = 1;
        } else if (setMeizuDarkIcon(activity.getWindow(), bLightStatusBar)) {
            result = 2;
        }
        return result == 0 ? -1 : result;
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window       需要设置的窗口
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dark bit comes from a static field, hence getInt(null), and the flags come
                // from this window's attributes. The bit is set or cleared and written back with
                // setAttributes so the window applies it. A missing field throws, and the catch
                // turns that into false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 需要MIUIV6以上
     *
     * @param window        需要设置的窗口
     * @param darkmode 是否把状态栏字体及图标颜色设置为深色
     */
    public static boolean setMiuiDarkIcon(Window window, boolean darkmode) {
        boolean result = false;
        if (window != null) {
            // Reads the flag constant from the vendor class and calls setExtraFlags(value, mask)
            // on the window. Passing the flag as both value and mask sets the bit, while 0 with
            // the flag as mask clears it. Any reflection failure returns false.
            Class<?> clazz = window.getClass();
            try {
                int flag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                flag = field.getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    method.invoke(window, flag, flag);//状态栏透明且黑色字体
                } else {
                    method.invoke(window, 0, flag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }
}
