package com.th.humiture.activity

import com.th.common.utils.AlexaAccountClient

/**
 * Action of the Alexa unbind dialog: shows loading and unbinds the skill.
 */
internal class AlexaUnbindAction(
    private val activity: HumitureSettingsActivity,
) : () -> Unit {

    override fun invoke() {
        activity.showLoading()
        // Loading shown here is dismissed by AlexaUnbindCallback on success and failure.
        AlexaAccountClient.getInstance().unbindSkill(AlexaUnbindCallback(activity))
    }
}
