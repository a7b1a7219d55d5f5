/*
 * Collects an account and an emailed verification code as the first step of setting a password,
 * then opens the reset screen. Button taps pass the work to AccountHttpManager, and onEvent reacts
 * to the BlueMessage types it receives. A code-sent event starts a once-per-second countdown on a
 * main-looper Handler, and the countdown keeps the send button disabled. The step-one result stops
 * the countdown and routes to "app/resetPwd" with the email and uuid. Pending handler messages are
 * cleared in onDestroy so no tick touches the views afterwards.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityCheckAccountBinding
import com.project.huancaiapp.https.ResetPwdStep1Api
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import java.util.Locale

/**
 * 设置密码
 */
@RouterAnno(hostAndPath = "app/checkAccount")
class CheckAccountActivity : BaseBindingActivity<ActivityCheckAccountBinding>() {

    override fun initViewBinding(): ActivityCheckAccountBinding {
        return ActivityCheckAccountBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.set_password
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

    private fun initView() {
        // When a session user exists, the field is prefilled with their account and the cursor is
        // placed at the end so typing appends to it.
        val user = DeviceSessionManager.getInstance().user
        if (user != null) {
            mBinding.etUser.setText(user.account.toString())
            mBinding.etUser.setSelection(user.account.length)
        }
    }

    private fun addListener() {
        mBinding.tvSend.clickNoRepeat {
            // Only null or empty text is rejected here, so whitespace or a malformed address still
            // reaches the request.
            if (mBinding.etUser.text.isNullOrEmpty()) {
                ToastUtils.show(R.string.email_can_not_empty)
                return@clickNoRepeat
            }
            AccountHttpManager.getInstance().sendEmailCode(this, mBinding.etUser.text.toString(), 0)
            // Focus moves to the code field as soon as the request is issued, before any result
            // arrives.
            mBinding.etCode.requestFocus()
        }
        mBinding.tvNext.clickNoRepeat {
            if (mBinding.etUser.text.isNullOrEmpty()) {
                ToastUtils.show(R.string.email_can_not_empty)
                return@clickNoRepeat
            }
            if (mBinding.etCode.text.isNullOrEmpty()) {
                ToastUtils.show(R.string.verification_code_empty_tip)
                return@clickNoRepeat
            }
            KeyboardUtils.hideSoftInput(this)
            AccountHttpManager.getInstance()
                .resetPwdStep1(this, mBinding.etUser.text.toString(), mBinding.etCode.text.toString())
        }
    }

    private val MSG_WHAT_COUNTDOWN = 1
    private val MSG_WHAT_STOP_COUNTDOWN = 2
    /**
     * Shared between both message branches: COUNTDOWN decrements it and STOP puts it back to 60
     * for the next send.
     */
    private var timeCount = 60
    private val mHandler = object : Handler(
        Looper.getMainLooper()
    ) {
        override
        fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_WHAT_COUNTDOWN) {
                // Trace: the first tick takes 60 to 59, shows "59s" and queues the next tick a
                // second later; at the tick where the count reaches 0, STOP is sent instead, so
                // the label runs from 59s down to 1s.
                timeCount--
                if (timeCount <= 0) {
                    sendEmptyMessage(MSG_WHAT_STOP_COUNTDOWN)
                } else {
                    mBinding.tvSend.isEnabled = false
                    // Locale.US keeps the digits in ASCII form whatever the device locale is.
                    mBinding.tvSend.text = String.format(Locale.US,"%ds", timeCount)
                    sendEmptyMessageDelayed(MSG_WHAT_COUNTDOWN, 1000)
                }
            } else if (msg.what == MSG_WHAT_STOP_COUNTDOWN) {
                timeCount = 60
                mBinding.tvSend.isEnabled = true
                mBinding.tvSend.setText(R.string.send)
            }
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "SEND_CODE_SUCCESS" -> {
                mHandler.sendEmptyMessage(MSG_WHAT_COUNTDOWN)
            }
            "RESET_PWD" -> {
                finish()
            }
            "HTTP_START" -> {
                showLoading("", true)
            }
            "HTTP_END" -> {
                dismissLoading()
            }
            "IS_EMAIL_PWD" -> {
                // Pending delayed ticks are removed first; otherwise a queued COUNTDOWN could
                // disable the button again after STOP re-enables it.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.sendEmptyMessage(MSG_WHAT_STOP_COUNTDOWN)
                // The value is cast without a check, so any other payload type on this event
                // throws ClassCastException.
                val checkEmail = blueMessage.value as ResetPwdStep1Api.CheckEmail
                val bundle = Bundle()
                bundle.putString("account", checkEmail.email)
                bundle.putString("codeUUid", checkEmail.uuid)
                RouterUtil.getInstance().routerActivity(this, "app/resetPwd", bundle)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued ticks so the handler doesn't update the binding of a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

}
