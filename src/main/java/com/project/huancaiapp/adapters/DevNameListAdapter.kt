/*
 * Lists BlueEqui devices by name and keeps at most one marked through the items' isSelect flag,
 * which the accessors read by position.
 */
package com.project.huancaiapp.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.project.huancaiapp.R
import com.th.common.bean.BlueEqui

class DevNameListAdapter : BaseQuickAdapter<BlueEqui, BaseViewHolder>(R.layout.itme_dev_name) {

    override fun convert(holder: BaseViewHolder, item: BlueEqui) {
        holder.setText(R.id.tvDevName, item.name)
    }

    fun cancelSelected() {
        for (i in data.indices) {
            data[i].isSelect = false
        }
        notifyDataSetChanged()
    }
    /**
     * Returns null for an unselected row.
     */
    fun getBlueEqui(position: Int):BlueEqui?{
        return if (data[position].isSelect)
            data[position]
        else
            null
    }

    fun getDevPid(position: Int):String?{
       return data[position].filter.deviceMoldPid
    }
    fun getDevName(position: Int):String?{
        return data[position].name
    }

    /**
     * Tapping the selected row again toggles it off and leaves nothing selected; every other row
     * is cleared, and the whole list redraws.
     */
    fun setItemSelected(position: Int){
        for (i in data.indices){
            if (i==position)
                data[i].isSelect = !data[i].isSelect
            else
                data[i].isSelect = false
        }
        notifyDataSetChanged()
    }

}
