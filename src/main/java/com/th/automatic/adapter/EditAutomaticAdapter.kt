/*
 * Shows each action time as a row with its formatted time and, beneath it, an inflated view for
 * every execution whose change flag is not 3. The time text comes from TimeUtil helpers, using the
 * 24-hour flag and AM/PM labels given at construction. Each action view reuses the one-key action
 * item layout with its move and delete controls hidden.
 */
package com.th.automatic.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.automatic.R
import com.th.automatic.beans.ActionTimes
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.automatic.databinding.ItemOneKeyActionBinding
import com.th.automatic.utils.ActionConvert
import com.th.common.ext.toTime
import com.th.common.utils.TimeUtil

class EditAutomaticAdapter(
    private val is24TimeFormat: Boolean,
    private val AM_PM: Array<String>
): BaseQuickAdapter<ActionTimes, BaseViewHolder>(R.layout.item_edit_automatic) {
    override fun convert(holder: BaseViewHolder, item: ActionTimes) {
        // getTime() is read as [hour, minute]; a null hour throws here.
        val hour = item.getTime()[0]!!
        val amPmFlag = TimeUtil.getAmPmFlag(hour, is24TimeFormat)
        // In 12-hour mode the hour goes through TimeUtil.convertHour, told whether the AM/PM flag
        // is 0; in 24-hour mode the raw hour is used. The suffix is empty in 24-hour mode and
        // otherwise AM_PM indexed by that flag.
        val hourStr = (if (!is24TimeFormat) TimeUtil.convertHour(true, hour, amPmFlag == 0) else hour).toTime()
        holder.setText(R.id.tv_action_time,
            "$hourStr:${item.getTime()[1].toInt().toTime()} ${if (is24TimeFormat) "" else AM_PM[amPmFlag]}")

        val ll_action_times= holder.getView<LinearLayout>(R.id.ll_action_times)
        // Recycled holders still contain the views added for a previous item, so without this
        // clear the action views would pile up.
        ll_action_times.removeAllViews()
        item.executionBeans.filter { it.change !=3 }.forEach {
            val sceneView = sceneView(it)
            ll_action_times.addView(sceneView)
        }
    }

    private fun sceneView(item: OneKeyExecutionBean): View {
        // Inflated without a parent, so the LinearLayout gives it default layout params when it is
        // added.
        val binding = ItemOneKeyActionBinding.inflate(LayoutInflater.from(context))
        binding.ivMove.visibility = View.GONE
        binding.tvActionName.text = item.blueEqui?.name
        binding.tvActionContent.text = ActionConvert.action2Content(context, item.deviceActionBean!!)

        // Same swatch rule as the list rows: it is visible only for a coloured action that is
        // switched on.
        if (item.deviceActionBean!!.isHasColor) {
            if (item.deviceActionBean!!.switch) {
                binding.viewField.visibility = View.VISIBLE
                binding.viewField.setBackgroundColor(item.deviceActionBean!!.colorValue)
            } else {
                binding.viewField.visibility = View.GONE
            }
        } else {
            binding.viewField.visibility = View.GONE
        }

        binding.tvDelete.visibility = View.GONE
        binding.tvActionSingle.text = ActionConvert.action2Single(context, item.deviceActionBean!!)
        return binding.root

    }
}
