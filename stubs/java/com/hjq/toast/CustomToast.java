// Stand-in for Toaster (com.hjq.toast), which no registry serves; written from the calls in the tree.
package com.hjq.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToast;
import com.hjq.toast.config.IToastStyle;

/**
 * A toast shown through android.widget.Toast with the style's view, kept on screen for the short
 * or long duration set in milliseconds, at the gravity set (the system's place if none is set).
 */
public class CustomToast implements IToast {

    private final Context mContext;
    private final IToastStyle<?> mStyle;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelRunnable = this::cancel;
    private CharSequence mText;
    private int mDuration = Toast.LENGTH_SHORT;
    private int mShortDuration = 2000;
    private int mLongDuration = 3500;
    private boolean mGravitySet;
    private int mGravity;
    private int mXOffset;
    private int mYOffset;
    private Toast mToast;

    public CustomToast(Context context, IToastStyle<?> style) {
        mContext = context;
        mStyle = style;
    }

    public void setShortDuration(int millis) {
        mShortDuration = millis;
    }

    public void setLongDuration(int millis) {
        mLongDuration = millis;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mGravitySet = true;
        mGravity = gravity;
        mXOffset = xOffset;
        mYOffset = yOffset;
    }

    @Override
    public void setText(CharSequence text) {
        mText = text;
    }

    @Override
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void show() {
        int millis = mDuration == Toast.LENGTH_LONG ? mLongDuration : mShortDuration;
        // Android's own Toast stays up only for its fixed short or long time, so a set duration
        // longer than the long one ends early here. Toaster's window-based custom toasts instead
        // stay for the set milliseconds.
        mToast = Toast.makeText(mContext, mText, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        View view = mStyle != null ? mStyle.createView(mContext) : null;
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setText(mText);
            }
            mToast.setView(view);
        }
        if (mGravitySet) {
            mToast.setGravity(mGravity, mXOffset, mYOffset);
        }
        mToast.show();
        mHandler.removeCallbacks(mCancelRunnable);
        mHandler.postDelayed(mCancelRunnable, millis);
    }

    @Override
    public void cancel() {
        mHandler.removeCallbacks(mCancelRunnable);
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
