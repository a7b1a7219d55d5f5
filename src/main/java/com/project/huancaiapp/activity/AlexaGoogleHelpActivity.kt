/*
 * Shows one of two help pages in a WebView, picked by a radio group whose listener loads the
 * chosen page. The listener is registered before the initial check at the end of initView, so that
 * check can trigger the first page load. While a page loads, its progress drives the progress bar
 * and its title becomes the screen title.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityAlexaGoogleHelpBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.utils.AppUtils
import com.th.common.utils.WebSettingUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno

/**
 * The Alexa / Google Home help: the two radio buttons switch between the two instruction pages,
 * served under the cloud host; it opens on Google's when "isGoogle" is set, else on Alexa's.
 */
@RouterAnno(hostAndPath = "help/AlexaGoogle")
class AlexaGoogleHelpActivity : BaseBindingActivity<ActivityAlexaGoogleHelpBinding>() {

    override fun initViewBinding(): ActivityAlexaGoogleHelpBinding =
        ActivityAlexaGoogleHelpBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
    }

    private fun initView() {
        WebSettingUtil.setAndroidWebSetting(mBinding.webView)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mBinding.webProgress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // A page with no title clears the screen title to an empty string.
                setCenterTitle(title ?: "")
            }
        }
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val path = if (checkedId == R.id.rbGoogle) R.string.instructions_google_url else R.string.instructions_alexa_url
            // The address is the channel host followed by the chosen page's path string.
            mBinding.webView.loadUrl(AppUtils.appChannelHost + getString(path))
        }
        (if (intent.getBooleanExtra("isGoogle", false)) mBinding.rbGoogle else mBinding.rbAlexa).isChecked = true
    }

    override fun onDestroy() {
        // The WebView is destroyed with the page so it stops loading and releases its resources.
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
