/*
 * Shows a list of images as an endlessly looping, auto-advancing carousel with a row of indicator
 * dots. setViewRes or setViewUrls turns drawable ids or image URLs into image views and passes
 * them to setViews. setViews rebuilds the ViewPager and the dot row, starts the pager near the
 * middle of a huge page range, and maps every pager position to an image modulo the list size. A
 * Handler message moves the pager one page forward and queues the next one, and touches, window
 * visibility changes and setViews stop or restart that cycle. Appearance, timing and the
 * placeholder image come from XML attributes, which are read once in the constructors; the two dot
 * drawables are built at the same time.
 */
package com.th.tvcolor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.th.common.utils.ScreenUtil;
import com.th.tvcolor.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class BannerLayout extends RelativeLayout {
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public Drawable normalIndicator;
    public Drawable selectedIndicator;
    public OnBannerItemClickListener itemClickListener;

    /**
     * Number of source images, not pager pages. setViewRes and setViewUrls set it before setViews,
     * which uses it for the dot count and to map pager positions to dots.
     */
    public int pageCount;
    /**
     * Message code of the auto-advance message; startAutoPlay and stopAutoPlay schedule and remove
     * messages by this code.
     */
    public int autoPlayWhat = 1000;

    public boolean isAutoPlay = true;
    public int selectedIndicatorColor = Color.RED;
    public int unSelectedIndicatorColor = 0x88888888;
    public IndicatorShape indicatorShape = IndicatorShape.oval;
    public int selectedIndicatorHeight = 30;
    public int selectedIndicatorWidth = 30;
    public int unSelectedIndicatorHeight = 30;
    public int unSelectedIndicatorWidth = 30;
    public IndicatorPosition indicatorPosition = IndicatorPosition.centerBottom;
    public int autoPlayDuration = 4000;
    public int scrollDuration = 900;
    public int indicatorSpace = 3;
    public int indicatorMargin = 10;
    /**
     * Placeholder drawable for URL images, from the defaultImage attribute; 0 means none was
     * given, and the built-in placeholder is used instead.
     */
    public int defaultImageRes;

    /**
     * Each auto-advance message moves the pager one page forward with animation and queues the
     * next message. Once started, the cycle keeps going until stopAutoPlay removes the pending
     * message.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == autoPlayWhat && viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDuration);
            }
            return false;
        }
    });

    public BannerLayout(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Throws away any previous pager and dot row and builds new ones, so calling it again with a
     * new list does not stack views. The dot row gets pageCount dots, which can be fewer than
     * viewList.size(), because the setters repeat images when there are only one or two.
     */
    private void setViews(List<View> viewList) {
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            removeView(viewPager);
        }
        if (indicatorLayout != null) {
            removeView(indicatorLayout);
        }
        viewPager = new ViewPager(getContext());
        addView(viewPager);
        // Must come after the new pager is created, because it replaces that pager's scroller.
        setSliderTransformDuration(scrollDuration);

        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition) {
            case centerBottom:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
        }
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        addView(indicatorLayout, params);

        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            imageView.setImageDrawable(normalIndicator);
            indicatorLayout.addView(imageView);
        }

        LoopPagerAdapter adapter = new LoopPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        // Starts near the middle of the Integer.MAX_VALUE range so the user can swipe either way,
        // rounded down to a multiple of pageCount so the first image shows first.
        // Integer.MAX_VALUE / 2 is 1073741823. With 3 images that is already a multiple of 3; with
        // 2 images it becomes 1073741822, which maps to dot 0 and to view 2, a copy of image 0.
        int currentItem = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % pageCount;
        viewPager.setCurrentItem(currentItem);
        // The first setCurrentItem happens before the listener below is added, so the dots are set
        // by hand here.
        updateIndicators(currentItem % pageCount);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position % pageCount);
            }
        });
        // Restarts the advance timer for the new pages.
        startAutoPlay();
    }

    /**
     * Pauses auto-advance while a finger is down and restarts the full delay on release or cancel.
     * The event itself is always passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Loads a drawable resource into a center-cropped page view. A click reports position, the
     * index in the caller's list rather than the pager position, so duplicates made for short
     * lists report the index of their source image.
     */
    @NonNull
    public final ImageView createResImageView(final Integer url, final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.picture_big_bg)
                .centerCrop()
                .into(imageView);
        return imageView;
    }

    /**
     * Loads an image URL with center crop and 10 dp rounded corners. The defaultImage attribute is
     * the placeholder when set, otherwise the built-in picture. Glide is given the application
     * context, and clicks report the source index as in createResImageView.
     */
    @NonNull
    public final ImageView createUrlImageView(final String url, final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (defaultImageRes != 0) {
            Glide.with(getContext().getApplicationContext())
                    .load(url)
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dpToPx(10.0F))))
                    .placeholder(defaultImageRes)
                    .into(imageView);
        } else {
            Glide.with(getContext().getApplicationContext())
                    .load(url)
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dpToPx(10.0F))))
                    .placeholder(R.drawable.picture_big_bg)
                    .into(imageView);
        }
        return imageView;
    }

    /**
     * Reads the BannerLayoutStyle attributes, falling back to the current field value for any
     * attribute that is not set, then builds the dot drawables. It runs from every constructor, so
     * changing the color, size or shape fields afterwards does not change the dots unless this
     * method runs again.
     */
    public final void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyle, 0);
        selectedIndicatorColor = array.getColor(R.styleable.BannerLayoutStyle_selectedIndicatorColor, selectedIndicatorColor);
        unSelectedIndicatorColor = array.getColor(R.styleable.BannerLayoutStyle_unSelectedIndicatorColor, unSelectedIndicatorColor);
        // Shape and position are stored in XML as integers and matched to enum constants by
        // ordinal; a value with no matching constant leaves the default in place.
        int shape = array.getInt(R.styleable.BannerLayoutStyle_indicatorShape, IndicatorShape.oval.ordinal());
        for (IndicatorShape tmpShape : IndicatorShape.values()) {
            if (tmpShape.ordinal() == shape) {
                indicatorShape = tmpShape;
                break;
            }
        }
        // Dimensions come back in pixels as floats and are truncated by the cast, so 12.7 px
        // becomes 12.
        selectedIndicatorHeight = (int) array.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) array.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) array.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) array.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, unSelectedIndicatorWidth);
        int position = array.getInt(R.styleable.BannerLayoutStyle_indicatorPosition, IndicatorPosition.centerBottom.ordinal());
        for (IndicatorPosition tmpPosition : IndicatorPosition.values()) {
            if (position == tmpPosition.ordinal()) {
                indicatorPosition = tmpPosition;
            }
        }
        indicatorSpace = (int) array.getDimension(R.styleable.BannerLayoutStyle_indicatorSpace, indicatorSpace);
        indicatorMargin = (int) array.getDimension(R.styleable.BannerLayoutStyle_indicatorMargin, indicatorMargin);
        autoPlayDuration = array.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration, autoPlayDuration);
        scrollDuration = array.getInt(R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);
        isAutoPlay = array.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay, isAutoPlay);

        defaultImageRes = array.getResourceId(R.styleable.BannerLayoutStyle_defaultImage, defaultImageRes);

        // All values have been copied into fields by now, so the typed array is returned to the
        // system and not read again.
        array.recycle();

        GradientDrawable unSelectedGradient = new GradientDrawable();
        GradientDrawable selectedGradient = new GradientDrawable();
        switch (indicatorShape) {
            case rect:
                unSelectedGradient.setShape(GradientDrawable.RECTANGLE);
                selectedGradient.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                unSelectedGradient.setShape(GradientDrawable.OVAL);
                selectedGradient.setShape(GradientDrawable.OVAL);
                break;
        }
        unSelectedGradient.setColor(unSelectedIndicatorColor);
        unSelectedGradient.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        normalIndicator = new LayerDrawable(new Drawable[]{unSelectedGradient});

        selectedGradient.setColor(selectedIndicatorColor);
        selectedGradient.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedIndicator = new LayerDrawable(new Drawable[]{selectedGradient});
    }

    /**
     * Removes any pending advance first, so at most one message is queued, then waits a full
     * autoPlayDuration before the first move. With isAutoPlay false, nothing is scheduled.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay) {
            handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDuration);
        }
    }

    public void stopAutoPlay() {
        if (isAutoPlay) {
            handler.removeMessages(autoPlayWhat);
        }
    }

    /**
     * Marks the dot at currentIndex as selected and every other dot as normal; an index outside
     * 0..pageCount-1 leaves all dots normal. indicatorLayout must already exist, which is only
     * true after setViews.
     */
    public final void updateIndicators(int currentIndex) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageDrawable(i == currentIndex ? selectedIndicator : normalIndicator);
        }
    }

    /**
     * Stops the timer whenever the window is hidden and restarts it when the window is shown, so
     * the carousel does not keep advancing off screen.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Uses reflection to replace the ViewPager's private mScroller field with a
     * FixedSpeedScroller, so page changes animate over duration ms whatever duration the pager
     * asks for. If the field cannot be found or set, the stack trace is printed and the pager
     * keeps its own scroller.
     */
    public void setSliderTransformDuration(int duration) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), null, duration);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Builds pages from drawable ids; a null or empty list is ignored and the current pages stay.
     * One image is repeated three times, and two images are laid out as 0,1,0,1. ViewPager keeps
     * the current page and its neighbours attached at once, and a View can have only one parent,
     * so adjacent positions need distinct View objects.
     */
    public void setViewRes(List<Integer> viewList) {
        if (viewList == null || viewList.isEmpty()) return;
        List<View> views = new ArrayList<>();
        pageCount = viewList.size();
        if (pageCount < 1) {
            throw new IllegalStateException("binder_preferential_notice count not equal zero");
        } else if (pageCount < 2) {
            views.add(createResImageView(viewList.get(0), 0));
            views.add(createResImageView(viewList.get(0), 0));
            views.add(createResImageView(viewList.get(0), 0));
        } else if (pageCount < 3) {
            views.add(createResImageView(viewList.get(0), 0));
            views.add(createResImageView(viewList.get(1), 1));
            views.add(createResImageView(viewList.get(0), 0));
            views.add(createResImageView(viewList.get(1), 1));
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                views.add(createResImageView(viewList.get(i), i));
            }
        }
        setViews(views);
    }

    /**
     * Same page layout as setViewRes, but for image URLs loaded through createUrlImageView.
     */
    public void setViewUrls(List<String> viewList) {
        if (viewList == null || viewList.isEmpty()) return;
        List<View> views = new ArrayList<>();
        pageCount = viewList.size();
        if (pageCount < 1) {
            return;
        } else if (pageCount < 2) {
            views.add(createUrlImageView(viewList.get(0), 0));
            views.add(createUrlImageView(viewList.get(0), 0));
            views.add(createUrlImageView(viewList.get(0), 0));
        } else if (pageCount < 3) {
            views.add(createUrlImageView(viewList.get(0), 0));
            views.add(createUrlImageView(viewList.get(1), 1));
            views.add(createUrlImageView(viewList.get(0), 0));
            views.add(createUrlImageView(viewList.get(1), 1));
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                views.add(createUrlImageView(viewList.get(i), i));
            }
        }
        setViews(views);
    }

    /**
     * Constant order matters: initAttributes matches the indicatorPosition attribute against these
     * ordinals.
     */
    public enum IndicatorPosition {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop;

        public static IndicatorPosition[] allPositions() {
            return new IndicatorPosition[]{centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop};
        }
    }

    /**
     * Constant order matters: initAttributes matches the indicatorShape attribute against these
     * ordinals.
     */
    public enum IndicatorShape {
        rect, oval;

        public static IndicatorShape[] allShapes() {
            return new IndicatorShape[]{rect, oval};
        }
    }

    /**
     * Scroller that ignores the duration it is given and always animates for scrollDurationMs,
     * which setSliderTransformDuration sets from scrollDuration.
     */
    public class FixedSpeedScroller extends Scroller {
        public int scrollDurationMs = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int listViewScrollDuration) {
            this(context, interpolator);
            scrollDurationMs = listViewScrollDuration;
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDurationMs);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDurationMs);
        }
    }

    /**
     * Presents the views as an effectively endless sequence: it reports Integer.MAX_VALUE pages
     * and maps position p to views.get(p % views.size()). For a 4-view list, positions 5 and 9
     * show the same View.
     */
    public class LoopPagerAdapter extends PagerAdapter {

        public List<View> views;

        public LoopPagerAdapter(List<View> list) {
            this.views = list;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returns null for an empty list. Otherwise the same View object serves every position
         * with the same remainder, so it is detached first if the container still holds it,
         * because adding a View that already has a parent would throw.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (views.size() > 0) {
                View view = views.get(position % views.size());
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }
            return null;
        }

        /**
         * Because nothing is removed here, instantiateItem must detach a reused View before adding
         * it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 视图循环复用，这里不移除
        }
    }
}
