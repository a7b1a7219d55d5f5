// Stand-in for Toaster (com.hjq.toast), which no registry serves; written from the calls in the tree.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

/** Shows toasts through the strategy given to init. Empty text shows nothing. */
public final class ToastUtils {

    /** Texts longer than this stay for the long duration. */
    private static final int LONG_TEXT = 20;

    private static Application sApplication;
    private static ToastStrategy sStrategy;
    private static final IToastStyle<TextView> STYLE = new IToastStyle<TextView>() {
        @Override
        public TextView createView(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padH = (int) (24 * density);
            int padV = (int) (12 * density);
            view.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            view.setBackground(background);
            return view;
        }
    };

    private ToastUtils() {
    }

    public static void init(Application application, ToastStrategy strategy) {
        sApplication = application;
        sStrategy = strategy != null ? strategy : new ToastStrategy();
        sStrategy.registerStrategy(application);
    }

    public static void show(int id) {
        show(stringOf(id));
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Every toast gets this one fixed dark style; the library instead uses the style set
        // through its own ToastUtils.setStyle.
        strategy().showToast(text, text.length() > LONG_TEXT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, STYLE);
    }

    public static void showShort(int id) {
        CharSequence text = stringOf(id);
        if (!TextUtils.isEmpty(text)) {
            strategy().showToast(text, Toast.LENGTH_SHORT, STYLE);
        }
    }

    private static ToastStrategy strategy() {
        if (sStrategy == null) {
            throw new IllegalStateException("ToastUtils.init(...) has not been called");
        }
        return sStrategy;
    }

    /** The string resource, or the number itself when it names no string. */
    private static CharSequence stringOf(int id) {
        strategy();
        try {
            return sApplication.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
