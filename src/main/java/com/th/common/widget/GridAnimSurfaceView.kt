/*
 * Plays a frame-by-frame grid animation on a transparent SurfaceView that is layered above the
 * window. Each frame is a list of cells. run(), posted on a main-thread Handler, clears the grid,
 * marks that frame's cells through updateSelectItem, paints every cell onto a locked canvas, then
 * reposts itself after mDuration ms. initAnimInfo supplies the frames and the grid size. start()
 * and stop() control playback, visibility changes call them, and surface destruction drops pending
 * posts. onMeasure sets the cell size that drawGridRectF uses, so cell geometry follows the last
 * measure pass.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.th.common.R
import kotlin.math.min

/**
 * SurfaceView，按帧绘制网格动画
 */
class GridAnimSurfaceView : SurfaceView, SurfaceHolder.Callback, Runnable {
    private var mHolder: SurfaceHolder
    private var mCanvas: Canvas? = null
    /**
     * One paint is shared by all cells; drawGridRectF switches its color before each rectangle.
     */
    private val mGridPaint = Paint()

    //网格的基本大小
    private var mGridItemSize = 0F

    //网格的基本设置初始尺寸大小
    private var mGridBasisSize = 0F

    /**
     * mRow is the outer index of mRectList and drives each cell's top, so rows run vertically;
     * mColumn is the inner index and drives each cell's left.
     */
    private var mRow = 0
    private var mColumn = 0

    //两个网格之间的间距
    private var mGridSpace = 0F

    //选中的children
    private val mSelectChildList = mutableListOf<GridPathView.ChildRectF>()

    //选中状态发生变化的children
    private val mDownUpChangedChildList = mutableListOf<GridPathView.ChildRectF>()
    /**
     * Besides unselected cells, this color is also used when updateSelectItem receives color 0.
     */
    private var mUnselectColor = 0

    //当前网格内容数据
    private var mRectList = Array(mRow) { x -> Array(mColumn) { y -> GridPathView.ChildRectF(false, false, y, x) } }

    //动画时间间隔
    private var mDuration = 0L

    //每一帧的内容
    private val mDataList = mutableListOf<List<GridPathView.ChildRectF>>()
    /**
     * Index of the next frame in mDataList; run() wraps it back to 0 once it passes the last
     * frame.
     */
    private var mFrameIndex = 0
    /**
     * Bound to the main looper, so frame updates, listener calls and drawing all run on the main
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Guards start() so two playback loops are never posted at once.
     */
    private var mAnimRunning = false
    private var mBgColor = 0
    private var mSelectColor = 0
    private var selectResultListener: GridPathView.OnSelectResultListener? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mHolder = holder

        //手动配置项
        mGridItemSize = 20F
        mGridBasisSize = 200F//基本设置尺寸
        mRow = 1
        mColumn = 2
        mGridSpace = 5F //网格之间的间隔
        mUnselectColor = Color.WHITE
        // Replaced by initRectList below once the XML attributes are read, and that call also
        // passes mUnselectColor.
        mRectList = Array(mRow) { x -> Array(mColumn) { y -> GridPathView.ChildRectF(false, false, y, x) } }
        mDuration = 1000L

        mHolder.addCallback(this)
        // Together with the TRANSPARENT pixel format, this shows the views beneath through every
        // area that is not painted.
        setZOrderOnTop(true)
        mHolder.setFormat(PixelFormat.TRANSPARENT)

        // XML attributes override the hard-coded values above; the cell size itself is not an
        // attribute and is only computed in onMeasure.
        val typeA = context.obtainStyledAttributes(attrs, R.styleable.GridAnimSurfaceView)
        mRow = typeA.getInt(R.styleable.GridAnimSurfaceView_grid_anim_row, 1)
        mColumn = typeA.getInt(R.styleable.GridAnimSurfaceView_grid_anim_column, 2)
        mGridSpace = typeA.getDimension(R.styleable.GridAnimSurfaceView_grid_anim_space, 1F)
        mGridBasisSize = typeA.getDimension(R.styleable.GridAnimSurfaceView_grid_anim_basis_size, 200F)
        mBgColor = typeA.getColor(R.styleable.GridAnimSurfaceView_grid_anim_bg_color, Color.TRANSPARENT)
        mSelectColor = typeA.getColor(R.styleable.GridAnimSurfaceView_grid_anim_select_color, Color.GREEN)
        mUnselectColor = typeA.getColor(R.styleable.GridAnimSurfaceView_grid_anim_unselect_color, Color.WHITE)
        typeA.recycle()

        // Runs after the row, column and unselected color are final, so the first grid uses the
        // XML values.
        initRectList()

        //画笔的初始化
        mGridPaint.style = Paint.Style.FILL
        mGridPaint.color = Color.TRANSPARENT
        mGridPaint.isAntiAlias = true
        mGridPaint.strokeWidth = 2f
    }

    /**
     * lockCanvas returns null while no surface is available, and in that case nothing is drawn or
     * posted.
     */
    private fun draw() {
        try {
            mCanvas = mHolder.lockCanvas()
            if (mCanvas != null) {
                //clear原本的内容
                mCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                // Painted after the CLEAR pass so the background starts from empty pixels; with
                // the default transparent background, only the cells show.
                mCanvas!!.drawColor(mBgColor)
                for (indexX in 0 until mRow) {
                    for (indexY in 0 until mColumn) {
                        //画矩形
                        drawGridRectF(indexX, indexY, mCanvas!!)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            //防止空指针异常
            if (mCanvas != null) {
                // A locked canvas must be unlocked and posted, otherwise the surface stays locked
                // and later frames cannot draw.
                mHolder.unlockCanvasAndPost(mCanvas)
            }
        }
    }

    //计算单个网格的位置并绘制
    private fun drawGridRectF(indexX: Int, indexY: Int, canvas: Canvas) {
        // Writes the coordinates into the cell object itself. For example, with a cell size of 20
        // and a space of 5, column 2 gives left 50 and right 70, and row 1 gives top 25 and bottom
        // 45.
        val rect = mRectList[indexX][indexY]
        if (indexY > 0) {
            rect.left = (indexY * (mGridItemSize + mGridSpace))
        } else {
            rect.left = 0f
        }

        if (indexX > 0) {
            rect.top = (indexX * (mGridItemSize + mGridSpace))
        } else {
            rect.top = (0f)
        }
        rect.right = (rect.left + mGridItemSize)
        rect.bottom = (rect.top + mGridItemSize)
        mGridPaint.color = rect.rectColor
        canvas.drawRect(rect, mGridPaint)
    }

    private fun initRectList() {
        // Builds a fresh unselected grid in the current mUnselectColor, which discards the
        // previous cells and their states.
        mRectList = Array(mRow) { x -> Array(mColumn) { y -> GridPathView.ChildRectF(false, false, y, x, mUnselectColor) } }
    }

    //清空全部的select的内容
    fun clearAllSelect(callListener: Boolean = true) {
        // Cells that were selected go into the changed list before every cell is reset, so the
        // listener learns which cells switched off.
        mSelectChildList.clear()
        mDownUpChangedChildList.clear()
        for (i in 0 until mRow) {
            for (j in 0 until mColumn) {
                mRectList[i][j].updateThisTime = false
                //这个状态从true到false,true到false只能为true->false
                if (mRectList[i][j].select) {
                    mDownUpChangedChildList.add(mRectList[i][j])
                }
                mRectList[i][j].select = false
                mRectList[i][j].rectColor = mUnselectColor
            }
        }
        //重置后也要把事件传送出去
        if (callListener) {
            // The selection list is always empty at this point, and both lists are live fields
            // that are reused on the next call.
            selectResultListener?.onSelected(mSelectChildList)
            selectResultListener?.onChangedList(mDownUpChangedChildList)
        }
    }

    fun getColumn(): Int {
        return mColumn
    }

    /**
     * Changes only the data; it does not request a new layout or a redraw.
     */
    fun setColumn(newColumn: Int) {
        mColumn = newColumn
        //重建网格数据
        initRectList()
    }

    /**
     * Returns the live array; callers see and make in-place changes.
     */
    fun getRectList(): Array<Array<GridPathView.ChildRectF>> {
        return mRectList
    }

    fun getRow(): Int {
        return mRow
    }

    fun setRow(newRow: Int) {
        mRow = newRow
        //重建网格数据
        initRectList()
    }

    fun getSelectColor(): Int {
        return mSelectColor
    }

    fun setSelectColor(selectColor: Int) {
        this.mSelectColor = selectColor
    }

    //选择的所有children
    fun getSelectList(): MutableList<GridPathView.ChildRectF> {
        // Returns the live list, which later clears and updates will change.
        return mSelectChildList
    }

    fun getUnSelectColor(): Int {
        return mUnselectColor
    }

    fun setUnSelectColor(unselectColor: Int) {
        // Affects only cells colored later; existing cells keep their color until clearAllSelect
        // or updateSelectItem recolors them.
        this.mUnselectColor = unselectColor
    }

    //设置动画数据及网格尺寸
    fun initAnimInfo(duration: Long, data: List<List<GridPathView.ChildRectF>>, wSize: Int, hSize: Int, unSelectColor: Int) {
        // setRow and setColumn each rebuild the grid before the new unselected color is set. The
        // rebuilt cells carry the old color until the first frame's clearAllSelect recolors them.
        // This does not start playback.
        mDuration = duration
        mDataList.clear()
        mDataList.addAll(data)
        setRow(hSize)
        setColumn(wSize)
        setUnSelectColor(unSelectColor)
        mFrameIndex = 0
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWModelOld = MeasureSpec.getMode(widthMeasureSpec)
        val measureHModelOld = MeasureSpec.getMode(heightMeasureSpec)

        //如果有其中一项测量指定的大小，则mGridItem，就直接按完全填充来处理
        var measureSpaceW: Float
        var wSize = MeasureSpec.getSize(widthMeasureSpec)
        var hSize = MeasureSpec.getSize(heightMeasureSpec)
        // Width set exactly takes priority. Example: width 110, 2 columns and space 10 give (110 −
        // 10) / 2 = 50. With neither side exact and defaults of 1 row, 2 columns, basis 200 and
        // space 1, rows are fewer, so the cell is 200 and the width is 401.
        val measuredItemSize: Float = if (measureWModelOld == MeasureSpec.EXACTLY) {
            measureSpaceW = wSize.toFloat()
            //则减去矩阵的间隔，进行平均分配
            (measureSpaceW - ((mColumn - 1) * mGridSpace)) / mColumn
        } else if (measureHModelOld == MeasureSpec.EXACTLY) {
            measureSpaceW = hSize.toFloat()
            //则减去矩阵的间隔，进行平均分配
            (measureSpaceW - ((mRow - 1) * mGridSpace)) / mRow
        } else {
            //都未指定大小时，按基本尺寸和行列中较少的一方平均分配
            if (mRow < mColumn) {
                (mGridBasisSize - ((mRow - 1) * mGridSpace)) / mRow
            } else {
                (mGridBasisSize - ((mColumn - 1) * mGridSpace)) / mColumn
            }
        }
        mGridItemSize = measuredItemSize
        //未指定大小的一边，按网格尺寸计算
        if (measureWModelOld != MeasureSpec.EXACTLY) {
            // AT_MOST and UNSPECIFIED are handled alike, and the spec size is not used as a cap;
            // toInt truncates any fraction.
            wSize = (mColumn * mGridItemSize + ((mColumn - 1) * mGridSpace)).toInt()
        }
        if (measureHModelOld != MeasureSpec.EXACTLY) {
            hSize = (mRow * mGridItemSize + ((mRow - 1) * mGridSpace)).toInt()
        }
        //如果是正方形的话，就选定正方形的有效边
        if (mRow == mColumn) {
            // For a square grid, both sides become the smaller of the two.
            wSize = min(wSize, hSize)
            hSize = min(wSize, hSize)
            setMeasuredDimension(wSize, wSize)
        } else {
            setMeasuredDimension(wSize, hSize)
        }
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Becoming visible restarts from frame 0, because start() resets the index; any other
        // visibility stops playback and resets the index.
        if (visibility == View.VISIBLE) {
            if (!mAnimRunning) {
                start()
            }
        } else {
            stop()
        }
    }

    override fun run() {
        // With no frames, playback stops until start() is called again.
        if (mDataList.isEmpty()) {
            mAnimRunning = false
            return
        }
        // With 3 frames, the index reaches 3 after the third frame and wraps back to frame 0.
        if (mFrameIndex >= mDataList.size) {
            mFrameIndex = 0
        }
        val dataList = mDataList[mFrameIndex]
        // Passes true, so the listener is told on every frame that all cells were cleared.
        clearAllSelect()
        dataList.forEach {
            // Passes false, so per-cell changes in the frame are not reported; only the cells
            // marked as selected enter mSelectChildList.
            updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
        }
        mFrameIndex++
        draw()
        // Removing any pending copy first keeps exactly one scheduled callback.
        mHandler.removeCallbacks(this)
        mHandler.postDelayed(this, mDuration)
    }

    fun setGridBasicSize(dimension: Float) {
        mGridBasisSize = dimension
    }

    fun setGridSpace(dimension: Float) {
        mGridSpace = dimension
    }

    fun start() {
        // Playback always begins at frame 0, and with no frames nothing is posted and the running
        // flag stays false.
        if (mAnimRunning) {
            return
        }
        mFrameIndex = 0
        mHandler.removeCallbacks(this)
        if (mDataList.isNotEmpty()) {
            mAnimRunning = true
            mHandler.post(this)
        }
    }

    fun stop() {
        // Drops the pending frame and the position, so the next start() begins again at frame 0.
        mHandler.removeCallbacks(this)
        mAnimRunning = false
        mFrameIndex = 0
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Creating the surface does not resume playback; only start() or becoming visible does.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mAnimRunning = false
        // Clears every pending callback on this Handler, so no frame tries to draw without a
        // surface.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Searches every cell for the matching indexX and indexY, updates the first match and returns,
     * and does nothing if no cell matches. Color 0 falls back to the unselected color. Each
     * selecting call appends to mSelectChildList, and nothing is redrawn until the next draw().
     */
    fun updateSelectItem(indexX: Int, indexY: Int, select: Boolean, color: Int, callListener: Boolean = true) {
        try {
            for (rowList in mRectList) {
                for (childRectF in rowList) {
                    if (indexX == childRectF.indexX && indexY == childRectF.indexY) {
                        childRectF.select = select
                        if (select) {
                            childRectF.rectColor = if (color == 0) {
                                mUnselectColor
                            } else {
                                color
                            }
                            mSelectChildList.add(childRectF)
                        } else {
                            childRectF.rectColor = mUnselectColor
                        }
                        if (callListener) {
                            selectResultListener?.onSelectChange(childRectF)
                        }
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "GridAnim"
    }
}
