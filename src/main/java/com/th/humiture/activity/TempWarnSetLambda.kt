/*
 * Confirms the temperature warn dialog: it shows loading, builds a TempWarnSetCallback that holds
 * the chosen values, and sends them with the device's cloud name through
 * HumitureRequest.setTempRemind.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.bean.HumitureSettingsDataBean
import com.th.humiture.utils.HumitureRequest

/**
 * Confirm handler for the temperature-warn dialog.
 * Shows loading, then sends the values with [HumitureRequest.setTempRemind].
 */
internal class TempWarnSetLambda(
    private val activity: HumitureSettingsActivity,
    private val equi: BlueEqui,
    private val bean: HumitureSettingsDataBean,
) : (Int, Int, Int, Int) -> Unit {

    override fun invoke(
        tempWarn: Int,
        tempWarnValue: Int,
        tempWarnMaxValue: Int,
        tempWarnMinValue: Int,
    ) {
        activity.showLoading()
        val cloudName = equi.cloudName
        // The callback keeps copies of the values so it can write them onto the bean only on
        // success, and it dismisses the loading shown above.
        val callback = TempWarnSetCallback(
            activity, bean, tempWarn, tempWarnValue,
            tempWarnMaxValue, tempWarnMinValue
        )
        HumitureRequest.setTempRemind(
            activity, cloudName,
            tempWarn, tempWarnValue, tempWarnMaxValue, tempWarnMinValue,
            callback
        )
    }
}
