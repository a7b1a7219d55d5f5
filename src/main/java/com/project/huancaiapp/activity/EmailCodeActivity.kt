/*
 * Verifies an emailed code, with the flow chosen by the intent's codeType: 1 register, 2 code
 * login, 3 and 4 password reset steps, 8 export-data email. A code is submitted by the button or
 * automatically when the split field is filled. checkCode sends it to AccountHttpManager or
 * HumitureRequest, and most results return as BlueMessage events that onEvent turns into
 * navigation, finishing or loading dialogs. A 60-second resend countdown shares mTimeCount,
 * shouldStopCountdown and isCountdownOver with the resend button and stopCountdown.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityEmailCodeBinding
import com.project.huancaiapp.https.ForgetPwdCheckCodeApi
import com.project.huancaiapp.https.RegisterCheckApi
import com.project.huancaiapp.https.ResetPwdStep1Api
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.analyses.AnalysesUtil
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.widget.SplitEditText
import com.th.humiture.utils.HumitureRequest
import com.xiaojinzi.component.anno.RouterAnno
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

@RouterAnno(hostAndPath = "app/emailCode")
class EmailCodeActivity : BaseBindingActivity<ActivityEmailCodeBinding>() {
    override fun initViewBinding(): ActivityEmailCodeBinding {
        return ActivityEmailCodeBinding.inflate(layoutInflater)
    }

    override fun isKeyboardEnable(): Boolean {
        return true
    }

    private fun addListener() {
        mBinding.tvAction.clickNoRepeat {
            // The empty check guards only the button path, because auto-submit happens only once
            // every cell is filled.
            if (mBinding.etCode.text.isNullOrEmpty()) {
                ToastUtils.show(R.string.verification_code_empty_tip)
                return@clickNoRepeat
            }
            KeyboardUtils.hideSoftInput(this@EmailCodeActivity)
            checkCode()
        }
        mBinding.etCode.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(text: String, count: Int) {}
            override fun onTextInputCompleted(text: String) {
                checkCode()
            }
        })
        mBinding.tvCountTime.clickNoRepeat {
            // Taps during the countdown do nothing. Resending only posts an event, and the
            // countdown restarts when a send-success event comes back to onEvent.
            if (isCountdownOver) {
                when (mCodeType) {
                    1 -> {
                        EventBus.getDefault().post(BlueMessage("EVENT_RESEND_CODE_REGISTER"))
                        AnalysesUtil.resendEmailCodeAnalyse(mUserEmail, 1)
                    }
                    2 -> {
                        EventBus.getDefault().post(BlueMessage("EVENT_RESEND_CODE_LOGIN"))
                        AnalysesUtil.resendEmailCodeAnalyse(mUserEmail, 2)
                    }
                    3 -> {
                        EventBus.getDefault().post(BlueMessage("EVENT_RESEND_CODE_FORGET_RESET"))
                        AnalysesUtil.resendEmailCodeAnalyse(mUserEmail, 3)
                    }
                    // Types 3 and 4 post the same resend event but are recorded under different
                    // analytics types. Any other codeType ignores the tap.
                    4 -> {
                        EventBus.getDefault().post(BlueMessage("EVENT_RESEND_CODE_FORGET_RESET"))
                        AnalysesUtil.resendEmailCodeAnalyse(mUserEmail, 4)
                    }
                    8 -> {
                        EventBus.getDefault().post(BlueMessage("EVENT_EXPORT_DATA_RESEND_EMAIL"))
                        AnalysesUtil.resendEmailCodeAnalyse(mUserEmail, 8)
                    }
                }
            }
        }
    }

    private fun checkCode() {
        KeyboardUtils.hideSoftInput(this@EmailCodeActivity)
        // Each branch sends the email and typed code, and an unlisted codeType does nothing. Types
        // 1 to 4 report back through onEvent. Type 8 uses a callback instead: on success it posts
        // the verified email and closes, and on failure it leaves the screen open.
        when (mCodeType) {
            1 -> {
                AccountHttpManager.getInstance().registerCheckCode(this, mUserEmail, mBinding.etCode.text.toString())
            }
            2 -> {
                AccountHttpManager.getInstance().emailCodeLogin(this, mUserEmail, mBinding.etCode.text.toString())
            }
            3 -> {
                AccountHttpManager.getInstance().resetPwdStep1(this, mUserEmail, mBinding.etCode.text.toString())
            }
            4 -> {
                AccountHttpManager.getInstance().forgetPwdCheckCode(this, mUserEmail, mBinding.etCode.text.toString())
            }
            8 -> {
                HumitureRequest.exportDataVerifyEmail(
                    this@EmailCodeActivity,
                    mUserEmail,
                    mBinding.etCode.text.toString()
                ) { success ->
                    if (success) {
                        EventBus.getDefault().post(BlueMessage("EVENT_VERIFY_EXPORT_EMAIL_TRUE", mUserEmail))
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The default of 2 matches the fallback used when reading the intent, so code login is
     * assumed.
     */
    private var mCodeType = 2
    private var mUserEmail = ""

    private var shouldStopCountdown = false // 添加一个标志来控制是否停止倒计时
    /**
     * Holds the seconds still shown. It is reset to 60 whenever a countdown ends or is stopped.
     */
    private var mTimeCount = 60 // 倒计时时间

    /**
     * Each call waits one second in lifecycleScope, ticks once, then calls itself again. The stop
     * flag is checked on entry and again after the wait, so a tick already waiting does nothing.
     */
    private fun countdown() {
        if (shouldStopCountdown) return // 如果应该停止倒计时，则直接返回

        lifecycleScope.launch {
            delay(1000) // 暂停1秒
            if (shouldStopCountdown) return@launch
            mTimeCount--

            if (mTimeCount > 0) {
                isCountdownOver = false
                mBinding.tvCountTime.text = String.format(Locale.US, getString(R.string.resend_after_60), mTimeCount)
                countdown()
            } else {
                // 倒计时结束
                shouldStopCountdown = false
                isCountdownOver = true
                mTimeCount = 60 // 重置倒计时时间，以便下次启动
                mBinding.tvCountTime.text = getString(R.string.resend)
            }
        }
    }

    private fun initView() {
        mBinding.layoutTitleBar.tvTitle.text = ""
        // codeType selects the branches in checkCode, the resend handler and the button labels
        // below.
        mCodeType = this.intent.getIntExtra("codeType", 2)
        mUserEmail = this.intent.getStringExtra("name") ?: ""
        isSignOutSetPwd = this.intent.getBooleanExtra("signOutSetPwd", false)
        if (mCodeType == 2) {
            mBinding.tvAction.setText(R.string.sign_in)
            mBinding.tvCodeTypeDesc.setText(R.string.email_code_login)
        } else {
            mBinding.tvAction.setText(R.string.next)
            mBinding.tvCodeTypeDesc.setText(R.string.email_verification)
        }
        mBinding.tvEmailCodeTip.text = String.format(Locale.US, getString(R.string.check_email_code_tip), mUserEmail)
        // The field height is the screen width minus 112dp, split over six cells. For example,
        // 1080 px wide with 112dp at 336 px gives (1080 − 336) / 6 = 124 px.
        mBinding.etCode.layoutParams.height = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(112f)) / 6
        mBinding.tvCountTime.text = String.format(Locale.US, getString(R.string.resend_after_60), mTimeCount)
        // The first countdown starts as soon as the screen opens, assuming a code was already
        // sent.
        countdown()
    }

    /**
     * Gates the resend button. It is false until a countdown finishes or stopCountdown runs.
     */
    private var isCountdownOver = false // 添加一个变量来跟踪倒计时是否完毕
    /**
     * Taken from the intent and forwarded to the reset screen only in the IS_EMAIL_PWD case.
     */
    private var isSignOutSetPwd = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        initView()
        addListener()
    }

    /**
     * Setting the flag makes any tick already waiting return without changing the label. The label
     * switches to resend right away, and resend becomes tappable.
     */
    private fun stopCountdown() {
        shouldStopCountdown = true // 设置标志以停止倒计时
        isCountdownOver = true
        mTimeCount = 60
        mBinding.tvCountTime.text = getString(R.string.resend)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_FORGET_PWD_RESET_END" -> {
                finish()
            }
            "SEND_CODE_SUCCESS",
            "EVENT_REGISTER_EMAIL",
            "EVENT_FORGET_PWD_SEND_CODE_SUCCESS" -> {
                // The flag is cleared first because an earlier stopCountdown may have set it,
                // which would make countdown() return at once.
                shouldStopCountdown = false
                countdown()
            }
            "EVENT_REGISTER_CHECK_CODE" -> {
                // Register and forgot-password checks both open the reset screen with the returned
                // email and uuid. pwdType 2 marks register and 3 marks forgot, and this screen
                // stays open behind it.
                val value = blueMessage.value as RegisterCheckApi.CheckEmail
                val bundle = Bundle()
                bundle.putString("account", value.email)
                bundle.putString("codeUUid", value.uuid)
                bundle.putInt("pwdType", 2)
                RouterUtil.getInstance().routerActivity(this, "app/resetPwd", bundle)
                stopCountdown()
            }
            "EVENT_FORGET_PWD_CHECK_CODE" -> {
                val value = blueMessage.value as ForgetPwdCheckCodeApi.CheckEmail
                val bundle = Bundle()
                bundle.putString("account", value.email)
                bundle.putString("codeUUid", value.uuid)
                bundle.putInt("pwdType", 3)
                RouterUtil.getInstance().routerActivity(this, "app/resetPwd", bundle)
                stopCountdown()
            }
            "IS_EMAIL_PWD" -> {
                val value = blueMessage.value as ResetPwdStep1Api.CheckEmail
                val bundle = Bundle()
                bundle.putString("account", value.email)
                bundle.putString("codeUUid", value.uuid)
                bundle.putBoolean("signOutSetPwd", isSignOutSetPwd)
                // Unlike the two cases above, this route closes this screen through the callback
                // once navigation is done.
                stopCountdown()
                RouterUtil.getInstance().routerActivityWithAction(this, "app/resetPwd", bundle, null
                ) {
                    finish()
                }
            }
            "RESET_PWD" -> {
                finish()
            }
            "MSG_LOGIN_FINISH" -> {
                // The loading dialog is dismissed before closing, since no HTTP_END handling would
                // run once the screen has finished.
                dismissLoading()
                finish()
            }
            "LOGIN_SUCCESS" -> {
                // Login success only refreshes the FCM token, and the screen closes later on
                // MSG_LOGIN_FINISH.
                AccountHttpManager.getInstance().updateFcmToken(this)
            }
            "HTTP_START" -> {
                // HTTP_START and HTTP_END bracket each request with a loading dialog.
                showLoading("", true)
            }
            "HTTP_END" -> {
                dismissLoading()
            }
        }
    }
}
