/*
 * Detects taps and long presses on a RecyclerView's empty area by feeding every touch event to a
 * GestureDetector and checking that no child lies under the touch point.
 */
package com.th.common.utils

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表空白处的点击与长按（点在某一项上时不处理，交给该项自己）
 */
object GestureClickHelper {

    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun attachClickListeners(recyclerView: RecyclerView, onClick: () -> Unit, onLongClick: () -> Boolean) {
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (recyclerView.findChildViewUnder(e.x, e.y) == null) {
                    onClick()
                    return true
                }
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                if (recyclerView.findChildViewUnder(e.x, e.y) == null) {
                    onLongClick()
                }
            }
        })
        // Returning false leaves the event to RecyclerView, so scrolling and item clicks keep
        // working while the detector only watches; the long-press callback's return value is
        // ignored.
        recyclerView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            false
        }
    }
}
