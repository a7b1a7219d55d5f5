/*
 * Binds each saved custom animation to a grid row and shows the marker only on the row whose
 * position matches the selected position kept by BaseQuickSelectAdapter.
 */
package com.th.curtains.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.bean.CurtainsDiyAnimBean
import com.th.common.ext.getResColor
import com.th.curtains.R
import com.th.curtains.databinding.ItemListCurtainsAnimDiyBinding

class AnimDiyListAdapter : BaseQuickSelectAdapter<CurtainsDiyAnimBean, BaseDataBindingHolder<ItemListCurtainsAnimDiyBinding>>(R.layout.item_list_curtains_anim_diy) {

    override fun convert(holder: BaseDataBindingHolder<ItemListCurtainsAnimDiyBinding>, item: CurtainsDiyAnimBean) {
        val binding = holder.dataBinding
        if (null != binding) {
            val itemPos = getItemPosition(item)
            binding.selectView.visibility = if (selectPos == itemPos) View.VISIBLE else View.GONE
            // Every bind reloads the animation view with the item's frame duration, frames and
            // grid size on a light background, then starts it again.
            binding.animPathView.initAnimInfo(item.frameDuration, item.frameListData, item.wSize, item.hSize, context.getResColor(R.color.color_F3F8FB))
            binding.animPathView.start()
            binding.executePendingBindings()
        }
    }
}
