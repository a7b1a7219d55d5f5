package com.th.common.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click callbacks of a RecyclerView adapter: the position and holder of the tapped row.
 */
public interface OnRecyclerViewItemClickListener {
    void onItemClick(int position, RecyclerView.ViewHolder holder);

    void onItemLongClick(int position, RecyclerView.ViewHolder holder);

    default void onHeaderClick() {
    }

    default void onIdle() {
    }
}
