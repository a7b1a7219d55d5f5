package com.th.humiture.activity

import android.view.View
import com.th.common.interfaces.RequestCallback

/**
 * OTA confirm callback.
 * Hides the OTA tip when the confirmation is accepted.
 */
class OtaConfirmCallback(
    private val activity: HumitureSettingsActivity,
) : RequestCallback<Boolean> {

    override fun result(isOk: Boolean?) {
        activity.dismissLoading()
        // A false or null result leaves the OTA tip visible; loading is dismissed either way.
        if (isOk == true) {
            activity.mBinding.otaTip.visibility = View.GONE
        }
    }
}
