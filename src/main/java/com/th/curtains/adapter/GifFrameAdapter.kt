/*
 * Shows GIF frames as bitmaps, with the edit button and selection border visible only on selected
 * frames. Tapping edit stores the row's position in editPosition, passes the bitmap to CropBmpUtil
 * and opens the crop page, so editPosition afterwards tells which frame was sent for editing.
 */
package com.th.curtains.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.CropBmpUtil
import com.th.common.utils.RouterUtil
import com.th.curtains.R
import com.th.curtains.bean.GifFrameBean
import com.th.curtains.databinding.ItemGifFrameBinding

/**
 * gif帧列表
 */
class GifFrameAdapter : BaseQuickAdapter<GifFrameBean, BaseDataBindingHolder<ItemGifFrameBinding>>(
    R.layout.item_gif_frame
) {

    /**
     * Stays -1 until an edit button is tapped; only this adapter can set it.
     */
    var editPosition = -1
        private set

    override fun convert(holder: BaseDataBindingHolder<ItemGifFrameBinding>, item: GifFrameBean) {
        holder.dataBinding?.apply {
            ivFrame.setImageBitmap(item.frame)
            flEdit.visibility = if (item.select) View.VISIBLE else View.GONE
            ivSelectFrame.visibility = if (item.select) View.VISIBLE else View.GONE
            ivEdit.clickNoRepeat {
                editPosition = getItemPosition(item)
                CropBmpUtil.setDisplayBmp(item.frame)
                RouterUtil.getInstance().routerActivity(
                    context, "crop/cropPage"
                )
            }
        }?.run {
            executePendingBindings()
        }
    }

    //单选一项
    fun singleSelectItem(index: Int) {
        val size = data.size
        // Selects only the frame at index; an index outside 0 until size leaves every frame
        // unselected.
        for (i in 0 until size) {
            data[i].select = i == index
        }
        notifyDataSetChanged()
    }

}
