/*
 * Sets the calibration-use prompt flag to false for the device's cloudName each time this
 * no-argument function object is invoked.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.utils.SharedPrefs

class CalibrationPromptResetAction(
    private val currentDbBle: BlueEqui,
) : (() -> Unit) {
    override fun invoke() {
        SharedPrefs.setCalibrationUsePrompt(currentDbBle.cloudName, false)
    }

}
