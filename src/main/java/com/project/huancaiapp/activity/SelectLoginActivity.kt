/*
 * Serves as the entry screen offering either an account login or a guest login tied to this
 * device. initView reads the device ID and shows the background GIF, falling back to Glide when
 * GifDrawable cannot be built. The register/login text routes to app/login, while the guest text
 * opens a tip dialog whose confirm callback runs loginWithoutAccount. That method posts an MD5
 * identity and the device ID to TouristAddApi and passes a successful LoginBean to
 * AccountHttpManager. The screen closes when a LOGIN_SUCCESS BlueMessage reaches onEvent, and back
 * only sends the task to the background.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppActivitySelectLoginBinding
import com.project.huancaiapp.https.TouristAddApi
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.LoginBean
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toMd5
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.utils.AppUtils
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import pl.droidsonroids.gif.GifDrawable

@RouterAnno(hostAndPath = "app/selectLogin")
class SelectLoginActivity : BaseBindingActivity<AppActivitySelectLoginBinding>(){
    /**
     * Filled in initView and used both as phoneId and as input to the identity hash, so guest
     * login depends on initView having run first.
     */
    private var devId = ""
    override fun initViewBinding(): AppActivitySelectLoginBinding {
        return AppActivitySelectLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    private fun addListener() {
        mBinding.registerLoginText.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/login")
        }
        mBinding.loginWithoutAccountText.clickNoRepeat {
            showLoginWithoutAccountTip()
        }
    }

    private fun initView() {
        devId = AppUtils.getDeviceID()
        LogUtil.log("UUID = [" + devId + "]")
        try {
            // On the main path, gifImage plays the GIF through GifDrawable and gifLoginImage is
            // hidden, so only one of the two views is ever visible.
            mBinding.gifImage.visibility = View.VISIBLE
            mBinding.gifLoginImage.visibility = View.GONE
            mBinding.gifImage.setImageDrawable(GifDrawable(resources, R.drawable.gif_bg_select_login))
        } catch (e: Exception) {
            // If GifDrawable throws, the views swap and Glide loads the same resource as a GIF
            // into gifLoginImage.
            e.printStackTrace()
            // Fall back to loading the GIF through Glide
            mBinding.gifImage.visibility = View.GONE
            mBinding.gifLoginImage.visibility = View.VISIBLE
            Glide.with(this).asGif()
                .load(R.drawable.gif_bg_select_login)
                .into(mBinding.gifLoginImage)
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Only LOGIN_SUCCESS closes this screen; other message types get only the base class
        // handling.
        if (blueMessage.type == "LOGIN_SUCCESS") {
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back does not finish this activity; the whole task moves to the background with this
        // screen still on top.
        moveTaskToBack(true);
    }

    private fun loginWithoutAccount() {
        showLoading()
        // The identity is the MD5 of a fixed prefix followed by devId, so the same device always
        // yields the same identity.
        val identity: String = ("YOUR_IDENTITY_SALT" + devId).toMd5()
        // A LinkedHashMap keeps identity before phoneId in the JSON body.
        val jsMap: MutableMap<String, String> = LinkedHashMap()
        jsMap["identity"] = identity
        jsMap["phoneId"] = devId
        EasyHttp.post(this)
            .api(TouristAddApi())
            .body(JsonBody(jsMap))
            .request(object : OnHttpListener<HttpData<LoginBean>> {
                override fun onSucceed(result: HttpData<LoginBean>) {
                    // Loading is dismissed in both callbacks, so the spinner closes on any
                    // outcome.
                    dismissLoading()
                    // Success needs both the request flag and non-null data; otherwise the
                    // server's message is shown as a toast.
                    if (result.isRequestSucceed && result.data != null) {
                        AccountHttpManager.getInstance().handleLoginSuccess(result.data!!)
                    } else {
                        ToastUtils.show(result.message)
                    }
                }

                override fun onFail(e: Exception?) {
                    dismissLoading()
                    // Network or parsing failures become a readable message through
                    // RequestHandler.
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    private fun showLoginWithoutAccountTip() {
        // Guest login starts only from the dialog's confirm callback, never directly from the text
        // tap.
        DialogUtils.showLoginWithoutAccountTip(this) {
            loginWithoutAccount()
        }
    }
}
