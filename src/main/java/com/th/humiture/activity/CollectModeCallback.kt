/*
 * Handles the acquisition mode picked on the settings screen. Each non-null choice is logged to
 * analytics first. Modes 0 and 1 are sent at once with a minute value of 0. Any other mode opens a
 * time picker, and CustomTimeSelectedAction sends the chosen minute. On both paths the result
 * callbacks hide the loading indicator.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.firebase.FirebaseUtils
import com.th.humiture.dialog.CustomizeTimeSelectDialog
import com.th.humiture.utils.HumitureRequest

class CollectModeCallback(
    private val activity: HumitureSettingsActivity,
    private val currentDbBle: BlueEqui
) : RequestCallback<Int> {
    override fun result(data: Int?) {
        // A null mode does nothing: no analytics, no request and no dialog.
        if (data != null) {
            FirebaseUtils.HUMITURE
                .humitureAcquisitionMode(data)
            //非 0/1 为自定义 弹窗选择时间段
            if (data == 0 || data == 1) {
                activity.showLoading()
                HumitureRequest.setCollectMode(
                    activity,
                    currentDbBle.cloudName,
                    data,
                    0,
                    CollectionModeResultCallback(activity, data)
                )
            } else {
                // The picker starts from the activity's current collectMinute.
                CustomizeTimeSelectDialog().show(
                    activity.supportFragmentManager,
                    activity.collectMinute,
                    CustomTimeSelectedAction(activity, currentDbBle, data)
                )
            }
        }
    }
}
