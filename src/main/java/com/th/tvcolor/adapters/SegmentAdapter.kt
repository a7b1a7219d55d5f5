/*
 * Binds each SegmentBean into a list row. The row shows the item's name, a selection background,
 * an edit-mode check icon and a read-only SegmentView preview. The adapter also tracks the
 * per-item checked flags used in edit mode.
 */
package com.th.tvcolor.adapters

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.bean.SegmentBean
import com.th.segment.SegmentView
import com.th.tvcolor.R

class SegmentAdapter :
    BaseQuickSelectAdapter<SegmentBean, BaseViewHolder>(R.layout.tvcolor_item_list_segment) {

    var isEditMode = false

    override fun convert(holder: BaseViewHolder, item: SegmentBean) {
        val segmentView = holder.getView<SegmentView>(R.id.segmentView)
        holder.setText(R.id.tv_name, item.name)
        holder.setVisible(R.id.bg_select,selectPos == getItemPosition(item))
        holder.setVisible(R.id.iv_check,isEditMode)
        holder.setImageResource(R.id.iv_check,if(item.isChecked) R.drawable.ic_selected else R.drawable.ic_not_selected)
        val segmentInfo = item.segmentInfo
        segmentView.fromJson(segmentInfo)
        // A non-positive pixelNum falls back to a limit of 20. For example, pixelNum 0 gives 20,
        // while pixelNum 48 gives 48.
        if (item.pixelNum <= 0){
            segmentView.setMaxSupportSegment(20)
        }else{
            segmentView.setMaxSupportSegment(item.pixelNum)
        }
        // The preview is display-only, so its clicks and segment selection marks are turned off
        // after it is filled.
        segmentView.disableAllClick()
        segmentView.hideAllSegmentSelectState()
    }

    fun hasChecked():Boolean{
        for (item in data){
            if (item.isChecked) return true
        }
        return false
    }

    fun resetCheck(){
        data.forEach { it.isChecked = false }

    }
}
