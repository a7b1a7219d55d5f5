/*
 * Collects an email address, checks it and asks AccountHttpManager to send a registration code;
 * everything after that request is driven by BlueMessage events handled in onEvent. An
 * "EVENT_REGISTER_EMAIL" event opens app/emailCode with the typed email, "LOGIN_SUCCESS" closes
 * the screen, and the HTTP_START/HTTP_END pair shows and hides the loading dialog. The typed email
 * is read from etEmail each time it is needed rather than stored in a field.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityRegisterBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SetAgreementUtils
import com.th.common.utils.StringUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "app/register")
class RegisterActivity: BaseBindingActivity<ActivityRegisterBinding>() {

   override fun isKeyboardEnable(): Boolean {
       return true
   }

   override fun initViewBinding(): ActivityRegisterBinding {
       return ActivityRegisterBinding.inflate(layoutInflater)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      FirebaseUtils.trackActivity(localClassName)
      initView()
      addListener()
   }

   private fun addListener() {
      mBinding.tvGetCode.clickNoRepeat {
         if (mBinding.etEmail.text.isNullOrEmpty()) {
            ToastUtils.show(R.string.email_can_not_empty)
            return@clickNoRepeat
         }
         // The empty check runs first, so the format check only sees non-empty text: "" shows the
         // empty message, while "abc" passes the first check and shows the format message.
         if (!StringUtils.isEmail(mBinding.etEmail.text.toString())) {
            ToastUtils.show(R.string.email_format_incorrect)
            return@clickNoRepeat
         }
         AccountHttpManager.getInstance().registerGetCode(this, mBinding.etEmail.text.toString().trim())
      }
   }

   private fun initView() {
      mBinding.topBar.tvTitle.text = ""
      SetAgreementUtils.getInstance().setClickSpan(this, mBinding.tvLoginAgree)
   }

   override fun onEvent(blueMessage: BlueMessage) {
      super.onEvent(blueMessage)
      when (blueMessage.type) {
         "EVENT_RESEND_CODE_REGISTER" -> {
            // A resend re-reads the field, so an address edited since the first request is the one
            // used.
            AccountHttpManager.getInstance().registerGetCode(this, mBinding.etEmail.text.toString())
         }
         "LOGIN_SUCCESS" -> {
            dismissLoading()
            finish()
         }
         "HTTP_START" -> {
            // The isPaused checks here and below mean only an instance that is not paused toggles
            // the loading dialog.
            if (!isPaused) {
               showLoading("", true)
            }
         }
         "HTTP_END" -> {
            if (!isPaused) {
               dismissLoading()
            }
         }
         "EVENT_REGISTER_EMAIL" -> {
            // A paused instance ignores this event and does not open the code screen.
            if (isPaused) {
               return
            }
            val bundle = Bundle()
            bundle.putString("name", mBinding.etEmail.text.toString())
            bundle.putInt("codeType",1)
            RouterUtil.getInstance().routerActivity(this@RegisterActivity, "app/emailCode", bundle)
         }
      }
   }

   override fun onStop() {
      super.onStop()
      // Hiding the keyboard when the screen stops keeps it from staying open over the next screen.
      KeyboardUtils.hideKeyboard(this)
   }
}
