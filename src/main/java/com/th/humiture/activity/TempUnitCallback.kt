/*
 * Settles the Celsius checkbox after a unit-change request. On true, the unit, reminder and
 * calibration views are rebuilt from the box's current state and the choice is logged. On false or
 * null, the box is reset from cbType, where 0 means unchecked and any other value means checked.
 */
package com.th.humiture.activity

import android.annotation.SuppressLint
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.firebase.FirebaseUtils

@SuppressLint("SetTextI18n")
class TempUnitCallback(
    private val activity: HumitureSettingsActivity,
    private val cbType: Int,
) : RequestCallback<Boolean> {
    override fun result(data: Boolean?) {
        if (data != null) {
            if (data) {
                activity.initTempUnit(activity.mBinding.cbCentigrade.isChecked)
                FirebaseUtils.HUMITURE
                    .humitureCentigrade(activity.mBinding.cbCentigrade.isChecked)
                activity.updateTempReminderUI()
                activity.initCalibrationUI()
            } else {
                activity.mBinding.cbCentigrade.isChecked = cbType != 0
            }
        } else {
            activity.mBinding.cbCentigrade.isChecked = cbType != 0
        }
    }
}
