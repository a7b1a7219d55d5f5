/*
 * Draws a circular progress ring on top of a text view's text. The constructor reads progress,
 * maximum, stroke width and colors from XML into two stroke paints; onMeasure fixes the size and
 * the arc's bounds, onDraw draws a full background circle then a clockwise arc for the current
 * share of the maximum, and updateProgress stores a capped value and asks for a redraw.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.th.common.R

/**
 * 描述   带圆形进度条的TextView
 */
class ProgressTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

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

    /**最大进度值*/
    private var mMaxProgress: Int = DEFAULT_MAX_PROGRESS

    /**进度边框*/
    private val mOutRect = RectF()

    /**当前进度*/
    private var mProgress = 0

    init {
        includeFontPadding = false
        // Replaces the 10 px field default with 10 dp, which is used when the parent does not
        // force a size.
        mDefaultSize = dp2px(10f)
        context.obtainStyledAttributes(attrs, R.styleable.ProgressTextView)
            .apply {
                mProgress = getInt(R.styleable.ProgressTextView_t_progress, 0)
                mMaxProgress = getInt(R.styleable.ProgressTextView_t_maxProgress, DEFAULT_MAX_PROGRESS)
                mProgressWidth = getDimensionPixelSize(R.styleable.ProgressTextView_t_progress_width, dp2px(2f))
                mProgressBgColor = getColor(R.styleable.ProgressTextView_t_progress_bg_color, context.resources.getColor(R.color.color_e6e6e6))
                mProgressColor = getColor(R.styleable.ProgressTextView_t_progress_color, context.resources.getColor(R.color.color_00A3F8))
            }.recycle()

        mProgressBgPaint.isAntiAlias = true
        mProgressBgPaint.color = mProgressBgColor
        mProgressBgPaint.style = Paint.Style.STROKE
        mProgressBgPaint.strokeWidth = mProgressWidth.toFloat()

        mProgressPaint.isAntiAlias = true
        mProgressPaint.color = mProgressColor
        mProgressPaint.style = Paint.Style.STROKE
        mProgressPaint.strokeWidth = mProgressWidth.toFloat()
    }

    companion object {
        private const val DEFAULT_MAX_PROGRESS = 100
    }

    fun getMaxProgress(): Int {
        return mMaxProgress
    }

    /**
     * Does not redraw; the new maximum is used on the next draw or updateProgress call.
     */
    fun setMaxProgress(maxProgress: Int) {
        mMaxProgress = maxProgress
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 2 dp at density 2.75 gives 5.5 +
     * 0.5 = 6.
     */
    private fun dp2px(dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * EXACTLY takes the given size, AT_MOST the smaller of the default and the limit, anything
     * else the default; e.g. a 30 px default under AT_MOST 100 gives 30.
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

        // Drawn after the text, so the ring covers it. With width 60 and stroke 6 the circle's
        // radius is 24, matching the arc's bounds of 6 to 54.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - mProgressWidth, mProgressBgPaint)
        // Starts at 12 o'clock; toFloat avoids integer division, so progress 25 of 100 sweeps 90
        // degrees.
        canvas.drawArc(mOutRect, -90f, mProgress / mMaxProgress.toFloat() * 360, false, mProgressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The sizes from measureDimension replace those super computed from the text, so the
        // text's length and size do not change the view's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureDimension(widthMeasureSpec)
        val height = measureDimension(heightMeasureSpec)
        setMeasuredDimension(width, height)

        mOutRect.left = mProgressWidth.toFloat()
        mOutRect.top = mProgressWidth.toFloat()
        mOutRect.right = width - mProgressWidth.toFloat()
        mOutRect.bottom = height - mProgressWidth.toFloat()
    }

    fun updateProgress(progress: Int) {
        // Only the upper bound is capped: 150 with a maximum of 100 becomes 100, and smaller
        // values are stored as given.
        mProgress = if (progress > mMaxProgress) mMaxProgress else progress
        invalidate()
    }
}
