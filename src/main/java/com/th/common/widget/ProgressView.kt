/*
 * Draws a filled square in the middle of a ring whose arc shows progress out of a fixed 100. The
 * constructor reads stroke width, background color and starting progress from XML and builds three
 * paints; onMeasure sizes the view and places the square and the arc's bounds, and onDraw paints
 * the square, the background circle and the arc in that order.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.th.common.R

/**
 * 描述   处理进度view
 */
class ProgressView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**默认大小*/
    private var mDefaultSize: Int = 10

    /**进度条背景颜色*/
    @ColorInt
    private var mProgressBgColor: Int = Color.GRAY

    /**进度条颜色*/
    @ColorInt
    private var mProgressColor: Int = Color.BLUE

    /**进度条宽度*/
    private var mProgressWidth: Int = 2

    /**进度条背景画笔*/
    private val mProgressBgPaint = Paint()

    /**进度画笔*/
    private val mProgressPaint = Paint()

    /**中心填充画笔*/
    private val mCenterRectPaint = Paint()

    /**进度中心方块*/
    private val mCenterRect = Rect()

    /**进度边框*/
    private val mOutRect = RectF()

    /**当前进度*/
    private var mProgress = 0

    init {
        mDefaultSize = dp2px(10f)
        mProgressWidth = dp2px(2f)
        context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
            .apply {
                mProgressWidth = getDimensionPixelSize(R.styleable.ProgressView_progress_width, dp2px(2f))
                mProgressBgColor = getColor(R.styleable.ProgressView_progress_bg_color, context.resources.getColor(R.color.color_e6e6e6))
                // The progress color comes only from the color resource, not from a styled
                // attribute, and it also fills the center square.
                mProgressColor = context.resources.getColor(R.color.color_00A3F8)
                mProgress = getInteger(R.styleable.ProgressView_progress_value, 0)
            }.recycle()

        mProgressBgPaint.isAntiAlias = true
        mProgressBgPaint.color = mProgressBgColor
        mProgressBgPaint.style = Paint.Style.STROKE
        mProgressBgPaint.strokeWidth = mProgressWidth.toFloat()

        mCenterRectPaint.isAntiAlias = true
        mCenterRectPaint.color = mProgressColor
        mCenterRectPaint.style = Paint.Style.FILL

        mProgressPaint.isAntiAlias = true
        mProgressPaint.color = mProgressColor
        mProgressPaint.style = Paint.Style.STROKE
        mProgressPaint.strokeWidth = mProgressWidth.toFloat()
    }

    private fun dp2px(dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * EXACTLY keeps the spec size, AT_MOST caps the 10 dp default at the limit, and UNSPECIFIED
     * uses the default.
     */
    private fun measureDimension(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        val realSize: Int
        when (specMode) {
            MeasureSpec.EXACTLY -> realSize = specSize
            MeasureSpec.AT_MOST -> {
                realSize = mDefaultSize.coerceAtMost(specSize)
            }
            else -> realSize = mDefaultSize
        }
        return realSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Square first, then background circle, then arc, so the arc is drawn over the circle.
        canvas.drawRect(mCenterRect, mCenterRectPaint)
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - mProgressWidth, mProgressBgPaint)
        // The scale is fixed at 100: progress 40 sweeps 144 degrees clockwise from 12 o'clock.
        canvas.drawArc(mOutRect, -90f, mProgress / 100f * 360, false, mProgressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureDimension(widthMeasureSpec)
        val height = measureDimension(heightMeasureSpec)
        setMeasuredDimension(width, height)

        // The square's side is a quarter of the width, centered with integer division: width 60
        // gives side 15 and half 7, so left 23 and right 37 make the square 14 px wide.
        val rectWidth = width / 4

        mCenterRect.left = width / 2 - rectWidth / 2
        mCenterRect.right = width / 2 + rectWidth / 2
        // Top and bottom use the height's center but the width-based side.
        mCenterRect.top = height / 2 - rectWidth / 2
        mCenterRect.bottom = height / 2 + rectWidth / 2

        mOutRect.left = mProgressWidth.toFloat()
        mOutRect.top = mProgressWidth.toFloat()
        mOutRect.right = width - mProgressWidth.toFloat()
        mOutRect.bottom = height - mProgressWidth.toFloat()
    }

    fun updateProgress(progress: Int) {
        // Values above 100 are stored as 0, not as 100, so 150 draws an empty arc; all other
        // values are kept.
        mProgress = if (progress > 100) 0 else progress
        invalidate()
    }
}
