package com.th.common.web

import android.view.View
import android.webkit.WebChromeClient

/**
 * Chrome client of the app's help pages: page videos go full screen through VideoImpl.
 */
class BaseWebChromeClient(private val video: VideoImpl) : WebChromeClient() {

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        video.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        video.onHideCustomView()
    }
}
