/*
 * Shows DiyAddModeData entries in a list whose items can be moved, each with a name, a selection
 * marker and either an asset GIF or an image loaded by Glide. One selected position is kept in
 * selectPos and changed through selectItem or clearSelect, which trigger rebinds. Only the
 * selected row's GIF plays. sendClassData hands an entry to HCCommandUtil.sendHCDiyData.
 */
package com.th.hc.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.bean.DiyAddModeData
import com.th.hc.R
import com.th.hc.command.HCCommandUtil
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class TouchButtonDiyAdapter :
    BaseQuickItemMoveAdapter<DiyAddModeData, BaseViewHolder>(R.layout.hc_item_touch_button_diy) {

    /**
     * -1 means nothing is selected; outside code reads it through getSelectPos.
     */
    private var selectPos: Int = -1
    private var lastPos: Int = -1

    override fun convert(holder: BaseViewHolder, item: DiyAddModeData) {
        val position = getItemPosition(item)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val tvScene = holder.getView<TextView>(R.id.tv_scene)
        val ivMode = holder.getView<ImageView>(R.id.iv_mode)
        val ivGifMode = holder.getView<GifImageView>(R.id.iv_gif_mode)

        tvScene.text = item.diyName
        if (selectPos == position) {
            ivSelect.visibility = View.VISIBLE
            tvScene.setTextColor(context.getColor(R.color.color_00A3F8))

        } else {
            tvScene.setTextColor(context.getColor(R.color.color_ABC4D1))
            ivSelect.visibility = View.INVISIBLE
        }
        if (item.diyIcon.endsWith(".gif")) {
            ivMode.visibility = View.GONE
            ivGifMode.visibility = View.VISIBLE
            val gifResource = item.diyIcon.replace("file:///android_asset/","")
            val gifMode = GifDrawable(context.assets, gifResource)
            // Only the selected row animates; every other row shows a stopped GIF.
            if (position == selectPos) {
                gifMode.start()
            } else {
                gifMode.stop()
            }
            ivGifMode.setImageDrawable(gifMode)
        } else {
            ivGifMode.visibility = View.GONE
            ivMode.visibility = View.VISIBLE
            Glide.with(context).load(item.diyIcon).into(ivMode)

        }


    }

    fun clearSelect() {
        selectPos = -1
        lastPos = selectPos
        notifyDataSetChanged()
    }

    fun getSelectPos() = selectPos

    /**
     * Redraws the previous and the new row, so only the new one shows the marker and plays its
     * GIF.
     */
    fun selectItem(position: Int) {
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)

    }

    fun sendClassData(diyAddModeData: DiyAddModeData) {
        HCCommandUtil.sendHCDiyData(diyAddModeData)
    }
}
