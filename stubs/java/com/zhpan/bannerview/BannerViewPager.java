// Stand-in for zhpan's BannerViewPager: a ViewPager2 of pages from a BaseBannerAdapter that turns
// by itself every few seconds while looping is on (and the lifecycle it observes is resumed),
// wrapping from the last page to the first, with an optional IndicatorView kept in step.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    /** setPageStyle value: neighbouring pages peek in at the sides, shrunk by the given scale. */
    public static final int MULTI_PAGE_SCALE = 4;
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private IndicatorView indicatorView;
    private boolean canLoop = true;
    private boolean resumed = true;
    private int indicatorVisibility = View.VISIBLE;
    private int indicatorSlideMode;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            // From the last page this scrolls back across every page to the first, whereas the
            // library's looping adapter keeps moving forward.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only selections reach the indicator; the library also forwards scroll offsets,
                // so its indicator follows a drag.
                if (indicatorView != null) indicatorView.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("You must set adapter for BannerViewPager");
        pager.setAdapter(adapter);
        refreshData(data);
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        adapter.setData(data);
        if (pager.getAdapter() != adapter) pager.setAdapter(adapter);
        pager.setCurrentItem(0, false);
        if (indicatorView != null) {
            indicatorView.setPageSize(adapter.getItemCount());
            indicatorView.onPageSelected(0);
            indicatorView.setVisibility(adapter.getItemCount() > 1 ? indicatorVisibility : View.GONE);
        }
        schedule();
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        // Here this switches the automatic turning itself; in the library setAutoPlay controls
        // that, and this only makes the pages endless.
        this.canLoop = canLoop;
        schedule();
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                resumed = true;
                schedule();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                resumed = false;
                schedule();
            }
        });
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        if (pageStyle == MULTI_PAGE_SCALE) {
            int reveal = Math.round(40 * getResources().getDisplayMetrics().density);
            View inner = pager.getChildAt(0);
            inner.setPadding(reveal, 0, reveal, 0);
            ((android.view.ViewGroup) inner).setClipToPadding(false);
            pager.setPageTransformer((page, position) -> {
                float scale = pageScale + (1 - pageScale) * (1 - Math.min(1f, Math.abs(position)));
                page.setScaleY(scale);
            });
        } else {
            pager.setPageTransformer(null);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        if (indicatorView != null) indicatorView.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        // The mode is only stored and never reaches the indicator, where in the library it sets
        // the sliding animation.
        indicatorSlideMode = slideMode;
        return this;
    }

    public int getIndicatorSlideMode() {
        return indicatorSlideMode;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        indicatorView.setVisibility(indicatorVisibility);
        if (adapter != null) {
            indicatorView.setPageSize(adapter.getItemCount());
            indicatorView.onPageSelected(pager.getCurrentItem());
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
        return this;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void schedule() {
        removeCallbacks(turn);
        if (canLoop && resumed && isAttachedToWindow() && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
