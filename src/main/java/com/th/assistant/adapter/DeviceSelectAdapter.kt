/*
 * Shows devices with a select indicator. It keeps a list of the selected ones, updated from each
 * item's `isSelect` flag whenever its row is bound.
 */
package com.th.assistant.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.assistant.R
import com.th.common.bean.BlueEqui

class DeviceSelectAdapter : BaseQuickAdapter<BlueEqui, BaseViewHolder>(R.layout.item_list_device_select) {

    /**
     * Holds, without duplicates, only items bound since the last clear. Items with `isSelect` true
     * whose rows were never bound are absent.
     */
    private val mSelectList = mutableListOf<BlueEqui>()

    override fun convert(holder: BaseViewHolder, item: BlueEqui) {
        if (item.isSelect) {
            if (mSelectList.contains(item).not()) {
                mSelectList.add(item)
            }
        } else {
            if (mSelectList.contains(item) == true) {
                mSelectList.remove(item)
            }
        }
        holder.getView<AppCompatImageView>(R.id.iv_select).isSelected = item.isSelect
        holder.setText(R.id.tv_device_name, item.name)
    }

    fun getSelectItems(): List<BlueEqui> {
        // Returns the internal list itself, so later binds or `clearSelect` change what the caller
        // holds.
        return mSelectList
    }

    fun clearSelect() {
        mSelectList.clear()
        // Resets every item's flag and refreshes its row, so the indicators and the list agree.
        data.forEachIndexed { index, blueEqui ->
            blueEqui.isSelect = false
            notifyItemChanged(index)
        }
    }
}
