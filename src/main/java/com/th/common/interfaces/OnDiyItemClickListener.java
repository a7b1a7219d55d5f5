package com.th.common.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.th.common.bean.DiyAddModeData;

import java.util.List;

/**
 * Callbacks of the DIY mode lists: onItemClick gets the tapped position, its holder and the
 * adapter's list after the selection flags were updated.
 */
public interface OnDiyItemClickListener {
    void onClick();

    void onItemClick(int position, RecyclerView.ViewHolder holder, List<DiyAddModeData> items);

    void onItemLongClick(int position, RecyclerView.ViewHolder holder);
}
