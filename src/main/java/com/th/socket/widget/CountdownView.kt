/*
 * Draws a 270-degree gauge: 55 tick marks, a background arc, and a progress arc whose sweep is
 * progress divided by max. It can also run a one-second countdown that drives that arc.
 * onSizeChanged sets the tick size, the arc bounds and the paints, and onDraw relies on them.
 * exeCountdown starts an RxJava interval whose ticks update progress, redraw the view and report
 * hours, minutes and seconds on the main thread. Detaching from the window disposes the countdown.
 */
package com.th.socket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.th.common.ext.resToColor
import com.th.socket.R
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountdownView : View {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mHeight = 0f
    private var mWidth = 0f
    private var scalePaint = Paint()//刻度线Paint
    private var bgPaint = Paint()//进度条
    private var progressPaint = Paint()
    private var max = 100
    private var progress = 50
    private var mStrokeWidth = 80f

    //进度条绘制矩形
    private var mProgressRect = RectF()

    //scale矩形
    private var mScaleRectF = RectF()

    private var countdownDisposable: Disposable? = null
    var countdownCompleteCallback: (() -> Unit)? = null
    var countingDownCallback: ((hour: Int, minute: Int, second: Int) -> Unit)? = null

    /**
     * 设置最大秒，开始倒计时
     */
    fun exeCountdown(max: Int, progress: Int = -1) {
        // A max of zero or less is ignored. A progress of -1 means counting down from the full
        // max.
        if (max <= 0) return
        val actualProgress = when (progress) {
            -1 -> max
            else -> progress
        }
        this.max = max
        // Any earlier countdown is disposed first, so only the newest one updates the view and the
        // callbacks.
        countdownDisposable?.dispose()
        // interval emits 0, 1, 2 and so on, starting at once. take stops after actualProgress
        // ticks, and map turns each tick into remaining seconds. Example: 90 gives 89 first (0 h,
        // 1 m, 29 s) and ends at 0, then completion calls countdownCompleteCallback. A progress of
        // 0 completes with no ticks.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take((actualProgress).toLong())
            .map { actualProgress - (it + 1) }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val hour = (it / 3600).toInt()
                val minute = (it / 60 % 60).toInt()
                val second = (it % 60).toInt()
                this.progress = it.toInt()
                postInvalidate()
                countingDownCallback?.invoke(hour, minute, second)
            },
                {
                },
                { countdownCompleteCallback?.invoke() })
    }

    /**
     * Only the scale changes before the redraw, and a running countdown keeps its own remaining
     * count.
     */
    fun setMax(max: Int) {
        this.max = max
        postInvalidate()
    }

    /**
     * 取消倒计时
     */
    fun cancelCountdown() {
        countdownDisposable?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        //刻度，画背景线
        canvas.rotate(-135f, mWidth / 2, mHeight / 2)
        for (i in 0..54) {
            canvas.drawRect(mScaleRectF, scalePaint)
            canvas.rotate(5f, mWidth / 2, mHeight / 2)
        }
        canvas.restore()
        //画进度条
        //底部刻度
        canvas.drawArc(mProgressRect, 135f, 270f, false, bgPaint)
        //进度刻度
        val rotate = progress.toFloat() / max * 270
        canvas.drawArc(mProgressRect, 135f, rotate, false, progressPaint)

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        //刻度，比例占比
        val rate = 0.02f
        // Each tick is a square 2% of the width, placed at the top centre. For a 500-pixel width
        // it spans 245 to 255 across and 0 to 10 down.
        val width = mWidth * rate
        val left = mWidth / 2 - width / 2
        val right = mWidth / 2 + width / 2
        mScaleRectF = RectF(left, 0f, right, width)
        //画进度条圆弧
        val sweepX = mWidth / 2 - mWidth * 0.9f / 2 + mStrokeWidth / 2
        val sweepY = mHeight / 2 - mHeight * 0.9f / 2 + mStrokeWidth / 2
        mProgressRect = RectF(sweepX, sweepY, mWidth - sweepX, mHeight - sweepY)
        scalePaint.style = Paint.Style.FILL
        scalePaint.color = R.color.color_D6E3EB.resToColor()
        bgPaint.strokeWidth = mStrokeWidth
        bgPaint.style = Paint.Style.STROKE
        bgPaint.color = R.color.color_D6E3EB.resToColor()
        progressPaint.strokeWidth = mStrokeWidth
        progressPaint.style = Paint.Style.STROKE
        progressPaint.color = R.color.color_10BAEE.resToColor()
    }
}
