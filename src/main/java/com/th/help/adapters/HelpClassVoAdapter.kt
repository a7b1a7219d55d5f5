/*
 * Draws help categories as rows, highlighting the background of any row whose isSelect flag is
 * set. The selection methods change that flag on the backing list and redraw every row.
 * getHelpClass reads the flag back, so it is meant to be called after setItemSelected.
 */
package com.th.help.adapters

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.bean.HelpPageBean
import com.th.help.R

class HelpClassVoAdapter(val mContext:Activity) :
    BaseQuickAdapter<HelpPageBean.helpClassBean, BaseViewHolder>(R.layout.itme_device_help,null) {
    override fun convert(holder: BaseViewHolder, item: HelpPageBean.helpClassBean) {
        holder.setText(R.id.tvDevName,item.helpClassName)
        if (item.isSelect==true){
            holder.setBackgroundResource(R.id.bgDevItme, R.drawable.shape_00a3f8_7);
        }else{
            holder.setBackgroundResource(R.id.bgDevItme, R.drawable.shape_d9d9d9_7);
        }
    }

    /**
     * Clears the flag on every row; on an empty list only the redraw happens.
     */
    fun cancelSelected(){
        data.forEachIndexed { index, _ -> data[index].isSelect=false }
        notifyDataSetChanged()
    }

    /**
     * Flips the given row and clears all others, so at most one row stays selected. For example,
     * with row 0 selected, setItemSelected(0) leaves no row selected, and a position outside the
     * list clears every row.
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
     * Returns null when the row is unselected, so a tap that just deselected a row yields null; a
     * position outside data throws.
     */
    fun getHelpClass(position:Int):HelpPageBean.helpClassBean?{
        if(data[position].isSelect){
            return data[position]
        }
        return null
    }

}
