/*
 * Binds each device action of a one-key execution to a row showing the device name, the action
 * text, an optional colour swatch and a single-value summary. Entries whose change flag is 3 are
 * left out. The getItem and getItemCount overrides both work on the same filtered view of data, so
 * positions and count agree.
 */
package com.th.automatic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.automatic.R
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.automatic.utils.ActionConvert

class AutomaticActionAdapter  : BaseQuickAdapter<OneKeyExecutionBean, BaseViewHolder>(R.layout.item_one_key_action) {

    override fun convert(holder: BaseViewHolder, item: OneKeyExecutionBean) {
        holder.setText(R.id.tv_action_name, item.blueEqui?.name)
        holder.setText(R.id.tv_action_content,
            ActionConvert.action2Content(context,item.deviceActionBean!!))

        // The swatch shows only when the action has colour and is switched on. Every other case
        // hides it, so a recycled row never keeps an earlier item's colour.
        if (item.deviceActionBean!!.isHasColor){
            if (item.deviceActionBean!!.switch){
                holder.setVisible(R.id.view_field,true)
                holder.setBackgroundColor(R.id.view_field,item.deviceActionBean!!.colorValue)
            }else{
                holder.setVisible(R.id.view_field,false)
            }
        }else{
            holder.setVisible(R.id.view_field,false)
        }
        holder.setText(R.id.tv_action_single,
                      ActionConvert.action2Single(context,item.deviceActionBean!!))
    }

    // Items with change == 3 are hidden from the list
    override fun getItem(position: Int): OneKeyExecutionBean {
        // Position indexes the filtered list, not data; with change values [1, 3, 2], position 1
        // returns the third entry. The filtered list is rebuilt on every call.
        return data.filter { it.change != 3 }[position]
    }

    override fun getItemCount(): Int {
        // Must use the same filter as getItem, otherwise the count and the item positions
        // disagree.
        return data.filter { it.change != 3 }.size
    }
}
