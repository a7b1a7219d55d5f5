/*
 * Binds each BulbSceneColorData to a row that paints its color on both a RoundView and a
 * HollowCircleView, showing the hollow circle and hiding the edit icon when the item's isEdit flag
 * is set. The two helper methods rewrite isEdit across the whole data list and then redraw it, so
 * the flag acts as the row's selection state.
 */
package com.th.bulb.adapters

import android.annotation.SuppressLint
import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.bulb.R
import com.th.bulb.bean.BulbSceneColorData
import com.th.common.widget.HollowCircleView
import com.th.common.widget.RoundView

class MyModeAdapter(val mContext: Activity) : BaseQuickAdapter<BulbSceneColorData, BaseViewHolder>(R.layout.itme_my_mode) {

    override fun convert(holder: BaseViewHolder, item: BulbSceneColorData) {
        var roundView: RoundView = holder.getView(R.id.roundView)
        roundView.setColor(item.color)

        var hollowCircleView: HollowCircleView = holder.getView(R.id.hollowCircleView)
        hollowCircleView.setColor(item.color)
        // The hollow circle and the edit icon are driven by the same flag with opposite meaning,
        // so exactly one of them is shown per row.
        holder.setVisible(R.id.hollowCircleView,item.isEdit)
        holder.setGone(R.id.ivEdit,!item.isEdit)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAllItemNotEdit() {
        // Clears the flag on every item; a redraw only happens when some item was in edit state,
        // so calling this with nothing selected causes no refresh.
        for (index in 0 until data.size) {
            if (data[index].isEdit) {
                data[index].isEdit = false
                notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemEdit(position:Int) {
        // Resetting all items first leaves exactly one item in edit state afterwards.
        for (index in 0 until data.size) {
            data[index].isEdit = false
        }
        // position must be a valid index into data, or this throws.
        data[position].isEdit = true
        notifyDataSetChanged()
    }

}
