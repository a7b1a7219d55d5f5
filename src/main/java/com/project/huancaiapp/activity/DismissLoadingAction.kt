/*
 * Callback that hides the activity's loading indicator when invoked.
 */
package com.project.huancaiapp.activity

internal class DismissLoadingAction(
    private val activity: MultiAddDeviceActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dismissLoading()
    }
}
