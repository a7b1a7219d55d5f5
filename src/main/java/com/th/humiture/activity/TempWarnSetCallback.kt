package com.th.humiture.activity

import com.hjq.toast.ToastUtils
import com.th.common.bean.HumitureSettingsDataBean
import com.th.common.interfaces.RequestCallback
import com.th.humiture.R

/**
 * Callback for HumitureRequest.setTempRemind. On success it writes the new
 * warn settings back onto the settings bean and refreshes the temperature
 * reminder UI.
 */
class TempWarnSetCallback(
    private val activity: HumitureSettingsActivity,
    private val bean: HumitureSettingsDataBean,
    private val tempWarn: Int,
    private val tempWarnValue: Int,
    private val tempWarnMaxValue: Int,
    private val tempWarnMinValue: Int,
) : RequestCallback<Boolean> {

    override fun result(data: Boolean?) {
        activity.dismissLoading()
        // A null result is treated as a failure.
        if (data == true) {
            ToastUtils.show(R.string.operation_success)
            bean.deviceTempWarn = tempWarn
            // Stored as a string: 30 becomes "30".
            bean.deviceTempWarnValue = tempWarnValue.toString()
            bean.deviceTempWarnMaxValue = tempWarnMaxValue
            bean.deviceTempWarnMinValue = tempWarnMinValue
            // Called after the bean fields are set, so the refresh sees the new values.
            activity.updateTempReminderUI()
        } else {
            ToastUtils.show(R.string.operation_failed)
        }
    }
}
