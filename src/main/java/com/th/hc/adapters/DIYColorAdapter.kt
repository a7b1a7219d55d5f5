/*
 * Shows ItemColor entries as tinted images whose background marks the selection; the selected
 * state lives in each item's select flag rather than in the adapter. Each method first changes the
 * items' flags or colours, then rebinds the affected rows.
 */
package com.th.hc.adapters

import android.graphics.PorterDuff
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.th.common.bean.ItemColor
import com.th.hc.R
import com.th.hc.databinding.AdapterNewdynamicBinding

class DIYColorAdapter :
    BaseQuickAdapter<ItemColor, BaseDataBindingHolder<AdapterNewdynamicBinding>>(R.layout.adapter_newdynamic) {

    override fun convert(holder: BaseDataBindingHolder<AdapterNewdynamicBinding>, item: ItemColor) {
        val binding = holder.dataBinding
        binding?.let {
            // 设置颜色
            it.image.setColorFilter(item.color, PorterDuff.Mode.SRC_ATOP)

            // 设置选中状态背景
            if (item.select) {
                it.root.setBackgroundResource(R.drawable.iv_choose)
            } else {
                // Cleared explicitly because a recycled holder may still carry the selected
                // background.
                it.root.background = null
            }

            it.executePendingBindings()
        }
    }

    // 清除所有选中状态
    fun clearSelect() {
        data.forEach {
            it.select = false
        }
        notifyDataSetChanged()
    }

    // 移除选中项
    fun removeSelect() {
        // Only the first selected item is removed, and the loop stops there.
        data.iterator().apply {
            while (hasNext()) {
                if (next().select) {
                    remove()
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    // 选中特定位置的项
    fun selectItem(position: Int) {
        // An out-of-range position leaves the selection unchanged; otherwise exactly one item ends
        // up selected.
        if (position in 0 until data.size) {
            data.indices.forEach { index ->
                data[index].select = index == position
            }
            notifyDataSetChanged()
        }
    }

    // 更新选中项的颜色信息
    fun updateSelectItemColor(color: Int, colorIndex: Int) {
        // Every selected item gets the new colour and index, and each is rebound on its own.
        data.indices.forEach { index ->
            if (data[index].select) {
                data[index].apply {
                    this.color = color
                    this.colorIndex = colorIndex
                }
                notifyItemChanged(index)
            }
        }
    }
}
