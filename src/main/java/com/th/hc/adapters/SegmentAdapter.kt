/*
 * Binds SegmentBean items into rows showing a name, a selection background for the row at
 * selectPos, an optional check icon, and a SegmentView rebuilt from the item's segmentInfo.
 */
package com.th.hc.adapters

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.bean.SegmentBean
import com.th.hc.R
import com.th.segment.SegmentView

class SegmentAdapter : BaseQuickSelectAdapter<SegmentBean, BaseViewHolder>(R.layout.item_list_segment) {

    /**
     * Only decides whether the check icon is visible at the next bind; setting it does not refresh
     * any row.
     */
    var isEditMode: Boolean = false
    override fun convert(holder: BaseViewHolder, item: SegmentBean) {
        val segmentView = holder.getView<SegmentView>(R.id.segmentView)
        holder.setText(R.id.tv_name, item.name)
        holder.setVisible(R.id.bg_select, selectPos == getItemPosition(item))
        holder.setVisible(R.id.iv_check, isEditMode)
        holder.setImageResource(R.id.iv_check,
            if (item.isChecked) R.drawable.ic_selected else R.drawable.ic_not_selected)
        val segmentInfo = item.segmentInfo
        segmentView.fromJson(segmentInfo)
        // A pixelNum of zero or below falls back to a limit of 20 segments; e.g. pixelNum 0 gives
        // 20, while pixelNum 30 gives 30.
        if (item.pixelNum <= 0) {
            segmentView.setMaxSupportSegment(20)
        } else {
            segmentView.setMaxSupportSegment(item.pixelNum)
        }
        // Clicks and per-segment selection marks are switched off after the JSON load, so the
        // row's view is display only.
        segmentView.disableAllClick()
        segmentView.hideAllSegmentSelectState()
    }

    fun hasChecked(): Boolean {
        return data.any { it.isChecked }
    }

    /**
     * Clears the flags in the data only; rows keep their old icons until the caller notifies the
     * adapter.
     */
    fun resetCheck() {
        data.forEach {
            it.isChecked = false
        }
    }


}
