/*
 * Hosts the web/webViewPage route: one WebView whose pages can call back into the app through the
 * "jsBridge" object. The flag from the intent is read in onCreate before anything loads and later
 * decides whether goHome posts a mall event. initWebView installs the clients and the bridge
 * before the URL from "webUrl" is loaded, since an object added with addJavascriptInterface
 * reaches the page only on the next load. Each bridge call that touches the screen is posted to
 * the main thread, where the dialog is shown or the activity finished.
 */
package com.th.web.activity

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.utils.AppConstants
import com.th.common.utils.ThreadUtils
import com.th.common.utils.WebSettingUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.web.databinding.ActivityWebBinding
import com.th.web.dialog.PayPalLinkDialog
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus

/**
 * Shows the mall, ad and device pages its callers hand over under "webUrl". The pages talk back
 * through the same "jsBridge" as the mall tab; with "isRrturnMallHomepage" set, going home returns
 * to the mall tab.
 */
@RouterAnno(hostAndPath = "web/webViewPage")
class WebViewActivity : BaseBindingActivity<ActivityWebBinding>() {

    /**
     * False unless the intent carries true under AppConstants.isReturnMallHomepage; read only by
     * goHome.
     */
    private var isReturnMallHomepage = false

    override fun initViewBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        isReturnMallHomepage = intent.getBooleanExtra(AppConstants.isReturnMallHomepage, false)
        initWebView()
        intent.getStringExtra("webUrl")?.let { mBinding.webView.loadUrl(it) }
    }

    private fun initWebView() {
        WebSettingUtil.setAndroidWebSetting(mBinding.webView)
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mBinding.webProgress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                setCenterTitle(title ?: "")
            }
        }
        mBinding.webView.addJavascriptInterface(JsInteraction(), "jsBridge")
    }

    override fun leftClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Steps back through the WebView history first; only with no history left does the
        // activity handle back itself, and the title bar's back button reaches the same rule
        // through leftClick.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mBinding.webView.destroy()
        super.onDestroy()
    }

    private inner class JsInteraction {
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            return 0
        }

        @JavascriptInterface
        fun consolelog(log: String) {
            // Page console output goes to the app log under the WebViewActivity tag.
            LogUtil.loge("WebViewActivity", "consolelog==>$log")
        }

        @JavascriptInterface
        fun ImageUpload() {
        }

        /** As on the mall tab: the PayPal link opens in the PayPal dialog. */
        @JavascriptInterface
        fun PayPalLink(url: String) {
            // Showing a DialogFragment needs the main thread, so the call is posted there.
            ThreadUtils.runOnMainThread { PayPalLinkDialog().show(supportFragmentManager, "", url) }
        }

        /** Bridge calls arrive off the main thread. */
        @JavascriptInterface
        fun goHome() {
            ThreadUtils.runOnMainThread {
                if (isReturnMallHomepage) {
                    // The event goes out before finish(); without the flag the page only closes.
                    EventBus.getDefault().post(BlueMessage(AppConstants.msgWebMallGoHome))
                }
                finish()
            }
        }

        @JavascriptInterface
        fun onBackClicked(type: Int) {
            ThreadUtils.runOnMainThread {
                //2 个人中心
                if (type == 2) {
                    // Any other type only closes the page.
                    EventBus.getDefault().post(BlueMessage(AppConstants.msgGoUserFragment))
                }
                finish()
            }
        }
    }
}
