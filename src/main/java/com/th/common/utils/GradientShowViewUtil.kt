/*
 * Collapses or expands a view by animating its layout height between its full height and zero over
 * 300 ms, while an alpha fade runs alongside.
 */
package com.th.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

object GradientShowViewUtil {
    fun hideSoftness(v: View) {
        // The animation starts from the current laid-out height. The view becomes GONE only when
        // the height animation ends, and its layout height stays at 0 afterward.
        val animation = ValueAnimator.ofInt(v.height, 0)
        animation.duration = 300
        animation.addUpdateListener { animation ->
            v.layoutParams.height = animation.animatedValue as Int
            v.requestLayout()
        }
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                v.visibility = View.GONE
            }
        })
        animation.start()
        v.animate().alpha(0f).setDuration(300).start()
    }

    fun showSoftness(v: View) {
        // UNSPECIFIED measures the view's natural height with no parent limit. The height is set
        // to 0 before the view becomes VISIBLE, so it never flashes at full size.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val targetHeight = v.measuredHeight
        val startHeight = 0
        v.layoutParams.height = startHeight
        v.visibility = View.VISIBLE
        v.alpha = 0f
        v.animate().alpha(1f).setDuration(300).start()
        val animation = ValueAnimator.ofInt(startHeight, targetHeight)
        animation.duration = 300
        animation.addUpdateListener { animation ->
            v.layoutParams.height = animation.animatedValue as Int
            v.requestLayout()
        }
        animation.start()
    }
}
