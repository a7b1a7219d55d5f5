/*
 * A reduced settings screen for the session group that offers only horizontal flip and the RGB
 * settings route, with no rename, sort or delete. onCreate shows the stored flip state and then
 * attaches the listeners; each later toggle stores the state under the group id and sends the flip
 * command.
 */
package com.th.curtains.activity

import android.os.Bundle
import com.th.common.base.BaseBindingActivity
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.SharedPrefs
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainSameGroupSettingBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(
    hostAndPath = "group/sameGroupCurtainSetting"
)
class CurtainSameGroupSettingActivity : BaseBindingActivity<ActivityCurtainSameGroupSettingBinding>() {

    override fun initViewBinding(): ActivityCurtainSameGroupSettingBinding
            = ActivityCurtainSameGroupSettingBinding.inflate(layoutInflater)

    override fun titleResId(): Int {
        return R.string.app_settings
    }

    private fun addListener() {
        mBinding.cbFlipHorizontal.setOnCheckedChangeListener { _, isChecked ->
            val group1 = DeviceSessionManager.getInstance().group
            if (group1 != null) {
                SharedPrefs.setFlipTag(
                    group1.id.toString(), isChecked
                )
            }
            // Sent whether or not a session group exists: 1 when checked, 0 when not; only the
            // stored preference needs the group.
            CommandUtil.flipHorizontal((if (isChecked) 1 else 0).toByte())
        }

        mBinding.rlRgbSet.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(
                this,
                "curtains/rgbSet"
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored flip is shown before the listener is added, so it sends nothing.
        DeviceSessionManager.getInstance().group?.let {
            mBinding.cbFlipHorizontal.isChecked = SharedPrefs.isFlipTag(it.id.toString())
        }
        addListener()
    }

}
