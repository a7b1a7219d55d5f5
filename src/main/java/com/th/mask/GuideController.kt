package com.th.mask

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows guide overlays one after the other over the activity's window. A tap on the mask, or
 * push(), moves to the next guide; after the last one the finish callback runs.
 */
class GuideController internal constructor(private val steps: List<Pair<Int, GuideBuilder>>) :
    CurtainFlowInterface, IGuide {

    private var index = -1
    private var maskView: MaskView? = null
    private var finishCallback: OnFinishCallback? = null
    private var guideListener: GuideListener? = null

    fun interface OnFinishCallback {
        fun onAllFinished()
    }

    /** Follows a running sequence: the step shown now (its id) and the end of the sequence. */
    interface GuideListener {
        fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface)

        fun onFinish()
    }

    /** Builds a sequence of guides, each under an id. */
    class GuideSequenceBuilder {
        private val steps = mutableListOf<Pair<Int, GuideBuilder>>()

        private var listener: GuideListener? = null

        fun addStep(id: Int, guide: GuideBuilder) = apply { steps.add(id to guide) }

        fun setGuideListener(listener: GuideListener) = apply { this.listener = listener }

        fun build() = GuideController(steps.toList()).also { it.guideListener = listener }
    }

    fun start(callback: OnFinishCallback?) {
        finishCallback = callback
        index = -1
        push()
    }

    /** shows the next guide, or ends the sequence after the last */
    override fun push() {
        removeMask()
        index++
        if (index >= steps.size) {
            finishCallback?.onAllFinished()
            guideListener?.onFinish()
            return
        }
        val guide = steps[index].second
        val decor = guide.activity.window.decorView as ViewGroup
        val mask = MaskView(guide.activity, guide)
        if (guide.layoutId != 0) {
            LayoutInflater.from(guide.activity).inflate(guide.layoutId, mask, true)
        }
        for ((id, callback) in guide.clicks) {
            mask.findViewById<View>(id)?.setOnClickListener { callback.onClickCallback(it, this) }
        }
        mask.setOnClickListener { push() }
        decor.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView = mask
        guideListener?.onProcess(steps[index].first, this)
    }

    override fun <T : View> findViewInCurrentCurtain(id: Int): T = maskView!!.findViewById(id)

    /** closes the guide shown now and the rest of the sequence */
    fun hide() {
        removeMask()
        index = steps.size
    }

    override fun dismissGuide() = hide()

    private fun removeMask() {
        maskView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        maskView = null
    }

    /** The mask colour everywhere except over the guide's top view. */
    @SuppressLint("ViewConstructor")
    private class MaskView(context: Context, private val guide: GuideBuilder) : FrameLayout(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = guide.maskColor }
        private val path = Path()
        private val location = IntArray(2)
        private val ownLocation = IntArray(2)

        init {
            setWillNotDraw(false)
        }

        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            guide.topView?.let {
                it.getLocationInWindow(location)
                getLocationInWindow(ownLocation)
                val left = (location[0] - ownLocation[0]).toFloat()
                val top = (location[1] - ownLocation[1]).toFloat()
                path.addRect(RectF(left, top, left + it.width, top + it.height), Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            super.onTouchEvent(event)
            return true
        }
    }
}
