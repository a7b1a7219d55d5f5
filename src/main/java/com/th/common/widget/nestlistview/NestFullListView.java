/*
 * Shows every item of an adapter.BaseAdapter as a real child of a vertical LinearLayout, so the
 * list takes its full height inside a scrolling parent. updateUI keeps a ViewHolder list aligned
 * by index with the children. It trims surplus rows from the end, inflates missing ones, then
 * calls adapter.onBind for each position and wires the click listener. setAdapter,
 * setOnItemClickListener and refresh all go through updateUI.
 */
package com.th.common.widget.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseAdapter;
import adapter.ViewHolder;

/**
 * Vertical list for use inside another scrolling list: all rows are real child views (no
 * recycling), built from an adapter.BaseAdapter. Row views are reused when the list is redrawn.
 */
public class NestFullListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);
    }

    private BaseAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * One holder per child, in child order; updateUI relies on holders.size() matching
     * getChildCount().
     */
    private final List<ViewHolder> holders = new ArrayList<>();

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public BaseAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Sets the adapter and shows its rows.
     */
    public void setAdapter(BaseAdapter<?> adapter) {
        // A different adapter may use another item layout, so its old rows are dropped instead of
        // reused; setting the same adapter again keeps them.
        if (this.adapter != adapter) {
            removeAllViews();
            holders.clear();
        }
        this.adapter = adapter;
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        updateUI();
    }

    /**
     * Rebinds every row to the adapter's current data, adding or removing row views as needed.
     */
    public void updateUI() {
        if (adapter == null || adapter.getDatas() == null) {
            removeAllViews();
            holders.clear();
            return;
        }
        int count = adapter.getDatas().size();
        // Surplus rows go from the end, so rows 0..count-1 keep their views; shrinking from 5 rows
        // to 3 removes row 4, then row 3.
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                // Inflated with this as parent but not attached, so the layout params suit a
                // LinearLayout; addView attaches the view.
                View view = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false);
                holder = new ViewHolder(getContext(), view);
                holders.add(holder);
                addView(view);
            }
            // Copied into a final local so each click lambda reports its own row index.
            final int position = i;
            adapter.onBind(position, holder);
            if (onItemClickListener != null) {
                holder.getConvertView().setOnClickListener(v -> onItemClickListener.onItemClick(this, v, position));
            }
        }
    }

    public void refresh() {
        updateUI();
    }
}
