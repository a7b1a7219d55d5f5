/*
 * Callback that, when invoked, calls the activity's leftClick only if the OTA check marked the
 * update as enforced.
 */
package com.th.oneline.activity

import com.th.common.bean.CheckOtaUpdateBean

class OtaUpdateSateAction2(private val bean: CheckOtaUpdateBean, private val line2Activity: Line2Activity) : () -> Unit {
    override fun invoke() {
        invokeEnforcement()
    }

    private fun invokeEnforcement() {
        if (bean.isUpdateEnforcement) {
            line2Activity.leftClick()
        }
    }
}
