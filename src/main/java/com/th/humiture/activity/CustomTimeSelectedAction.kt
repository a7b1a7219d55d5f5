/*
 * Receives the minute chosen in the custom-time picker, shows loading and sends it with the mode.
 * CustomTimeModeResultCallback later hides loading and applies both values.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.humiture.utils.HumitureRequest

class CustomTimeSelectedAction(
    private val activity: HumitureSettingsActivity,
    private val currentDbBle: BlueEqui,
    private val mode: Int,
) : (Int) -> Unit {

    override fun invoke(minute: Int) {
        activity.showLoading()
        HumitureRequest.setCollectMode(
            activity,
            currentDbBle.cloudName,
            mode,
            minute,
            CustomTimeModeResultCallback(activity, mode, minute)
        )
    }
}
