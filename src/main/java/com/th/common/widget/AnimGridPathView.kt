/*
 * Plays a looping frame animation on the GridPathView inflated inside it, where each frame is a
 * list of ChildRectF cells to mark. initAnimInfo stores the frames, grid size, colour and period,
 * and draws frame 0 at once. start then runs a main-thread Rx interval whose ticks each draw one
 * frame through fillData. Becoming visible calls start, and becoming hidden or being detached
 * calls stop, which disposes the timer and resets the frame index.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.th.common.R
import com.th.common.widget.GridPathView.ChildRectF
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * 播放预览格子动画
 */
class AnimGridPathView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val mView =
            LayoutInflater.from(context).inflate(R.layout.layout_anim_frame_bmp, null)
        addView(mView)
        mPathView = mView.findViewById(R.id.grid_path_view)
        mPathView.setDrawingMode(GridPathView.DrawingMode.NONE)
    }

    private lateinit var mPathView: GridPathView
    private var mTimer: Disposable? = null
    private var mDuration = 1000L
    /**
     * Set by initAnimInfo when the period changes, so the next start on a running animation
     * restarts the timer with the new period.
     */
    private var updateDuration = false
    private var mFrameIndex = 0
    private var mAnimRunning = false
    private val mDataList = ArrayList<MutableList<ChildRectF>>()
    private fun fillData() {
        // An empty mDataList shows an empty grid.
        val list = mDataList.getOrNull(mFrameIndex).orEmpty()
        // Clearing first removes cells selected by the previous frame that the new frame does not
        // list.
        mPathView.clearAllSelect()
        list.forEach {
            mPathView.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor, false)
        }
        mPathView.postInvalidate()
    }

    private fun stop() {
        mAnimRunning = false
        updateDuration = false
        mTimer?.dispose()
        mTimer = null
        mFrameIndex = 0
    }

    fun initAnimInfo(
        duration: Long,
        data: MutableList<MutableList<ChildRectF>>,
        wSize: Int,
        hSize: Int,
        unSelectColor: Int
    ) {
        updateDuration = mDuration != duration
        mDuration = duration
        // Only the outer list is copied; each frame's inner list is still the caller's object. A
        // running timer keeps its old period until start is called again.
        mDataList.clear()
        mDataList.addAll(data)
        mPathView.row = hSize
        mPathView.column = wSize
        mPathView.unSelectColor = unSelectColor
        mFrameIndex = 0
        fillData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (!mAnimRunning) {
                start()
            }
        } else {
            stop()
        }
    }

    fun setDuration(duration: Long) {
        stop()
        mDuration = duration
        start()
    }

    fun start() {
        // A duration change from initAnimInfo while running forces a stop and restart here;
        // otherwise a running animation is left as it is. With no frames, no timer starts and
        // mAnimRunning stays false.
        if (mAnimRunning && updateDuration) {
            stop()
        }
        if (mAnimRunning) return
        mFrameIndex = 0
        if (mDataList.isEmpty()) return
        mAnimRunning = true
        // The first tick fires only after mDuration and shows frame 0, so the frame already on
        // screen stays up one full period. With 3 frames at 1000 ms, ticks show 0, 1, 2, 0 at 1 s,
        // 2 s, 3 s and 4 s. Ticks run on the main thread, as initAnimInfo, stop and start do.
        mTimer = Observable.interval(mDuration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer { _ ->
            if (mFrameIndex >= mDataList.size) {
                mFrameIndex = 0
            }
            fillData()
            mFrameIndex++
        }, Consumer { })
    }
}
