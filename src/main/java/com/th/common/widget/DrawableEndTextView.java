/*
 * A TextView that paints its end compound drawable a second time, after the normal TextView
 * drawing, at its own position. It sits against the right padding, with its top aligned near the
 * text line and kept inside the vertical padding.
 */
package com.th.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 右侧显示drawable
 */
public class DrawableEndTextView extends AppCompatTextView {


    public DrawableEndTextView(@NonNull Context context) {
        super(context);
    }

    public DrawableEndTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEndTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Index 2 of the relative array is the end drawable, but drawableLeft below is always
        // measured from the right edge.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null) {
            Drawable mDrawable = end;
            int drawableWidth = mDrawable.getIntrinsicWidth();//获取宽度
            int drawableHeight = mDrawable.getIntrinsicHeight();//获取高度
            int paddingRigh = getPaddingRight();// 获取 padding

            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();//获取设置字体基本的参数信息
            float textHeight = fontMetrics.descent - fontMetrics.ascent;//获取行高
            // Estimates the top of the text line as baseline plus bottom compound padding minus
            // the line height (descent minus ascent).
            int textButtom = (int) (getCompoundPaddingBottom() + getBaseline() - textHeight);//获取文字底部坐标
            int drawableLeft = getWidth() - paddingRigh - drawableWidth;//对应drawable图片左部坐标
            // Clamped between the top padding and the lowest top that still fits: height 60,
            // padding 4 and 4, drawable 20 keeps the top within 4 to 36.
            int drawableTop = Math.min(Math.max(textButtom, getPaddingTop()), getHeight() - drawableHeight - getPaddingBottom());//对应drawable图片顶部坐标
            mDrawable.setBounds(drawableLeft, drawableTop, drawableLeft + drawableWidth, drawableTop + drawableHeight);
            mDrawable.draw(canvas);
        }
    }
}
