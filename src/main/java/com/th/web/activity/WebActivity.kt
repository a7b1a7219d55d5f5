/*
 * Hosts one WebView page reached by the web/webPage route. onCreate sets the view up first and
 * only then loads the URL from the "webUrl" extra, so the first page already reports to the
 * clients set here. The chrome client feeds loading progress into the progress bar and the page's
 * title into the title bar, and the title-bar back button shares the back-key path. The views come
 * from ActivityWebBinding, the same layout WebViewActivity uses.
 */
package com.th.web.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.th.common.base.BaseBindingActivity
import com.th.common.utils.WebSettingUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.web.databinding.ActivityWebBinding
import com.xiaojinzi.component.anno.RouterAnno

/**
 * Shows the page its callers hand over under "webUrl" (agreement, privacy, banners, instructions),
 * titled with the page's own title.
 */
@RouterAnno(hostAndPath = "web/webPage")
class WebActivity : BaseBindingActivity<ActivityWebBinding>() {

    override fun initViewBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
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
                // A page without a title clears the title bar instead of leaving the previous
                // text.
                setCenterTitle(title ?: "")
            }
        }
    }

    override fun leftClick() {
        onBackPressed()
    }

    /** Goes back through the page history first; the page closes once there is none. */
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed while the activity is still being torn down, before
        // super.onDestroy.
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
