/*
 * Screen for requesting an email verification code before a password change, opened through the
 * router and set up from intent extras. onCreate reads the extras into fields and then attaches
 * listeners. The code button picks one of two AccountHttpManager requests according to pwdType.
 * Event-bus messages received in onEvent then show or hide the loading dialog, open the code-entry
 * screen or close this one.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.text.Editable
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.afterTextChange
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.project.huancaiapp.databinding.ActivityForgetPasswordBinding
import com.xiaojinzi.component.anno.RouterAnno

/**
 * 忘记密码
 */
@RouterAnno(
    hostAndPath = "app/forgetPassword"
)
class ForgetPasswordActivity : BaseBindingActivity<ActivityForgetPasswordBinding>() {
    /**
     * Any value other than 1 takes the forgot-password branch in initView and sendCode; the value
     * is 1 when the extra is absent.
     */
    private var pwdType = 1  //0 忘记密码修改密码  1  个人中心修改密码
    /**
     * Holds the address used both for the request and for the bundles passed on; the listener in
     * addListener keeps it in step with the text field.
     */
    private var mUserEmail: String = ""
    /**
     * Read from the intent only so it can be forwarded in the SEND_CODE_SUCCESS bundle.
     */
    private var isSignOutSetPwd = false
    override fun initViewBinding(): ActivityForgetPasswordBinding {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * 添加监听器
     */
    private fun addListener() {
        mBinding.tvGetCode.clickNoRepeat {
            // Only an empty address is stopped here; any other text reaches sendCode unchanged.
            if (mUserEmail.isEmpty()) {
                ToastUtils.show(R.string.email_can_not_empty)
                return@clickNoRepeat
            }
            sendCode()

        }
        mBinding.etEmail.afterTextChange {
            // A null Editable is stored as an empty string, so the emptiness check on the code
            // button still holds.
            mUserEmail = if (it != null) {
                it.toString()
            } else {
                ""
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        mBinding.layoutTitleBar.tvTitle.text = ""
        mUserEmail = intent.getStringExtra("name") ?: ""
        pwdType = intent.getIntExtra("pwdType", 1)
        isSignOutSetPwd = intent.getBooleanExtra("signOutSetPwd", false)
        // onCreate attaches the listener only after initView, so this setText does not pass
        // through afterTextChange; mUserEmail was already assigned from the intent above.
        mBinding.etEmail.setText(mUserEmail)
        mBinding.etEmail.setSelection(mUserEmail.length)
        // In mode 1 the address from the intent is fixed: the field is disabled, so the user
        // cannot edit it.
        if (pwdType == 1) {
            mBinding.etEmail.isEnabled = false
            mBinding.tvDesc.setText(R.string.change_pwd)
        } else {
            mBinding.tvDesc.setText(R.string.forget_password)
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        // Also called on EVENT_RESEND_CODE_FORGET_RESET, so a resend goes through the same request
        // as the first send.
        if (pwdType == 1) {
            AccountHttpManager.getInstance().sendEmailCode(this, mUserEmail, 0);
        } else {
            AccountHttpManager.getInstance().forgetPwdGetCode(this, mUserEmail)
        }
    }

    override fun isKeyboardEnable(): Boolean {
        return true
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
            "EVENT_FORGET_PWD_SEND_CODE_SUCCESS" -> {
                // Messages that arrive while paused are dropped, so a backgrounded copy of this
                // screen does not open app/emailCode; both success branches pass the current email
                // and a codeType.
                if (isPaused) return
                val bundle = Bundle()
                bundle.putString("name", mUserEmail)
                bundle.putInt("codeType", 4)
                RouterUtil.getInstance()
                    .routerActivity(this, "app/emailCode", bundle)
            }
            "SEND_CODE_SUCCESS" -> {
                if (isPaused) return
                val bundle = Bundle()
                bundle.putString("name", mUserEmail)
                bundle.putInt("codeType", 3)
                bundle.putBoolean("signOutSetPwd", isSignOutSetPwd)
                RouterUtil.getInstance()
                    .routerActivity(this, "app/emailCode", bundle)
            }
            "EVENT_FORGET_PWD_RESET_END", "RESET_PWD" -> {
                finish()
            }
            "SIGN_OUT" -> {
                finish()
            }

            "EVENT_RESEND_CODE_FORGET_RESET" ->{
                sendCode()
            }
            "HTTP_START" -> {
                if (isPaused) return
                showLoading("", true)
            }
            "HTTP_END" -> {
                if (isPaused) return
                dismissLoading()
            }
            "LOGIN_SUCCESS" -> {
                // Unlike the other branches that touch the UI, this one does not check isPaused,
                // so the dialog is dismissed and the screen closed even in the background.
                dismissLoading()
                finish()
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard each time the screen stops being visible.
        KeyboardUtils.hideKeyboard(this)
    }




}
