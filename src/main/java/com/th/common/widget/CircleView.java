/*
 * Draws a filled circle of mCenterCircleColor at the view's centre and, when isShadow is on, a
 * translucent stroked ring plus a faint filled disc in mShadowColor around it. The constructor
 * reads all sizes and colours from the CircleView styleable attributes into public fields. onDraw
 * reads only those fields, so every setter just stores a value and usually calls invalidate(). The
 * image content of the parent AppCompatImageView is never painted, because onDraw does not call
 * super.onDraw.
 */
package com.th.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import com.th.common.R;

public class CircleView extends AppCompatImageView {

    public static final String TAG = "CircleView";
    public int mCenterCircleColor = 0;
    /**
     * Switches both the shadow on the centre circle and the two outer shapes drawn in onDraw.
     */
    public boolean isShadow = false;
    public Paint paint;
    public Context context;
    public float mShadowRadius = 1;
    /**
     * The x and y offsets apply only to the ring's shadow; the centre circle's shadow is always
     * drawn with zero offset.
     */
    public float mShadowdx = 1;
    public float mShadowdy = 1;
    public int mShadowColor = 0;
    //外圆指示点画笔配置
    public float mStroke = 1;
    public Paint mRoundPaint;
    public Paint mTranslucentPaint;
    public float mLength = 1;
    /**
     * Radius in px of the filled centre circle; it does not follow the view size after
     * construction.
     */
    public float mOutCircleRadius = 1;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        mShadowColor = a.getColor(R.styleable.CircleView_cShadowColor, 0);
        mCenterCircleColor = a.getColor(R.styleable.CircleView_cCenterCircleColor, 0);
        mShadowRadius = a.getDimension(R.styleable.CircleView_cShadowRadius, 1);
        // Dx and Dy are read with getFloat, so they are plain numbers used as px with no dp
        // conversion, defaulting to 2; the dimension attributes are already converted to px.
        mShadowdx = a.getFloat(R.styleable.CircleView_cShadowDx, 2);
        mShadowdy = a.getFloat(R.styleable.CircleView_cShadowDy, 2);
        isShadow = a.getBoolean(R.styleable.CircleView_cShadowEnable, false);
        mStroke = a.getDimension(R.styleable.CircleView_cStrokeWidth, dpToPx(context, 1));
        mLength = a.getDimension(R.styleable.CircleView_cCenterCircleMargin, dpToPx(context, 8));
        // Before layout getWidth() returns 0, so without the attribute the centre circle radius
        // falls back to 1 px.
        mOutCircleRadius = a.getDimension(R.styleable.CircleView_cCenterCircleRadius, getWidth() > 0 ? getWidth() : 1);
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);


        mRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRoundPaint.setAntiAlias(true);
        mRoundPaint.setStyle(Paint.Style.FILL);

        mTranslucentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTranslucentPaint.setAntiAlias(true);
        mTranslucentPaint.setStyle(Paint.Style.STROKE);

    }

    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1 dp at density 2.75 gives 3.25, truncated to 3.
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public void invalidate() {
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(mCenterCircleColor);
        if (isShadow) {
            paint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        } else {
            // A shadow colour of 0 is fully transparent, so no shadow shows while the layer is
            // still set.
            paint.setShadowLayer(mShadowRadius, 0, 0, 0);
        }
        canvas.drawCircle((float) getWidth() / 2, (float) getHeight() / 2, mOutCircleRadius, paint);
        if (isShadow) {
            mTranslucentPaint.setColor(ColorUtils.setAlphaComponent(mShadowColor, 76));
            mTranslucentPaint.setShadowLayer(mShadowRadius, mShadowdx, mShadowdy, mShadowColor);
            mTranslucentPaint.setStyle(Paint.Style.STROKE);
            mTranslucentPaint.setStrokeWidth(mStroke);
            float pointSize = (float) getWidth() / 2;
            // The ring is pulled in by stroke, the larger offset and the blur so the shadow stays
            // inside the view: width 100, stroke 3, dx = dy = 2, blur 4 gives radius 50 - 3 - 2 -
            // 4 = 41.
            canvas.drawCircle(pointSize, (float) getHeight() / 2, pointSize - mStroke - Math.max(mShadowdx, mShadowdy) - mShadowRadius, mTranslucentPaint);
            // Alpha 25 of 255 makes a faint disc of radius half-width minus stroke that covers the
            // centre circle and ring.
            mRoundPaint.setColor(ColorUtils.setAlphaComponent(mShadowColor, 25));
            canvas.drawCircle(pointSize, (float) getHeight() / 2, pointSize - mStroke, mRoundPaint);
        } else {
            mTranslucentPaint.setShadowLayer(mShadowRadius, 0, 0, 0);
        }
    }

    /**
     * Only stores the value; onDraw never reads mLength and nothing is redrawn.
     */
    public void setCenterCircleMargin(float dp) {
        mLength = dp;
    }

    public void setColor(int color) {
        this.mCenterCircleColor = color;
        this.requestLayout();
        invalidate();
    }

    public void setOutCircle(boolean isShow) {
        isShadow = isShow;
        invalidate();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    public void setShadowDx(float dp) {
        mShadowdx = dp;
        invalidate();
    }

    public void setShadowDy(float dp) {
        mShadowdy = dp;
        invalidate();
    }

    public void setShadowRadius(float dp) {
        mShadowRadius = dp;
        invalidate();
    }

    /**
     * No invalidate here, so the new width shows only on the next redraw.
     */
    public void setStrokeWidth(float mStrokeWidth) {
        this.mStroke = mStrokeWidth;
    }
}
