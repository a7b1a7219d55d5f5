/*
 * Binds stored devices to a selection list, showing each device's name and a checked or unchecked
 * icon taken from its isSelect flag.
 */
package com.project.huancaiapp.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ItemSelectFeedbackDeviceBinding
import com.th.common.bean.BlueEqui

class SelectFeedbackDeviceAdapter :
    BaseQuickAdapter<BlueEqui, BaseDataBindingHolder<ItemSelectFeedbackDeviceBinding>>(
        R.layout.item_select_feedback_device) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSelectFeedbackDeviceBinding>,
        item: BlueEqui
    ) {
        val dataBinding = holder.dataBinding
        // Rows whose holder has no data binding are left untouched.
        if (dataBinding != null) {
            dataBinding.tvDeviceName.text = item.name
            dataBinding.ivCheck.setImageResource(if (item.isSelect) R.drawable.xuanzhong else R.drawable.unzhong)
            // Applies the bindings at once, so the row's views hold the new values before it is
            // drawn.
            dataBinding.executePendingBindings()
        }

    }
}
