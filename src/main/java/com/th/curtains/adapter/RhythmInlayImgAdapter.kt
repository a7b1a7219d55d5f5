/*
 * Lists rhythm curtain icons loaded from each item's URL, showing the selection frame only on the
 * row whose position equals selectPos.
 */
package com.th.curtains.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.bean.RhythmCurtain
import com.th.common.ext.loadUrl
import com.th.curtains.R

/**
 * 节奏窗帘图标列表
 */
class RhythmInlayImgAdapter :
    BaseQuickSelectAdapter<RhythmCurtain, BaseViewHolder>(R.layout.item_rhythm_inlay_img) {



    override fun convert(holder: BaseViewHolder, item: RhythmCurtain) {
        // The row index is looked up from the item rather than taken from the holder.
        val pos = getItemPosition(item)
        holder.setVisible(R.id.iv_select_frame, selectPos == pos)
        val view = holder.getView<ImageView>(R.id.iv)
        view.loadUrl(item.rhythmCurtainIcon)
    }
}
