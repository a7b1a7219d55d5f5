/*
 * Function object that shows the activity's loading indicator and then asks the shared
 * AlexaAccountClient to unbind the skill, leaving the result to AlexaUnbindCallback.
 */
package com.project.huancaiapp.activity

import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.utils.AlexaAccountClient

internal class AlexaUnbindAction(
    private val activity: BaseConfigWiFiActivity,
    private val bean: ThirdPartyBindStateBean
) : () -> Unit {
    override fun invoke() {
        activity.showLoading()
        AlexaAccountClient.getInstance().unbindSkill(AlexaUnbindCallback(activity, bean))
    }
}
