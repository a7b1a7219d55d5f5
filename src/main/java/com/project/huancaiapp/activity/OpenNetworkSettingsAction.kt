/*
 * Function object that opens the system network settings through AppUtils, using the given
 * activity.
 */
package com.project.huancaiapp.activity

import com.th.common.utils.AppUtils

internal class OpenNetworkSettingsAction(private val activity: BaseConfigWiFiActivity) : () -> Unit {
    override fun invoke() {
        AppUtils.openNetworkSettings(activity)
    }
}
