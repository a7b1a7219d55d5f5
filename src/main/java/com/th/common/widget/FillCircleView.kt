/*
 * Square view that draws a filled, anti-aliased circle in one color. The color comes from the
 * fillColor XML attribute, red by default, or from setFillColor, which also redraws.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.th.common.R
import kotlin.math.min

/**
 * 用颜色填充的圆形View
 */
class FillCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var fillColor = Color.RED
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FillCircleView).run {
            fillColor = getColor(R.styleable.FillCircleView_fillColor, Color.RED)
            recycle()
        }
        paint.color = fillColor
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制圆形
        val radius = min(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 保证宽高一致，以较小的为准
        val size = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(size, size)
    }

    // 外部设置颜色的方法
    fun setFillColor(color: Int) {
        fillColor = color
        paint.color = color
        invalidate() // 刷新视图
    }
}
