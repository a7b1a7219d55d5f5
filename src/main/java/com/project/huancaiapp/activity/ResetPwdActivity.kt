/*
 * Lets the user enter and confirm a password, then submits it through one of three
 * AccountHttpManager calls chosen by the pwdType intent extra. The account and code UUID come from
 * the intent and are passed unchanged to whichever call runs. The confirm button is enabled only
 * while both fields hold text, and each field has its own show/hide toggle. Completion arrives as
 * BlueMessage events: most of them finish the screen, but when the screen was opened with
 * signOutSetPwd, success or the skip button signs the user out of the account and Amazon login and
 * routes to app/selectLogin.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityResetPwdBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.afterTextChange
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "app/resetPwd")
class ResetPwdActivity : BaseBindingActivity<ActivityResetPwdBinding>() {
   private var isPwdVisible = false //控制密码动作 true-显示密码 false-密码不可见
   private var isConfirmPwdVisible = false //控制密码动作 true-显示密码 false-密码不可见
   private var pwdType: Int = 1 //1 - 设置账户密码 2 - 邮箱注册 3 - 忘记密码
   /**
    * Read from the "account" intent extra, with "" when the extra is missing.
    */
   private var account: String = ""
   /**
    * Read from the "codeUUid" intent extra, with "" when the extra is missing, and sent with every
    * submit call.
    */
   private var msgCodeUUid: String = ""

   private var isSignOutSetPwd = false //是否退出登录后设置密码

   override fun isKeyboardEnable(): Boolean {
      return true
   }

   override fun titleResId(): Int {
      return R.string.set_password
   }

   override fun initViewBinding(): ActivityResetPwdBinding {
      return ActivityResetPwdBinding.inflate(layoutInflater)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      FirebaseUtils.trackActivity(localClassName)
      initView()
      checkInput()
      addListener()
   }

   private fun addListener() {
      mBinding.etPwd.afterTextChange {
         checkInput()
      }
      mBinding.etPwdConfirm.afterTextChange {
         checkInput()
      }
      mBinding.ivPwdState.clickNoRepeat {
         isPwdVisible = !isPwdVisible
         if (isPwdVisible) {
            mBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_show)
         } else {
            mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_hide)
         }
         mBinding.etPwd.text?.let {
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            mBinding.etPwd.setSelection(it.length)
         }
      }
      mBinding.ivPwdConfirmState.clickNoRepeat {
         isConfirmPwdVisible = !isConfirmPwdVisible
         if (isConfirmPwdVisible) {
            mBinding.etPwdConfirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mBinding.ivPwdConfirmState.setImageResource(R.drawable.ic_eye_show)
         } else {
            mBinding.etPwdConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
            mBinding.ivPwdConfirmState.setImageResource(R.drawable.ic_eye_hide)
         }
         mBinding.etPwdConfirm.text?.let {
            mBinding.etPwdConfirm.setSelection(it.length)
         }
      }
      mBinding.tvSure.clickNoRepeat {
         // No empty check is needed here because checkInput keeps the button disabled until both
         // fields have text; "abc" against "abd" shows the mismatch toast and sends nothing.
         if (!TextUtils.equals(mBinding.etPwd.text.toString(), mBinding.etPwdConfirm.text.toString())) {
            ToastUtils.show(R.string.password_not_same)
            return@clickNoRepeat
         }
         KeyboardUtils.hideKeyboard(this)
         val password = mBinding.etPwd.text.toString()
         val confirmPassword = mBinding.etPwdConfirm.text.toString()
         // pwdType 2 registers, 3 resets a forgotten password, and 1 or any other value takes the
         // else branch to resetPwdStep2.
         when (pwdType) {
            2 -> {
               AccountHttpManager.getInstance().register(this, account, msgCodeUUid, password, confirmPassword)
            }
            3 -> {
               AccountHttpManager.getInstance().forgetPwdResetPassword(this, account, msgCodeUUid, password, confirmPassword)
            }
            else -> {
               AccountHttpManager.getInstance().resetPwdStep2(this, account, msgCodeUUid, password, confirmPassword)
            }
         }
      }
      mBinding.tvSkipSet.clickNoRepeat {
         // Skipping passes false, so no success toast is shown on the way back to login.
         signOut(false) //退出登录
      }
   }

   /**
    * Runs once in onCreate, after initView, to set the starting state, and again after every edit
    * to either field. The half alpha is the disabled look; one empty field is enough to disable
    * the button.
    */
   private fun checkInput() {
      if (!TextUtils.isEmpty(mBinding.etPwd.text) &&
         !TextUtils.isEmpty(mBinding.etPwdConfirm.text)) {
         mBinding.tvSure.isEnabled = true
         mBinding.tvSure.alpha = 1f
      } else {
         mBinding.tvSure.isEnabled = false
         mBinding.tvSure.alpha = 0.5f
      }
   }

   private fun initView() {
      mBinding.topBar.tvTitle.text = ""
      account = intent.getStringExtra("account") ?: ""
      msgCodeUUid = intent.getStringExtra("codeUUid") ?: ""
      // A missing extra gives 1, which takes the else branch in the submit switch.
      pwdType = intent.getIntExtra("pwdType", 1) //账户设置密码
      isSignOutSetPwd = intent.getBooleanExtra("signOutSetPwd", false)
      if (isSignOutSetPwd) {
         // This is the only place tvSkipSet is made visible, so the skip option depends on the
         // signOutSetPwd extra.
         mBinding.tvSkipSet.visibility = View.VISIBLE
      }
   }

   override fun onEvent(blueMessage: BlueMessage) {
      super.onEvent(blueMessage)
      when (blueMessage.type) {
         "LOGIN_SUCCESS", "EVENT_FORGET_PWD_RESET_END" -> {
            dismissLoading()
            finish()
         }
         "HTTP_START" -> {
            // Unlike RegisterActivity, the loading dialog is shown here without an isPaused check.
            showLoading("", true)
         }
         "RESET_PWD" -> {
            // In normal mode the screen closes and only pwdType 1 shows the success toast; in
            // sign-out mode the toast is left to signOut(true).
            if (!isSignOutSetPwd) {
               dismissLoading()
               if (pwdType == 1) {
                  ToastUtils.show(getString(R.string.reset_pwd_success))
               }
               finish()
            } else {
               signOut(true)
            }
         }
         "HTTP_END" -> {
            dismissLoading()
         }
      }
   }

   /**
    * 退出登录
    */
   private fun signOut(showToast: Boolean) {
      // The callback ignores the Boolean it receives and always goes on with the Amazon sign-out
      // and routing. The Amazon sign-out runs asynchronously, and its listener only logs the
      // outcome, so routing does not wait for it. Any exception it throws is caught and printed so
      // that routing still happens.
      AccountHttpManager.getInstance().signOut(this, false, object : RequestCallback<Boolean> {
         override fun result(data: Boolean?) {
            try { //退出亚马逊登录
               AuthorizationManager.signOut(this@ResetPwdActivity,
                  object : Listener<Void?, AuthError> {
                     override fun onSuccess(response: Void?) {
                        LogUtil.loge("AuthorizationManager=>Sign out successful")
                     }
                     override fun onError(error: AuthError) {
                        LogUtil.loge("AuthorizationManager=>Sign out failed: " + error.message)
                     }
                  }
               )
            } catch (e: Exception) {
               e.printStackTrace()
            }
            if (showToast) {
               ToastUtils.show(getString(R.string.reset_pwd_success))
            }
            // finish is passed as the route action, so this screen closes once the app/selectLogin
            // route has been run.
            RouterUtil.getInstance().routerActivityWithAction(this@ResetPwdActivity, "app/selectLogin", null) {
               finish()
            }
         }
      })
   }
}
