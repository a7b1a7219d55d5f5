/*
 * Draws a two-state switch and routes each tap either to the listener or straight to setOpened.
 * setOpened is the one place the state changes, and it calls invalidate so the next onDraw
 * repaints the track and thumb.
 */
package com.th.pir.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * On/off switch of the PIR settings pages: a rounded track with a round thumb, drawn at the end of
 * the view. A tap asks the listener to change the state (toggleToOn / toggleToOff) and the listener
 * sets it with setOpened; without a listener the switch changes itself.
 */
class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    interface OnStateChangedListener {
        fun toggleToOn(view: SwitchView)
        fun toggleToOff(view: SwitchView)
    }

    /**
     * The only state onDraw reads; the track colour and thumb side both follow it.
     */
    private var opened = false
    private var listener: OnStateChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        // Makes the view clickable so a tap reaches performClick.
        isClickable = true
    }

    fun isOpened(): Boolean = opened

    fun setOpened(isOpened: Boolean) {
        opened = isOpened
        invalidate()
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        this.listener = listener
    }

    /**
     * Calls super first so click listeners and accessibility events still run.
     */
    override fun performClick(): Boolean {
        super.performClick()
        val l = listener
        when {
            // Flips at once only when no listener is set; with a listener the state is left alone
            // until the listener calls setOpened.
            l == null -> setOpened(!opened)
            opened -> l.toggleToOff(this)
            else -> l.toggleToOn(this)
        }
        // Returning true marks the click as handled.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Asks for 52 x 28 dp, e.g. 156 x 84 px at density 3; resolveSize lets an EXACTLY spec or
        // a smaller AT_MOST spec win.
        setMeasuredDimension(
            resolveSize((52 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        // Track height is the padded height capped at 28 dp, so a taller view centres a
        // normal-size switch.
        val h = minOf(height - paddingTop - paddingBottom, (28 * density).toInt()).toFloat()
        // Width keeps the 52:28 ratio but shrinks to the padded width, e.g. h = 84 gives w = 156.
        val w = minOf((width - paddingLeft - paddingRight).toFloat(), h * 52 / 28)
        val right = (width - paddingRight).toFloat()
        val top = (height - h) / 2
        // The track is pinned to the right padding edge, with any spare width left on the left.
        track.set(right - w, top, right, top + h)
        paint.color = if (opened) Color.rgb(0x1E, 0x88, 0xE5) else Color.rgb(0xBD, 0xBD, 0xBD)
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        // Leaves a 2 dp ring of track colour around the thumb.
        val radius = h / 2 - 2 * density
        // The thumb centre sits h/2 in from the right end when on and from the left end when off.
        val cx = if (opened) track.right - h / 2 else track.left + h / 2
        paint.color = Color.WHITE
        canvas.drawCircle(cx, top + h / 2, radius, paint)
    }
}
