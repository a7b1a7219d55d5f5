/*
 * Screen where the user binds an email address by requesting a verification code and then
 * submitting it. The completeAccount intent extra picks the flow: the tourist flow sends with
 * emailTourist and confirms with touristBind, while the Amazon flow sends with emailAmazonBing and
 * confirms with loginByAmazon using the amazonUserId extra. Tapping send does not start the
 * countdown; only an EVENT_FORGET_PWD_SEND_CODE_SUCCESS event in onEvent does, and that locks the
 * code button for 60 seconds. A LOGIN_SUCCESS event closes the screen, and HTTP_START and HTTP_END
 * events show and hide loading while the screen is not paused.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityBindEmailBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.analyses.AnalysesUtil
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.KeyboardUtils
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

/**
 * 绑定邮箱
 *
 */
@RouterAnno(hostAndPath = "app/bindEmail")
class BindEmailActivity : BaseBindingActivity<ActivityBindEmailBinding>() {
    /**
     * Amazon user id taken from the intent; it is an empty string when the extra is absent and is
     * passed unchanged to loginByAmazon.
     */
    private var mAmazonUserId = ""
    /**
     * True selects the tourist flow and false the Amazon flow, for both the code request and the
     * confirm button; it is set once in initView.
     */
    private var isCompleteAccount = false
    /**
     * Countdown length in milliseconds: 60000 ms is 60 seconds, ticking once every 1000 ms.
     */
    private val totalTime = 60000L
    /**
     * Stays true until the first countdown finishes; after that, each code request also records a
     * resend analytics event.
     */
    private var isFirstGetCode = true
    /**
     * True from the send-success event until onFinish; while it is true, taps on the code button
     * are ignored.
     */
    private var isCounting = false

    //倒计时
    private val mCountDownTimer: CountDownTimer = object : CountDownTimer(totalTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left modulo 60. For example, 59999 ms gives 59s and 1500 ms gives 1s.
            // The label is shown in grey while counting.
            val second = (millisUntilFinished / 1000) % 60
            val timeTotal = "${second}s"
            setVerificationCodeText(getResColor(R.color.color_B4B4B4), timeTotal)
            LogUtil.logw(TAG, "==倒计时==>$timeTotal")
        }

        // Unlocks the code button, marks any later request as a resend, and restores the blue "get
        // code" label.
        override fun onFinish() {
            LogUtil.logw(TAG, "==倒计时结束==>")
            isCounting = false
            isFirstGetCode = false
            setVerificationCodeText(getResColor(com.project.huancaiapp.R.color.color_00A3F8), getString(R.string.get_email_code))
        }
    }

    override fun initViewBinding(): ActivityBindEmailBinding {
        return ActivityBindEmailBinding.inflate(layoutInflater)
    }

    override fun isKeyboardEnable(): Boolean {
        return true
    }

    /**
     * Reads the intent extras into the flow fields, then wires the two buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that its ticks no longer update the code button after the screen
        // is destroyed.
        mCountDownTimer.cancel()
    }

    override fun titleResId() = R.string.bind_email

    /**
     * Dispatches app-wide BlueMessage events by type string after the base handler has run; any
     * other type is ignored.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_FORGET_PWD_SEND_CODE_SUCCESS" -> {
                // Because the countdown starts only here, a send that never reports success leaves
                // the code button usable.
                isCounting = true
                mCountDownTimer.start()
            }
            "LOGIN_SUCCESS" -> {
                // Any LOGIN_SUCCESS event ends this screen, whichever flow is active: loading is
                // hidden, a toast is shown and the activity finishes.
                dismissLoading()
                ToastUtils.show(R.string.operation_success)
                finish()
            }
            "HTTP_START" -> {
                if (!isPaused) {
                    // 处于前台时，才显示Loading对话框
                    showLoading("", true)
                }
            }
            "HTTP_END" -> {
                if (!isPaused) {
                    // 处于前台时，才关闭Loading对话框
                    dismissLoading()
                }
            }
            else -> {

            }
        }
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

    private fun addListener() {
        mBinding.tvVerificationCode.clickNoRepeat {
            // Returns early while counting, so after a successful send no new code can be
            // requested until the 60 seconds run out.
            if (isCounting) return@clickNoRepeat
            // Like the confirm button, this email is trimmed before it is sent.
            val email = mBinding.etEmail.text.toString().trim()
            // An email made only of spaces is empty after trimming and is rejected here with a
            // toast.
            if (email.isEmpty()) {
                ToastUtils.show(R.string.email_can_not_empty)
                return@clickNoRepeat
            }
            // Moves focus to the code field and puts the cursor after any text already in it, or
            // at position 0 when it is empty or null.
            mBinding.etCode.requestFocus()
            mBinding.etCode.text?.takeIf { it.isNotEmpty() }?.let {
                mBinding.etCode.setSelection(it.length)
            } ?: mBinding.etCode.setSelection(0)
            // The analytics call takes code 7 in the tourist flow and 5 in the Amazon flow, and it
            // runs only once isFirstGetCode has been cleared by a finished countdown.
            if (isCompleteAccount){
                AccountHttpManager.getInstance().emailTourist(this, email)
                if (!isFirstGetCode)
                AnalysesUtil.resendEmailCodeAnalyse(email, 7)
            }else{
                AccountHttpManager.getInstance().emailAmazonBing(this, email)
                if (!isFirstGetCode)
                AnalysesUtil.resendEmailCodeAnalyse(email, 5)
            }

        }
        mBinding.tvSure.clickNoRepeat {
            // Each empty field stops the tap here with its own toast, before any request is made.
            if (TextUtils.isEmpty(mBinding.etEmail.text)) {
                ToastUtils.show(R.string.email_can_not_empty)
                return@clickNoRepeat
            }
            if (TextUtils.isEmpty(mBinding.etCode.text)) {
                ToastUtils.show(R.string.verification_code_empty_tip)
                return@clickNoRepeat
            }
            val email = mBinding.etEmail.text.toString().trim()
            val code = mBinding.etCode.text.toString().trim()
            // The same isCompleteAccount flag as the code request picks the confirm call, so a
            // code sent in one flow is always checked in that flow.
            if (isCompleteAccount){
                AccountHttpManager.getInstance().touristBind(this, email, code)
            }else{
                AccountHttpManager.getInstance().loginByAmazon(this, mAmazonUserId, email, code)
            }
        }

    }

    private fun initView() {
        // When an extra is missing, the id defaults to an empty string and the flow defaults to
        // the Amazon flow.
        mAmazonUserId = intent.getStringExtra("amazonUserId") ?: ""
        isCompleteAccount = intent.getBooleanExtra("completeAccount", false)
    }


    /**
     * Called by the countdown to grey the button while counting and to restore the blue label when
     * it ends.
     */
    private fun setVerificationCodeText(color: Int, text: String) {
        mBinding.tvVerificationCode.setTextColor(color)
        mBinding.tvVerificationCode.text = text
    }

}
