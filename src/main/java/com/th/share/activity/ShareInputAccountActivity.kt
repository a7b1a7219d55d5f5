/*
 * Collects an email address and forwards it, together with the device type received from the
 * previous screen, to the confirm screen. Nothing is sent to the server here, because this screen
 * only checks the input and routes. It stays on the back stack until an EVENT_SHARE_FINISH message
 * arrives, so after a successful share the user goes back past it to the device manage screen.
 */
package com.th.share.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.share.R
import com.th.share.databinding.ActivityShareInputAccountBinding
import com.xiaojinzi.component.anno.RouterAnno

/**
 * @Description：通过输入邮箱账号分享
 */
@RouterAnno(hostAndPath = "share/shareInput")
class ShareInputAccountActivity : BaseBindingActivity<ActivityShareInputAccountBinding>() {

    // 分享设备的类型 1为智能插座，2为湿温度传感器
    private var mShareType = 1

    override fun initViewBinding(): ActivityShareInputAccountBinding =
        ActivityShareInputAccountBinding.inflate(layoutInflater)

    override fun titleResId(): Int = R.string.share_device

    override fun isKeyboardEnable(): Boolean = true

    override fun showBleWarning(): Boolean = false

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_SHARE_FINISH" -> {
               // Closing on the share-finished message stops the user landing back on this input
               // screen once the confirm screen has finished.
               finish()
            }
            else -> {}
        }
    }

    private fun addListener() {
        mBinding.tvSure.clickNoRepeat {
            if (!TextUtils.isEmpty(mBinding.etEmail.text)) {
                // An address equal to the signed-in user's account is ignored with no message, so
                // the confirm screen is never opened for sharing with oneself.
                if(!TextUtils.equals(mBinding.etEmail.text.toString(),DeviceSessionManager.instance.getUser().account)) {
                    RouterUtil.instance.routerActivity(
                        this,
                        "share/shareConfirm",
                        bundleOf("account" to mBinding.etEmail.text.toString(), "type" to mShareType)
                    )
                }
            } else {
                // Only an empty field shows this toast. Any non-empty text, even just spaces, goes
                // on to the account comparison above.
                ToastUtils.show(R.string.email_can_not_empty)
            }
        }
    }

    private fun initView() {
        // A missing "type" extra defaults to 1, the same as the field's initial value.
        mShareType = intent.getIntExtra("type", 1)
        mBinding.tvShareTip.text = getString(R.string.share_socket_tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }
}
