/*
 * Function object that forwards each call to the activity's checkPwdLength.
 */
package com.project.huancaiapp.activity

internal class CheckPwdLengthAction(private val activity: BaseConfigWiFiActivity) : () -> Unit {
    override fun invoke() {
        activity.checkPwdLength()
    }
}
