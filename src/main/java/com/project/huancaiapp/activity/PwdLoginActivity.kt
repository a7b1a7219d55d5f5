/*
 * Password-login screen for the email passed in the "name" extra. The login button checks that a
 * password was typed, hides the keyboard and hands the email and password to
 * AccountHttpManager.passwordLogin. The outcome comes back through onEvent as bus messages:
 * HTTP_START and HTTP_END show and hide a loading dialog, MSG_LOGIN_FINISH closes the screen, and
 * LOGIN_SUCCESS uploads the FCM token. The eye icon toggles whether the password is shown, and the
 * forgot-password link opens app/forgetPassword with the same email.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityPwdLoginBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(
    hostAndPath = "app/pwdLogin"
)
class PwdLoginActivity : BaseBindingActivity<ActivityPwdLoginBinding>() {

    private var isPwdVisible: Boolean = false //密码是否可见
    private var mUserEmail: String = "" //邮箱

    override fun isKeyboardEnable(): Boolean {
        return true
    }

    override fun initViewBinding(): ActivityPwdLoginBinding {
        return ActivityPwdLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    /**
     * 初始化视图和数据
     */
    private fun initView() {
        // A missing extra becomes an empty string, and that empty email is still passed unchanged
        // to both login and forgot-password.
        mUserEmail = intent.getStringExtra("name") ?: ""
        mBinding.topBar.tvTitle.text = ""
        // isKeyboardEnable returns true, and focusing the password field here puts the cursor in
        // it when the screen opens.
        mBinding.etPwd.requestFocus()
    }

    /**
     * 添加监听
     */
    private fun addListener() {
        mBinding.tvPwdLogin.clickNoRepeat {
            // Only null or zero-length text is rejected, so a password of spaces still goes to the
            // server.
            if (mBinding.etPwd.text.isNullOrEmpty()) {
                ToastUtils.show(R.string.password_empty_tip)
                return@clickNoRepeat
            }
            KeyboardUtils.hideSoftInput(this)
            AccountHttpManager.getInstance().passwordLogin(this, mUserEmail, mBinding.etPwd.text.toString())
        }

        mBinding.ivPwdState.clickNoRepeat {
            // The flag starts false, so the first tap switches to plain text and shows the
            // open-eye icon.
            isPwdVisible = !isPwdVisible
            if (isPwdVisible) {
                mBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_show)
            } else {
                mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_hide)
            }
            //将光标移动至文字最后
            mBinding.etPwd.text?.let {
                mBinding.etPwd.setSelection(it.length)
            }
        }
        mBinding.tvForgetPassword.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("name", mUserEmail)
            // pwdType is passed through to the forgot-password screen as the fixed value 3
            // together with the email.
            bundle.putInt("pwdType", 3)
            RouterUtil.getInstance().routerActivity(this, "app/forgetPassword", bundle)
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "HTTP_START" -> {
                // While paused, the loading dialog is neither shown nor dismissed, whereas
                // MSG_LOGIN_FINISH dismisses it regardless of pause state.
                if (!isPaused) showLoading("", true)
            }
            "HTTP_END" -> {
                if (!isPaused) dismissLoading()
            }
            "MSG_LOGIN_FINISH" -> {
                dismissLoading()
                finish()
            }
            "LOGIN_SUCCESS" -> {
                AccountHttpManager.getInstance().updateFcmToken(this)
            }
        }
    }

}
