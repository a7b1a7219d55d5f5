package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureHomepageDisplayDataBean
import com.th.common.interfaces.RequestCallback
import org.greenrobot.eventbus.EventBus

class HomepageDisplayRefreshCallback(
    private val activity: HumitureSettingsActivity,
    private val currentDbBle: BlueEqui,
) : RequestCallback<HumitureHomepageDisplayDataBean> {
    /**
     * The settings are read again, so the switch shows what the server holds; the event is posted on
     * success and failure alike.
     */
    override fun result(data: HumitureHomepageDisplayDataBean?) {
        activity.dismissLoading()
        activity.getSettingData(currentDbBle.cloudName)
        EventBus.getDefault().post(BlueMessage("EVENT_HAS_HUMITURE"))
    }
}
