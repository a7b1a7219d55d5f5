/*
 * Draws a fixed palette of 55 colours as an 11 by 5 grid and lets the user pick one by touch.
 * onMeasure sizes the cells from the width. onDraw fills each cell, adds white dividers and
 * outlines the selected cell. onTouchEvent maps a touch to a cell, updates the selection and
 * reports it through OnSelectColorListener. The selection is kept as a colour plus a 1-based
 * index. On press and drag, the view also sends a position and a direction, derived from the
 * touch, to the action-down callback.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ColorGridPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * onColorSelect fires for every in-bounds event except UP and CANCEL, so it repeats during a
     * drag; onTouchUp fires when the finger lifts or the gesture is cancelled inside the view.
     */
    interface OnSelectColorListener {
        fun onColorSelect(color: Int, index: Int)
        fun onTouchUp(color: Int, index: Int)
    }

    /**
     * Row-major: entry row * 11 + column is the cell drawn at that row and column, so the 55
     * entries fill the grid exactly.
     */
    private val colors = arrayOf(
        // 第一行：彩虹色
        Color.parseColor("#ff0000"), Color.parseColor("#ff8000"), Color.parseColor("#ffbe00"),
        Color.parseColor("#ffff00"), Color.parseColor("#b4ff00"), Color.parseColor("#00ff00"),
        Color.parseColor("#00ffff"), Color.parseColor("#00aaff"), Color.parseColor("#0000ff"),
        Color.parseColor("#8000ff"), Color.parseColor("#ff007d"),
        // 第二行：鲜艳色
        Color.parseColor("#ff3333"), Color.parseColor("#ff9933"), Color.parseColor("#ffcb33"),
        Color.parseColor("#ffff33"), Color.parseColor("#c3ff33"), Color.parseColor("#33ff33"),
        Color.parseColor("#33ffff"), Color.parseColor("#33bbff"), Color.parseColor("#3333ff"),
        Color.parseColor("#9933ff"), Color.parseColor("#ff3397"),
        // 第三行：较亮色
        Color.parseColor("#ff6666"), Color.parseColor("#ffb366"), Color.parseColor("#ffd866"),
        Color.parseColor("#ffff66"), Color.parseColor("#d2ff66"), Color.parseColor("#66ff66"),
        Color.parseColor("#66ffff"), Color.parseColor("#66ccff"), Color.parseColor("#6666ff"),
        Color.parseColor("#b366ff"), Color.parseColor("#ff66b1"),
        // 第四行：比较温和
        Color.parseColor("#ff9999"), Color.parseColor("#ffcc99"), Color.parseColor("#ffe599"),
        Color.parseColor("#ffff99"), Color.parseColor("#e1ff99"), Color.parseColor("#99ff99"),
        Color.parseColor("#99ffff"), Color.parseColor("#99ddff"), Color.parseColor("#9999ff"),
        Color.parseColor("#cc99ff"), Color.parseColor("#fe98ca"),
        // 第五行：更淡雅
        Color.parseColor("#ffcccc"), Color.parseColor("#ffe6cc"), Color.parseColor("#fff2cc"),
        Color.parseColor("#ffffcc"), Color.parseColor("#f0ffcc"), Color.parseColor("#ccffcc"),
        Color.parseColor("#ccffff"), Color.parseColor("#cceeff"), Color.parseColor("#ccccff"),
        Color.parseColor("#e6ccff"), Color.parseColor("#ffcce5")
    )

    private val columns = 11
    private val rows = 5
    /**
     * 1-based: cell i is selected when selectedIndex is i + 1, and listeners receive this 1-based
     * value; the start value 1 matches selectColor = colors[0].
     */
    private var selectedIndex = 1
    private var selectColor = colors[0]
    private var cellW = 0f
    private var cellH = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val linePaint = Paint()

    private var selectColorListener: OnSelectColorListener? = null

    // 提前设置线条画笔
    init {
        linePaint.color = Color.WHITE
        linePaint.strokeWidth = 1f
    }

    private var onActionDownListener: (x: Int, y: Int, dir: Float) -> Unit = { _, _, _ -> }

    private var onMoveOutSideListener: () -> Unit = { }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        repeat(rows) { row ->
            repeat(columns) { col ->
                val index = row * columns + col
                if (index < colors.size) {
                    paint.color = colors[index]

                    val left = col * cellW
                    val top = row * cellH
                    val right = left + cellW
                    val bottom = top + cellH

                    // 绘制填充颜色
                    canvas.drawRect(left, top, right, bottom, paint)

                    drawGridLines(canvas, left, top, right, bottom)

                    if (index == selectedIndex - 1) {
                        drawSelectionBorder(canvas, left, top, right, bottom)
                    }
                }
            }
        }
    }

    private fun drawGridLines(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        // 绘制格子的分隔线
        canvas.drawLine(right, top, right, bottom, linePaint)  // 右边分隔线
        // Each cell draws only its right and bottom edges, so shared edges are drawn once and the
        // outer left and top edges get no line.
        canvas.drawLine(left, bottom, right, bottom, linePaint)  // 底部分隔线
    }

    private fun drawSelectionBorder(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = Color.BLACK
        canvas.drawRect(left + 1, top + 1, right - 1, bottom - 1, paint)
        // paint is shared with the cell fills in onDraw, so leaving it in STROKE would make the
        // following cells draw as outlines.
        paint.style = Paint.Style.FILL  // 恢复默认填充样式
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        cellW = widthSize.toFloat() / columns
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // The natural height makes cells square: width 1100 gives cellW 100 and height 500.
        // AT_MOST 400 caps the height to 400 and cellH becomes 80, so cells need not be square.
        val calculatedHeight = (cellW * rows).toInt()
        heightSize = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> calculatedHeight.coerceAtMost(heightSize)
            else -> calculatedHeight
        }

        cellH = heightSize.toFloat() / rows
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y

        if (!isOutsideView(touchX, touchY)) {
            // 根据触摸位置计算点击的格子索引
            val column = (touchX / cellW).toInt()
            val row = (touchY / cellH).toInt()
            val index = row * columns + column

            if (index in colors.indices) {
                selectedIndex = index + 1
                selectColor = colors[index]

                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                        selectColorListener?.onTouchUp(selectColor, selectedIndex)
                    }

                    else -> {
                        // 禁止父视图拦截滑动事件
                        parent.requestDisallowInterceptTouchEvent(true)
                        selectColorListener?.onColorSelect(selectColor, selectedIndex)
                        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
                            onActionDown(touchX, touchY)
                    }
                }
                invalidate()
            }
            return true
        } else {
            // Events outside the bounds, such as a drag leaving the view or an UP outside it, only
            // call onMoveOutSideListener. onTouchUp is not sent, and the event goes to View's
            // default handling.
            onMoveOutSideListener()
        }

        return super.onTouchEvent(event)
    }

    private fun isOutsideView(touchX: Float, touchY: Float): Boolean =
        touchX < 0 || touchX >= width || touchY < 0 || touchY >= height

    // 按触摸位置（dp）换算出回调的坐标和方向
    private fun onActionDown(touchX: Float, touchY: Float) {
        val metrics = resources.displayMetrics
        val density = metrics.density

        val dpX = touchX / density
        val dpY = touchY / density

        var dir = 0f

        val tp: (ax: Float, ay: Float) -> Pair<Int, Int> = { ax, ay ->
            Pair((ax * density).toInt(), (ay * density).toInt())
        }

        // Thresholds are in dp and results are in pixels, converted back by tp with truncation.
        // Below dpX 212, x is the touch x, and the direction is 90 with the touch y when dpY is
        // below 78, else 0 with y moved up 78 dp. From dpX 212 up, x moves left 78 dp, and the
        // direction is 180 with the touch y below dpY 154, else 270 with y moved up 78 dp.
        var xDir = 0f
        val (targetX, targetY) = when {
            dpX >= 78 + 78 + 56 -> {
                xDir = 270f
                tp(dpX - 78, dpY - 78)
            }

            else -> {
                tp(dpX + 0, dpY - 78)
            }
        }

        var finalY: Int = when {
            dpY >= 78 + 76 -> {
                dir = xDir
                targetY
            }

            dpY < 78 -> {
                dir = 90f
                tp(0f, 0f + dpY).second
            }
            else -> {
                targetY
            }
        }

        // Example at density 2, touch (500, 100) px: dp (250, 50), so x = (250 - 78) * 2 = 344.
        // The dpY < 78 branch sets 90, then this block overrides it with 180 and y = 100, giving
        // (344, 100, 180).
        if (dpY < 78 + 76 && dpX >= 78 + 78 + 56) {
            dir = 180f
            finalY = tp(0f, dpY + 0).second
        }

        onActionDownListener.invoke(targetX, finalY, dir)
    }

    fun getColor() = selectColor

    fun getIndex() = selectedIndex

    /**
     * Searches the palette for an exact ARGB match; a colour not in the palette leaves the
     * selection unchanged and does not redraw.
     */
    fun setColor(color: Int) {
        for (i in colors.indices) {
            if (color == colors[i]) {
                selectColor = colors[i]
                selectedIndex = i + 1
                invalidate()
            }
        }
    }

    fun setOnSelectColorListener(listener: OnSelectColorListener) {
        this.selectColorListener = listener
    }

    fun setOnActionDownListener(listener: (x: Int, y: Int, dir: Float) -> Unit) {
        onActionDownListener = listener
    }

    fun setOnMoveOutSideListener(listener: () -> Unit) {
        onMoveOutSideListener = listener
    }
}
