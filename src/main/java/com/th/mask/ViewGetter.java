package com.th.mask;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds views to highlight in a guide overlay.
 */
public final class ViewGetter {
    private ViewGetter() {
    }

    /**
     * The item view laid out at the adapter position, or null when that row is not on screen.
     */
    @Nullable
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
