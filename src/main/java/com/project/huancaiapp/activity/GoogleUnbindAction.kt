/*
 * Function object that shows the activity's loading indicator and then asks AlexaAccountClient to
 * unbind Google, leaving the result to GoogleUnbindCallback.
 */
package com.project.huancaiapp.activity

import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.utils.AlexaAccountClient

internal class GoogleUnbindAction(
    private val activity: BaseConfigWiFiActivity,
    private val bean: ThirdPartyBindStateBean
) : () -> Unit {
    override fun invoke() {
        activity.showLoading()
        AlexaAccountClient.getInstance().unbindGoogle(GoogleUnbindCallback(activity, bean))
    }
}
