/*
 * Shows ItemColor entries as previews tinted with each item's color. Selection lives in each
 * item's select flag rather than in the adapter, so selectItem, clearSelect, removeSelect and
 * updateSelectItemColor all read or write those flags, and the chosen background follows them when
 * rows are rebound.
 */
package com.th.tvcolor.adapters

import android.graphics.PorterDuff
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.th.common.bean.ItemColor
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorAdapterNewdynamicBinding

class DIYColorAdapter :
    BaseQuickAdapter<ItemColor, BaseDataBindingHolder<TvcolorAdapterNewdynamicBinding>>(R.layout.tvcolor_adapter_newdynamic) {

    override fun convert(
        holder: BaseDataBindingHolder<TvcolorAdapterNewdynamicBinding>,
        item: ItemColor
    ) {
        val dataBinding = holder.dataBinding
        dataBinding?.apply {
            // SRC_ATOP paints item.color only over the preview's opaque pixels, keeping the
            // image's shape.
            previewImage.setColorFilter(
                item.color,
                PorterDuff.Mode.SRC_ATOP
            )
            // The background is cleared for unselected items because holders are recycled and may
            // still carry the frame.
            item.let {
                if (it.select) contentLayout.setBackgroundResource(R.drawable.iv_choose) else contentLayout.background =
                    null
            }
            // Applies the binding changes at once instead of on the next frame.
            executePendingBindings()
        }
    }

    /**
     * 清除选中
     */
    fun clearSelect() {
        data.forEach { item ->
            item.select = false
        }
        notifyDataSetChanged()
    }

    /**
     * 移除选中项
     */
    fun removeSelect() {
        // Removes only the first selected item; when none is selected the list stays the same but
        // is still redrawn.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.select) {
                iterator.remove()
                break
            }
        }
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        // An out-of-range position leaves the current selection untouched; otherwise exactly that
        // index is marked.
        if (position < 0 || position >= data.size) return
        for (i in data.indices) {
            data[i].select = (i == position)
        }
        notifyDataSetChanged()
    }

    /**
     * 更新选中项的颜色
     * @param color 颜色（ARGB）
     */
    fun updateSelectItemColor(color: Int) {
        // Every selected item gets the new color and its own refresh; after selectItem this is
        // just one item.
        for (i in data.indices) {
            if (data[i].select) {
                data[i].color = color
                notifyItemChanged(i)
            }
        }
    }


}
