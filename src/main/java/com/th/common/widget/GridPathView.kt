/*
 * Holds a row by column grid of cells in mRectList[row][column] and lets touches select, clear,
 * fill, zoom or pan it. onMeasure sizes cells from whichever side the layout fixes; onDraw writes
 * each cell's bounds in unscaled grid coordinates and draws them under the current translation and
 * scale, and cellAt inverts that transform to find the touched cell. Drawing and eraser strokes
 * change cells through setCell, which keeps mSelectChildList in step, collect them in
 * mChangedChildList and report them on finger up. Changing row or column replaces every cell and
 * drops the selection.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.floor
import kotlin.math.min

/**
 * Pixel grid editor of the curtain light: row x column cells, drawn with a pen, cleared with an
 * eraser, filled with a bucket, or zoomed and moved. Cell [row][column] has indexX = column and
 * indexY = row, the coordinates the device uses.
 */
class GridPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * With NONE, onTouchEvent returns false, so touches pass on to the parent.
     */
    enum class DrawingMode { NONE, DRAWING, ERASER, BUCKET, SCALE_MOVE }

    /**
     * Selection results. onSelectChange reports each cell as it changes, onChangedList the cells
     * changed by one stroke, onSelected the whole selection after it, onBucketCallback a fill.
     */
    interface OnSelectResultListener {
        /**
         * Every callback has an empty default, so a listener overrides only what it needs.
         */
        fun onSelected(selectChildList: MutableList<ChildRectF>) {}
        fun onSelectChange(changeRect: ChildRectF) {}
        fun onChangedList(changedChildList: MutableList<ChildRectF>) {}
        fun onBucketCallback() {}
    }

    /**
     * One cell: its bounds, grid position, selection and colour. updateThisTime marks a cell
     * changed by the current stroke.
     */
    class ChildRectF @JvmOverloads constructor(
        var select: Boolean = false,
        var updateThisTime: Boolean = false,
        var indexX: Int = 0,
        var indexY: Int = 0,
        var rectColor: Int = DEFAULT_UNSELECT_COLOR
    ) : RectF() {

        /**
         * RectF bounds come first and the extra fields after; createFromParcel reads them back in
         * this same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte(if (select) 1 else 0)
            out.writeByte(if (updateThisTime) 1 else 0)
            out.writeInt(indexX)
            out.writeInt(indexY)
            out.writeInt(rectColor)
        }

        // one cell is one object: RectF compares bounds, and before the first draw all cells have the same
        override fun equals(other: Any?): Boolean = this === other

        /**
         * Identity hash to match identity equals, so contains and remove in the cell lists find
         * the exact cell object.
         */
        override fun hashCode(): Int = System.identityHashCode(this)

        companion object {
            @JvmField
            val CHILD_CREATOR: Parcelable.Creator<ChildRectF> = object : Parcelable.Creator<ChildRectF> {
                override fun createFromParcel(source: Parcel): ChildRectF {
                    // readFromParcel restores the four bounds written by the RectF part of
                    // writeToParcel.
                    val rect = ChildRectF()
                    rect.readFromParcel(source)
                    rect.select = source.readByte().toInt() != 0
                    rect.updateThisTime = source.readByte().toInt() != 0
                    rect.indexX = source.readInt()
                    rect.indexY = source.readInt()
                    rect.rectColor = source.readInt()
                    return rect
                }

                override fun newArray(size: Int): Array<ChildRectF?> = arrayOfNulls(size)
            }

            // Exposed as a static CREATOR field on ChildRectF, so unparcelling yields ChildRectF
            // objects rather than plain RectF.
            @JvmField
            val CREATOR: Parcelable.Creator<ChildRectF> = CHILD_CREATOR
        }
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var mRow = DEFAULT_ROW
    private var mColumn = DEFAULT_COLUMN
    /**
     * Default side of 200 px for the whole grid when no side is fixed, with 1 px between cells;
     * the cell size itself is set in onMeasure.
     */
    private var mGridBasisSize = 200f
    private var mGridSpace = 1f
    private var mGridItemSize = 0f
    private var mSelectColor = Color.GREEN
    private var mUnselectColor = DEFAULT_UNSELECT_COLOR
    /**
     * Built once from the defaults, a 20 x 20 grid, and rebuilt whenever row or column changes.
     */
    private var mRectList: Array<Array<ChildRectF>> = buildRects()
    /**
     * Selected cells in the order they were selected, with no duplicates because setCell checks
     * before adding.
     */
    private val mSelectChildList = mutableListOf<ChildRectF>()
    /**
     * Cells changed by the current stroke or by clearAllSelect, reported and then emptied.
     */
    private val mChangedChildList = mutableListOf<ChildRectF>()
    private var selectResultListener: OnSelectResultListener? = null

    var drawingMode: DrawingMode = DrawingMode.DRAWING

    /** visible area of the screen; zoom and move keep the grid inside it */
    private val screenRect = Rect()
    /**
     * Scale stays in 1..MAX_SCALE and both translations stay at or below 0 after clampTranslation.
     */
    private var scale = 1f
    private var transX = 0f
    private var transY = 0f
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Zoom is held between 1x and 4x whatever the pinch asks for.
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            // keeps the point under the fingers in place while scaling
            transX = detector.focusX - (detector.focusX - transX) * newScale / scale
            transY = detector.focusY - (detector.focusY - transY) * newScale / scale
            scale = newScale
            clampTranslation()
            invalidate()
            return true
        }
    })

    private fun buildRects(): Array<Array<ChildRectF>> =
        Array(mRow) { x -> Array(mColumn) { y -> ChildRectF(false, false, y, x, mUnselectColor) } }

    /**
     * The drawingMode property already generates setDrawingMode for the JVM, so this function is
     * exposed to Java as changeDrawingMode to avoid the clash.
     */
    @JvmName("changeDrawingMode")
    fun setDrawingMode(mode: DrawingMode) {
        drawingMode = mode
    }

    fun setOnSelectResultListener(listener: OnSelectResultListener?) {
        selectResultListener = listener
    }

    var column: Int
        get() = mColumn
        set(value) {
            // Any assignment, even of the same value, replaces every cell and clears both lists
            // without telling the listener; cells held from before are no longer drawn.
            mColumn = value
            rebuild()
        }

    /**
     * Renamed on the JVM for the same reason as changeDrawingMode, since the column property
     * generates setColumn.
     */
    @JvmName("changeColumn")
    fun setColumn(newColumn: Int) {
        column = newColumn
    }

    var row: Int
        get() = mRow
        set(value) {
            mRow = value
            rebuild()
        }

    private fun rebuild() {
        mRectList = buildRects()
        mSelectChildList.clear()
        mChangedChildList.clear()
        // Cell size depends on the row and column counts, so measuring has to run again.
        requestLayout()
        invalidate()
    }

    /** the live cells, [row][column] */
    val rectList: Array<Array<ChildRectF>>
        get() = mRectList

    /** the live list of selected cells */
    val selectList: MutableList<ChildRectF>
        get() = mSelectChildList

    var selectColor: Int
        get() = mSelectColor
        set(value) {
            // Only later strokes and fills use the new colour; cells already selected keep theirs.
            mSelectColor = value
        }

    var unSelectColor: Int
        get() = mUnselectColor
        set(value) {
            mUnselectColor = value
            // Unselected cells take the new colour at once; selected cells keep their own.
            for (row in mRectList) for (cell in row) if (!cell.select) cell.rectColor = value
            invalidate()
        }

    /** side length the grid gets when neither width nor height is fixed by the layout */
    fun setGridBasicSize(dimension: Float) {
        // Only has effect when the layout fixes neither width nor height.
        mGridBasisSize = dimension
        requestLayout()
    }

    fun initScreenInfo(rect: Rect) {
        // clampTranslation limits panning to this area; an empty rect makes it fall back to the
        // view's own size.
        screenRect.set(rect)
    }

    /**
     * Deselects every cell; with callListener the (now empty) selection and the cleared cells
     * are reported.
     */
    @JvmOverloads
    fun clearAllSelect(callListener: Boolean = true) {
        mSelectChildList.clear()
        mChangedChildList.clear()
        for (row in mRectList) {
            for (cell in row) {
                cell.updateThisTime = false
                // Only cells that were selected are reported as changed.
                if (cell.select) mChangedChildList.add(cell)
                cell.select = false
                cell.rectColor = mUnselectColor
            }
        }
        // AnimGridPathView clears from its timer ticks; postInvalidate is safe from any thread.
        postInvalidate()
        if (callListener) {
            selectResultListener?.onSelected(mSelectChildList)
            selectResultListener?.onChangedList(mChangedChildList)
        }
    }

    /**
     * Sets one cell by its device coordinates; a colour of 0 means the unselected colour.
     * Positions outside the grid are ignored.
     */
    @JvmOverloads
    fun updateSelectItem(indexX: Int, indexY: Int, select: Boolean, color: Int, callListener: Boolean = true) {
        // indexY is checked against rows and indexX against columns because the array is
        // [row][column].
        if (indexY !in 0 until mRow || indexX !in 0 until mColumn) return
        val cell = mRectList[indexY][indexX]
        // Unlike a stroke, this leaves mChangedChildList and updateThisTime untouched.
        setCell(cell, select, if (select && color != 0) color else mUnselectColor)
        if (callListener) selectResultListener?.onSelectChange(cell)
    }

    /**
     * Deselecting always uses the unselected colour whatever colour is passed; selecting adds the
     * cell once, compared by identity.
     */
    private fun setCell(cell: ChildRectF, select: Boolean, color: Int) {
        cell.select = select
        cell.rectColor = if (select) color else mUnselectColor
        if (select) {
            if (!mSelectChildList.contains(cell)) mSelectChildList.add(cell)
        } else {
            mSelectChildList.remove(cell)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        var wSize = MeasureSpec.getSize(widthMeasureSpec)
        var hSize = MeasureSpec.getSize(heightMeasureSpec)
        // Width wins over height, and the basis size is used only when neither is EXACTLY; the
        // default 200 px over 20 cells gives (200 - 19) / 20 = 9.05 px.
        mGridItemSize = when {
            // An exact width of 419 px over 20 columns gives (419 - 19) / 20 = 20 px cells.
            wMode == MeasureSpec.EXACTLY -> (wSize - (mColumn - 1) * mGridSpace) / mColumn
            hMode == MeasureSpec.EXACTLY -> (hSize - (mRow - 1) * mGridSpace) / mRow
            else -> (mGridBasisSize - (maxOf(mRow, mColumn) - 1) * mGridSpace) / maxOf(mRow, mColumn)
        }
        // An unfixed side wraps the grid exactly: 20 x 9.05 + 19 = 200 px.
        if (wMode != MeasureSpec.EXACTLY) wSize = (mColumn * mGridItemSize + (mColumn - 1) * mGridSpace).toInt()
        if (hMode != MeasureSpec.EXACTLY) hSize = (mRow * mGridItemSize + (mRow - 1) * mGridSpace).toInt()
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
            // both sides fixed: cells fit the tighter direction
            mGridItemSize = min(
                (wSize - (mColumn - 1) * mGridSpace) / mColumn,
                (hSize - (mRow - 1) * mGridSpace) / mRow
            )
        }
        setMeasuredDimension(wSize, hSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(transX, transY)
        canvas.scale(scale, scale)
        for (x in 0 until mRow) {
            for (y in 0 until mColumn) {
                val cell = mRectList[x][y]
                // Bounds are recomputed on every draw in unscaled grid coordinates, the same step
                // that cellAt divides by.
                cell.left = y * (mGridItemSize + mGridSpace)
                cell.top = x * (mGridItemSize + mGridSpace)
                cell.right = cell.left + mGridItemSize
                cell.bottom = cell.top + mGridItemSize
                gridPaint.color = cell.rectColor
                canvas.drawRect(cell, gridPaint)
            }
        }
        canvas.restore()
    }

    private fun cellAt(touchX: Float, touchY: Float): ChildRectF? {
        val step = mGridItemSize + mGridSpace
        // Before the first measure the step is 0, so no cell can be hit.
        if (step <= 0f) return null
        // Inverse of the draw transform: at scale 2 with transX -100, a touch at x 60 maps to 80,
        // which with a 10 px step is column 8.
        val gx = (touchX - transX) / scale
        val gy = (touchY - transY) / scale
        // floor rather than toInt keeps a touch just left of the grid (-0.5) from counting as
        // column 0.
        val column = floor(gx / step).toInt()
        val row = floor(gy / step).toInt()
        if (row !in 0 until mRow || column !in 0 until mColumn) return null
        return mRectList[row][column]
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || drawingMode == DrawingMode.NONE) return false
        // Keeps a scrolling parent from taking strokes or pinches away mid-gesture.
        parent?.requestDisallowInterceptTouchEvent(true)
        when (drawingMode) {
            DrawingMode.SCALE_MOVE -> moveOrScale(event)
            // The fill happens only on finger up; earlier events are consumed with no effect.
            DrawingMode.BUCKET -> if (event.actionMasked == MotionEvent.ACTION_UP) fillAll()
            DrawingMode.DRAWING, DrawingMode.ERASER -> paint(event, drawingMode == DrawingMode.DRAWING)
            else -> {}
        }
        // Every event is consumed in an active mode, so the finger-up that ends a stroke always
        // arrives here.
        return true
    }

    private fun paint(event: MotionEvent, pen: Boolean) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Historical samples between move events are painted too, so a fast stroke skips
                // fewer cells.
                for (i in 0 until event.historySize) paintCell(event.getHistoricalX(i), event.getHistoricalY(i), pen)
                paintCell(event.x, event.y, pen)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // onChangedList is reported before onSelected, and the list passed is live and
                // emptied right after, so a listener must copy it to keep it.
                for (cell in mChangedChildList) cell.updateThisTime = false
                selectResultListener?.onChangedList(mChangedChildList)
                selectResultListener?.onSelected(mSelectChildList)
                mChangedChildList.clear()
            }
        }
    }

    private fun paintCell(x: Float, y: Float, pen: Boolean) {
        val cell = cellAt(x, y) ?: return
        val color = if (pen) mSelectColor else mUnselectColor
        // A pen over a cell already selected in the pen colour, or an eraser over an unselected
        // cell, changes and reports nothing; a pen over a cell in another colour recolours it.
        if (cell.select == pen && cell.rectColor == color) return
        setCell(cell, pen, color)
        cell.updateThisTime = true
        // A cell crossed twice in one stroke is listed once.
        if (!mChangedChildList.contains(cell)) mChangedChildList.add(cell)
        selectResultListener?.onSelectChange(cell)
        invalidate()
    }

    private fun fillAll() {
        mSelectChildList.clear()
        // Each cell is added back once in row order, so a 20 x 20 grid ends with 400 entries; the
        // changed list and onChangedList are not involved.
        for (row in mRectList) for (cell in row) setCell(cell, true, mSelectColor)
        invalidate()
        selectResultListener?.onBucketCallback()
        selectResultListener?.onSelected(mSelectChildList)
    }

    private fun moveOrScale(event: MotionEvent) {
        // The detector sees every event first so it can track a pinch from its start.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
            }
            // Only a one-finger drag pans; during a pinch the translation comes from onScale.
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
                transX += event.x - lastTouchX
                transY += event.y - lastTouchY
                lastTouchX = event.x
                lastTouchY = event.y
                clampTranslation()
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger becomes the reference, so panning does not jump when one of
                // two fingers lifts.
                val index = if (event.actionIndex == 0) 1 else 0
                lastTouchX = event.getX(index)
                lastTouchY = event.getY(index)
            }
        }
    }

    /** keeps the zoomed grid covering the view, so it cannot be moved out of sight */
    private fun clampTranslation() {
        val visibleW = if (screenRect.width() > 0) min(width, screenRect.width()).toFloat() else width.toFloat()
        val visibleH = if (screenRect.height() > 0) min(height, screenRect.height()).toFloat() else height.toFloat()
        // A 400 px wide view at scale 2 gives minX = 400 - 800 = -400, so transX stays in -400..0;
        // at scale 1 it is pinned to 0.
        val minX = visibleW - width * scale
        val minY = visibleH - height * scale
        // If the screen area is narrower, say 400 of a 600 px view, transX can reach -200 even at
        // scale 1, bringing the hidden right part into view.
        transX = transX.coerceIn(minOf(minX, 0f), 0f)
        transY = transY.coerceIn(minOf(minY, 0f), 0f)
    }

    companion object {
        private const val DEFAULT_ROW = 20
        private const val DEFAULT_COLUMN = 20
        private const val MAX_SCALE = 4f
        private val DEFAULT_UNSELECT_COLOR = Color.WHITE
    }
}
