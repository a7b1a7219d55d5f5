/*
 * Scheduled-export screen, opened through the humiture/TimerExport route. On creation it logs the
 * screen to analytics, sets the title and wires the add-email icon to open the humiture/AddEmail
 * route.
 */
package com.th.humiture.activity

import android.os.Bundle
import com.th.common.base.BaseBindingActivity
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.humiture.R
import com.th.humiture.databinding.ActivityTimerExportBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "humiture/TimerExport")
class TimerExportActivity : BaseBindingActivity<ActivityTimerExportBinding>() {
    /**
     * Returns false for the base class's Bluetooth-warning check on this screen.
     */
    override fun showBleWarning(): Boolean {
        return false
    }

    override fun initViewBinding(): ActivityTimerExportBinding {
        return ActivityTimerExportBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mBinding.ivAddEmail.clickNoRepeat {
            RouterUtil.getInstance()
                .routerActivity(this, "humiture/AddEmail")
        }
    }

    private fun initView() {
        setCenterTitle(R.string.scheduled_export)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // localClassName is the activity's class name relative to the app package.
        FirebaseUtils.trackActivity(this.localClassName)
        initView()
        addListener()
    }
}
