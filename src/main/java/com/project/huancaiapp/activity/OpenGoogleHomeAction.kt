/*
 * Shared callback that opens Google Home through AppUtils each time it is invoked.
 */
package com.project.huancaiapp.activity

import com.th.common.utils.AppUtils

internal object OpenGoogleHomeAction : Function0<Unit> {
    override fun invoke() {
        AppUtils.openGoogleHome()
    }
}
