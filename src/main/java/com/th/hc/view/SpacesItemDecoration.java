package com.th.hc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Px;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Draws a horizontal divider under each item and a vertical divider on the right of each item
 * not in the last column, and gives every item offsets by column so the dividers have room.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public Paint verticalPaint;
    public Paint horizontalPaint;
    public Builder config;

    public SpacesItemDecoration(Builder builder) {
        initPaints(builder);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            final View child = parent.getChildAt(i);
            int type = parent.getChildViewHolder(child).getItemViewType();//获取item的视图类型
            if (type == 1 && !config.hasFooter) {//视图类型为1（空数据视图）且未设置hasFooter时不添加横向分割线
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;//横向分割线在每个item下方
            canvas.drawRect(left, top, right, top + config.horizontalSize, horizontalPaint);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            final View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildViewHolder(child).getAdapterPosition();//获取子视图在adapter中的position
            if (config.hasHeader) {
                --childAdapterPosition;
            }
            // Shifted past the header as in getItemOffsets, positions spanCount - 1, 2*spanCount - 1
            // and so on (the last column) and the header (-1) get no vertical line. With a non-grid
            // layout manager the span count is -1, and any position % -1 is 0, so no vertical line
            // is drawn at all.
            if ((childAdapterPosition + 1) % getSpanCount2(parent) == 0) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin + config.horizontalSize;//这个高度包含了横向分割线的horizontalSize高度，竖向分割线需要和横向分割线完全衔接
            final int left = child.getRight() + params.rightMargin;//分割线为item右边
            canvas.drawRect(left, top, left + config.verticalSize, bottom, verticalPaint);//这里传入的这个rect为分隔线在画布中的位置大小
        }
    }

    /**
     * Returns -1 for any layout manager other than GridLayoutManager or
     * StaggeredGridLayoutManager.
     */
    public final int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * The colors are copied into the paints only here, so later color changes on the builder do
     * not reach drawing. Sizes and flags are read through config at draw time.
     */
    public void initPaints(Builder config) {
        this.config = config;

        verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPaint.setStyle(Paint.Style.FILL);
        verticalPaint.setColor(config.verticalColor);

        horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalPaint.setStyle(Paint.Style.FILL);
        horizontalPaint.setColor(config.horizontalColor);
    }

    /**
     * For grids and vertical staggered grids, the threshold is childCount minus the size of the
     * last row. With 10 items and 3 spans it is 9, so only position 9 qualifies. When childCount
     * is a multiple of spanCount, the last spanCount positions qualify. Horizontal staggered grids
     * instead test the last position in each group of spanCount.
     */
    public final boolean isLastInRow(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (itemPosition >= childCount - ((childCount - 1) % spanCount + 1))
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (itemPosition >= childCount - ((childCount - 1) % spanCount + 1))//如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                if ((itemPosition + 1) % spanCount == 0) {//如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        }
        return false;
    }

    public final void adjustEdges(Rect outRect, int spanCount, int childPos) {
        // Without spacing, the column offsets from getItemOffsets stay as they are.
        if (config.spacing == 0 && config.edgeSpacing == 0) {
            return;
        }
        //相邻两列左偏移量之差（乘以列数）
        int widthUnit = config.spacing - 2 * config.edgeSpacing;
        //读取左，右边距偏移量
        int leftOffset = config.edgeSpacing + (childPos % spanCount) * widthUnit / spanCount;
        // With spacing 10, edgeSpacing 20 and 3 spans, widthUnit is -30. The left/right
        // adjustments are +20/0 for column 0, +10/+10 for column 1 and 0/+20 for column 2.
        int rightOffset = config.spacing - config.edgeSpacing - (childPos % spanCount + 1) * widthUnit / spanCount;
        //以每个格子的位置来插入指定的偏移量，以区别每列之间的距离
        outRect.left = outRect.left + leftOffset;
        outRect.right = outRect.right + rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = getSpanCount2(parent);//获取列数
        int childCount = parent.getAdapter().getItemCount();//获取子视图数量
        // Uses the layout position, so a header shifts every index by one below.
        int childPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();//获取子视图在其父布局中的position，与getLayoutPosition有不同，有时候需要过滤不需要边框的视图

        if (config.hasHeader) {
            --childPosition;
        }
        // When hasHeader is set, the item that maps to -1 is the header. It gets only a bottom
        // gap, and every negative position returns before the column offsets.
        if (config.hasHeader && childPosition == -1) {
            outRect.set(0, 0, 0, config.horizontalSize);
        }
        if (childPosition < 0) {
            return;
        }

        int column = childPosition % spanCount;//计算child所在的列
        // Splits verticalSize across columns. With 12px and 3 spans the left/right offsets are
        // 0/8, 4/4 and 8/0, so each gap between columns is as wide as the vertical line and the
        // right edge gets none. The bottom gap equals horizontalSize, the height of the line drawn
        // under each item.
        outRect.set(column * config.verticalSize / spanCount, 0,
                config.verticalSize - (column + 1) * config.verticalSize / spanCount, config.horizontalSize);
        adjustEdges(outRect, spanCount, childPosition);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
        // Vertical lines are drawn after horizontal ones and extend down through the horizontal
        // band, so they join without a gap.
        drawVertical(c, parent);
    }

    /**
     * Colors are resolved from resources as soon as a setter is called, so the context must be
     * valid then. setColor and setSize set both directions.
     */
    public static class Builder {
        public Context context;
        public int edgeSpacing;
        public int spacing;//分割线间距
        public boolean drawEdges = false;//默认为false
        public boolean hasHeader = false;//是否存在Header
        public boolean hasFooter = false;//表示是否存在空数据layout
        public int horizontalColor;//横向颜色
        public int verticalColor;//竖向颜色
        public int horizontalSize;//横向间隔
        public int verticalSize;//竖向间隔

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The edge spacing comes first and the inner spacing second.
         */
        public Builder setSpacing(@Px int edgeSpacing, @Px int spacing) {
            this.edgeSpacing = edgeSpacing;
            this.spacing = spacing;
            return this;
        }

        public Builder setDrawEdges(boolean drawEdges) {
            this.drawEdges = drawEdges;
            return this;
        }

        public Builder setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

        public Builder setHasFooter(boolean hasFooter) {
            this.hasFooter = hasFooter;
            return this;
        }

        public Builder setColor(@ColorRes int color) {
            horizontalColor = context.getResources().getColor(color);
            verticalColor = context.getResources().getColor(color);
            return this;
        }

        public Builder setHorizontalColor(@ColorRes int horizontalColor) {
            this.horizontalColor = context.getResources().getColor(horizontalColor);
            return this;
        }

        public Builder setVerticalColor(@ColorRes int verticalColor) {
            this.verticalColor = context.getResources().getColor(verticalColor);
            return this;
        }

        public Builder setSize(@Px int size) {
            horizontalSize = size;
            verticalSize = size;
            return this;
        }

        public Builder setHorizontalSize(@Px int horizontalSize) {
            this.horizontalSize = horizontalSize;
            return this;
        }

        public Builder setVerticalSize(@Px int verticalSize) {
            this.verticalSize = verticalSize;
            return this;
        }

        public SpacesItemDecoration build() {
            return new SpacesItemDecoration(this);
        }

    }
}
