/*
 * Runs an account-linking consent screen. onCreate copies the client_id, response_type, state,
 * scope and redirect_uri extras from the launching intent into fields, and initializeComponents
 * then wires the accept and decline buttons to those fields. Accept sends the fields to the
 * server's authorize request and opens the returned redirect with its code and state. Decline
 * opens the redirect URI with an access_denied error. Back and the title-bar left button also
 * leave through openUrl, and onDestroy resets the shared DeviceSessionManager state.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.project.huancaiapp.databinding.ActivityAlexaAuthorizeBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.analyses.AnalysesUtil
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.AlexaAuthorizeBean
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "app/AlexaAuthorize")
class AlexaAuthorizeActivity : BaseBindingActivity<ActivityAlexaAuthorizeBinding>() {

    override fun initViewBinding(): ActivityAlexaAuthorizeBinding {
        return ActivityAlexaAuthorizeBinding.inflate(layoutInflater)
    }

    private var url: String? = null

    /**
     * 查询参数key：ClientId
     */
    var clientId: String? = null

    private val QUERY_PARAMETER_KEY_CLIENT_ID: String = "client_id"

    /**
     * 查询参数key：ResponseType
     */
    var responseType: String? = null

    private val QUERY_PARAMETER_KEY_RESPONSE_TYPE: String = "response_type"

    /**
     * 查询参数key：State
     */
    private val QUERY_PARAMETER_KEY_STATE: String = "state"

    var state: String? = null

    /**
     * 查询参数key：Scope
     */
    private val QUERY_PARAMETER_KEY_SCOPE: String = "scope"

    var scope: String? = null

    /**
     * 查询参数key：RedirectUri
     */
    private val QUERY_PARAMETER_KEY_REDIRECT_URI: String = "redirect_uri"

    var redirectUri: String? = null

    private val USER_ACCEPT: String = "ACCEPT"
    private val USER_DENY: String = "DENY"

    private fun initializeComponents() {
        // Accept User Linking Request
        mBinding.tvAcceptLinking.clickNoRepeat {
            // checkUserType gets two lambdas: the first routes to account completion and the
            // second starts authorization. Which one runs is decided inside checkUserType.
            AppUtils.checkUserType({
                RouterUtil.getInstance().routerActivity(this@AlexaAuthorizeActivity, "app/completeAccount")
            }) {
                AnalysesUtil.analyseAlexaGoogle(2, 1, 1, null)

                // The loading dialog is dismissed in result before the null check, so it also
                // closes when data is null.
                showLoading("", true)

                AccountHttpManager.getInstance().alexaAppAuthorize(
                    this@AlexaAuthorizeActivity,
                    clientId,
                    redirectUri,
                    responseType,
                    scope,
                    state,
                    object :
                        RequestCallback<AlexaAuthorizeBean> {
                        override fun result(data: AlexaAuthorizeBean?) {
                            dismissLoading()
                            data?.let {
                                // 拼接 AlexaApp 授权回跳地址并打开
                                val alexaAppUrl = data.alexaAppRedirectUri + "?code=" + data.code + "&state=" + data.state
                                LogUtil.loge("alexaAppAuthorize=url=>${data.alexaAppRedirectUri}")

                                openUrl(alexaAppUrl)
                            }
                        }
                    })
            }
        }

        // Decline User Linking Request
        mBinding.tvDeclineLinking.clickNoRepeat {
            AnalysesUtil.analyseAlexaGoogle(2, 2, 1, null)

            val denyUriBuilder = Uri.parse(redirectUri!!).buildUpon()
                .appendQueryParameter("error", "access_denied")
            state?.let { denyUriBuilder.appendQueryParameter(QUERY_PARAMETER_KEY_STATE, it) }
            openUrl(denyUriBuilder.build().toString())
        }
    }

    /**
     * isClosePage is true only when called from leftClick, which logs an extra analytics event.
     * Every path ends by firing a VIEW intent for the URL and finishing this activity.
     */
    private fun openUrl(alexaAppUrl: String, isClosePage: Boolean = false) {
        if (isClosePage) {
            AnalysesUtil.analyseAlexaGoogle(2, 3, 1, null)
        }

        val isLaunchMain = (CaiApplication.getInstance().isActivityCreated(MainActivity::class.java))
        // When MainActivity has not been created, the main route is opened first, and the URL is
        // opened and this page finished only in the second callback of routerActivityWithAction.
        if (!isLaunchMain) {
            RouterUtil.getInstance().routerActivityWithAction(this@AlexaAuthorizeActivity, "app/main", {

            }, {
                LogUtil.loge(TAG, "跳转Main")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(alexaAppUrl)))
                finish()
            })
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(alexaAppUrl)))
            finish()
        }
    }

    /**
     * Cancelling opens the redirect URI exactly as received, with no code or error parameter.
     */
    override fun leftClick() {
        openUrl(redirectUri!!, true)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        leftClick()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent extra keys are the same strings as the OAuth query parameter names.
        clientId = intent.getStringExtra(QUERY_PARAMETER_KEY_CLIENT_ID)
        responseType = intent.getStringExtra(QUERY_PARAMETER_KEY_RESPONSE_TYPE)
        state = intent.getStringExtra(QUERY_PARAMETER_KEY_STATE)
        scope = intent.getStringExtra(QUERY_PARAMETER_KEY_SCOPE)
        redirectUri = intent.getStringExtra(QUERY_PARAMETER_KEY_REDIRECT_URI)

        mBinding.layoutTop.tvTitle.text = ""

        initializeComponents()
    }

    override fun onDestroy() {
        // This shared session state is cleared on every destroy, whether the user accepted,
        // declined or cancelled.
        DeviceSessionManager.getInstance().deviceAttributes.clear()

        DeviceSessionManager.getInstance().setShaking(false)

        super.onDestroy()
    }
}
