/*
 * getItemOffsets reserves space after every row except the last, and onDraw paints the drawable
 * into that space. Both use dividerSize: the drawable's intrinsic height for VERTICAL orientation
 * and its width otherwise. The reserved space and the drawn size therefore always match.
 */
package com.th.common.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a drawable between the rows of a list (not after the last row), horizontally for a
 * vertical list and vertically for a horizontal one.
 */
class RecycleViewLineDivider(
    context: Context,
    private val orientation: Int,
    @DrawableRes drawableId: Int
) : RecyclerView.ItemDecoration() {

    /**
     * May be null. In that case dividerSize returns 0 and onDraw returns at once, so no space is
     * reserved and nothing is drawn.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableId)

    private fun dividerSize(): Int {
        val d = divider ?: return 0
        // Negative intrinsic sizes, which a drawable reports when it has no size of its own, are
        // clamped to 0.
        return if (orientation == LinearLayoutManager.VERTICAL) d.intrinsicHeight.coerceAtLeast(0)
        else d.intrinsicWidth.coerceAtLeast(0)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // position >= count - 1 skips the last row; with 5 items, position 4 gets no offset. A
        // view with no adapter position gets no offset either.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, dividerSize())
        else outRect.set(0, 0, dividerSize(), 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Applies the same rule as getItemOffsets, so a divider is drawn only where space was
            // reserved for it.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts just past the child's bottom margin, where getItemOffsets
                // placed its space, and spans the parent's width minus its padding.
                val top = child.bottom + params.bottomMargin
                d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + dividerSize())
            } else {
                val left = child.right + params.rightMargin
                d.setBounds(left, parent.paddingTop, left + dividerSize(), parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}
