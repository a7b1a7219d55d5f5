/*
 * Calls the activity's leftClick only when the update is enforced; otherwise does nothing.
 */
package com.th.qc.activity

import com.th.common.bean.CheckOtaUpdateBean

internal class OtaUpdateEnforcedAction(
    private val bean: CheckOtaUpdateBean,
    private val activity: QCActivity
) : () -> Unit {
    override fun invoke() {
        if(bean.isUpdateEnforcement) activity.leftClick()
    }
}
