/*
 * Handles incoming links and app-flip intents for the Alexa and Google Home account-linking flows.
 * dealIntent sorts each intent, whether it arrives through onCreate or onNewIntent. An app-flip
 * action is forwarded to GoogleHomeAuthActivity. A URI carrying all five OAuth request parameters
 * either starts Alexa authorization now or stores the request until after login. A URI with only a
 * code is submitted to finish the Alexa binding. Outcomes are broadcast as BlueMessage events over
 * EventBus, and onEvent turns the Google auth outcome into this activity's result before closing.
 */
package com.project.huancaiapp.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityDeepLinkBinding
import com.th.analyses.AnalysesUtil
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.utils.AlexaAccountClient
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus

class DeepLinkActivity : BaseBindingActivity<ActivityDeepLinkBinding>() {
    /**
     * Query parameter names of an authorization request. The same strings are reused as keys in
     * the bundle routed to AlexaAuthorize and in the stored session attributes.
     */
    private val QUERY_PARAMETER_KEY_CLIENT_ID = "client_id"
    private val QUERY_PARAMETER_KEY_RESPONSE_TYPE = "response_type"
    private val QUERY_PARAMETER_KEY_STATE = "state"
    private val QUERY_PARAMETER_KEY_SCOPE = "scope"
    private val QUERY_PARAMETER_KEY_REDIRECT_URI = "redirect_uri"

    /**
     * Action and extra names of the Google Home app-flip exchange. Incoming extras are forwarded
     * as they are; outgoing ones are set in onEvent.
     */
    private val ACTION_APP_FLIP = "INTENT_ACTION_FROM_GOOGLE_HOME"
    private val EXTRA_APP_FLIP_CLIENT_ID = "CLIENT_ID"
    private val EXTRA_APP_FLIP_SCOPES = "SCOPE"
    private val EXTRA_APP_FLIP_AUTHORIZATION_CODE = "AUTHORIZATION_CODE"
    private val EXTRA_APP_FLIP_ERROR_TYPE = "ERROR_TYPE"
    /**
     * Result code passed to setResult when the Google auth is cancelled.
     */
    private val APP_FLIP_RESULT_ERROR = -2

    /**
     * Error code and error type placed into the cancel result Intent in onEvent.
     */
    private val APP_FLIP_USER_DENIED_3P_CONSENT_ERROR_CODE = 13
    private val APP_FLIP_UNRECOVERABLE_ERROR = 2
    private val EXTRA_APP_FLIP_ERROR_CODE = "ERROR_CODE"

    override fun initViewBinding() = ActivityDeepLinkBinding.inflate(layoutInflater)

    /**
     * Every path but the app-flip one finishes this activity, either at once, through a routing
     * after-action, or when the code request returns. A missing intent, action or URI posts
     * EVENT_ALEXA_BIND_FAIL. The app-flip branch leaves this activity open so onEvent can later
     * set its result.
     */
    private fun dealIntent(intent: Intent?) {

        if (intent != null) {
            val action = intent.action
            if (action != null) {
                // App flip from Google Home: hand the extras over to the auth screen
                if (TextUtils.equals(action, ACTION_APP_FLIP)) {
                    val authIntent = Intent(this, GoogleHomeAuthActivity::class.java)
                    authIntent.putExtras(intent.extras!!)
                    startActivity(authIntent)
                    return
                }

                val data = intent.data
                if (data != null) {
                    // The code is read up front but only used when the five request parameters are
                    // not all present.
                    val code = data.getQueryParameter("code")

                    val clientId = data.getQueryParameter(QUERY_PARAMETER_KEY_CLIENT_ID)
                    val responseType = data.getQueryParameter(QUERY_PARAMETER_KEY_RESPONSE_TYPE)
                    val state = data.getQueryParameter(QUERY_PARAMETER_KEY_STATE)
                    val scope = data.getQueryParameter(QUERY_PARAMETER_KEY_SCOPE)
                    val redirectUri = data.getQueryParameter(QUERY_PARAMETER_KEY_REDIRECT_URI)


                    // TextUtils.isEmpty treats null and "" alike. A URI lacking any one of the
                    // five parameters therefore falls through to the code branch below.
                    if (!TextUtils.isEmpty(clientId) &&
                        !TextUtils.isEmpty(responseType) &&
                        !TextUtils.isEmpty(state) &&
                        !TextUtils.isEmpty(scope) &&
                        !TextUtils.isEmpty(redirectUri)
                    ) {
                        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
                            val bundle = Bundle()
                            bundle.putString(QUERY_PARAMETER_KEY_CLIENT_ID, clientId)
                            bundle.putString(QUERY_PARAMETER_KEY_RESPONSE_TYPE, responseType)
                            bundle.putString(QUERY_PARAMETER_KEY_STATE, state)
                            bundle.putString(QUERY_PARAMETER_KEY_SCOPE, scope)
                            bundle.putString(QUERY_PARAMETER_KEY_REDIRECT_URI, redirectUri)
                            // finish is passed as the routing call's after-action rather than
                            // being called directly here.
                            RouterUtil.getInstance()
                                .routerActivityWithAction(
                                    this,
                                    "app/AlexaAuthorize",
                                    bundle,
                                    null,
                                    afterAction = { finish() })
                        } else {
                            // Not logged in yet: keep the auth request until after login
                            val authInfo = DeviceSessionManager.getInstance().deviceAttributes
                            // Cleared first so that keys from an earlier stored request do not
                            // remain alongside these.
                            authInfo.clear()
                            authInfo.put(QUERY_PARAMETER_KEY_CLIENT_ID, clientId)
                            authInfo.put(QUERY_PARAMETER_KEY_RESPONSE_TYPE, responseType)
                            authInfo.put(QUERY_PARAMETER_KEY_STATE, state)
                            authInfo.put(QUERY_PARAMETER_KEY_SCOPE, scope)
                            authInfo.put(QUERY_PARAMETER_KEY_REDIRECT_URI, redirectUri)
                            DeviceSessionManager.getInstance().setShaking(true)

                            // If the application's activity list holds only this activity, the
                            // link cold-started the app, so the splash screen is opened to start
                            // it. Otherwise an app screen already exists and this activity simply
                            // closes.
                            if (CaiApplication.getInstance().getActivities().size == 1) {
                                LogUtil.loge(TAG, "app没有打开过，直接先打开了deeplink，要执行Alexa绑定,去打开Splash")
                                RouterUtil.getInstance()
                                    .routerActivityWithAction(
                                        this,
                                        "app/splash", null,
                                        afterAction = { finish() })
                            } else {
                                finish()
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(code)) {
                            // The loading indicator stays up until the callback runs. The callback
                            // then reports success, or the network error text from RequestHandler,
                            // and closes this activity.
                            forceShowLoading()
                            AlexaAccountClient.getInstance().submitCode(code, object : ResultCallback<String> {
                                override fun onSuccess(t: String?) {
                                    dismissLoading()
                                    EventBus.getDefault().post(BlueMessage("EVENT_ALEXA_BIND_SUCCESS"));
                                    finish()
                                }

                                override fun onFailed(ex: Exception) {
                                    dismissLoading()
                                    EventBus.getDefault().post(
                                        BlueMessage(
                                            "EVENT_ALEXA_BIND_FAIL",
                                            RequestHandler.getNetErrorMessage(baseContext, ex)
                                        )
                                    )
                                    finish()
                                }
                            })
                        } else {
                            // Neither the request parameters nor a code are present, so the raw
                            // URI is sent to analytics before the failure is posted.
                            AnalysesUtil.analyseAlexaGoogle(
                                1,
                                0,
                                1,
                                data.toString()
                            )
                            EventBus.getDefault()
                                .post(BlueMessage("EVENT_ALEXA_BIND_FAIL", getString(R.string.bind_fail)))
                            finish()
                        }
                    }
                } else {
                    EventBus.getDefault()
                        .post(BlueMessage("EVENT_ALEXA_BIND_FAIL", getString(R.string.bind_fail)))
                    finish()
                }
            } else {
                EventBus.getDefault()
                    .post(BlueMessage("EVENT_ALEXA_BIND_FAIL", getString(R.string.bind_fail)))
                finish()
            }
        } else {
            EventBus.getDefault()
                .post(BlueMessage("EVENT_ALEXA_BIND_FAIL", getString(R.string.bind_fail)))
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        dealIntent(intent)
    }

    /**
     * The two Google auth events carry the outcome of the app-flip request forwarded in
     * dealIntent. They become this activity's result for whoever started it.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)

        when (blueMessage.type) {
            "EVENT_CANCEL_GOOGLE_AUTH" -> {
                // A cancel is reported as an unrecoverable error with the user-denied-consent
                // code, under result code -2.
                val result = Intent()
                result.putExtra(EXTRA_APP_FLIP_ERROR_TYPE, APP_FLIP_UNRECOVERABLE_ERROR)
                result.putExtra(
                    EXTRA_APP_FLIP_ERROR_CODE,
                    APP_FLIP_USER_DENIED_3P_CONSENT_ERROR_CODE
                )
                setResult(APP_FLIP_RESULT_ERROR, result)
                finish()
            }

            "EVENT_RESULT_GOOGLE_AUTH" -> {
                val result = Intent()
                // The event value is converted to a string and returned as the authorization code
                // extra.
                result.putExtra(
                    EXTRA_APP_FLIP_AUTHORIZATION_CODE,
                    blueMessage.value.toString()
                )
                setResult(Activity.RESULT_OK, result)
                finish()
            }

            "EVENT_SPLASH_CREATEED" -> {
                // Splash is up, so the cold-start path through this activity is complete.
                LogUtil.loge(TAG, "Splash已创建，DeepLinkActivity可以关闭")
                finish()
            }

        }
    }

    /**
     * A link delivered to an existing instance goes through the same dispatch as the first one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        dealIntent(intent)
    }
}
