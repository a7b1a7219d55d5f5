/*
 * Links and unlinks Alexa and Google Home accounts through AlexaAccountClient. bindAlexa first
 * checks the installed Alexa app's version. If the app supports app-to-app linking, it requests
 * redirect URL type 1 and opens it inside the Alexa app; otherwise it requests type 2 and opens
 * that in the default browser. In both cases onBindBefore runs before the request and
 * onBindComplete runs first in either result callback. Both unlink entry points go through the
 * private unbind, which differs only in the account type passed.
 */
package com.th.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.hjq.toast.ToastUtils
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback

object AlexaAppUtil {
    
    private const val ALEXA_PACKAGE_NAME = "com.amazon.dee.app"

    private const val REQUIRED_MINIMUM_VERSION_CODE = 866607211
    

    private const val ALEXA_APP_TARGET_ACTIVITY_NAME = "com.amazon.dee.app.ui.main.MainActivity"

    @JvmStatic
    fun doesAlexaAppSupportAppToApp(context: Context): Boolean {
        // Stays false when the Alexa package is not installed, because the NameNotFoundException
        // is swallowed.
        var supportAppToApp = false
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(ALEXA_PACKAGE_NAME, 0)

            // longVersionCode exists only from API 28, so older devices treat any installed Alexa
            // app as supported.
            if (Build.VERSION.SDK_INT >= 28) {
                // The comparison is strict: an app whose version code equals
                // REQUIRED_MINIMUM_VERSION_CODE counts as unsupported.
                supportAppToApp = packageInfo.longVersionCode > REQUIRED_MINIMUM_VERSION_CODE
            } else if (packageInfo != null) {
                supportAppToApp = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return supportAppToApp
    }

    /**
     * onBindBefore runs synchronously before the version check, so a progress UI shown there must
     * be closed by onBindComplete.
     */
    fun bindAlexa(activity: Activity, onBindBefore: () -> Unit, onBindComplete: () -> Unit) {
        onBindBefore()
        AppUtils.analyseAlexaGoogle(1,0,1,null)
        if (doesAlexaAppSupportAppToApp(activity)) {
            AlexaAccountClient.getInstance().getRedirectUrl(1, object :
                ResultCallback<String> {
                    override fun onSuccess(url: String?) {
                        onBindComplete()
                        if (url != null) {
                            "onSuccess: $url".d(this)
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // Naming the target activity explicitly sends the URL to the Alexa
                                // app instead of letting a browser claim it. The catch covers the
                                // case where that activity cannot be started.
                                intent.setClassName(
                                    ALEXA_PACKAGE_NAME,
                                    "com.amazon.dee.app.ui.main.DeeplinkActivity"
                                )
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailed(e: Exception?) {
                        onBindComplete()
                        // The error text is built with the application context, so it does not
                        // depend on the activity still being alive.
                        ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.getAppContext(), e))
                    }

                })
        } else {
            AlexaAccountClient.getInstance().getRedirectUrl(
                2,
                object : ResultCallback<String?> {
                    override fun onSuccess(url: String?) {
                        onBindComplete()
                        if (url != null) {
                            "onSuccess: $url".d(this)
                            // Type 2 is the path used when the Alexa app is missing or too old, so
                            // the link opens outside it.
                            AppUtils.openUrlByDefaultBrowser(activity, url)
                        }
                    }

                    override fun onFailed(e: java.lang.Exception?) {
                        onBindComplete()
                        ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.getAppContext(), e))
                    }
                }
            )
        }

    }

    /**
     * Unlinks the Alexa skill. onBefore runs first (to show progress); onUnbound runs after the
     * server confirms. The activity's loading view is closed either way, and a failure is shown.
     */
    @JvmStatic
    fun unbindAlexaAccount(activity: Activity, onBefore: () -> Unit, onUnbound: () -> Unit) {
        unbind(activity, AlexaAccountClient.Alexa, onBefore, onUnbound)
    }

    /**
     * Unlinks the Google Home account, like unbindAlexaAccount.
     */
    @JvmStatic
    fun unbindGoogle(activity: Activity, onBefore: () -> Unit, onUnbound: () -> Unit) {
        unbind(activity, AlexaAccountClient.Google, onBefore, onUnbound)
    }

    /**
     * type is AlexaAccountClient.Alexa or AlexaAccountClient.Google; onBefore runs before the
     * request is sent.
     */
    private fun unbind(activity: Activity, type: Int, onBefore: () -> Unit, onUnbound: () -> Unit) {
        onBefore()
        AlexaAccountClient.getInstance().unbind(type, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                (activity as? com.th.common.base.BaseBindingActivity<*>)?.dismissLoading()
                ToastUtils.show(com.th.common.R.string.unbound_sucess)
                // Runs after the success toast and only on success, so callers can reset their
                // linked state here.
                onUnbound()
            }

            override fun onFailed(e: Exception?) {
                (activity as? com.th.common.base.BaseBindingActivity<*>)?.dismissLoading()
                ToastUtils.show(RequestHandler.getNetErrorMessage(activity, e))
            }
        })
    }
}
