/*
 * Completes a device rename request. On success it hides loading, moves the config dialog to state
 * 3, stores the new name on the BlueEqui and shows a toast. On failure it hides loading and shows
 * a network error message.
 */
package com.project.huancaiapp.activity

import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.th.common.bean.BlueEqui
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback

class RenameDeviceCallback(
    private val activity: BaseConfigWiFiActivity,
    private val equi: BlueEqui,
    private val newName: String
) : ResultCallback<Boolean> {
    override fun onSuccess(t: Boolean) {
        activity.dismissLoading()
        activity.mConfigNetDialog.updateConfigState(3)
        equi.name = newName
        ToastUtils.show(activity.getString(R.string.modified_successfully))
        // BIND_TAG then picks the follow-up step: 2 starts Alexa binding, 3 starts Google binding,
        // and any other value ends the flow here.
        if (activity.BIND_TAG == 2) {
            activity.binAlexa()
        } else if (activity.BIND_TAG == 3) {
            activity.bindGoogle()
        }
    }

    override fun onFailed(e: Exception) {
        activity.dismissLoading()
        ToastUtils.show(RequestHandler.getNetErrorMessage(activity, e))
    }
}
