/*
 * Confirms the humidity warn dialog: it shows loading, then sends the four chosen values with the
 * device's cloud name through HumitureRequest.setHumiRemind.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.bean.HumitureSettingsDataBean
import com.th.humiture.utils.HumitureRequest

/**
 * Confirm handler for the humidity-warn dialog.
 * Shows loading, then sends the values with [HumitureRequest.setHumiRemind]
 * (mirrors [TempWarnSetLambda]).
 */
internal class HumiWarnSetLambda(
    private val activity: HumitureSettingsActivity,
    private val equi: BlueEqui,
    private val bean: HumitureSettingsDataBean,
) : (Int, Int, Int, Int) -> Unit {

    override fun invoke(
        humiWarn: Int,
        humiWarnValue: Int,
        humiWarnMaxValue: Int,
        humiWarnMinValue: Int,
    ) {
        activity.showLoading()
        val cloudName = equi.cloudName
        // The callback gets the same four values so the bean changes only after the request
        // succeeds; it also dismisses the loading shown above.
        HumitureRequest.setHumiRemind(
            activity, cloudName,
            humiWarn, humiWarnValue, humiWarnMaxValue, humiWarnMinValue,
            HumiWarnSetCallback(
                activity, bean, humiWarn, humiWarnValue,
                humiWarnMaxValue, humiWarnMinValue
            )
        )
    }
}
