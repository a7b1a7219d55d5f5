/*
 * Reacts to the result of the homepage-display query, hiding loading first. When otherOnDisplay is
 * 1, a tips dialog that names the device is shown and its answer goes to TipsConfirmAction.
 * Otherwise the settings are re-read and EVENT_HAS_HUMITURE is posted.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureHomepageDisplayDataBean
import com.th.common.interfaces.RequestCallback
import com.th.humiture.dialog.ContentTipsDialog
import org.greenrobot.eventbus.EventBus

class HomepageDisplayDataCallback(
    private val activity: HumitureSettingsActivity,
    private val currentDbBle: BlueEqui,
) : RequestCallback<HumitureHomepageDisplayDataBean> {
    override fun result(data: HumitureHomepageDisplayDataBean?) {
        activity.dismissLoading()
        // Null data, or any otherOnDisplay value but 1, posts the event straight away; a success re-reads the settings.
        if (data != null) {
            if (data.otherOnDisplay == 1) {
                // No event is posted on this branch. It comes later from
                // HomepageDisplayRefreshCallback, and only if the user confirms in the dialog.
                ContentTipsDialog().show(
                    activity.supportFragmentManager,
                    data.deviceNickName,
                    TipsConfirmAction(activity, currentDbBle)
                )
            } else {
                activity.getSettingData(currentDbBle.cloudName)
                EventBus.getDefault().post(BlueMessage("EVENT_HAS_HUMITURE"))
            }
        } else {
            EventBus.getDefault().post(BlueMessage("EVENT_HAS_HUMITURE"))
        }
    }
}
