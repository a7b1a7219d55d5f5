/*
 * Collects an email address for data export, checks that it is non-empty, well formed and
 * different from the signed-in account name, then requests a verification code of type 8 and
 * routes to the code-entry screen with that address. Bus events show and hide loading around HTTP
 * calls, close this screen once the address is verified, and resend the code.
 */
package com.th.humiture.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.request.SendEmailCodeRequest
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.StringUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.humiture.databinding.ActivityAddEmailBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "humiture/AddEmail")
class AddEmailActivity : BaseBindingActivity<ActivityAddEmailBinding>() {

    override fun showBleWarning(): Boolean {
        return false
    }

    override fun initViewBinding(): ActivityAddEmailBinding {
        return ActivityAddEmailBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mBinding.llNext.clickNoRepeat {
            val email = mBinding.etEmail.text.toString()
                .replace("\\s".toRegex(), "")
            if (TextUtils.isEmpty(email)) {
                ToastUtils.show(com.th.humiture.R.string.email_can_not_empty)
                return@clickNoRepeat
            }

            if (!StringUtils.isEmail(email)) {
                ToastUtils.show(com.th.humiture.R.string.email_format_incorrect)
                return@clickNoRepeat
            }

            val accountName = DeviceSessionManager.getInstance().getAccountName()
            if (TextUtils.equals(email, accountName)) {
                DialogUtils.showKnowDialog(this, getString(com.th.humiture.R.string.export_email_can_not_same))
                return@clickNoRepeat
            }
            // Code type 8 must stay the same as the codeType put in the bundle and the type used
            // for resending.
            SendEmailCodeRequest.sendEmailCode(
                email,
                8
            ) { isSucceed ->
                if (isSucceed) {
                    val bundle = Bundle()
                    bundle.putString("name", email)
                    bundle.putInt("codeType", 8)
                    // The app proceeds only on success; on failure the screen stays, and this code
                    // shows no message.
                    RouterUtil.getInstance().routerActivity(this, "app/emailCode", bundle)
                }
            }
        }
    }

    private fun initView() {
        setCenterTitle(com.th.humiture.R.string.receiving_email)
        // -0x1 is 0xFFFFFFFF, opaque white, used for both the back icon tint and the title text.
        mBinding.layoutTitleBar.ivLeft.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN)
        mBinding.layoutTitleBar.tvTitle.setTextColor(-0x1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "HTTP_START" -> {
                if (!isPaused) {
                    showLoading("", true)
                }
            }

            "HTTP_END" -> {
                if (!isPaused) {
                    dismissLoading()
                }
            }

            "EVENT_VERIFY_EXPORT_EMAIL_TRUE" -> {
                finish()
            }

            "EVENT_EXPORT_DATA_RESEND_EMAIL" -> {
                // The field is read again, so text edited after the first request receives the
                // resent code; no validation runs here and the result is ignored.
                val emailValue = mBinding.etEmail.text.toString()
                        .replace("\\s".toRegex(), "")
                SendEmailCodeRequest.sendEmailCode(emailValue, 8) { isSucceed -> }
            }
        }
    }

}
