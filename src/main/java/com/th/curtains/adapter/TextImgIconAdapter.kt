/*
 * Shows each item, a drawable resource id, as an icon tinted with one fixed colour.
 */
package com.th.curtains.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.curtains.R

class TextImgIconAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_text_img_icon) {


    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.iv_icon, item)
        // The same filter is set on every row, so all icons share this tint whatever their own
        // colours.
        holder.getView<ImageView>(R.id.iv_icon).setColorFilter(
            Color.rgb(59, 113, 149)
        )
    }
}
