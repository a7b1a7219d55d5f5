/*
 * Draws a single stroked circle centered in the view, with its color and stroke width read from
 * XML and a color that can be changed at runtime.
 */
package com.th.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.th.common.R;

public class HollowCircleView extends View {
    public Paint paint;
    public int color;
    public float strokeWidth = 2f;

    /**
     * The stroke width is an XML dimension in pixels; it defaults to 2 and is reused in onDraw to
     * size the radius.
     */
    public HollowCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 从 XML 文件中获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCircleRelativeLayout);
        color = a.getColor(R.styleable.CustomCircleRelativeLayout_circleColor, Color.BLUE);
        strokeWidth = a.getDimension(R.styleable.CustomCircleRelativeLayout_circleStrokeWidth, 2.0f);
        a.recycle();

        // 初始化 Paint 对象
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Subtracting the full stroke width keeps the centered stroke inside the view: in a 100×80
        // view with a 4px stroke, the radius is 36 and the outer edge 38, within half-height 40.
        float radius = Math.min(centerX, centerY) - strokeWidth;
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
    /**
     * Updates the paint as well as the field, then invalidates so the new color draws right away.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }
}
