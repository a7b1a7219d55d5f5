/*
 * Binds each DIY entry to a grid cell. An entry whose coverImgType is 2 is drawn as the fixed add
 * tile. Any other entry shows its cover image and name, with the ring and edit icon visible only
 * while its position is selected in the base select adapter.
 */
package com.th.qc.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.bean.QCDIYBean
import com.th.qc.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ModeDIYListAdapter(layoutResId: Int) : BaseQuickSelectAdapter<QCDIYBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: QCDIYBean) {
        if (item.coverImgType == 2) {
            // A recycled holder may still have a cover load pending, and clearing it stops that
            // load from replacing the add icon.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_cover))
            holder.setImageResource(R.id.iv_cover, R.drawable.ic_add_large)
            holder.setVisible(R.id.hollowCircleView, false)
            holder.setVisible(R.id.iv_edit, false)
            holder.setText(R.id.tv_diy_name, "")
            holder.setGone(R.id.tv_diy_name, true)
        } else {
            val isSelected = isSelected(getItemPosition(item))
            holder.setVisible(R.id.hollowCircleView, isSelected)
            holder.setVisible(R.id.iv_edit, isSelected)
            Glide.with(context).load(item.cover).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.getView<ImageView>(R.id.iv_cover))
            holder.setText(R.id.tv_diy_name, item.name)
            holder.setGone(R.id.tv_diy_name, false)
        }
    }
}
