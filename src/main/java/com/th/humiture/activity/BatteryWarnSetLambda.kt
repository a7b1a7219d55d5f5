package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.bean.HumitureSettingsDataBean
import com.th.humiture.utils.HumitureRequest

/**
 * Confirm handler for the battery-warn dialog.
 * Shows loading, then sends the values with [HumitureRequest.setBatteryRemind]
 * (mirrors [TempWarnSetLambda]).
 */
internal class BatteryWarnSetLambda(
    private val activity: HumitureSettingsActivity,
    private val equi: BlueEqui,
    private val bean: HumitureSettingsDataBean,
) : (Int, Int) -> Unit {

    /**
     * Two values only: no max or min bounds, unlike temperature and humidity.
     */
    override fun invoke(baerttyWarn: Int, baerttyWarnValue: Int) {
        activity.showLoading()
        val cloudName = equi.cloudName
        // The callback reuses the sent values, so the bean changes only on success.
        HumitureRequest.setBatteryRemind(
            activity, cloudName,
            baerttyWarn, baerttyWarnValue,
            BatteryWarnSetCallback(activity, bean, baerttyWarn, baerttyWarnValue)
        )
    }
}
