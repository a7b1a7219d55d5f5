/*
 * Renders system messages in a list, choosing each row's icon, title, detail text and action
 * button from the message's pushType and pushStatus. Messages of pushType 1 carry JSON in
 * pushContent, which is parsed for the owner mail and a device class. A parse failure falls back
 * to defaultView, which also renders every pushType other than 1 and 5. isEditMode and each item's
 * isSelect drive the selection icons, and resetSelect clears every selection.
 */
package com.project.huancaiapp.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.project.huancaiapp.R
import com.th.common.bean.SystemMessageBean
import java.util.Locale
import org.json.JSONObject

class SystemMessagesAdapter :
    BaseQuickAdapter<SystemMessageBean, BaseViewHolder>(R.layout.item_list_system_messages) {

    /**
     * Read on each bind: true shows the selection icons and hides the share action, so callers
     * must refresh the list after changing it.
     */
    var isEditMode = false

    override fun convert(holder: BaseViewHolder, item: SystemMessageBean) {
        // The date header appears only when isShowDate is true.
        holder.setGone(R.id.tv_date, item.isShowDate.not())
        holder.setText(R.id.tv_date, item.pushTime)
        if (item.isSelect) {
            holder.setImageResource(R.id.iv_select_state, R.drawable.ic_selected)
        } else {
            holder.setImageResource(R.id.iv_select_state, R.drawable.ic_not_selected)
        }
        holder.setGone(R.id.iv_select_state, isEditMode.not())

        // Hidden first so that a row reused from a pushType 5 message doesn't keep the tip; only
        // the pushType 5 branch shows it again, and only when pushStatus is 1.
        holder.setGone(R.id.iv_msg_tip, true)
        when (item.pushType) {
            5 -> {
                holder.setGone(R.id.tv_action, true)
                holder.setImageResource(R.id.iv_msg_type, R.drawable.ic_message)
                if (item.pushStatus == 1) {
                    holder.setVisible(R.id.iv_msg_tip, true)
                } else {
                    holder.setGone(R.id.iv_msg_tip, true)
                }
                holder.setText(R.id.tv_title, context.getString(R.string.help_center))
                holder.setText(
                    R.id.tv_share_info,
                    context.getString(R.string.assistant_reply_msg_tip)
                )
            }
            1 -> {
                // getString and getInt throw if pushContent is not a JSON object or lacks either
                // key, and that exception lands in the catch below.
                try {
                    val jsonObject = JSONObject(item.pushContent)
                    val shareOwnerMail = jsonObject.getString("shareOwnerMail")
                    val deviceClass = jsonObject.getInt("deviceClass")
                    // Example: deviceClass 43 gives the humiture icon, while 39 and every other
                    // value give the socket icon.
                    when (deviceClass) {
                        39 ->
                            holder.setImageResource(R.id.iv_msg_type, R.drawable.ic_socket_small)
                        43 ->
                            holder.setImageResource(R.id.iv_msg_type, R.drawable.ic_humiture_small)
                        else ->
                            holder.setImageResource(R.id.iv_msg_type, R.drawable.ic_socket_small)
                    }
                    holder.setText(R.id.tv_title, context.getString(R.string.device_sharing))
                    // The action is hidden in edit mode. pushStatus 3 shows it as the plain agreed
                    // label, and any other status shows it as the agree button with its rounded
                    // background.
                    holder.setGone(R.id.tv_action, isEditMode)
                    if (item.pushStatus == 3) {
                        holder.setText(R.id.tv_action, context.getString(R.string.agreed))
                        holder.setTextColorRes(R.id.tv_action, R.color.color_333333)
                        holder.setBackgroundResource(R.id.tv_action, R.color.transparent)
                    } else {
                        holder.setText(R.id.tv_action, context.getString(R.string.agree))
                        holder.setTextColorRes(R.id.tv_action, R.color.white)
                        holder.setBackgroundResource(
                            R.id.tv_action,
                            R.drawable.bg_round11_color_10baee
                        )
                    }
                    val format = String.format(
                        Locale.US,
                        context.getString(R.string.share_device_with_you), shareOwnerMail
                    )
                    holder.setText(R.id.tv_share_info, format)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // defaultView overwrites the title, icon and detail text and hides the action,
                    // so nothing half-set before the failure stays on screen.
                    defaultView(holder)
                }
            }
            else -> {
                defaultView(holder)
            }
        }
    }

    private fun defaultView(holder: BaseViewHolder) {
        holder.setText(R.id.tv_share_info, "")
        holder.setText(R.id.tv_title, context.getString(R.string.system_message))
        holder.setGone(R.id.tv_action, true)
        holder.setImageResource(R.id.iv_msg_type, R.drawable.ic_message)
    }

    /**
     * With notify false the items are cleared but the list is not redrawn, leaving the refresh to
     * the caller.
     */
    fun resetSelect(notify: Boolean) {
        data.forEach {
            it.isSelect = false
        }
        if (notify) notifyDataSetChanged()
    }
}
