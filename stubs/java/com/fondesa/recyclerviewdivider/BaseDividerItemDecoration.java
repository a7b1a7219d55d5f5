// Stand-in for Fondesa recycler-view-divider's decoration base: an ItemDecoration that can add itself to a RecyclerView.
package com.fondesa.recyclerviewdivider;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {

    /** Adds this decoration to the list, replacing it if it was already added. */
    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }
}
