/*
 * Shows the account and device kind chosen on an earlier screen and, on confirmation, asks the
 * server to share the currently selected device with that account. The "type" and "account" extras
 * are read in initView before addListener runs, so the click handler sends whatever mShareUser
 * holds by then. A successful share posts an EVENT_SHARE_FINISH BlueMessage through EventBus,
 * which the other share screens react to, and this screen then closes.
 */
package com.th.share.activity

import android.os.Bundle
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.firebase.FirebaseUtils
import com.th.share.R
import com.th.share.databinding.ActivityConfirmShareBinding
import com.th.share.request.ShareRequestUtil
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

/**
 * @Description：确认分享界面
 */
@RouterAnno(hostAndPath = "share/shareConfirm")
class ConfirmShareActivity : BaseBindingActivity<ActivityConfirmShareBinding>() {

    // 分享的类型
    private var mShareType = 1

    // 分享设备的用户账号
    private var mShareUser = ""

    override fun initViewBinding(): ActivityConfirmShareBinding =
        ActivityConfirmShareBinding.inflate(layoutInflater)

    override fun titleResId(): Int = R.string.share_device

    override fun showBleWarning(): Boolean = false

    private fun addListener() {
        mBinding.tvSure.clickNoRepeat {
            // With no selected device the tap does nothing and no loading indicator appears.
            DeviceSessionManager.instance.selectedEqui?.let {
                showLoading()
                ShareRequestUtil.shareDevice(this, it.cloudDeviceId, mShareUser, object :
                    RequestCallback<Boolean> {
                    override fun result(data: Boolean?) {
                        dismissLoading()
                        // Loading is dismissed on every reply, but a false or null result leaves
                        // this screen open so the user can try again.
                        data?.let {
                            if (it) {
                                EventBus.getDefault().post(BlueMessage("EVENT_SHARE_FINISH"))
                                finish()
                            }
                        }
                    }
                })
            }
        }
    }

    private fun initView() {
        // Type 2 selects the humiture icon, while 1, any other value or a missing extra falls back
        // to the socket icon.
        mShareType = intent.getIntExtra("type", 1)
        if(mShareType == 2){
            mBinding.ivSocket.setImageResource(R.drawable.ic_humiture)
        } else {
            mBinding.ivSocket.setImageResource(R.drawable.ic_socket_on)
        }
        // Without an "account" extra, mShareUser stays the empty string it was initialised with
        // and that is what gets sent.
        intent.getStringExtra("account")?.let { account ->
            mBinding.tvUser.text = account
            mShareUser = account
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

}
