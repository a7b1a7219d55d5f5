/*
 * Lists devices to choose from, one row per SelectDeviceBean. A selected row shows its 1-based
 * order in a highlighted badge (index 0 shows "1"), and any other row shows a blank plain badge.
 * After setSelectPid, the names of devices with a different deviceMoldPid turn grey.
 */
package com.th.group.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.group.R
import com.th.group.bean.SelectDeviceBean

class CurtainDeviceAdapter : BaseQuickAdapter<SelectDeviceBean, BaseViewHolder>(R.layout.item_list_curtain_device) {

    /**
     * Empty means no model has been chosen, so the grey-out check is skipped and every name stays
     * dark.
     */
    private var mCurrentPid = ""

    override fun convert(holder: BaseViewHolder, item: SelectDeviceBean) {
        val tvIndex = holder.getView<TextView>(R.id.tv_index)
        tvIndex.setBackgroundResource(if (item.select) R.drawable.bg_circle12_gradient_a4d2ff_00a3f8 else R.drawable.bg_circle12_gradient_e0edff_b0ccdb)
        tvIndex.text = if (item.select) "${item.index + 1}" else ""
        holder.setText(R.id.tv_device_name, item.device.name)
        // Devices of a different model than the selected one are greyed out
        if (mCurrentPid.isNotEmpty() && mCurrentPid != item.device.filter.deviceMoldPid) {
            holder.setTextColorRes(R.id.tv_device_name, R.color.color_999999)
        } else {
            holder.setTextColorRes(R.id.tv_device_name, R.color.color_333333)
        }
    }

    /**
     * This only stores the id; rows that are already bound keep their colour until they are bound
     * again.
     */
    fun setSelectPid(pid: String) {
        mCurrentPid = pid
    }
}
