// Stand-in for Toaster (com.hjq.toast), which no registry serves; written from the calls in the tree.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.hjq.toast.config.IToast;
import com.hjq.toast.config.IToastStyle;

/**
 * How toasts are made and shown: createToast can be overridden to adjust each toast; a new toast
 * replaces the one still showing. Showing always happens on the main thread.
 */
public class ToastStrategy {

    private Application mApplication;
    private IToast mLastToast;

    void registerStrategy(Application application) {
        mApplication = application;
    }

    public IToast createToast(IToastStyle<?> style) {
        return new CustomToast(mApplication, style);
    }

    void showToast(CharSequence text, int duration, IToastStyle<?> style) {
        Runnable show = () -> {
            if (mLastToast != null) {
                mLastToast.cancel();
            }
            IToast toast = createToast(style);
            toast.setText(text);
            toast.setDuration(duration);
            toast.show();
            mLastToast = toast;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
