/*
 * Hosts the mall web page in a WebView owned by CaiApplication, which is moved into this
 * fragment's container when the view is created and detached when it is destroyed. loadUrl opens
 * the downloaded mall package if one exists, otherwise the page bundled in assets. BlueMessage
 * events either reload the page or pass a URL to the page's JavaScript. A reload also sets
 * isReloadMall, so the next finished page load calls onTapAppStore to send the login token to the
 * page. The "jsBridge" object lets the page log messages, post events and open the PayPal link
 * dialog.
 */
package com.project.huancaiapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.project.huancaiapp.databinding.FragmentWebBinding
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.mall.MallCacheManageUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ThreadUtils
import com.th.web.dialog.PayPalLinkDialog
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 商城
 */
class MallFragment : BaseBindingLifeFragment<FragmentWebBinding>() {

    /**
     * Set just before a reload. Cleared by the next onPageFinished, so the token is sent once per
     * reload, not on every later navigation.
     */
    private var isReloadMall = false
    private var mWebView: WebView? = null
    /**
     * Bundled fallback page, used when no downloaded mall package is available.
     */
    private val mLocalWeb = "file:///android_asset/mall/web/index.html"

    override fun initViewBinding(inflater: LayoutInflater): FragmentWebBinding {
        return FragmentWebBinding.inflate(inflater)
    }

    override fun onVisible() {
        super.onVisible()
        ImmersionBar.with(this)
            .statusBarDarkFont(true).init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView belongs to the application and outlives this fragment. It may be null, so
        // every later use is null-safe.
        mWebView = CaiApplication.getInstance().webView
        // 处理复用对象的逻辑
        mWebView?.let { webView ->
            // 从父容器中移除WebView
            val parent = webView.parent
            // A View can have only one parent; adding it while it is still attached elsewhere
            // throws IllegalStateException.
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }

            // 添加到当前容器中
            mBinding.webviewContainer.addView(webView)
            webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        loadUrl()
        addListener()
    }

    private fun addListener() {
        mWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Example: LOGIN_SUCCESS sets the flag and reloads. When that page finishes,
                // onTapAppStore runs once and the flag drops back to false.
                if (isReloadMall) {
                    onTapAppStore()
                    isReloadMall = false
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                LogUtil.loge("WebViewActivity", "onReceivedError====>$error")
            }
        }

        mWebView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // WebView reports progress from 0 to 100, which is copied directly to the progress
                // bar.
                mBinding.webProgress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        // The page calls these methods as window.jsBridge.*. They run on a WebView background
        // thread, not the main thread.
        mWebView?.addJavascriptInterface(JsInteraction(), "jsBridge")
    }

    override fun onBackPressed(): Boolean {
        // Returns true when back was used to go back in the page history. Returns false so the
        // host handles back when there is no history or no WebView.
        return mWebView?.let { webView ->
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            } else {
                return false
            }
        } ?: false
    }

    override fun onDestroyView() {
        // Cleared so a reload that is still pending does not send the token once the view is gone.
        isReloadMall = false
        // The shared WebView drops this fragment's clients and bridge; addListener sets them again.
        mWebView?.webViewClient = WebViewClient()
        mWebView?.webChromeClient = null
        mWebView?.removeJavascriptInterface("jsBridge")
        // Detaches the shared WebView so the next host can add it without a parent conflict.
        mBinding.webviewContainer.removeAllViews()
        super.onDestroyView()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_WEB_MALL_GO_HOME", "LOGIN_SUCCESS" -> {
                isReloadMall = true
                loadUrl()
            }

            "MSG_WEB_MALL_GO_HOME_URL" -> {
                val urlString = blueMessage.value.toString()
                // JSONObject.quote escapes the URL and wraps it in double quotes, making it a
                // valid JS string literal; for example, a"b becomes "a\"b".
                val jsCode = "javascript:externalJumpPage(${JSONObject.quote(urlString)});"
                mWebView?.evaluateJavascript(jsCode, null)
            }
        }
    }

    private inner class JsInteraction {
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            // Always 0, whatever the real status bar height is.
            return 0
        }

        @JavascriptInterface
        fun consolelog(log: String) {
            LogUtil.loge("MallFragment", "consolelog==>$log")
        }

        @JavascriptInterface
        fun ImageUpload() {
        }

        @JavascriptInterface
        fun goHome() {
            // Posts the same message type that onEvent turns into a reload of the mall entry page.
            EventBus.getDefault().post(BlueMessage("MSG_WEB_MALL_GO_HOME"))
        }

        @JavascriptInterface
        fun onBackClicked(type: Int) {
            //2 个人中心
            when (type) {
                // Only type 2 is acted on; any other value is ignored.
                2 -> {
                    EventBus.getDefault().post(BlueMessage("MSG_GO_USER_FRAGMENT"))
                }
            }
        }

        @JavascriptInterface
        fun PayPalLink(url: String) {
            // Bridge calls arrive off the main thread, so showing the dialog is switched to the
            // main thread.
            ThreadUtils.runOnMainThread {
                mPayPalLinkDialog.show(this@MallFragment.fragmentManager!!, "", url)
            }
        }
    }

    /**
     * Calls the page's onTapAppStore('1') first, then getRefreshToken with the saved token quoted
     * as a JS string.
     */
    fun onTapAppStore() {
        mWebView?.evaluateJavascript("javascript:onTapAppStore('1');", null)
        val js = "javascript:getRefreshToken(${JSONObject.quote(SharedPrefs.getToken().toString())});"
        mWebView?.evaluateJavascript(js, null)
    }

    private fun loadUrl() {
        try {
            val util = MallCacheManageUtil
            val filePath = util.getMallIndexFilePath()
            // Both checks must pass; an existing directory with an empty index path still falls
            // back to the bundled page.
            if (util.isMallDirExists() && filePath.isNotEmpty()) {
                val mWebUrl = "file://$filePath"
                LogUtil.loge("MallFragment=加载本地商城缓存包地址==>$mWebUrl")
                mWebView?.loadUrl(mWebUrl)
            } else {
                LogUtil.loge("MallFragment=加载项目本地商城缓存包地址==>$mLocalWeb")
                mWebView?.loadUrl(mLocalWeb)
            }
        } catch (e: Exception) {
            // A failure is only logged; the WebView keeps whatever page it had before.
            LogUtil.loge("WebView加载异常=>$e")
        }
    }

    override fun doSomethingWhenNetAvailable() {
        super.doSomethingWhenNetAvailable()
        // Reloads the current page rather than the entry page, and arms the token handoff for when
        // it finishes.
        isReloadMall = true
        mWebView?.reload()
    }

    /**
     * A single dialog instance is reused for every PayPalLink call from the page.
     */
    val mPayPalLinkDialog = PayPalLinkDialog()
}
