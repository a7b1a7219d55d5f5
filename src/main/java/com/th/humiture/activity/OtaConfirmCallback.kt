package com.th.humiture.activity

import android.view.View
import com.th.common.interfaces.RequestCallback
import com.th.humiture.databinding.ActivityHumitureSettingsBinding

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
            (activity.mBinding as ActivityHumitureSettingsBinding).otaTip.visibility = View.GONE
        }
    }
}
