/*
 * Lets DiffUtil compare two PhoneListBean lists: rows match by rhythmId, and a matched pair is
 * redrawn when the beans are unequal.
 */
package com.th.tvcolor.diff

import androidx.recyclerview.widget.DiffUtil

import com.th.common.bean.AppModelBean

class RhythmicModeDiff ( private val oldData: List<AppModelBean.DataBean.PhoneListBean>,private val newData:List<AppModelBean.DataBean.PhoneListBean>): DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition].rhythmId == newData[newItemPosition].rhythmId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil asks this only for positions whose rhythmId already matched.
        return oldData[oldItemPosition] == newData[newItemPosition]
    }

}
