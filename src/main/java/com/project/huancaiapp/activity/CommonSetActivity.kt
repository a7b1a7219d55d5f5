/*
 * Shows general settings: password and account deletion, a find-new-device toggle, an audio
 * toggle, help dialogs and a link to the log list. The toggles write to SharedPrefs as they
 * change, and the audio toggle also posts an EventBus message. Account actions go through
 * AccountHttpManager. onEvent turns HTTP start and end events into showing or hiding the loading
 * view, and routes to login selection after deletion. initUserAccount decides whether the account
 * rows are visible; it runs at startup and again after deletion.
 */
package com.project.huancaiapp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityCommonSetBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.logger.activity.LogListActivity
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

/**
 * 通用设置
 */
@RouterAnno(hostAndPath = "app/commonSet")
class CommonSetActivity : BaseBindingActivity<ActivityCommonSetBinding>() {

    override fun initViewBinding(): ActivityCommonSetBinding {
        return ActivityCommonSetBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.label_common
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    private fun addListener() {
        mBinding.rlPassword.clickNoRepeat {
            // AppUtils.checkUserType picks one of two routes: completing the account, or the
            // forget-password screen with the current account passed under "name".
            AppUtils.checkUserType({
                RouterUtil.getInstance().routerActivity(this, "app/completeAccount")
            }, {
                val bundle = Bundle()
                bundle.putString("name", DeviceSessionManager.getInstance().user.account)
                RouterUtil.getInstance().routerActivity(this, "app/forgetPassword", bundle)
                FirebaseUtils.SETUP.setupPassword()
            })
        }
        mBinding.rlDeleteUser.clickNoRepeat {
            // The cancel action is empty; only the confirm action sends the delete request.
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.delete_account_tip),
                getString(R.string.cancel),
                getString(R.string.confirm), {},
                {
                    AccountHttpManager.getInstance().deleteAccount(this)
                }
            )
        }
        // The stored state is applied before the listener is attached, so setting it does not
        // write the same value back.
        mBinding.cbFindNewDevice.isChecked = SharedPrefs.isEnableShowFindNewDevice()
        mBinding.cbFindNewDevice.setOnCheckedChangeListener { btn, isChecked ->
            SharedPrefs.setBooleanValue("sfEnableShowFindNewDevice", isChecked)
        }
        mBinding.tvFindDeviceTitle.clickNoRepeat {
            val introTip = getString(R.string.active_find_device_on_off)
            DialogUtils.showKnowDialog(this, introTip)
        }
        mBinding.rlLog.clickNoRepeat { startLogListActivity(this, it) }
        mBinding.tvFireworkTitle.clickNoRepeat {
            val introTip = getString(R.string.firework_sound_tip)
            DialogUtils.showKnowDialog(this, introTip)
        }
    }

    private fun startLogListActivity(activity: CommonSetActivity, v: View) {
        activity.startActivity(Intent(activity, LogListActivity::class.java))
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "HTTP_END" -> {
                dismissLoading()
            }
            "DELETE_ACCOUNT" -> {
                // Row visibility is recomputed from the session's logged-in flag before leaving,
                // then the activity finishes once routing runs its action.
                initUserAccount()
                RouterUtil.getInstance().routerActivityWithAction(this, "app/selectLogin", null) {
                    finish()
                }
            }
            "HTTP_START" -> {
                // The loading view is shown only while the activity isn't paused, but HTTP_END
                // dismisses it either way.
                if (!isPaused) {
                    showLoading()
                }
            }
            else -> {}
        }
    }

    private fun initUserAccount() {
        if (DeviceSessionManager.getInstance().isUserLoggedIn) {
            mBinding.rlPassword.visibility = View.VISIBLE
            mBinding.rlDeleteUser.visibility = View.VISIBLE
        } else {
            mBinding.rlPassword.visibility = View.GONE
            mBinding.rlDeleteUser.visibility = View.GONE
        }
    }

    private fun initView() {
        initUserAccount()
        // When the key has never been stored, audio defaults to enabled.
        mBinding.cbAudio.isChecked = SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_ENABLE", true)
        // Attached after the initial check for the same reason as the find-device toggle. Each
        // change is tracked in Firebase, persisted, and then broadcast so listeners can turn the
        // device sound on or off.
        mBinding.cbAudio.setOnCheckedChangeListener { buttonView, isChecked ->
            FirebaseUtils.HC.hcAudioEnable(isChecked)
            SharedPrefs.setBooleanValue("SP_KEY_AUDIO_ENABLE", isChecked)
            //通知设备音效是否启用
            EventBus.getDefault().post(BlueMessage("EVENT_HC_YH_AUDIO_ENABLE", isChecked))
        }
    }
}
