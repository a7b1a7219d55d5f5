/*
 * Draws a horizontal or vertical gradient strip into an offscreen bitmap and lets a touch slide an
 * indicator along it. The chosen color is read back from the bitmap pixel under the indicator.
 * onLayout does the setup in order: it caches the padded bounds, centers an unset indicator, sizes
 * trackRect, rebuilds the gradient for that size through setColors, and reallocates both bitmaps.
 * Dirty flags put off the painting to onDraw, which repaints a bitmap only when its flag is set.
 * The position, colors and bitmaps are kept across recreation through SavedState.
 */
package com.th.tvcolor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.th.tvcolor.R;

public class ColorPickerView extends View {

    public static final int MIN_SIZE_LONG = 420;

    public static final int MIN_SIZE_SHORT = 70;

    /**
     * Strip bounds in view coordinates. gradientBitmap is allocated at exactly this size, so
     * bitmap coordinates are offsets from the strip's left and top.
     */
    public final Rect trackRect = new Rect();

    public int selectedColor;

   /**
    * Set by computeTrackRect to 3.5 strip widths; it insets the track ends and sizes the square
    * the thumb is drawn into.
    */
   public int indicatorRadius;

    public final Rect indicatorRect = new Rect();

   public float touchSlop;

    /**
     * Start true so that the first onDraw paints. setColors, setOrientation and state restore set
     * the flags again, and drawGradient and drawIndicator clear them.
     */
    public boolean gradientDirty = true;

    public boolean indicatorDirty = true;

    public Bitmap gradientBitmap;

    public Bitmap indicatorBitmap;

   public final Paint gradientPaint;

    public final Paint indicatorPaint;

    public LinearGradient gradient;

    public Orientation orientation;

    public int indicatorColor;

    /**
     * Integer.MAX_VALUE marks an unset position, which onLayout replaces with the view center.
     */
    public int indicatorX;

    public int indicatorY;

    public int[] colors = null;

   public OnColorPickerChangeListener listener;

   public int paddingTop;

    public int paddingLeft;

   /**
    * Together with paddingTop and paddingLeft, these are the content bounds cached by onLayout:
    * the measured size minus the right or bottom padding.
    */
   public int bottom;

    public int right;

    public float unusedValue;

  public boolean indicatorEnabled;

    public int thumbResId;

    public Bitmap thumbBitmap;

    public float barHeight;

    public float thumbHeight;

    /**
     * Reads no attributes, so orientation stays null and each orientation == HORIZONTAL test takes
     * the vertical branch; no thumb bitmap is loaded.
     */
    public ColorPickerView(Context context)
    {
        super(context);

        // 1x1 placeholders until layout allocates the real bitmaps
        gradientBitmap   = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        indicatorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        // Software rendering lets the shadow layer set in drawIndicator apply to the drawn circle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);

        indicatorX = indicatorY = Integer.MAX_VALUE;
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public   ColorPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // 1x1 placeholders until layout allocates the real bitmaps
        gradientBitmap   = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        indicatorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);

        indicatorX = indicatorY = Integer.MAX_VALUE;

        final TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorPickerView, defStyleAttr, 0);

        indicatorColor = t.getColor(R.styleable.ColorPickerView_indicatorColor, Color.WHITE);

        // 0 selects HORIZONTAL and any other value selects VERTICAL.
        orientation = t.getInteger(R.styleable.ColorPickerView_orientation, 0) == 0 ? Orientation.HORIZONTAL
                : Orientation.VERTICAL;

        indicatorEnabled = t.getBoolean(R.styleable.ColorPickerView_indicatorEnable,true);
        // readAttributes must run before loadThumbBitmap, which decodes the resource id it sets.
        readAttributes(context,attrs);
        loadThumbBitmap();

        t.recycle();
    }


    /**
     * Samples the middle row (or column) of gradientBitmap at the indicator's offset into the
     * track and stores the result in selectedColor. With trackRect.left 24 and indicatorX 124, it
     * reads pixel x 100. Positions accepted by isWithinTrack lie strictly inside the track, so the
     * offset runs from 1 to width - 1, and positions beyond the track clamp to those ends. It
     * needs the bitmap from allocateBitmaps; before layout only the 1x1 placeholder exists.
     */
    public final int pickColor()
    {
        int pixel;
        int x ;
        int y ;

        if (orientation == Orientation.HORIZONTAL)
        {
            y = (trackRect.bottom - trackRect.top) / 2;
            if (indicatorX < trackRect.left)
            {
                x = 1;
            }
            else if (indicatorX > trackRect.right)
            {
                x = gradientBitmap.getWidth() - 1;
            }
            else
            {
                x = indicatorX - trackRect.left;
            }
        }
        else
        {
            x = (trackRect.right - trackRect.left) / 2;
            if (indicatorY < trackRect.top)
            {
                y = 1;
            }
            else if (indicatorY > trackRect.bottom)
            {
                y = gradientBitmap.getHeight() - 1;
            }
            else
            {
                y = indicatorY - trackRect.top;
            }
        }

        pixel = gradientBitmap.getPixel(x, y);
        selectedColor = toArgb(pixel);
        return selectedColor;
    }

    /**
     * The base length is the shorter content side. A horizontal view no wider than tall, or a
     * vertical view no taller than wide, uses a sixth of that side instead. The strip width is a
     * ninth of the base. A horizontal 420x70 content area gives base 70, stripWidth 7 and
     * indicatorRadius 24, so the track runs from x 24 to 396. The cross-axis limits are then
     * replaced by a band three strip widths thick, centered on the full view height: 25 to 45 for
     * height 70.
     */
    public final void computeTrackRect()
    {
        int w = right - paddingLeft;
        int h = bottom - paddingTop;
        int min = Math.min(w, h);

        if (orientation == Orientation.HORIZONTAL)
        {
            min = w <= h ? w / 6 : min;
        }
        else
        {
            min = w >= h ? h / 6 : min;
        }

        int stripWidth = min / 9;

        int left   = paddingLeft;
        int top    = paddingTop;
        int right  = this.right;
        int bottom = this.bottom;

        // Make sure indicator will always be inside bounding box.
        left   += indicatorRadius = stripWidth * 7 / 2;
        top    += indicatorRadius;
        right  -= indicatorRadius;
        bottom -= indicatorRadius;

        if (orientation == Orientation.HORIZONTAL)
        {
            top = getHeight() / 2 - 3 * stripWidth / 2;
            bottom = getHeight() / 2 + 3 * stripWidth / 2;
        }
        else
        {
            left = getWidth() / 2 - 3 * stripWidth / 2;
            right = getWidth() / 2 + 3 * stripWidth / 2;
        }

        trackRect.set(left, top, right, bottom);
    }

    /**
     * Recycles the old bitmaps, restored ones included, and allocates new ones at the track size
     * and at a square of twice indicatorRadius. Both sizes must be positive, because createBitmap
     * rejects zero dimensions.
     */
    public final void allocateBitmaps()
    {
        int tw = trackRect.width();
        int th = trackRect.height();

        int pw = indicatorRadius * 2;

        if (gradientBitmap != null && !gradientBitmap.isRecycled())
        {
            gradientBitmap.recycle();
            gradientBitmap = null;
        }

        if (indicatorBitmap != null && !indicatorBitmap.isRecycled())
        {
            indicatorBitmap.recycle();
            indicatorBitmap = null;
        }

        gradientBitmap    = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
        indicatorBitmap  = Bitmap.createBitmap(pw, pw, Bitmap.Config.ARGB_8888);
    }

    /**
     * Paints an opaque black pill first and the gradient over it. Translucent gradient colors are
     * therefore composited onto black before pickColor samples them, while the corners outside the
     * pill stay transparent. The radius is half the bitmap's short side. Removing the shader
     * afterwards leaves the plain paint for the bitmap draws in onDraw.
     */
    public final void drawGradient()
    {
        Canvas canvas = new Canvas(gradientBitmap);

        RectF rect = new RectF(0, 0, gradientBitmap.getWidth(), gradientBitmap.getHeight());

        int rr = orientation == Orientation.HORIZONTAL ? (gradientBitmap.getHeight() / 2) : (gradientBitmap.getWidth() / 2);

        gradientPaint.setColor(0xFF000000);
        canvas.drawRoundRect(rect, rr, rr, gradientPaint);
        gradientPaint.setShader(gradient);
        canvas.drawRoundRect(rect, rr, rr, gradientPaint);
        gradientPaint.setShader(null);
        gradientDirty = false;
    }


    public int[] defaultColors()
    {
        return new int[] {
               Color.rgb(255,255,0),
                Color.rgb(255,255,255),
               Color.rgb(245,245,245),
        };
    }

    /**
     * The circle is inset 3 pixels from the bitmap edge, the same as the gray shadow's radius, so
     * the blur fits inside the square allocated by allocateBitmaps.
     */
    public final void drawIndicator()
    {
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setShadowLayer(3, 0, 0, Color.GRAY);
        Canvas canvas = new Canvas(indicatorBitmap);
        canvas.drawCircle(indicatorRadius, indicatorRadius, indicatorRadius - 3, indicatorPaint);
        indicatorDirty = false;
    }

    public int getColor()
    {
        return pickColor();
    }

    public int getIndicatorColor()
    {
        return indicatorColor;
    }

   public final int toArgb(int pixel)
    {
        return Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));
    }

    /**
     * Checks only the long-axis coordinate, with strict bounds equal to trackRect's ends; the
     * other coordinate is ignored. With padding 0, indicatorRadius 24 and width 420, a horizontal
     * x from 25 to 395 passes.
     */
    public final boolean isWithinTrack(int x, int y)
    {
        return orientation == Orientation.HORIZONTAL ? (x > paddingLeft + indicatorRadius && x < right - indicatorRadius)
                : (y > paddingTop + indicatorRadius && y < bottom - indicatorRadius);
    }

    /**
     * Unlike a touch, this keeps the given cross-axis coordinate instead of centering it and
     * notifies no listener. Positions outside the track are dropped without effect.
     */
    public void setIndicatorPosition(int x, int y)
    {
        if (isWithinTrack(x, y))
        {
            indicatorX = x;
            indicatorY = y;

            if (indicatorEnabled)
            {
                indicatorDirty = true;
            }

            invalidate();
        }
    }

    public void resetColors()
    {
        setColors(defaultColors());
    }


    @Override
    public void onDraw(Canvas canvas)
    {
        if (gradientDirty)
        {
            drawGradient();
        }

        // Drawn at the size it was allocated with, so it maps one to one onto trackRect.
        canvas.drawBitmap(gradientBitmap, null, trackRect, gradientPaint);

        if (indicatorEnabled)
        {

            if(indicatorDirty)
            {
                drawIndicator();
            }

            // thumbBitmap, not indicatorBitmap, is scaled into this square of side twice
            // indicatorRadius.
            indicatorRect.set(indicatorX - indicatorRadius, indicatorY - indicatorRadius, indicatorX + indicatorRadius,
                    indicatorY + indicatorRadius);

            canvas.drawBitmap(thumbBitmap, null, indicatorRect, gradientPaint);

        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // The order matters: the bounds come first because computeTrackRect reads them, and the
        // track comes before setColors and allocateBitmaps because both size themselves from it.
        // This runs on every layout pass, whether or not changed is set.
        super.onLayout(changed, left, top, right, bottom);

        paddingTop  = getPaddingTop();
        paddingLeft = getPaddingLeft();

        this.bottom = getMeasuredHeight() - getPaddingBottom();
        this.right = getMeasuredWidth() - getPaddingRight();

        // Equal coordinates also count as unset, so a saved position such as (50, 50) is
        // recentered, as is the initial MAX_VALUE pair.
        if (indicatorX == indicatorY || indicatorY == Integer.MAX_VALUE)
        {
            indicatorX = getWidth() / 2;
            indicatorY = getHeight() / 2;
        }

        computeTrackRect();

        if (colors == null)
        {
            setColors(defaultColors());
        }
        else
        {
            setColors(colors);
        }

        allocateBitmaps();

        if (indicatorEnabled)
        {
            indicatorDirty = true;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;
        // Any mode other than EXACTLY, AT_MOST included, uses the suggested minimum plus padding
        // without looking at the offered size, and the orientation minimums apply even to exact
        // sizes. A horizontal wrap_content view with no minimum or background measures 420x70, and
        // an exact width of 300 is raised to 420.
        if (widthMode == MeasureSpec.EXACTLY)
        {
            width = widthSize;
        }
        else
        {
            width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode == MeasureSpec.EXACTLY)
        {
            height = heightSize;
        }
        else
        {
            height = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = Math.max(width, orientation == Orientation.HORIZONTAL ? MIN_SIZE_LONG : MIN_SIZE_SHORT);
        height = Math.max(height, orientation != Orientation.HORIZONTAL ? MIN_SIZE_LONG : MIN_SIZE_SHORT);

        setMeasuredDimension(width, height);
    }


    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // State of another type goes straight to the superclass. The restored colors are what
        // onLayout later passes to setColors, and a null array falls back to the defaults there.
        if (!(state instanceof SavedState))
        {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        indicatorX = ss.indicatorX;
        indicatorY = ss.indicatorY;
        colors = ss.colors;
        gradientBitmap = ss.gradientBitmap;

        if(indicatorEnabled)
        {
            indicatorBitmap = ss.indicatorBitmap;
            indicatorDirty = true;
        }
        gradientDirty = true;
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        // Stores references to the current bitmaps and colors array; when the indicator is
        // disabled, its bitmap field stays null.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.indicatorX = indicatorX;
        ss.indicatorY = indicatorY;
        ss.colors = colors;
        ss.gradientBitmap = gradientBitmap;
        if (indicatorEnabled)
        {
            ss.indicatorBitmap = indicatorBitmap;
        }
        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only the long-axis coordinate follows the finger, and the other is pinned to the view's
        // middle. Events outside the track are still consumed but change nothing, so an UP outside
        // it sends no onStopTracking. selectedColor is refreshed only when a listener is set.
        int tx = (int) event.getX();
        int ty = (int) event.getY();

        if (isWithinTrack(tx, ty))
        {
            if(orientation == Orientation.HORIZONTAL)
            {
                indicatorX = tx;
                indicatorY = getHeight()/2;
            }
            else
            {
                indicatorX = getWidth()/2;
                indicatorY = ty;
            }

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            {
                if (listener != null)
                {
                    listener.onStartTracking(this);
                    pickColor();
                    listener.onColorChanged(this, selectedColor);
                }
            }
            else if (event.getActionMasked() == MotionEvent.ACTION_UP)
            {
                if (listener != null)
                {
                    listener.onStopTracking(this);
                    pickColor();
                    listener.onColorChanged(this, selectedColor);
                }
            }
            else
            {
                if (listener != null)
                {
                    pickColor();
                    listener.onColorChanged(this, selectedColor);
                }
            }
            invalidate();
        }
        return true;
    }

    /**
     * Keeps the caller's array and builds the gradient in track-local coordinates, from 0 to the
     * track's width or height, to match gradientBitmap; null positions spread the colors evenly.
     * LinearGradient needs at least two colors. When this is called before the first layout, the
     * gradient has zero length, and onLayout rebuilds it from the stored array once trackRect is
     * known.
     */
    public void setColors(int... colors)
    {
        this.gradient = null;
        this.colors = colors;

        if (orientation == Orientation.HORIZONTAL)
        {
            this.gradient = new LinearGradient(0, 0, trackRect.width(), 0, colors, null,
                    Shader.TileMode.CLAMP);
        }
        else
        {
            this.gradient = new LinearGradient(0, 0, 0, trackRect.height(), colors, null,
                    Shader.TileMode.CLAMP);
        }

        gradientDirty = true;
        invalidate();
    }

    public void setIndicatorColor(int color)
    {
        indicatorColor = color;
        indicatorDirty = true;
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener)
    {
        this.listener = listener;
    }

    /**
     * requestLayout leads to onMeasure with the swapped minimums and to onLayout, which recomputes
     * the track, rebuilds the gradient along the new axis and reallocates the bitmaps.
     */
    public void setOrientation(Orientation orientation)
    {
           this.orientation = orientation;
        indicatorDirty = true;
        gradientDirty = true;
        requestLayout();
    }

    /**
     * Reads the ColorBarView styleable rather than ColorPickerView's; the dimension defaults 30
     * and 80 are pixels.
     */
    private void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorBarView);
        if (a != null)
        {
            thumbResId = a.getResourceId(R.styleable.ColorBarView_thumbDrawable,R.drawable.color_icon_button);
            barHeight = a.getDimension(R.styleable.ColorBarView_barHeight, 30f);
            thumbHeight = a.getDimension(R.styleable.ColorBarView_thumbHeight,80f);
            a.recycle();
        }
    }
    private void loadThumbBitmap(){
        thumbBitmap = BitmapFactory.decodeResource(getResources(),thumbResId);
    }

    public enum Orientation
    {
        HORIZONTAL,  VERTICAL
    }

    public static class SavedState extends BaseSavedState
    {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
        public Bitmap gradientBitmap;

        public int indicatorX;

        public int indicatorY;

        public Bitmap indicatorBitmap = null;

        public int[] colors;

        public SavedState(Parcelable superState)
        {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes. createIntArray yields null when a null array
         * was written, and readParcelable returns null for an absent indicator bitmap.
         */
        private SavedState(Parcel source)
        {
            super(source);
            indicatorX = source.readInt();
            indicatorY = source.readInt();
            gradientBitmap = source.readParcelable(Bitmap.class.getClassLoader());
            colors = source.createIntArray();
            indicatorBitmap = source.readParcelable(Bitmap.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Write order is position, gradient bitmap, colors, then the indicator bitmap, or null
            // when absent. A reader must follow this order.
            super.writeToParcel(dest, flags);

            dest.writeInt(indicatorX);
            dest.writeInt(indicatorY);
            dest.writeParcelable(gradientBitmap, flags);
            dest.writeIntArray(colors);

            if (indicatorBitmap != null)
            {
                dest.writeParcelable(indicatorBitmap, flags);
            }
            else
            {
                dest.writeParcelable(null, flags);
            }
        }
    }
    /**
     * Interface definition for a callback to be invoked when the color has been
     * changed.
     */
    public interface OnColorPickerChangeListener
    {
        /**
         * Notification that the color has changed.
         *
         * @param seekBar to get color from
         * @param color value
         */
        void onColorChanged(ColorPickerView seekBar, int color);

        /**
         * Notification that the user has started a touch gesture
         *
         * @param seekBar the picker whose user just started touch
         */
        void onStartTracking(ColorPickerView seekBar);

        /**
         * Notification that the user has finished a touch gesture.
         *
         * @param seekBar the picker whose user just finished touching
         */
        void onStopTracking(ColorPickerView seekBar);
    }
}
