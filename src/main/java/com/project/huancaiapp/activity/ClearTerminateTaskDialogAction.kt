/*
 * Drops the activity's reference to the terminate-task dialog by setting it to null.
 */
package com.project.huancaiapp.activity

internal class ClearTerminateTaskDialogAction(
    private val activity: MultiAddDeviceActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.terminateTaskDialog = null
    }
}
