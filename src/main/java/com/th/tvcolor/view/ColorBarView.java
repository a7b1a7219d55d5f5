/*
 * Draws a horizontal hue bar with a bitmap thumb and turns the thumb position into a fully
 * saturated, full-brightness color. Construction builds the hue stops and the paints, reads the
 * sizes, then decodes the thumb bitmap. onSizeChanged derives the thumb width and the track
 * geometry that drawing and touch handling rely on. A touch moves thumbX, updateColorFromThumb
 * converts it into currentColor, and the listener is told. onDraw then places the thumb again from
 * currentColor's hue, so the color is the state that carries over between frames.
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
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.th.common.R;

public class ColorBarView extends View {
    public float viewWidth;
    public float viewHeight;
    public float barLeft;
    public float barTop;
    public int currentColor;
    /**
     * Static, so every instance shares one array, and each construction rebuilds it.
     */
    public static int[] hueColors;
    public float barHeight;
    public float thumbWidth;
    public float thumbHeight;
    public float thumbX;
    public float trackLength;
    public Paint barPaint;
    public Paint thumbPaint;
    public Bitmap thumbBitmap;
    public int thumbResId;
    public OnColorChangeListener listener;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static int touchState;
    public ColorBarView(Context context){
         this(context,null);
    }
    public ColorBarView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public ColorBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
        // readAttributes must run first, since loadThumbBitmap decodes the resource id it sets.
        readAttributes(context,attrs);
        loadThumbBitmap();
    }
     private RectF getThumbRect(){
        return new RectF(
                thumbX - thumbWidth/2,
                viewHeight/2f - thumbHeight/2,
                thumbX + thumbWidth/2,
                viewHeight/2f + thumbHeight/2
        );
    }
    /**
     * Maps the thumb center linearly onto hue, with hue falling from left to right to match the
     * stops from buildHueColors. With trackLength 600 and thumbWidth 40, thumbX 20 gives hue 360,
     * 320 gives 180 and 620 gives 0.
     */
    public final void updateColorFromThumb(){
        float hue = 360 - (thumbX - thumbWidth/2)
                / trackLength * 360;
        currentColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
    }
    public final void drawBar(Canvas c){
        // With null positions the 13 stops spread evenly, 30 degrees of hue per twelfth of the
        // track, which keeps the drawn colors in line with the linear mapping in
        // updateColorFromThumb.
        barPaint.setShader(new LinearGradient(
                barLeft,
                barTop + barHeight/2,
                barLeft + trackLength,
                barTop + barHeight/2,
                hueColors,
                null,
                Shader.TileMode.CLAMP
        ));
        RectF rect = new RectF(barLeft,barTop,barLeft + trackLength,barTop + barHeight);
        c.drawRoundRect(rect,barHeight/2,barHeight/2,barPaint);
    }
    public final void drawThumb(Canvas c){
        float[] hsv =
                new float[3];
        // Inverse of updateColorFromThumb: hue 180 with trackLength 600 and thumbWidth 40 gives
        // 320. RGBToHSV reports hue below 360, so pure red lands at the right end.
        Color.RGBToHSV(Color.red(currentColor), Color.green(currentColor),Color.blue(currentColor),hsv);
        // Position the thumb from the hue of the current color
        thumbX = trackLength - hsv[0] * trackLength/360 + thumbWidth/2;
        c.drawBitmap(thumbBitmap,null,getThumbRect(),thumbPaint);
    }
    public final void initPaints(Context context){
        buildHueColors();
        touchState = STATE_IDLE;
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    public final void buildHueColors(){
        // Thirteen stops 30 degrees apart, so both ends are red: i = 0 gives 360, i = 1 gives 330,
        // and so on down to 30 at i = 11, and i = 12 gives 360 again because the modulo binds
        // before the subtraction.
        hueColors = new int[13];
        float[] hue = {0f, 1f, 1f};
        for (int i = 0; i<hueColors.length;i++) {
            hue[0] = 360 - i * 30 % 360;
            // Lowers 360 to 359, so every hue passed to HSVToColor stays below 360.
            if(hue[0] == 360) hue[0] = 359;
            hueColors[i] = Color.HSVToColor(hue);
        }
    }
    public final void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorBarView);
        if (a != null)
        {
            thumbResId = a.getResourceId(R.styleable.ColorBarView_thumbDrawable,R.drawable.color_icon_button);
            // getDimension returns pixels, so the defaults 30 and 80 are raw pixels.
            barHeight = a.getDimension(R.styleable.ColorBarView_barHeight,30f);
            thumbHeight = a.getDimension(R.styleable.ColorBarView_thumbHeight, 80f);
            a.recycle();
        }
    }
    public final void loadThumbBitmap(){
        thumbBitmap = BitmapFactory.decodeResource(getResources(),thumbResId);
    }
    public int getCurrentColor(){
        return currentColor;
    }
    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // EXACTLY can return more than the parent offered, because the size is raised to the
            // thumb or bar height. AT_MOST ignores the limit: thumb 80, bar 30 and padding 20 give
            // max(80, 50) = 80.
            size = Math.max(Math.max((int) thumbHeight, (int) barHeight),size);
        }
        else if (mode == MeasureSpec.AT_MOST) {
            size = Math.max((int) thumbHeight, ((int) barHeight+getPaddingTop() + getPaddingBottom()));
        }
        return size;
    }

    public final int measureWidth(int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            return  size;
        }
        else if (mode == MeasureSpec.AT_MOST) {

            // AT_MOST returns a fixed 200 pixels, whatever the limit.
            return 200;
        }

        return 0;
    }
    @Override
    public void onDraw(Canvas c) {
        drawBar(c);
        drawThumb(c);
        super.onDraw(c);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        // Keeps the bitmap's aspect ratio at the configured height: a 40x80 bitmap at thumbHeight
        // 80 gives 40. Half a thumb is reserved at each end, which is why the bar starts at
        // thumbWidth/2 and spans trackLength.
        thumbWidth = thumbHeight * ((float)thumbBitmap.getWidth()/(float)thumbBitmap.getHeight());
        trackLength = viewWidth - thumbWidth;
        barLeft = thumbWidth/2f;
        barTop = viewHeight/2f - barHeight / 2f;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                getParent().requestDisallowInterceptTouchEvent(true);
                // Clamps the center to the track. The left limit sits one pixel inside, so the hue
                // stays just under 360 (about 359.4 with trackLength 600); the right limit gives
                // hue 0.
                thumbX = (int) event.getX();
                if (thumbX <= thumbWidth/2) {
                    thumbX = thumbWidth / 2 + 1;
                }
                if (thumbX >= trackLength + thumbWidth/2) {
                    thumbX = trackLength + thumbWidth / 2;
                }
                touchState = STATE_ACTIVE;
                break;
            }

            case MotionEvent.ACTION_MOVE:{
                // Keep the parent from intercepting touch events.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                thumbX = (int) event.getX();
                if (thumbX <= thumbWidth/2) {
                    thumbX = thumbWidth / 2 + 1;
                }
                if (thumbX >= trackLength + thumbWidth/2) {
                    thumbX = trackLength + thumbWidth / 2;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // Let the parent intercept touch events again.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }

        // Runs for every action, UP and CANCEL included, so the listener can receive the same
        // color several times in a row; the int cast makes the thumb move in whole pixels.
        updateColorFromThumb();
        if (listener != null){
            listener.onColorChanged(currentColor);
        }
        invalidate();
        return true;
    }

    public void setCurrentColor(int color){
        // The listener fires for changes made in code as well as for touches, and the redraw moves
        // the thumb to the new color's hue.
        currentColor = color;
        if (listener != null){
            listener.onColorChanged(currentColor);
        }
        invalidate();
    }
    public void setOnColorChangerListener(OnColorChangeListener listener){
        this.listener = listener;
    }
    public interface OnColorChangeListener{
        void onColorChanged(int color);
    }
}
