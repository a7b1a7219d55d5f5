/*
 * Applies the result of a mode 0 or 1 request. Loading is always hidden, and only a true result
 * stores the mode and relabels the field.
 */
package com.th.humiture.activity

import com.th.common.interfaces.RequestCallback
import com.th.humiture.R

class CollectionModeResultCallback(
    private val activity: HumitureSettingsActivity,
    private val mode: Int,
) : RequestCallback<Boolean> {
    override fun result(data: Boolean?) {
        activity.dismissLoading()
        if (data == true) {
            activity.COLLECTION_MODE_TYPE = mode
            // Any mode other than 0 gets the energy-saving label.
            activity.mBinding.tvAcquisitionMode.text =
                if (mode == 0) activity.getString(R.string.economic_model)
                else activity.getString(R.string.energy_saving_mode)
        }
    }
}
