/*
 * Single-method callback that carries a list position; PlaylistAdapter stores one through
 * setOnMoreClickListener.
 */
package com.th.hc.adapters;

public interface OnMoreClickListener {
    void onMoreClick(int position);
}
