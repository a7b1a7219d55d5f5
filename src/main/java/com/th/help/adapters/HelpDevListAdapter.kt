/*
 * Draws devices as rows in the same layout as the category list, highlighting rows whose isSelect
 * flag is set. setItemSelected keeps at most one row selected, and getBlueEqui returns a row only
 * while it is selected. getDevName and getDevPid read any row, whether or not it is selected.
 */
package com.th.help.adapters

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.bean.BlueEqui
import com.th.help.R

class HelpDevListAdapter(val mContext:Activity) :
    BaseQuickAdapter<BlueEqui, BaseViewHolder>(R.layout.itme_device_help,null) {
    override fun convert(holder: BaseViewHolder, item: BlueEqui) {
        holder.setText(R.id.tvDevName,item.name)
        if (item.isSelect){
            holder.setBackgroundResource(R.id.bgDevItme, R.drawable.shape_00a3f8_7);
        }else{
            holder.setBackgroundResource(R.id.bgDevItme, R.drawable.shape_d9d9d9_7);
        }
    }

    fun cancelSelected(){
        data.forEachIndexed { index, _ -> data[index].isSelect=false }
        notifyDataSetChanged()
    }

    /**
     * Flips the tapped row and clears the rest; tapping the selected row again leaves no row
     * selected.
     */
    fun setItemSelected(position:Int){
        data.forEachIndexed { index, _ ->
            if(index==position){
                data[index].isSelect=!data[index].isSelect
            }else{
                data[index].isSelect=false
            }
        }
        notifyDataSetChanged()
    }
    /**
     * Returns null for an unselected row; a position outside data throws.
     */
    fun getBlueEqui(position:Int):BlueEqui?{
        if(data[position].isSelect){
            return data[position]
        }
        return null
    }
    fun getDevName(position:Int):String?{
        return data[position].name
    }
    /**
     * Reads the pid from the device's filter, which is the value devPidSearchHelpData sends as
     * helpPid.
     */
    fun getDevPid(position:Int):String?{
        return data[position].filter.deviceMoldPid
    }
}
