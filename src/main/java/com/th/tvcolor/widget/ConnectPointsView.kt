/*
 * Draws a closed outline through a list of points with a light grey, anti-aliased, 4-pixel stroke.
 * setPoints copies the points into its own list and invalidates, and onDraw then joins each point
 * to the next.
 */
package com.th.tvcolor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class ConnectPointsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val points = mutableListOf<PointF>()
    private val paint = Paint().apply {
        color = Color.parseColor("#D8D8D8")
        strokeWidth = 4f
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.size < 2) return
        for (i in points.indices) {
            val startPoint = points[i]
            // The modulo wraps the last index to 0, so the final segment closes the shape back at
            // the first point.
            val endPoint = points[(i + 1) % points.size]
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint)
        }
    }

    fun setPoints(points: List<PointF>) {
        this.points.clear()
        this.points.addAll(points)
        invalidate()
    }
}
