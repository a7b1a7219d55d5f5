/*
 * Callback taking an adapter position; PlaylistAdapter stores one through setOnMoreClickListener.
 */
package com.th.tvcolor.adapters;

public interface MoreClickListener{
    void onMoreClick(int position);
}
