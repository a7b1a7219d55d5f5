/*
 * Compares two ModelItem lists for DiffUtil: rows are matched by modelId, and a matched pair is
 * rebound only when the items differ by equals.
 */
package com.th.tvcolor.diff

import androidx.recyclerview.widget.DiffUtil

import com.th.common.bean.ModelItem

class ModeItemDiff(private val oldData: List<ModelItem>, private val newData: List<ModelItem>) : DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition].modelId == newData[newItemPosition].modelId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Called only for pairs already matched by modelId.
        return oldData[oldItemPosition] == newData[newItemPosition]
}

}
