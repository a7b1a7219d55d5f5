/*
 * Routes from the multi-add activity to the app/completeAccount page through the router utility.
 */
package com.project.huancaiapp.activity

import com.th.common.utils.RouterUtil

internal class CompleteAccountAction(
    private val activity: MultiAddDeviceActivity
) : Function0<Unit> {
    override fun invoke() {
        RouterUtil.getInstance().routerActivity(activity, "app/completeAccount")
    }
}
