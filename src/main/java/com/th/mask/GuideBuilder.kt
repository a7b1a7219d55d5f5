package com.th.mask

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * One guide overlay: a mask over the activity with a window cut out around the top view, and a
 * layout with the guide's text and buttons drawn on the mask.
 */
class GuideBuilder(val activity: Activity) {

    var topView: View? = null
        private set

    @ColorInt
    var maskColor: Int = 0x99000000.toInt()
        private set

    @LayoutRes
    var layoutId: Int = 0
        private set

    /** buttons of the layout and what a tap on each does */
    val clicks = LinkedHashMap<Int, OnClickCallback>()

    /** Tap on a view of the guide's layout; the controller shows this guide. */
    fun interface OnClickCallback {
        fun onClickCallback(view: View?, controller: GuideController)
    }

    /** the view left uncovered by the mask */
    fun setTopView(view: View) = apply { topView = view }

    fun setMaskColor(@ColorInt color: Int) = apply { maskColor = color }

    fun setLayout(@LayoutRes layout: Int) = apply { layoutId = layout }

    fun setClick(@IdRes id: Int, callback: OnClickCallback) = apply { clicks[id] = callback }

    /** shows this guide alone */
    fun show(): GuideController {
        val controller = GuideController(listOf(0 to this))
        controller.start(null)
        return controller
    }
}
