/*
 * Extends the seekbar so that its thumb shows the current value as text inside a ring, with a
 * thick green fill up to the thumb and a thin pink line after it. The constructor reads the
 * displayed maximum and the precision, installs a round thumb drawable with zero offset, and sizes
 * the paints from that drawable's minimum height. Measuring forces the view height to that same
 * height. Each draw lets the seekbar render first, then reads the thumb bounds it produced and
 * paints the bar, circles and text over them.
 */
package com.th.tvcolor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.th.tvcolor.R;

import java.text.DecimalFormat;

public class DigitalThumbSeekbar extends AppCompatSeekBar {
    public float maxShowValue;
    public Drawable thumbDrawable;
    public int thumbCenterX,thumbCenterY;
    public int thumbSize;
    public Paint textPaint;
    public Paint progressPaint;
    public Paint ringPaint;
    public Paint strokePaint;
    public int viewWidth;
    public RectF progressRect;
    public int precisionMode;
    private static final int DEFAULT_PRECISION_MODE = 0;
    private static final int FLOAT_PRECISION_MODE = 1;
    private static final int DOUBLE_PRECISION_MODE = 2;

    public DigitalThumbSeekbar(Context context){
        this(context,null);
    }
    public DigitalThumbSeekbar(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public DigitalThumbSeekbar(Context context, AttributeSet attrs, int defStyle)
{
    super(context,attrs,defStyle);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DigitalThumbSeekbar);
    // Defaults to the seekbar's max as set during super construction, so without the attribute the
    // text shows the raw progress.
    maxShowValue = ta.getFloat(R.styleable.DigitalThumbSeekbar_maxShowValue,getMax());
    precisionMode = ta.getInt(R.styleable.DigitalThumbSeekbar_PrecisionMode,DEFAULT_PRECISION_MODE);
    ta.recycle();
     thumbDrawable = context.getResources().getDrawable(R.drawable.circle_thumb);
     setThumb(thumbDrawable);
     // onDraw reaches view coordinates by adding only the padding to the thumb bounds, which
     // relies on this zero offset.
     setThumbOffset(0);
     // Must follow the drawable lookup, since the text size and stroke width derive from its
     // minimum height.
     initPaints();
}

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Rect bounds = getThumb().getBounds();
        thumbCenterX = bounds.centerX() + getPaddingLeft();
        thumbCenterY = bounds.centerY() + getPaddingTop();
        thumbSize = bounds.height();
        drawProgressBar(canvas);
        // The filled pink disc covers the thumb drawn by super. The white circle is inset by a
        // twentieth of the thumb height, matching the stroke width from initPaints when the bounds
        // equal the minimum height.
        canvas.drawCircle(thumbCenterX,thumbCenterY,thumbSize/2,ringPaint);
        canvas.drawCircle(thumbCenterX,thumbCenterY,thumbSize/2-thumbSize/20,strokePaint);
        drawValueText(canvas);
    }

    @Override
    public synchronized void onMeasure( int widthMeasureSpec, int heightMeasureSpec)
    {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int thumbHeight = thumbDrawable.getMinimumHeight();
        // Forces the height to the thumb's minimum height, whatever the parent offers; vertical
        // padding is not added, so it takes space from that height. viewWidth is the track length
        // drawProgressBar uses.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(thumbHeight,MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
    private void drawValueText(Canvas canvas)
    {
        // With maxShowValue 2, max 100 and progress 37, the value is 0.74. It is shown as 0 by
        // default, 0.7 in mode 1 and 0.74 in mode 2, and unknown modes use the default.
        float value = maxShowValue * getProgress() / getMax();
        String progressStr;
        switch (precisionMode)
        {
            case FLOAT_PRECISION_MODE:
                value = Math.round(value*10)/10.0f;
                progressStr = "" + value;
                break;
            case DOUBLE_PRECISION_MODE:
                DecimalFormat df = new DecimalFormat("##0.00");
                progressStr = df.format(value);
                break;
            default:
                progressStr = "" + (int)value;
                break;
        }

        Rect textRect = new Rect();
        textPaint.getTextBounds(progressStr, 0, progressStr.length(), textRect);
        int textHeight  = textRect.height();
        // Align.CENTER centers the text horizontally on the thumb, and adding half the measured
        // text height to the baseline centers it vertically.
        canvas.drawText(progressStr, thumbCenterX, thumbCenterY+textHeight/2,  textPaint );
    }

    private void drawProgressBar(Canvas canvas)
    {
        progressRect = new RectF();
        // A thumb size of 60 gives a green part 30 high with radius 15, from the left padding to
        // the thumb center, and a pink part 8 high with radius 4, from there to the track end.
        progressRect.left = getPaddingLeft();
        progressRect.right = thumbCenterX;
        progressRect.top =thumbCenterY - thumbSize/4;
        progressRect.bottom = thumbCenterY + thumbSize/4;
        progressPaint.setColor(Color.GREEN);
        canvas.drawRoundRect(progressRect,thumbSize/4,thumbSize/4,progressPaint);
        progressRect.left = thumbCenterX;
        progressRect.right = viewWidth + getPaddingLeft();
        progressRect.top = thumbCenterY - thumbSize/15;
        progressRect.bottom = thumbCenterY + thumbSize/15;
        progressPaint.setARGB(255,255,65,130);
        canvas.drawRoundRect(progressRect,thumbSize/15,thumbSize/15,progressPaint);
    }
    private void initPaints()
    {
        textPaint = new Paint();
        textPaint.setARGB(255,255,255,255);
        textPaint.setAntiAlias(true);
        // Integer arithmetic: a minimum height of 70 gives text size 30 and stroke width 3.
        textPaint.setTextSize(thumbDrawable.getMinimumHeight()*3/7);
        textPaint.setTextAlign(Paint.Align.CENTER);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        ringPaint = new Paint();
        ringPaint.setARGB(255,255,65,130);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        strokePaint = new Paint();
        strokePaint.setARGB(255,255,255,255);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(thumbDrawable.getMinimumHeight()/20);
        strokePaint.setStyle(Paint.Style.STROKE);
    }
}
