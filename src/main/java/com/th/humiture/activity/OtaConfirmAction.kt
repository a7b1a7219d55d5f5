package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.bean.HumitureSettingsDataBean
import com.th.humiture.utils.HumitureRequest

/**
 * OTA dialog action.
 * Shows loading and confirms the OTA for the new firmware version.
 */
internal class OtaConfirmAction(
    private val activity: HumitureSettingsActivity,
    private val equi: BlueEqui,
    private val bean: HumitureSettingsDataBean,
) : () -> Unit {

    override fun invoke() {
        // OtaConfirmCallback dismisses this on any result.
        activity.showLoading()
        val cloudName = equi.cloudName
        // bean.firmwareVersionNew is read when the action runs, not when it is created.
        HumitureRequest.setConfirmOTA(
            activity, cloudName, bean.firmwareVersionNew, OtaConfirmCallback(activity)
        )
    }
}
