/*
 * Draws a rounded horizontal bar with one or two draggable thumbs, a value label above each thumb
 * and min/max labels near the bottom edge, and reports values to a listener. A touch picks a thumb
 * in getTouchedThumb, and updateThumbPosition clamps the new pixel x, keeps the thumbs at least
 * one unit apart, notifies the listener and invalidates. onDraw then paints the bar, progress
 * fill, thumbs and labels in that order. Public setters turn values into pixel positions with
 * getPositionForValue, and every reported value is read back with getValueForPosition.
 * onSizeChanged rebuilds the bar geometry and keeps the current values.
 */
package com.th.humiture.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.th.humiture.R
import com.xiaojinzi.component.support.LogUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Slider with two thumbs or, in single mode, one thumb that always uses rightThumbPos. Thumb
 * positions are kept in pixels and every value is derived from them, so a change of range changes
 * the values.
 */
class CustomDoubleSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes are converted to pixels once, at construction, using the display metrics of that
     * moment.
     */
    private val barHeight = dp2px(21f)
    private val thumbRadius = dp2px(10f)
    private val textSize = sp2px(14f)
    private val labelTextSize = sp2px(12f)
    private val textColor = Color.parseColor("#4E4E4E")
    private val labelColor = Color.parseColor("#969696")

    // 可自定义颜色
    @ColorInt
    private var barBgColor = Color.parseColor("#DC3332")
    /**
     * Appended to every value and range label; when attributes are given it is replaced by the XML
     * unit, or by the same default if that is absent.
     */
    private var unit: String = "℉"

    @ColorInt
    private var progressColor = Color.parseColor("#10BAEE") // 蓝色进度

    // 绘图工具
    private val barRect = RectF()
    /**
     * Reset on every drawProgress call rather than allocated per frame.
     */
    private val progressRect = RectF()

    // 画笔
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch rect shared by all text measuring in drawSingleThumb; it holds whichever string was
     * measured last.
     */
    private val textBounds = Rect()
    /**
     * Gap between the top of a thumb circle and the baseline of its value text.
     */
    private val thumbTextPadding: Float

    // 滑块位置
    private var leftThumbPos = 0f
    /**
     * Thumb centres as x coordinates in view pixels; single mode uses only rightThumbPos.
     */
    private var rightThumbPos = 0f
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP/ACTION_CANCEL; it also decides draw order,
     * left-thumb alpha and label nudging.
     */
    private var activeThumb: ThumbType? = null
    /**
     * Decides which listener fires and whether getProgress returns a Float or a Pair.
     */
    private var isSingleThumbMode = false

    // 数值范围
    private var minValue = 0f
    private var maxValue = 100f
        private set

    /**
     * Only updated while dragging in updateThumbPosition; the programmatic setters leave it as it
     * is.
     */
    private var isThumbsOverlap = false // 标记滑块是否重叠
    /**
     * Equal to barRect's width, that is view width minus horizontal padding; it stays 0 until
     * onSizeChanged.
     */
    private var barWidth = 0f
    private var barTop = 0f // Y轴滑块高度得进度条开始绘制的Y轴位置

    /**
     * At most one listener of each kind; binding again replaces the previous one.
     */
    private var mDualProgressListener: ((Float, Float) -> Unit)? = null
    private var mSingleProgressListener: ((Float) -> Unit)? = null

    /**
     * initAttributes must run before updateThumbPositions, because the positions depend on mode
     * and range. Before layout barRect is empty and barWidth is 0, so min maps to x = r and max to
     * x = -r. onSizeChanged reads them back as ratio 0 and 1 and rescales them.
     */
    init {
        setupPaints()
        initAttributes(attrs)
        updateThumbPositions()
        thumbTextPadding = dp2px(5f)
    }

    /**
     * dp转换成对应的像素值
     */
    private fun dp2px(dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /**
     * 绘制进度条背景资源
     */
    private fun drawBackground(canvas: Canvas) {
        barPaint.color = barBgColor
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, barPaint)
    }

    /**
     * 绘制最小及最大值的提示文字
     */
    private fun drawLabels(canvas: Canvas) {
        // The min label sits at the left padding, its baseline 4 px above the bottom edge.
        canvas.drawText(minValue.toInt().toString() + unit, paddingStart.toFloat(), height - 4f, labelPaint)
        val maxText = maxValue.toInt().toString() + unit
        // labelPaint is left-aligned, so the max label's width is subtracted to end it at the
        // right padding.
        canvas.drawText(
            maxText,
            width - paddingEnd - labelPaint.measureText(maxText),
            height - 4f,
            labelPaint
        )
    }

    /**
     * 绘制最小值滑块
     */
    private fun drawLeftThumb(canvas: Canvas) {
        drawSingleThumb(canvas, leftThumbPos, getValueForPosition(leftThumbPos))
    }

    /**
     * 绘制滑块移动时进度条显示的颜色
     */
    private fun drawProgress(canvas: Canvas) {
        progressPaint.color = progressColor

        if (isSingleThumbMode) {
            val startX = barRect.left

            // 单滑块模式
            val value = getValueForPosition(rightThumbPos)
            // Within 5 units of max the fill stretches toward the bar end. With max 100 and value
            // 97, percent = (5 - 3) / 5 = 0.4; at 100 it is 1 and the fill reaches barRect.right.
            val percent =
                if (maxValue - value <= 5) {
                    // 计算差值归一化，0.0-1.0
                    (5 - (maxValue - value)) / 5
                } else {
                    0.0f
                }

            // Interpolates between the thumb centre (percent 0) and the bar's right edge (percent
            // 1).
            val endX = rightThumbPos + percent * (barRect.right - rightThumbPos)
            // Keeps the fill at least one thumb diameter wide, so it still covers the thumb at
            // min.
            val still = max(endX, startX + thumbRadius * 2)
            progressRect.set(startX, barTop, still, barTop + barHeight)
            canvas.drawRoundRect(
                progressRect,
                barHeight / 2,
                barHeight / 2,
                progressPaint
            )
        } else {
            // 双滑块模式
            val startX = max(barRect.left, leftThumbPos - thumbRadius)
            // The fill runs from the left thumb's left edge to the right thumb's right edge,
            // clipped to the bar.
            val endX = min(barRect.right, rightThumbPos + thumbRadius)
            progressRect.set(startX, barTop, endX, barTop + barHeight)
            canvas.drawRoundRect(
                progressRect,
                barHeight / 2,
                barHeight / 2,
                progressPaint
            )
        }
    }

    /**
     * 绘制最大值滑块
     */
    private fun drawRightThumb(canvas: Canvas) {
        drawSingleThumb(canvas, rightThumbPos, getValueForPosition(rightThumbPos))
    }

    /**
     * 单个滑块绘制
     */
    private fun drawSingleThumb(canvas: Canvas, pos: Float, value: Float) {
        val y = barTop + barHeight / 2
        // finalX starts as the circle centre, kept inside the padded bar, and is later reused as
        // the centre of the value text.
        var finalX = pos.coerceIn(thumbRadius + paddingStart, barWidth - thumbRadius - paddingEnd)
        // 拖动重叠状态时，透明度
        thumbPaint.alpha = if (isThumbsOverlap && pos == leftThumbPos && activeThumb == ThumbType.RIGHT) {
            // Fades the left thumb while the thumbs overlap and the right one is being dragged.
            150
        } else {
            255
        }
        // 绘制滑块为小圆
        canvas.drawCircle(finalX, y, thumbRadius, thumbPaint)
        // toInt truncates, so 59.8 is shown as 59.
        val text = value.toInt().toString() + unit
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // An Int, so the textWidth / 2 used below uses integer division.
        val textWidth = textBounds.width()

        // 拖动时如果重叠，让文本朝相反方向移动一下，以便区分
        if (!isSingleThumbMode) {
            // In dual mode both labels are measured again at each call, from positions recomputed
            // from the values.
            val leftText = getLeftValue().toInt().toString() + unit
            textPaint.getTextBounds(leftText, 0, leftText.length, textBounds)
            val leftTextWidth = textBounds.width()
            val leftThumbPosValue = getPositionForValue(getLeftValue())

            val rightText = getRightValue().toInt().toString() + unit
            textPaint.getTextBounds(rightText, 0, rightText.length, textBounds)
            val rightTextWidth = textBounds.width()
            val rightThumbPosValue = getPositionForValue(getRightValue())

            // The centre-to-centre distance at which the two labels just stop touching, plus 20
            // px; for widths 30 and 40 this gives 45.
            val minDistance =
                (leftTextWidth + rightTextWidth + 20f) / 2

            val actualDistance = rightThumbPosValue - leftThumbPosValue
            if (abs(actualDistance) < (minDistance)) {
                // Half of the shortfall, so each label moves part of the gap.
                var moveX = (minDistance - abs(actualDistance)) / 2
                if (pos == leftThumbPos) {
                    // Positive when the right label, plus 20 px, would run past barWidth; the left
                    // label is then pushed further left by that excess.
                    var leftX = rightTextWidth / 2 - (barWidth - (rightThumbPos + thumbRadius)) + 20
                    if (leftX > 0 && (activeThumb == null || activeThumb == ThumbType.LEFT)) {
                        leftX += moveX
                    } else {
                        // Otherwise the left label moves by moveX if there is room to its left, or
                        // else stops 5 px short of the thumb's left edge.
                        if (leftThumbPos - thumbRadius > rightTextWidth / 2) {
                            leftX = moveX
                        } else {
                            leftX = leftThumbPos - thumbRadius - 5
                        }
                    }
                    // The left label moves left and the right label moves right.
                    finalX -= leftX
                } else {
                    // Positive when the left label, plus 20 px, is wider than the space up to the
                    // left thumb's right edge; the right label then moves further, plus 15 px.
                    val rightX =
                        leftTextWidth - (leftThumbPos + thumbRadius) + 20
                    if (rightX > 0 && (activeThumb == null || activeThumb == ThumbType.RIGHT)) {
                        moveX += rightX
                        moveX += 15
                    }
                    finalX += moveX
                }
            }
        }

        // textPaint is center-aligned, so these clamps keep the whole label inside the padding:
        // the single thumb on both sides, the left label only at the start and the right label
        // only at the end.
        if (isSingleThumbMode) {
            finalX = max(finalX, (paddingStart + textWidth / 2).toFloat())
            finalX = min(finalX, (width - paddingEnd - textWidth / 2).toFloat())

        } else if (pos == leftThumbPos) {
            finalX = max(finalX, (paddingStart + textWidth / 2).toFloat())
            if (finalX - textWidth / 2 < paddingStart) {
                finalX = (paddingStart + textWidth / 2).toFloat()
            }

        } else if (pos == rightThumbPos) {
            finalX = min(finalX, (width - paddingEnd - textWidth / 2).toFloat())
            if (finalX + textWidth / 2 > width - paddingEnd) {
                finalX = (width - paddingEnd - textWidth / 2).toFloat()
            }
        }
        // The text sits above the thumb, but never higher than the measured text height, so it is
        // not cut off at the top.
        canvas.drawText(
            text,
            finalX,
            (y - thumbRadius - thumbTextPadding).coerceAtLeast(textBounds.height().toFloat()),
            textPaint
        )
    }

    /**
     * 绘制移动的滑块状态
     */
    private fun drawThumbs(canvas: Canvas) {
        // Thumbs drawn later appear on top, so a dragged left thumb is drawn last.
        if (isSingleThumbMode) {
            // 单滑块模式
            drawRightThumb(canvas)

        } else {
            if (activeThumb == ThumbType.LEFT) {
                // 左滑块优先渲染
                drawRightThumb(canvas)
                drawLeftThumb(canvas)

            } else {
                // 默认渲染顺序
                drawLeftThumb(canvas)
                drawRightThumb(canvas)
            }
        }
    }

    private fun dualProgressCallback() {
        // Unchecked cast that holds only in dual mode; every caller either returns early in single
        // mode or is on the dual branch.
        val (left, right) = getProgress() as Pair<Float, Float>
        mDualProgressListener?.invoke(left, right)
    }

    /**
     * 传入当前需要显示的双滑块值，转换为坐标值
     */
    private fun getPositionForValue(value: Float): Float {
        // Out-of-range values are clamped first. With range 0..100, left 16, barWidth 300 and r
        // 10, the value 25 gives 16 + 0.25 * 280 + 10 = 96.
        val clampedValue = value.coerceIn(minValue, maxValue)
        val ratio = (clampedValue - minValue) / (maxValue - minValue)
        return barRect.left + ratio * (barWidth - 2 * thumbRadius) + thumbRadius
    }

    /**
     * 触摸哪一个滑块
     */
    private fun getTouchedThumb(x: Float): ThumbType? {
        // The hit area is two thumb radii on either side of a centre.
        if (isSingleThumbMode) {
            return if (abs(x - rightThumbPos) <= thumbRadius * 2) {
                ThumbType.RIGHT
            } else null
        }

        // While overlapping, any x picks a thumb, with no distance check; it is split at the left
        // thumb's x unless a thumb is already active.
        if (isThumbsOverlap) {
            // 重叠状态使用当前拖动的滑块
            return activeThumb ?: if (x <= leftThumbPos) ThumbType.LEFT else ThumbType.RIGHT
        }

        // 正常状态判断
        return if (abs(x - leftThumbPos) <= thumbRadius * 2 &&
            abs(x - rightThumbPos) <= thumbRadius * 2) {
            // When both are in reach the nearer one wins, and a tie goes to the right thumb.
            activeThumb ?: if (abs(x - leftThumbPos) < abs(x - rightThumbPos)) {
                ThumbType.LEFT
            } else {
                ThumbType.RIGHT
            }
        } else if (abs(x - leftThumbPos) <= thumbRadius * 2) {
            ThumbType.LEFT
        } else if (abs(x - rightThumbPos) <= thumbRadius * 2) {
            ThumbType.RIGHT
        } else null
    }

    /**
     * 传入坐标值，转化为最小值和最大值
     */
    private fun getValueForPosition(position: Float): Float {
        // Measures from barRect.left + thumbRadius, so it inverts getPositionForValue. The result
        // is not clamped to the range.
        val ratio = (position - barRect.left - thumbRadius) / (barWidth - 2 * thumbRadius)
        return minValue + ratio * (maxValue - minValue)
    }

    /**
     * 外部XML定义各种属性是按照类型区分的，若有更新需要标记类型
     */
    private fun initAttributes(attrs: AttributeSet?) {
        // Without attributes the field defaults stay as they are: min 0, max 100, dual mode.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomDoubleSeekBar).apply {
                // 初始化进度条背景色
                barBgColor = getColor(R.styleable.CustomDoubleSeekBar_barBgColor, barBgColor)

                // 初始化进度条值改变后的颜色
                progressColor =
                    getColor(R.styleable.CustomDoubleSeekBar_progressColor, progressColor)

                // 设置单/双滑块模式
                isSingleThumbMode =
                    getBoolean(R.styleable.CustomDoubleSeekBar_isSingleThumbMode, false)

                // 设置单位
                unit = getString(R.styleable.CustomDoubleSeekBar_unit) ?: "℉"

                // 取值最小值
                minValue = getInt(R.styleable.CustomDoubleSeekBar_minValue, 0).toFloat()

                // 取值最大值
                maxValue = getInt(R.styleable.CustomDoubleSeekBar_maxValue, maxValue.toInt()).toFloat()
                // The TypedArray must be recycled after reading; it is not used afterward.
                recycle()
            }
        }
        // 初始化画笔颜色
        barPaint.color = barBgColor
        progressPaint.color = progressColor
    }

    /**
     * 初始化画笔信息
     */
    private fun setupPaints() {
        barPaint.apply {
            style = Paint.Style.FILL
            color = barBgColor
        }
        progressPaint.apply {
            style = Paint.Style.FILL
            color = progressColor
        }
        thumbPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        textPaint.apply {
            // The label is needed because Paint also has a textSize property, which would shadow
            // the view's field.
            textSize = this@CustomDoubleSeekBar.textSize
            color = textColor
            // Centre alignment makes the x passed to drawText the middle of the text.
            textAlign = Paint.Align.CENTER
        }
        labelPaint.apply {
            textSize = this@CustomDoubleSeekBar.labelTextSize
            color = this@CustomDoubleSeekBar.labelColor
            textAlign = Paint.Align.LEFT
        }
    }

    /**
     * 单滑动进度值回调
     */
    private fun singleProgressCallback() {
        // Valid only in single mode; callers reach this through the single-mode branch or after a
        // single-mode check.
        val progress = getProgress() as Float
        mSingleProgressListener?.invoke(progress)
    }

    /**
     * sp转换成对应的像素值
     */
    private fun sp2px(sp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

    /**
     * 更新滑块位置
     */
    private fun updateThumbPosition(
        thumb: ThumbType,
        newX: Float
    ) {
        // Needs barWidth >= 2 * thumbRadius, or coerceIn throws. The bounds are the thumb centres
        // at the two ends of the bar.
        val adjustedX = newX.coerceIn(barRect.left + thumbRadius, barRect.right - thumbRadius)
        // In single mode the thumb argument is ignored.
        if (isSingleThumbMode) {
            // 单滑块模式只更新右侧滑块
            rightThumbPos = adjustedX
            singleProgressCallback()


        } else {
            // 双滑块滑动处理分左右侧
            when (thumb) {
                // The left thumb stops at the position of the right value minus 1; with the right
                // at 60 it can reach 59. The lower bound is thumbRadius from the view's left edge,
                // not from barRect.left.
                ThumbType.LEFT -> {
                    // 左滑块最大可达到右滑块当前值的 P-1 位置
                    // 或自身最小值，取两者中的较大值限制了范围
                    leftThumbPos = minOf(adjustedX, getPositionForValue(getValueForPosition(rightThumbPos) - 1))
                        .coerceAtLeast(thumbRadius)
                }
                // The right thumb stops at the position of the left value plus 1, and never past
                // the last thumb centre.
                ThumbType.RIGHT -> {
                    // 右滑块最小可达到左滑块当前值的 P+1 位置
                    // 或自身最大值，取两者中的较小值为了满足限制
                    val minAllowed = getPositionForValue(getLeftValue() + 1)
                    rightThumbPos = maxOf(adjustedX, minAllowed)
                        .coerceAtMost(barRect.right - thumbRadius)
                }
            }

            // After the clamps above, adjacent values such as 59 and 60 count as overlapping.
            isThumbsOverlap = abs(getRightValue() - getLeftValue()) <= 1
            dualProgressCallback()
        }

        // onTouchEvent also invalidates after this, so a move redraws even when no thumb is
        // active.
        invalidate()
    }

    /**
     * Resets positions to the range ends and discards the current values; it is used by init,
     * setRange and setSingleThumbMode.
     */
    private fun updateThumbPositions() {
        if (isSingleThumbMode) {
            // Starts at the minValue position.
            rightThumbPos = getPositionForValue(minValue)
        } else {
            leftThumbPos = getPositionForValue(minValue)
            rightThumbPos = getPositionForValue(maxValue)
        }
    }

    /**
     * Order matters: each layer paints over the previous one.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgress(canvas)
        drawThumbs(canvas)
        drawLabels(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Values must be read while the old geometry is still set, because they are derived from
        // positions measured against it.
        val leftValue = getLeftValue()
        val rightValue = getRightValue()
        barWidth = width.toFloat() - paddingStart - paddingEnd
        // 将滑块高度改为View的整个控件来看，位置居中显示
        barTop = (height - barHeight) / 2
        // barRect spans the padded width, vertically centred in the view.
        barRect.set(
            paddingStart.toFloat(),
            barTop,
            width.toFloat() - paddingEnd,
            barTop + barHeight
        )
        // Values set earlier are kept and mapped onto the new size.
        leftThumbPos = getPositionForValue(leftValue)
        rightThumbPos = getPositionForValue(rightValue)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false when no thumb is hit means this view does not get the rest of
                // that gesture.
                activeThumb = getTouchedThumb(event.x)
                return activeThumb != null
            }
            MotionEvent.ACTION_MOVE -> {
                activeThumb?.let { thumb ->
                    updateThumbPosition(thumb, event.x)
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP,  // 手指抬起事件
            MotionEvent.ACTION_CANCEL // 触摸被系统取消事件
            -> {
                // Clearing this restores the default draw order and full thumb opacity.
                activeThumb = null
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 动态修改滑块与背景颜色
     */
    fun setColors(@ColorInt bgColor: Int? = null, @ColorInt progressColor: Int? = null) {
        // A null argument leaves that color unchanged.
        bgColor?.let {
            barBgColor = it
            barPaint.color = it
        }
        progressColor?.let {
            this.progressColor = it
            progressPaint.color = it
        }
        invalidate()
    }

    /**
     * 设置双滑块值，不包含动画
     *
     * @param minProgress 左边的滑块值
     * @param maxProgress 右边的滑块值
     */
    fun setDualProgress(minProgress: Float, maxProgress: Float) {
        // Both thumbs are placed without the drag path's one-unit rule, and isThumbsOverlap is not
        // updated.
        if (isSingleThumbMode) {
            LogUtil.loge("错误->请在双滑动模式下使用setLeftProgress()")
            return
        }
        // 确保在有效范围内
        if (minProgress == maxProgress) {
            // Equal inputs place the right thumb one unit higher so the values stay distinct. Left
            // stays below the new right value.
            leftThumbPos = getPositionForValue(minProgress)
            val newRightProgress = getPositionForValue(max(maxProgress + 1, minProgress))
            rightThumbPos = newRightProgress

        } else {
            // If minProgress is greater than maxProgress, both thumbs land on maxProgress's
            // position. All values are clamped to the range by getPositionForValue.
            leftThumbPos = getPositionForValue(min(minProgress, maxProgress))
            // 更新右侧滑块位置（确保不小于左侧滑块）
            rightThumbPos = getPositionForValue(maxProgress)
        }

        invalidate()
        // The listener gets values read back from pixels, so they can differ slightly from the
        // arguments.
        dualProgressCallback()
    }


    /**
     * 设置左侧滑块值，不包含动画
     */
    fun setLeftProgress(progress: Float) {
        if (isSingleThumbMode) {
            LogUtil.loge("错误->请在双滑动模式下使用setLeftProgress()")
            return
        }

        // Clamped only to the right thumb's value, so here the two values may become equal.
        leftThumbPos = getPositionForValue(min(progress, getRightValue()))
        // The listener is notified after the redraw is requested.
        invalidate()
        dualProgressCallback()
    }

    /**
     * 设置右侧滑块值，不包含动画
     */
    fun setRightProgress(progress: Float) {
        if (isSingleThumbMode) {
            LogUtil.loge("错误->请在双滑动模式下使用setRightProgress()")
            return
        }

        // Clamped only to the left value, so the two values may become equal.
        rightThumbPos = getPositionForValue(max(progress, getLeftValue()))
        invalidate()
        dualProgressCallback()
    }

    /**
     * 绑定单滑块变化回调 （单滑动模式下）
     */
    fun bindSingleProgressListener(singleProgressListener: (Float) -> Unit) {
        // Called only from single-mode paths.
        mSingleProgressListener = singleProgressListener
    }

    /**
     * 绑定双滑块变化回调 （双滑动模式下）
     */
    fun bindDualProgressListener(dualProgressListener: (Float, Float) -> Unit) {
        // Called by the drag path and by every dual setter.
        mDualProgressListener = dualProgressListener
    }

    /**
     * 获取进度值：双滑动模式下获取进度值对，返回 Pair<左滑块值, 右滑块值>
     * 单滑动模式下获取右滑块值
     *
     * 处理返回值时需要区分状态
     */
    fun getProgress(): Any {
        // Callers must check the mode before casting the result.
        return if (isSingleThumbMode) {
            getValueForPosition(rightThumbPos)
        } else {
            Pair(getValueForPosition(leftThumbPos), getValueForPosition(rightThumbPos))
        }
    }

    /**
     * 单/双滑块模式 true->单滑动，false->双滑动
     */
    fun isSingleThumbMod() = isSingleThumbMode

    /**
     * 设置上下限值范围
     */
    fun setRange(min: Float, max: Float) {
        // A min that is not below max throws IllegalArgumentException.
        require(min < max) { "Min value must be less than max value" }
        minValue = min
        maxValue = max
        // Thumbs jump to the range ends, and no listener is called.
        updateThumbPositions()
        invalidate()
    }

    /**
     * 获取左边滑块的当前值
     */
    fun getLeftValue() = getValueForPosition(leftThumbPos)

    /**
     * 获取右边滑块的当前值
     */
    fun getRightValue() = getValueForPosition(rightThumbPos)

    /**
     * 设置显示的单位
     */
    fun setUnit(unit: String) {
        // Takes effect in both the thumb and range labels on the next draw.
        this.unit = unit
        invalidate()
    }

    /**
     * 左侧滑块增加一个值
     */
    fun dualLeftAdd() {
        val (left, right) = getProgress() as Pair<Float, Float>
        LogUtil.loge("左滑块进度值: $left, 右滑块进度值: $right")
        // Stops when left is exactly one unit below right; otherwise setLeftProgress caps left at
        // the right value.
        if (left + 1 == right) return
        setLeftProgress(left + 1)
    }

    /**
     * 左侧滑块减少一个值
     */
    fun dualLeftMinus() {
        val (left, right) = getProgress() as Pair<Float, Float>
        LogUtil.loge("左滑块进度值: $left, 右滑块进度值: $right")
        // Stops at min; below that, getPositionForValue clamps to the range.
        if (minValue == left) return
        setLeftProgress(left - 1)
    }

    /**
     * 右侧滑块增加一个值
     */
    fun dualRightAdd() {
        val (left, right) = getProgress() as Pair<Float, Float>
        LogUtil.loge("左滑块进度值: $left, 右滑块进度值: $right")
        // Stops at max; above it the step is clamped to the range.
        if (maxValue == right) return
        setRightProgress(right + 1)
    }

    /**
     * 右侧滑块减少一个值
     */
    fun dualRightMinus() {
        val (left, right) = getProgress() as Pair<Float, Float>
        LogUtil.loge("左滑块进度值: $left, 右滑块进度值: $right")
        // Stops when right is exactly one unit above left; otherwise setRightProgress keeps right
        // at or above left.
        if (left == right - 1) return
        setRightProgress(right - 1)
    }

    /**
     * 单滑块增加一个值
     */
    fun singleAdd() {
        if (!isSingleThumbMode) {
            LogUtil.loge("错误->请在单滑动模式下使用singleAdd()")
            return
        }
        // Safe to cast, because the mode was checked above.
        val right = getProgress() as Float
        if (maxValue == right) return
        // setProgress does not notify, so the callback is sent here.
        setProgress(right + 1)
        singleProgressCallback()
    }

    /**
     * 单滑块减少一个值
     */
    fun singleMinus() {
        if (!isSingleThumbMode) {
            LogUtil.loge("错误->请在双滑动模式下使用singleMinus()")
            return
        }
        val right = getProgress() as Float
        if (minValue == right) return
        setProgress(right - 1)
        singleProgressCallback()
    }

    fun setSingleThumbMode(isSingleThumb: Boolean) {
        // Switching modes resets both positions to the range ends, and the previous values are
        // lost.
        if (isSingleThumbMode == isSingleThumb) return
        isSingleThumbMode = isSingleThumb
        updateThumbPositions()
        invalidate()
    }

    /**
     * 设置单滑块当前值，不包含动画
     */
    fun setProgress(progress: Float) {
        if (isSingleThumbMode) {
            // The value is clamped to the range, and no listener is called.
            rightThumbPos = getPositionForValue(progress)
            invalidate()
        } else {
            LogUtil.loge("错误->在双滑动模式下请使用setLeftProgress() or setRightProgress()")
        }
    }

    /**
     * Identifies which thumb a touch or position update applies to.
     */
    enum class ThumbType { LEFT, RIGHT }
}
