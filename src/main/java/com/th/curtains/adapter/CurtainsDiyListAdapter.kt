/*
 * Draws each saved custom pattern as a cell grid sized by the item's width, with a marker on the
 * selected item.
 */
package com.th.curtains.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.bean.CurtainsDiyBean
import com.th.curtains.R
import com.th.curtains.databinding.ItemListCurtainsDiyBinding

class CurtainsDiyListAdapter : BaseQuickSelectAdapter<CurtainsDiyBean, BaseDataBindingHolder<ItemListCurtainsDiyBinding>>(R.layout.item_list_curtains_diy) {

    override fun convert(holder: BaseDataBindingHolder<ItemListCurtainsDiyBinding>, item: CurtainsDiyBean) {
        val binding = holder.dataBinding
        if (null != binding) {
            val itemPos = getItemPosition(item)
            binding.selectView.visibility = if (selectPos == itemPos) View.VISIBLE else View.GONE
            binding.pathView.column = item.wSize
            // The grid is cleared first because row views are recycled, so cells from a previously
            // bound item would otherwise remain. A null data list leaves the grid blank.
            binding.pathView.clearAllSelect()
            item.data?.forEach {
                binding.pathView.updateSelectItem(it.indexX, it.indexY, it.select, it.rectColor)
            }
            // One invalidate after all the cell updates redraws the grid with the new pattern.
            binding.pathView.invalidate()
            binding.executePendingBindings()
        }
    }
}
