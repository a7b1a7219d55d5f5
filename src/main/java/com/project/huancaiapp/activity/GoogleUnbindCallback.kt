/*
 * Handles the result of the Google unbind request started by GoogleUnbindAction; a failure hides
 * the loading indicator and shows a network error toast.
 */
package com.project.huancaiapp.activity

import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.SharedPrefs

class GoogleUnbindCallback(
    private val activity: BaseConfigWiFiActivity,
    private val bean: ThirdPartyBindStateBean
) : ResultCallback<String?> {
    override fun onSuccess(t: String?) {
        // Only a non-null result counts as success; a null result leaves the loading indicator
        // shown and the bind state unchanged.
        if (t != null) {
            activity.dismissLoading()
            ToastUtils.show(R.string.unbound_sucess)
            // Clears the Google status on the shared bean and in SharedPrefs, then asks the config
            // dialog to refresh its link state.
            bean.googleBingStatus = 0.0
            SharedPrefs.setGoogleState(false)
            activity.mConfigNetDialog.updateLinkState()
        }
    }

    override fun onFailed(e: Exception?) {
        activity.dismissLoading()
        ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.appContext, e))
    }
}
