/*
 * Handles the answer from the homepage tips dialog. On confirm, it shows loading and sends display
 * value 1 with the current show-at-main box state, and the callback re-reads the settings and
 * posts the event. On decline, it unchecks the box. In both cases the box's final state is logged.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.utils.firebase.FirebaseUtils
import com.th.humiture.utils.HumitureRequest

class TipsConfirmAction(
    private val activity: HumitureSettingsActivity,
    private val currentDbBle: BlueEqui,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            activity.showLoading()
            HumitureRequest.setHumitureHomepageDisplayVo(
                activity,
                currentDbBle.cloudName,
                1,
                if (activity.mBinding.cbShowAtMain.isChecked) 1 else 0,
                HomepageDisplayRefreshCallback(activity, currentDbBle)
            )
        } else {
            activity.mBinding.cbShowAtMain.isChecked = false
        }
        FirebaseUtils.HUMITURE
            .humitureShowAtMain(activity.mBinding.cbShowAtMain.isChecked)
    }
}
