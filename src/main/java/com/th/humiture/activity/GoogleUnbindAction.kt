package com.th.humiture.activity

import com.th.common.utils.AlexaAccountClient

/**
 * Action of the Google unbind dialog: shows loading and unbinds Google.
 */
internal class GoogleUnbindAction(
    private val activity: HumitureSettingsActivity,
) : () -> Unit {

    override fun invoke() {
        activity.showLoading()
        // Google unbind also goes through AlexaAccountClient; the callback dismisses loading.
        AlexaAccountClient.getInstance().unbindGoogle(GoogleUnbindCallback(activity))
    }
}
