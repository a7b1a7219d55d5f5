/*
 * Shows a full-width popup with two options just below an anchor view and reports back through two
 * callbacks: one when the popup appears or disappears, and one for the option chosen. Every call
 * to show inflates a fresh layout and builds a new PopupWindow, and nothing is kept between calls.
 */
package ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.th.pir.R;

/**
 * 浮动工具栏
 */

public class SettingsPopup {
    /**
     * 窗口中更具体的事件,则由调用者进行定义
     */
    public static void show(Context context, View view, final OnVisibilityChangeListener visibilityListener, final OnOptionSelectedListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_settings, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llSetting = (LinearLayout) contentView.findViewById(R.id.llSetting);
        LinearLayout llTiming = (LinearLayout) contentView.findViewById(R.id.llTiming);
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        // 按外部消失
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup take key events, so the back key closes it along with
        // outside touches.
        popupWindow.setFocusable(true);
        // 通知弹窗已显示
        visibilityListener.onVisibilityChanged(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                visibilityListener.onVisibilityChanged(false);
            }
        });
        //获取view坐标并指定显示位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Gravity.TOP with x 0 measures y from the top of the screen, so the popup sits at the
        // anchor's bottom edge. An anchor at y 200 with height 48 places it at y 248.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, location[1] + view.getHeight());
        // The popup is dismissed before the index is reported: 0 for the llSetting row, 1 for the
        // llTiming row.
        llSetting.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onOptionSelected(0);
        });
        llTiming.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onOptionSelected(1);
        });
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int indexRes);
    }
}
