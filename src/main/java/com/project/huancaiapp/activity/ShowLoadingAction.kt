/*
 * Callback that shows the activity's loading indicator when invoked.
 */
package com.project.huancaiapp.activity

internal class ShowLoadingAction(
    private val activity: MultiAddDeviceActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.showLoading()
    }
}
