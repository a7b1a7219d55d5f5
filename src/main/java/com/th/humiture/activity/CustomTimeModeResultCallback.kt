/*
 * Applies the result of a custom-time request. Loading is hidden either way, and only a true
 * result stores the mode and minute and then rebuilds the label.
 */
package com.th.humiture.activity

import com.th.common.interfaces.RequestCallback

class CustomTimeModeResultCallback(
    private val activity: HumitureSettingsActivity,
    private val mode: Int,
    private val minute: Int,
) : RequestCallback<Boolean> {
    override fun result(data: Boolean?) {
        activity.dismissLoading()
        if (data == true) {
            activity.COLLECTION_MODE_TYPE = mode
            activity.collectMinute = minute
            activity.mBinding.tvAcquisitionMode.text = activity.getCustomTimeString()
        }
    }
}
