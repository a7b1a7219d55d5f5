/*
 * Measures a grid RecyclerView from the sizes of its items, so the list can wrap its content
 * instead of filling the parent. onMeasure calls measureChild for each item in turn. measureChild
 * takes the item's view from the recycler, measures it including margins and decoration insets,
 * writes its width and height into the shared measuredSize array, and returns the view to the
 * recycler. onMeasure then groups items into lines of getSpanCount() by orientation, totals the
 * lines, and fits the totals to the parent's measure specs.
 */
package com.th.hc.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 使 RecyclerView 根据内容的大小调整自身大小
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    /**
     * Holds the width and height of the item measured last. measureChild overwrites it and
     * onMeasure reads it straight after, so it is reused across items and never reset.
     */
    public int[] measuredSize = new int[2];

    public WrappableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public final void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // A position past the item count, or any exception while measuring, leaves
        // measuredDimension unchanged. The caller then reads the previous item's size.
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Adds the insets that attached item decorations request for this child, so
                    // each item's share of the total includes its spacing.
                    Rect decorRect = new Rect();
                    calculateItemDecorationsForChild(view, decorRect);
                    measuredDimension[0] += decorRect.left;
                    measuredDimension[0] += decorRect.right;
                    measuredDimension[1] += decorRect.top;
                    measuredDimension[1] += decorRect.bottom;
                    // Returns the view to the recycler, so the later layout pass can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); ++i) {
            if (state.getItemCount() > 0) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            }

            // The row in progress is folded into the totals when the next row starts, and after
            // the last item. Vertically, width is the widest row and height is the sum of row
            // heights; horizontally the roles swap.
            if (i % getSpanCount() == 0) {
                // 新的一行
                if (getOrientation() == RecyclerView.VERTICAL) {
                    // At i == 0 the running line is still 0 by 0, so this first fold adds nothing.
                    // Example, vertical with 2 spans and items 100x50, 120x60, 90x40: the second
                    // item grows the line to 220x60; the third item folds that line in (width 220,
                    // height 60) and starts a new 90x40 line.
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                } else {
                    width += lineWidth;
                    height = Math.max(height, lineHeight);
                }
                lineWidth = measuredSize[0];
                lineHeight = measuredSize[1];
            } else {
                // 同一行
                if (getOrientation() == RecyclerView.VERTICAL) {
                    lineWidth += measuredSize[0];
                    lineHeight = Math.max(lineHeight, measuredSize[1]);
                } else {
                    lineWidth = Math.max(lineWidth, measuredSize[0]);
                    lineHeight += measuredSize[1];
                }
            }
        }
        // Folds in the last line, since no later item starts a new one. In the example this gives
        // max(220, 90) = 220 wide and 60 + 40 = 100 high.
        if (getOrientation() == RecyclerView.VERTICAL) {
            width = Math.max(width, lineWidth);
            height += lineHeight;
        } else {
            width += lineWidth;
            height = Math.max(height, lineHeight);
        }

        // UNSPECIFIED takes the content size. AT_MOST takes the content size, capped at the spec
        // size. EXACTLY keeps the spec size whatever the content is.
        switch (widthMode) {
            case View.MeasureSpec.UNSPECIFIED:
                widthSize = width;
                break;
            case View.MeasureSpec.AT_MOST:
                widthSize = Math.min(widthSize, width);
                break;
            case View.MeasureSpec.EXACTLY:
            default:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.UNSPECIFIED:
                heightSize = height;
                break;
            case View.MeasureSpec.AT_MOST:
                heightSize = Math.min(heightSize, height);
                break;
            case View.MeasureSpec.EXACTLY:
            default:
                break;
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
