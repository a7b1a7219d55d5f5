/*
 * Applies one fixed set of WebView settings: scripts, DOM storage and databases on, file access
 * on, the page fitted to a wide viewport with zoom off, media autoplay allowed, default caching
 * and compatibility mixed-content mode.
 */
package com.th.common.utils

import android.webkit.WebSettings
import android.webkit.WebView

/**
 * WebView 通用设置
 */
object WebSettingUtil {

    fun setAndroidWebSetting(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(false)
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
}
