// Stand-in for Fondesa recycler-view-divider's decoration: leaves a gap of the given size between
// neighbouring items (both directions in a grid) and paints it in the divider colour.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends BaseDividerItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    DividerDecoration(int color, int size) {
        this.size = size;
        paint.setColor(color);
    }

    public static DividerBuilder builder(Context context) {
        return new DividerBuilder(context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            int span = grid.getSpanCount();
            int column = grid.getSpanSizeLookup().getSpanIndex(position, span);
            int row = grid.getSpanSizeLookup().getSpanGroupIndex(position, span);
            int lastRow = grid.getSpanSizeLookup().getSpanGroupIndex(count - 1, span);
            boolean vertical = grid.getOrientation() == RecyclerView.VERTICAL;
            int across = column * size / span;
            int acrossEnd = size - (column + 1) * size / span;
            int along = row < lastRow ? size : 0;
            if (vertical) outRect.set(across, 0, acrossEnd, along);
            else outRect.set(0, across, along, acrossEnd);
        } else if (position < count - 1) {
            boolean horizontal = lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
            if (horizontal) outRect.set(0, 0, size, 0);
            else outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getAlpha() == 0) return;
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + offsets.right,
                        child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}
