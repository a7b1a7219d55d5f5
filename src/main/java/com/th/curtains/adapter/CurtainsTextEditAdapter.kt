/*
 * Shows each text pattern as a cell grid whose width sets the column count, with no selection
 * handling.
 */
package com.th.curtains.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.th.common.bean.CurtainsTextBean
import com.th.curtains.R
import com.th.curtains.databinding.ItemListCurtainsTextEditBinding

class CurtainsTextEditAdapter : BaseQuickAdapter<CurtainsTextBean, BaseDataBindingHolder<ItemListCurtainsTextEditBinding>>(R.layout.item_list_curtains_text_edit) {

    override fun convert(holder: BaseDataBindingHolder<ItemListCurtainsTextEditBinding>, item: CurtainsTextBean) {
        val binding = holder.dataBinding
        if (null != binding) {
            binding.pathView.column = item.width
            // Clearing before applying the item's cells stops a recycled row from keeping cells of
            // its earlier item. Null data gives an empty grid.
            binding.pathView.clearAllSelect()
            item.data?.forEach {
                binding.pathView.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor)
            }
            binding.pathView.invalidate()
            binding.executePendingBindings()
        }
    }
}
