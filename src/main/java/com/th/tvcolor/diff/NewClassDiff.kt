/*
 * Gives DiffUtil two NewClassicBean lists, pairing rows by modelTitleId and marking a pair changed
 * when the beans are unequal.
 */
package com.th.tvcolor.diff

import androidx.recyclerview.widget.DiffUtil

import com.th.common.bean.NewClassicBean

class NewClassDiff(private val oldData:List<NewClassicBean>,private val newData:List<NewClassicBean>) : DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        return oldData.size;
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A shared modelTitleId lets a row move or update instead of being removed and reinserted.
        return oldData[oldItemPosition].modelTitleId == newData[newItemPosition].modelTitleId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition]== newData[newItemPosition]
    }
}
