/*
 * Shows a link full screen in a dialog whose whole content is one WebView. show(manager, tag, url)
 * stores the URL before the dialog is shown, since onCreateView loads it. The URL is also saved
 * with the instance state and taken back from there when the fragment is recreated.
 */
package com.th.web.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.utils.WebSettingUtil

/**
 * Opens the PayPal link the mall page hands over (jsBridge.PayPalLink) in a WebView on top of the
 * mall; dismissing the dialog goes back to the mall.
 */
class PayPalLinkDialog : BaseDialogFragment() {

    private var mUrl: String = ""

    fun show(manager: FragmentManager, tag: String, url: String) {
        mUrl = url
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A recreated fragment starts with the field empty again, so the saved URL takes over when
        // present.
        savedInstanceState?.getString(KEY_URL)?.let { mUrl = it }
        val webView = WebView(requireContext())
        WebSettingUtil.setAndroidWebSetting(webView)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(mUrl)
        return webView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_URL, mUrl)
    }

    /**
     * The content view is the WebView from onCreateView, so it is destroyed with the view.
     */
    override fun onDestroyView() {
        (view as? WebView)?.destroy()
        super.onDestroyView()
    }

    private companion object {
        const val KEY_URL = "paypal_link_url"
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
