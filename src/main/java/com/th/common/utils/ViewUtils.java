/*
 * Adds press feedback and click guards to Android views. Press feedback stores per-view values as
 * tags and installs one shared touch listener. On down, and again on up or cancel, that listener
 * reads whichever tags are present to scale and fade the view and then restore it, so both effects
 * can combine on one view. Click guards wrap a listener either in a throttle that shares one
 * static flag across every globally throttled view, or in a per-view check. A separate abstract
 * listener counts rapid repeated clicks, and a last helper widens a child's tappable area through
 * its parent's TouchDelegate.
 */
package com.th.common.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class ViewUtils {

    private static final int DEFAULT_SCALE_TAG_KEY = -1;

    private static final float DEFAULT_SCALE_DELTA = -0.06f;

    private static final int ALPHA_TAG_KEY = -2;

    private static final int ALPHA_RESTORE_TAG_KEY = -3;

    private static final float DEFAULT_ALPHA = 0.8f;

    private static final int DEFAULT_SPLIT_FACTOR = 4;

    private static final float DEFAULT_TOUCH_FACTOR = 0.9f;

    private static final int DEFAULT_TOUCH_COUNT = 5;

    private static final float DEFAULT_PRESS_FACTOR = 0.9f;

    private static final long DEFAULT_CLICK_INTERVAL = 500;

    private ViewUtils() {
        // Throwing also blocks creation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    static class ScaleTouchListener implements OnTouchListener {

        /**
         * The holder class is loaded on the first getInstance call, so the single instance is
         * created lazily without locking.
         */
        static class Holder {

            private static final ScaleTouchListener INSTANCE = new ScaleTouchListener();

            private static ScaleTouchListener getInstance() {
                return INSTANCE;
            }
        }

        private ScaleTouchListener() {
        }

        public static ScaleTouchListener getInstance() {
            return Holder.getInstance();
        }

        private void restoreAlpha(View v, boolean pressed) {
            // On press it applies the alpha set by setTouchAlpha; on release it puts back the
            // alpha the view had when that call ran. Without either tag, as on a scale-only view,
            // nothing changes.
            Object object = v.getTag(pressed ? ALPHA_TAG_KEY : ALPHA_RESTORE_TAG_KEY);
            if (!(object instanceof Float)) {
                return;
            }
            v.setAlpha((Float) object);
        }

        private void scaleView(View v, boolean pressed) {
            Object object = v.getTag(DEFAULT_SCALE_TAG_KEY);
            if (!(object instanceof Float)) {
                return;
            }
            // The tag holds a delta, so the default -0.06 shrinks the view to 0.94 while pressed,
            // and release animates it back to 1.
            float scale = pressed ? 1f + (Float) object : 1f;
            v.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                scaleView(v, true);
                restoreAlpha(v, true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scaleView(v, false);
                restoreAlpha(v, false);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs and delivers the click.
            return false;
        }
    }

    public static abstract class MultiClickListener implements OnClickListener {

        public static final long DEFAULT_INTERVAL = 666;

        private final int requiredClicks;

        private final long intervalMillis;

        private int clickCount = 0;

        private long lastClickTime = 0;

        public MultiClickListener(int requiredClicks) {
            this(requiredClicks, DEFAULT_INTERVAL);
        }

        public MultiClickListener(int requiredClicks, long intervalMillis) {
            this.requiredClicks = requiredClicks;
            this.intervalMillis = intervalMillis;
        }

        protected abstract void onMultiClick(View view, int clickCount);

        protected abstract void onClickReached(View view);

        /**
         * Counts clicks that each follow the previous one within intervalMillis. With
         * requiredClicks 3, clicks at 0, 300 and 600 ms give counts 1, 2 and 3, firing
         * onMultiClick twice and then onClickReached. A fourth click at 900 exceeds 3, so the
         * count starts again at 1.
         */
        @Override
        public void onClick(View view) {
            // With one or zero required clicks, every click counts as reached and no timing is
            // kept.
            if (requiredClicks <= 1) {
                onClickReached(view);
                return;
            }

            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click always falls into the restart branch
            // below.
            if (currentTime - lastClickTime < intervalMillis) {
                clickCount++;

                if (clickCount == requiredClicks) {
                    onClickReached(view);
                } else if (clickCount < requiredClicks) {
                    onMultiClick(view, clickCount);
                } else {
                    clickCount = 1;
                    onMultiClick(view, clickCount);
                }
            } else {
                clickCount = 1;
                onMultiClick(view, clickCount);
            }
            lastClickTime = currentTime;
        }
    }

    public static abstract class ThrottleClickListener implements OnClickListener {

        /**
         * Static, so a click on any globally throttled listener blocks all of them until the reset
         * task runs.
         */
        private static boolean globalEnabled = true;

        private boolean globalThrottle;

        private long intervalMillis;

        private static boolean setGlobalEnabled(boolean enabled) {
            globalEnabled = enabled;
            return enabled;
        }

        private static final Runnable resetEnabledTask = new Runnable() {
            @Override
            public void run() {
                setGlobalEnabled(true);
            }
        };

        public ThrottleClickListener() {
            this(true, DEFAULT_CLICK_INTERVAL);
        }

        public ThrottleClickListener(boolean isGlobalThrottle) {
            this(isGlobalThrottle, DEFAULT_CLICK_INTERVAL);
        }

        public ThrottleClickListener(long intervalMillis) {
            this(true, intervalMillis);
        }

        public ThrottleClickListener(boolean isGlobalThrottle, long intervalMillis) {
            this.globalThrottle = isGlobalThrottle;
            this.intervalMillis = intervalMillis;
        }

        private static boolean isClickAllowed(@NonNull View v, long intervalMillis) {
            return ClickThrottle.isFastClickWithin(v, intervalMillis);
        }

        public abstract void onThrottledClick(View view);

        @Override
        public final void onClick(View v) {
            if (globalThrottle) {
                if (globalEnabled) {
                    setGlobalEnabled(false);
                    // The reset is posted on the clicked view with this listener's interval. With
                    // 500 ms, a click at 0 fires, a click on another global view at 200 is
                    // dropped, and one at 600 fires.
                    v.postDelayed(resetEnabledTask, intervalMillis);
                    onThrottledClick(v);
                }
            } else if (isClickAllowed(v, intervalMillis)) {
                onThrottledClick(v);
            }
        }
    }

    public static void setClickListeners(View[] views, boolean isGlobalThrottle, @IntRange(from = 0L) long intervalMillis, final OnClickListener listener) {
        // A null or empty array or a null listener does nothing. Null entries are skipped, and
        // each remaining view gets its own wrapper instance.
        if (views == null || views.length == 0 || listener == null) {
            return;
        }
        for (View v : views) {
            if (v == null) {
                continue;
            }

            v.setOnClickListener(new ThrottleClickListener(isGlobalThrottle, intervalMillis) {
                @Override
                public void onThrottledClick(View view) {
                    listener.onClick(view);
                }
            });
        }
    }

    public static void setGlobalThrottledClick(View view, @IntRange(from = 0L) long intervalMillis, OnClickListener listener) {
        setGlobalThrottledClicks(new View[]{view}, intervalMillis, listener);
    }

    public static void setGlobalClick(View view, OnClickListener listener) {
        setGlobalClicks(new View[]{view}, listener);
    }

    public static void setGlobalThrottledClicks(View[] views, @IntRange(from = 0L) long intervalMillis, OnClickListener listener) {
        setClickListeners(views, true, intervalMillis, listener);
    }

    public static void setGlobalClicks(View[] views, OnClickListener listener) {
        setGlobalThrottledClicks(views, DEFAULT_CLICK_INTERVAL, listener);
    }

    public static void setTouchAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }

        view.setTag(ALPHA_TAG_KEY, alpha);
        // The restore alpha is read now, so alpha changes made after this call are undone on the
        // next release.
        view.setTag(ALPHA_RESTORE_TAG_KEY, view.getAlpha());
        // If the view were not clickable it would not receive the events after down, so the up or
        // cancel that restores it would be missed. Setting the listener replaces any earlier
        // OnTouchListener on the view.
        view.setClickable(true);
        view.setOnTouchListener(ScaleTouchListener.getInstance());
    }

    public static void setTouchAlphaAll(View... views) {
        setTouchAlphas(views, null);
    }

    public static void setTouchAlphas(View[] views, float[] alphas) {
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            // Missing or too few alphas fall back to 0.8: three views with {0.5} get 0.5, 0.8 and
            // 0.8.
            if (alphas != null && i < alphas.length) {
                setTouchAlpha(views[i], alphas[i]);
            } else {
                setTouchAlpha(views[i], DEFAULT_ALPHA);
            }
        }
    }

    public static void setTouchScale(View view, float scale) {
        if (view == null) {
            return;
        }
        view.setTag(DEFAULT_SCALE_TAG_KEY, scale);
        view.setClickable(true);
        view.setOnTouchListener(ScaleTouchListener.getInstance());
    }

    public static void setTouchScaleAll(View... views) {
        setTouchScales(views, null);
    }

    public static void setTouchScales(View[] views, float[] scales) {
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            // The same fallback applies here with the -0.06 default delta for views beyond the end
            // of the scales array.
            if (scales != null && i < scales.length) {
                setTouchScale(views[i], scales[i]);
            } else {
                setTouchScale(views[i], DEFAULT_SCALE_DELTA);
            }
        }
    }

    public static void setPerViewThrottledClick(View view, @IntRange(from = 0L) long intervalMillis, OnClickListener listener) {
        setPerViewThrottledClicks(new View[]{view}, intervalMillis, listener);
    }

    public static void setPerViewClick(View view, OnClickListener listener) {
        setPerViewClicks(new View[]{view}, listener);
    }

    public static void setPerViewThrottledClicks(View[] views, @IntRange(from = 0L) long intervalMillis, OnClickListener listener) {
        setClickListeners(views, false, intervalMillis, listener);
    }

    public static void setPerViewClicks(View[] views, OnClickListener listener) {
        setPerViewThrottledClicks(views, DEFAULT_CLICK_INTERVAL, listener);
    }

    public static void expandTouchArea(@NonNull final View view, final int expandSize) {
        expandTouchAreaBounds(view, expandSize, expandSize, expandSize, expandSize);
    }

    /**
     * Parameters run top, left, right, bottom, which is not Rect's left, top, right, bottom order.
     */
    public static void expandTouchAreaBounds(@NonNull final View view, final int expandTop, final int expandLeft, final int expandRight, final int expandBottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posting runs the work later on the UI thread, by which time a pending layout has usually
        // given the view real bounds in the parent's coordinates.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // Example: a hit rect of left 10, top 10, right 50, bottom 50, widened by 20 on
                // each side, becomes -10, -10, 70, 70.
                bounds.top -= expandTop;
                bounds.bottom += expandBottom;
                bounds.left -= expandLeft;
                bounds.right += expandRight;
                // A parent holds one TouchDelegate, so expanding a second child of the same parent
                // replaces the first.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
