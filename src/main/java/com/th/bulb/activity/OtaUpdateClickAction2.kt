/*
 * Calls the activity's leftClick only when the bean marks the update as enforced; otherwise it
 * does nothing.
 */
package com.th.bulb.activity

import com.th.common.bean.CheckOtaUpdateBean

class OtaUpdateClickAction2(private val bean: CheckOtaUpdateBean, private val activity: BulbControlActivity) : () -> Unit {
    override fun invoke() {
        if (bean.isUpdateEnforcement) activity.leftClick()
    }
}
