/*
 * Handles the answer to a humidity reminder request: it always dismisses loading, and only on a
 * true result copies the four values it was built with onto the settings bean, then redraws the
 * humidity reminder UI.
 */
package com.th.humiture.activity

import com.hjq.toast.ToastUtils
import com.th.common.bean.HumitureSettingsDataBean
import com.th.common.interfaces.RequestCallback
import com.th.humiture.R

/**
 * Callback for HumitureRequest.setHumiRemind (mirror of [TempWarnSetCallback]).
 */
class HumiWarnSetCallback(
    private val activity: HumitureSettingsActivity,
    private val bean: HumitureSettingsDataBean,
    private val humiWarn: Int,
    private val humiWarnValue: Int,
    private val humiWarnMaxValue: Int,
    private val humiWarnMinValue: Int,
) : RequestCallback<Boolean> {

    override fun result(data: Boolean?) {
        activity.dismissLoading()
        // A null result is treated as a failure.
        if (data == true) {
            ToastUtils.show(R.string.operation_success)
            bean.deviceHumiWarn = humiWarn
            // The bean keeps this value as a string, so the Int is converted; for example 60 is
            // stored as "60".
            bean.deviceHumiWarnValue = humiWarnValue.toString()
            bean.deviceHumiWarnMaxValue = humiWarnMaxValue
            bean.deviceHumiWarnMinValue = humiWarnMinValue
            activity.updateHumiReminderUI()
        } else {
            ToastUtils.show(R.string.operation_failed)
        }
    }
}
