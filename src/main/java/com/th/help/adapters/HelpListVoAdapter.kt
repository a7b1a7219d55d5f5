/*
 * Draws one flat list that mixes header rows and question rows, where the isParent flag picks the
 * row type. Header rows show the category name, and question rows show the problem text under a
 * divider.
 */
package com.th.help.adapters

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.bean.HelpVoItemEntity
import com.th.help.R

class HelpListVoAdapter(val mContext:Activity) :
    BaseQuickAdapter<HelpVoItemEntity, BaseViewHolder>(R.layout.itme_help_vo,null) {
    override fun convert(holder: BaseViewHolder, item: HelpVoItemEntity) {
        // A null isParent is drawn as a question row. The divider is only made invisible, so it
        // still keeps its space in header rows.
        if(item.isParent==true){
            holder.setGone(R.id.tvHelpClassName,false)
            holder.setText(R.id.tvHelpClassName,item.helpClassName)
            holder.setGone(R.id.tvHelpProblem,true)
            holder.setVisible(R.id.line,false)
        }else{
            holder.setGone(R.id.tvHelpClassName,true)
            holder.setGone(R.id.tvHelpProblem,false)
            holder.setText(R.id.tvHelpProblem,item.helpProblem)
            holder.setVisible(R.id.line,true)
        }

    }

    /**
     * Never returns null, because a null flag compares as false.
     */
    fun isParent(position:Int):Boolean?{
        return data[position].isParent==true
    }

    fun getItme(position:Int):HelpVoItemEntity?{
        return data[position]
    }

}
