package com.th.humiture.activity

import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureHomepageDisplayDataBean
import com.th.common.interfaces.RequestCallback
import org.greenrobot.eventbus.EventBus

class HomepageDisplayRefreshCallback(
    private val activity: HumitureSettingsActivity,
) : RequestCallback<HumitureHomepageDisplayDataBean> {
    /**
     * The result is ignored; the event is posted on success and failure alike.
     */
    override fun result(data: HumitureHomepageDisplayDataBean?) {
        activity.dismissLoading()
        EventBus.getDefault().post(BlueMessage("EVENT_HAS_HUMITURE"))
    }
}
