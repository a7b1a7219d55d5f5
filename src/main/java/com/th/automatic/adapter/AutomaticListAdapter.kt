/*
 * Binds automatic scene entries to rows with an enable checkbox, a title, repeat-day text and a
 * formatted time point. Checkbox clicks are forwarded to the enableClick callback. The 24-hour
 * flag and the AM/PM labels feed the time text, and changing the flag through setIs24TimeFormat
 * redraws every row.
 */
package com.th.automatic.adapter

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.automatic.R
import com.th.automatic.beans.AutomaticDataBean
import com.th.automatic.request.AutomaticRequest
import com.th.automatic.utils.AutomaticConvert
import com.th.common.ext.clickNoRepeat

class AutomaticListAdapter(
    var is24TimeFormat: Boolean,
    private val AM_PM: Array<String>
) : BaseQuickAdapter<AutomaticDataBean, BaseViewHolder>(R.layout.item_automatic_scene) {

    /**
     * Receives the clicked checkbox and its item. The adapter never writes smartScenesEnable
     * itself, so keeping the model in step is left to the handler. When it is null, clicks do
     * nothing.
     */
    var enableClick: ((checkBox: CheckBox, AutomaticDataBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: AutomaticDataBean) {
        // Only the value 1 counts as enabled; any other value leaves the box unchecked.
        holder.getView<CheckBox>(R.id.cb_scene).isChecked=item.smartScenesEnable==1
        holder.setText(R.id.tv_scene_title,item.smartScenesName)
        holder.setText(R.id.tv_time_repeat, AutomaticRequest.getInstance().getServerRepeatText(item.smartScenesDay))
        holder.setText(R.id.tv_time_point, AutomaticConvert.automaticTimePoints2Text(is24TimeFormat, AM_PM, item))
        // The listener is set again on each bind so that, after recycling, it captures the row's
        // current item.
        holder.getView<View>(R.id.cb_scene).clickNoRepeat {
            enableClick?.invoke(it as CheckBox,item)
        }

    }

    fun setIs24TimeFormat(is24TimeFormat: Boolean) {
        // Skips the full refresh when the format has not changed.
        if (is24TimeFormat != this.is24TimeFormat) {
            this.is24TimeFormat = is24TimeFormat
            notifyDataSetChanged()
        }
    }
}
