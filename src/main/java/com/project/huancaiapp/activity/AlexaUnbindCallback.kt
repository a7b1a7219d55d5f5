/*
 * Handles the result of the Alexa skill unbind request started by AlexaUnbindAction; both outcomes
 * first hide the activity's loading indicator, then show a toast.
 */
package com.project.huancaiapp.activity

import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.SharedPrefs

class AlexaUnbindCallback(
    private val activity: BaseConfigWiFiActivity,
    private val bean: ThirdPartyBindStateBean
) : ResultCallback<String?> {
    override fun onSuccess(t: String?) {
        activity.dismissLoading()
        ToastUtils.show(R.string.unbound_sucess)
        // On success the bind status is cleared in two places, the shared bean and SharedPrefs,
        // before the config dialog is asked to refresh its link state.
        bean.alexaBingStatus = 0.0
        SharedPrefs.setAlexaState(false)
        activity.mConfigNetDialog.updateLinkState()
    }

    override fun onFailed(e: Exception?) {
        activity.dismissLoading()
        // The failure message is built by RequestHandler from the exception using the application
        // context rather than the activity.
        ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.appContext, e))
    }
}
