/*
 * Flattens sections into adapter positions. buildPositions asks the subclass for the section
 * count, the item counts and the footers, and fills two parallel arrays that map each position to
 * its section and to its index within it. getItemCount rebuilds these tables every time
 * RecyclerView asks; the other lookups rebuild them only when the position lies beyond the table.
 * getItemViewType, onCreateViewHolder and onBindViewHolder send headers, footers and items to the
 * matching abstract methods, casting holders to H, F or VH.
 */
package com.th.common.widget.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter of sections: each section is a header, its items and an optional footer,
 * laid out one after another. Subclasses describe the sections; positions are mapped here.
 *
 * @param <H>  header holder
 * @param <VH> item holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer types are negative so they do not clash with zero or positive item types
     * that a subclass returns.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** section of each adapter position */
    private int[] sectionForPosition = new int[0];
    /** index inside the section's items; -1 for the header, -2 for the footer */
    private int[] positionWithinSection = new int[0];
    /**
     * Total positions from the last build; equals the length of both arrays.
     */
    private int count;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /**
     * View type of an item; subclasses may return their own types (any value other than
     * TYPE_SECTION_HEADER and TYPE_SECTION_FOOTER).
     */
    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    /**
     * Runs two passes: the first sums the sizes to allocate exact arrays, the second fills them.
     * Two sections with 2 and 0 items, where only the first has a footer, give sections
     * [0,0,0,0,1] and within [-1,0,1,-2,-1].
     */
    private void buildPositions() {
        int sections = getSectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            // Every section counts a header, even when it has no items.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        int[] sectionOf = new int[total];
        int[] within = new int[total];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            sectionOf[index] = s;
            within[index++] = -1;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                sectionOf[index] = s;
                within[index++] = i;
            }
            if (hasFooterInSection(s)) {
                sectionOf[index] = s;
                within[index++] = -2;
            }
        }
        sectionForPosition = sectionOf;
        positionWithinSection = within;
        count = total;
    }

    @Override
    public int getItemCount() {
        // Rebuilt here so the mapping follows the subclass's current data each time RecyclerView
        // reads the count.
        buildPositions();
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        ensurePositions(position);
        return positionWithinSection[position] == -1;
    }

    public boolean isSectionFooterPosition(int position) {
        ensurePositions(position);
        return positionWithinSection[position] == -2;
    }

    /**
     * Rebuilds only when the position is past the table; a stale table that is long enough is used
     * as it is.
     */
    private void ensurePositions(int position) {
        if (position >= positionWithinSection.length) {
            buildPositions();
        }
    }

    @Override
    public int getItemViewType(int position) {
        ensurePositions(position);
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        }
        if (isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        }
        // For items, the subclass receives the section and the index within that section, not the
        // adapter position.
        return getSectionItemViewType(sectionForPosition[position], positionWithinSection[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes the holder came from the matching onCreate method for this position's type; the
        // casts to H, F and VH are unchecked.
        ensurePositions(position);
        int section = sectionForPosition[position];
        int within = positionWithinSection[position];
        if (within == -1) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (within == -2) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, within);
        }
    }
}
