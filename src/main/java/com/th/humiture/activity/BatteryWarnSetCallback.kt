package com.th.humiture.activity

import org.greenrobot.eventbus.EventBus
import com.hjq.toast.ToastUtils
import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureSettingsDataBean
import com.th.common.interfaces.RequestCallback
import com.th.humiture.R

/**
 * Callback for HumitureRequest.setBatteryRemind. On success it writes the
 * setting back onto the settings bean, refreshes the battery UI and posts an
 * "EVENT_BATTERY_REMINDER_STATE" message.
 */
class BatteryWarnSetCallback(
    private val activity: HumitureSettingsActivity,
    private val bean: HumitureSettingsDataBean,
    private val baerttyWarn: Int,
    private val baerttyWarnValue: Int,
) : RequestCallback<Boolean> {

    override fun result(data: Boolean?) {
        activity.dismissLoading()
        // A null result is treated as a failure.
        if (data == true) {
            ToastUtils.show(R.string.operation_success)
            bean.deviceBaerttyWarn = baerttyWarn
            // Unlike temperature and humidity, this value is stored as an Int.
            bean.deviceBaerttyWarnValue = baerttyWarnValue
            activity.updateBaerttyReminderUI()
            // Posted only on success, after the bean and UI already hold the new state.
            EventBus.getDefault().post(BlueMessage("EVENT_BATTERY_REMINDER_STATE"))
        } else {
            ToastUtils.show(R.string.operation_failed)
        }
    }
}
