/*
 * Draws a ring-shaped colour picker of 55 cells, 11 sectors by 5 rings, and reports which cell the
 * user touches. onSizeChanged builds every cell as a Path centred on the origin, and it must run
 * before anything is drawn or can be hit. onDraw translates the canvas to the view centre to paint
 * the cells, and onTouchEvent shifts each touch point by the same half-size before testing the
 * paths. The chosen cell is held in selectPath, which touches, setColor and each rebuild replace.
 * Its colour and index go to the listeners and to the color and getIndex getters.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * 色靶轮盘自定义view。
 */
class ColorTargetWheel : View {
    private var selectColorListener: OnSelectColorListener? = null
    /**
     * Selected cell; it is null only until the first onSizeChanged, which selects a default cell.
     */
    private var selectPath: UnitColor? = null
    /**
     * These paints get their style, width and colour in onSizeChanged, not here.
     */
    private var strokePaint = Paint()
    private var strokeSelectPaint = Paint()
    private var bgPaint = Paint()
    /**
     * Size copied in onSizeChanged; the translate in onDraw and the touch offset both use half of
     * it.
     */
    private var mWidth = 0
    private var mHeight = 0
    /** 色标颜色列表，每 11 个为一圈，从外圈到内圈依次排列 */
    private var colorList = intArrayOf(
        Color.parseColor("#ff0000"),
        Color.parseColor("#ff8000"),
        Color.parseColor("#ffbe00"),
        Color.parseColor("#ffff00"),
        Color.parseColor("#b4ff00"),
        Color.parseColor("#00ff00"),
        Color.parseColor("#00ffff"),
        Color.parseColor("#00aaff"),
        Color.parseColor("#0000ff"),
        Color.parseColor("#8000ff"),
        Color.parseColor("#ff007d"),
        Color.parseColor("#ff3333"),
        Color.parseColor("#ff9933"),
        Color.parseColor("#ffcb33"),
        Color.parseColor("#ffff33"),
        Color.parseColor("#c3ff33"),
        Color.parseColor("#33ff33"),
        Color.parseColor("#33ffff"),
        Color.parseColor("#33bbff"),
        Color.parseColor("#3333ff"),
        Color.parseColor("#9933ff"),
        Color.parseColor("#ff3397"),
        Color.parseColor("#ff6666"),
        Color.parseColor("#ffb366"),
        Color.parseColor("#ffd866"),
        Color.parseColor("#ffff66"),
        Color.parseColor("#d2ff66"),
        Color.parseColor("#66ff66"),
        Color.parseColor("#66ffff"),
        Color.parseColor("#66ccff"),
        Color.parseColor("#6666ff"),
        Color.parseColor("#b366ff"),
        Color.parseColor("#ff66b1"),
        Color.parseColor("#ff9999"),
        Color.parseColor("#ffcc99"),
        Color.parseColor("#ffe599"),
        Color.parseColor("#ffff99"),
        Color.parseColor("#e1ff99"),
        Color.parseColor("#99ff99"),
        Color.parseColor("#99ffff"),
        Color.parseColor("#99ddff"),
        Color.parseColor("#9999ff"),
        Color.parseColor("#cc99ff"),
        Color.parseColor("#fe98ca"),
        Color.parseColor("#ffcccc"),
        Color.parseColor("#ffe6cc"),
        Color.parseColor("#fff2cc"),
        Color.parseColor("#ffffcc"),
        Color.parseColor("#f0ffcc"),
        Color.parseColor("#ccffcc"),
        Color.parseColor("#ccffff"),
        Color.parseColor("#cceeff"),
        Color.parseColor("#ccccff"),
        Color.parseColor("#e6ccff"),
        Color.parseColor("#ffcce5")
    )
    private var selectColor = colorList[0]
    /**
     * Cells in build order, sector first and ring second, so element k is sector k / 5 and ring k
     * % 5 counted from the inside; empty until the first size change.
     */
    private var unitColor: MutableList<UnitColor> = ArrayList()

    /**
     * Receives the pixel offsets and angle computed by onActionDown on every down and move over a
     * cell; defaults to doing nothing.
     */
    private var onActionDownListener: (dx: Int, dy: Int, angle: Float) -> Unit =
        { _, _, _ -> }

    /**
     * Called for every touch event whose point lies outside the view bounds.
     */
    private var onMoveOutSideListener: () -> Unit = {}

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * 根据弧的起始位置和宽度以及内外弧的半径返回path。
     * @param startAngle 起始角度。
     * @param sweepAngle 终止角度。
     * @param angle 弧所跨的角度。
     * @param innerRadius 内弧半径。
     * @param outRadius 外弧半径。
     */
    private fun getPath(
        startAngle: Float,
        sweepAngle: Float,
        angle: Float,
        innerRadius: Float,
        outRadius: Float
    ): Path {
        // Traces a closed cell outline: from the inner start point, an arc along the outer circle
        // by angle, a line in to the inner circle, then an arc back along the inner circle. Angles
        // are in degrees as Path.arcTo takes them, and with y pointing down they increase
        // clockwise. The second angle argument is the end angle, not a span.
        val path = Path()
        //规划路径
        //起始点
        val startPointIn = getPointByAngle(startAngle, innerRadius)
        // With forceMoveTo false, the first arcTo adds a straight line from the inner start point
        // to this outer start point before drawing the arc.
        val startPointOut = getPointByAngle(startAngle, outRadius)
        val stopPointOut = getPointByAngle(sweepAngle, outRadius)
        val stopPointIn = getPointByAngle(sweepAngle, innerRadius)
        //moveTo start point
        path.moveTo(startPointIn.x, startPointIn.y)
        //大圆弧
        path.arcTo(
            RectF(-outRadius, -outRadius, outRadius, outRadius),
            startAngle,
            angle,
            false
        )
        path.lineTo(stopPointOut.x, stopPointOut.y)
        //小圆弧 angle变为负数，逆向画回到起点
        path.lineTo(stopPointIn.x, stopPointIn.y)
        path.arcTo(
            RectF(-innerRadius, -innerRadius, innerRadius, innerRadius),
            sweepAngle,
            -angle,
            false
        )
        path.close()
        return path
    }

    /**
     * 根据角度和半径计算点的坐标。
     * @param angle 角度值。
     * @param radius 半径。
     * @return 由该角度和半径得到的点。
     */
    private fun getPointByAngle(angle: Float, radius: Float): PointF {
        val pointF =
            PointF()
        // Degrees become radians here; on screen, 0° lies right of the centre and 90° straight
        // below it. Example: angle 90 and radius 50 give about (0, 50).
        pointF.x = (radius * cos(angle * Math.PI / 180)).toFloat()
        pointF.y = (radius * sin(angle * Math.PI / 180)).toFloat()
        return pointF
    }

    /**
     * Scans unitColor in order and returns the first cell whose region holds the point, so a point
     * on a shared edge goes to the neighbour built first. The point must already be relative to
     * the view centre.
     */
    private fun getSelectPath(point: PointF): UnitColor? {
        for (item in unitColor) {
            if (pointInPath(item.path, point)) {
                return item
            }
        }
        return null
    }

    private fun isOutsideView(x: Float, y: Float): Boolean {
        // Uses the View's own width and height, so a point on the right or bottom edge counts as
        // outside.
        return x < 0 || x >= width || y < 0 || y >= height
    }

    /**
     * 根据按下位置（换算成 dp）求出偏移量和方向角（0、90、180 或 270），交给 onActionDownListener。
     */
    private fun onActionDown(x: Float, y: Float) {
        // Works in dp: the press point is divided by density, compared with fixed dp thresholds
        // and shifted, then scaled back to pixels and truncated to Int.
        val density = resources.displayMetrics.density
        val dx = x / density
        val dy = y / density
        val dxx: Int
        var dyy: Int
        var angle = 0f
        val baseAngle: Float
        if (dx >= 212) {
            dxx = ((dx - 78) * density).toInt()
            baseAngle = 270f
        } else {
            dxx = ((dx + 0) * density).toInt()
            baseAngle = 0f
        }
        // Example with density 2 and a press at (500, 400) px: dx is 250 and dy is 200, so dxx =
        // (250 - 78) * 2 = 344, dyy = (200 - 78) * 2 = 244, and angle stays 270.
        if (dy >= 154) {
            dyy = ((dy - 78) * density).toInt()
            angle = baseAngle
        } else {
            // Rows from 78 up to 154 dp keep this shifted value with angle 0; rows below 78 dp
            // replace it with the raw y and angle 90.
            dyy = ((dy - 78) * density).toInt()
            if (dy < 78) {
                dyy = ((0 + dy) * density).toInt()
                angle = 90f
            }
        }
        // Runs last and overrides the row branch: when x is at least 212 dp and y is below 154 dp,
        // the raw y and angle 180 are used whatever was chosen earlier.
        if (dy < 154 && dx >= 212) {
            dyy = ((dy + 0) * density).toInt()
            angle = 180f
        }

        onActionDownListener.invoke(dxx, dyy, angle)
    }

    /**
     * 判断点是否在指定 path 内。
     * @param path 指定的 path。
     * @param point 指定的点。
     * @return 判断结果。
     */
    private fun pointInPath(path: Path, point: PointF): Boolean {
        // Rasterises the path into a Region clipped to its own bounds, then tests the point
        // converted to Int, so hits are decided per pixel.
        val rectF =
            RectF()
        path.computeBounds(rectF, true)
        val region =
            Region()
        region.setPath(
            path,
            Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
        )
        return region.contains(point.x.toInt(), point.y.toInt())
    }

    /**
     * Colour of the selected cell, or the first palette colour while no cells exist yet.
     */
    val color: Int
        get() = selectPath?.color ?: colorList[0]

    /**
     * 返回选中色标的位置。
     * @return 位置值，获取不到时默认返回 4。
     */
    fun getIndex(): Int {
        // Returns the 1-based cell index, from 1 to 55; 4 is returned only while no cell is
        // selected, that is, before the first layout.
        return selectPath?.index ?: 4
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cell paths are centred on the origin, so the origin is moved to the view centre first.
        canvas.translate(mWidth / 2F, mHeight / 2F)
        // Each cell is filled and then outlined in white; the thicker selected outline is drawn
        // after the loop so that no neighbour paints over it.
        for (item in unitColor) {
            bgPaint.setColor(item.color)
            canvas.drawPath(item.path, bgPaint)
            strokePaint.setStrokeWidth(2f)
            canvas.drawPath(item.path, strokePaint)
        }
        if (selectPath != null) {
            canvas.drawPath(selectPath!!.path, strokeSelectPaint)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        strokePaint.setStrokeWidth(2f)
        strokePaint.setStyle(Paint.Style.STROKE)
        // As ARGB ints, -0x1 is opaque white and -0x1000000 is opaque black.
        strokePaint.setColor(-0x1)
        strokePaint.setAntiAlias(true)
        strokeSelectPaint.setStrokeWidth(4f)
        strokeSelectPaint.setStyle(Paint.Style.STROKE)
        strokeSelectPaint.setColor(-0x1000000)
        strokeSelectPaint.setAntiAlias(true)
        bgPaint.setColor(-0x10000)
        // Radii depend only on the width: each ring is width / 12 thick and shifted in by 10 px.
        // Example, width 600: rings are 50 px thick, ring 0 spans 40 to 90 px and ring 4 spans 240
        // to 290, leaving a 40 px centre hole. The 360° are split into 11 sectors of about 32.7°
        // each.
        val minRadius = mWidth / 2f / 6f
        val angle = 360f / 11
        // 尺寸变化时按新尺寸重建色标
        unitColor.clear()
        for (i in 0..10) {  // 扇区序号
            for (j in 0..4) {  // 圆环序号
                val path =
                    getPath(
                        i * angle,
                        i * angle + angle,
                        angle,
                        (j + 1) * minRadius - 10,
                        (j + 1) * minRadius + minRadius - 10
                    )
                // Ring j = 4 is the outermost and uses palette row 0, so sector 2 on the outer
                // ring takes colorList[2] and reports index 3.
                val index = (4 - j) * 11 + i
                val oldColor = colorList[index]  // 对应于第 index 号色标颜色
                // 去掉透明度，只保留 RGB 分量
                val red = Color.red(oldColor)
                val green = Color.green(oldColor)
                val blue = Color.blue(oldColor)
                // Color.rgb sets alpha to 255; the six-digit palette entries are already opaque,
                // so the stored colour equals the palette value that setColor must match exactly.
                val color = Color.rgb(red, green, blue)  //轮盘绘制色标
                unitColor.add(UnitColor(path, color, index + 1))  // 内部序列从 1 开始到 55 结束
            }
        }
        // Every rebuild resets the selection to element 4, which is sector 0 on the outer ring
        // with palette entry 0, replacing any earlier touch or setColor choice.
        selectPath = unitColor[4]
    }

    /**
     * 处理触摸事件：
     * 1. 如果触控点在轮盘外，通过监听器 onMoveOutSideListener 通知调用处，再交给父类处理。
     * 2. 如果能找到触控点对应的色标，处理完按下、移动、抬起等动作后返回 true；否则交给父类的 onTouchEvent 处理。
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Points inside the view are tested after subtracting half the stored size, which mirrors
        // the translate in onDraw.
        return if (!isOutsideView(x, y)) {
            // A touch on the view but off every cell, such as the centre hole or the corners,
            // keeps the previous selection.
            val selectPath =
                getSelectPath(PointF(x - mWidth / 2.toFloat(), y - mHeight / 2.toFloat()))
            if (selectPath != null) {
                this.selectPath = selectPath
                selectColor = selectPath.color
                when (event.action) {
                    // Down and move both stop the parent from intercepting, so a scrolling
                    // container cannot take the drag. onColorSelect fires on each such event even
                    // when the cell is unchanged, and onActionDown runs for moves too.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                        selectColorListener?.onColorSelect(selectPath.color, selectPath.index)
                        onActionDown(x, y)
                        postInvalidate()
                        true
                    }
                    // Up or cancel over a cell returns interception to the parent and reports the
                    // final cell through onTouchUp.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                        selectColorListener?.onTouchUp(selectPath.color, selectPath.index)
                        postInvalidate()
                        true
                    }
                    else -> {
                        postInvalidate()
                        true
                    }
                }
            } else {  // 不在色标上

                // If the superclass does not consume an ACTION_DOWN here, the rest of that gesture
                // is not delivered to this view.
                return super.onTouchEvent(event)
            }
        } else {
            onMoveOutSideListener.invoke()

            return super.onTouchEvent(event)
        }
    }

    /**
     * Holds one cell's outline centred on the origin, its opaque colour and its 1-based palette
     * index.
     */
    inner class UnitColor(val path: Path, val color: Int, val index: Int)

    fun setColor(color: Int) {
        /**
         * Looks for an exact Int match among the stored colours; with no match the selection is
         * kept, and before the first layout nothing can match. No listener is notified.
         */
        for (i in unitColor.indices) {
            if (color == unitColor[i].color) {
                selectColor = unitColor[i].color
                selectPath = unitColor[i]
                invalidate()
            }
        }
    }

    /**
     * onColorSelect fires for a down or move over a cell and onTouchUp for an up or cancel over
     * one; both receive the colour and the 1-based index.
     */
    interface OnSelectColorListener {
        fun onColorSelect(color: Int, index: Int)
        fun onTouchUp(color: Int, index: Int)
    }

    /**
     * 设置选中色标的监听类。
     * @param listener 用于处理色轮中的着色动作。
     */
    fun setOnSelectColorListener(listener: OnSelectColorListener) {
        this.selectColorListener = listener
    }

    /**
     * The listener receives pixel values measured from the view's top-left corner and shifted by
     * onActionDown's dp thresholds, not positions relative to the wheel centre.
     */
    fun setOnActionDownListener(listener: (dx: Int, dy: Int, angle: Float) -> Unit) {
        onActionDownListener = listener
    }

    fun setOnMoveOutSideListener(listener: () -> Unit) {
        onMoveOutSideListener = listener
    }

}
