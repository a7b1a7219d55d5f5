package com.th.common.web

import android.app.Activity
import android.webkit.JavascriptInterface
import com.th.common.utils.AppUtils

/**
 * Methods page scripts of the help and tutorial pages call as "jsBridge". Calls arrive on a
 * WebView thread and are handed to the main thread.
 */
class WebAppInterface(private val activity: Activity) {

    /** true while a page video plays full screen (set by VideoImpl) */
    @Volatile
    var isVideoFullScreen: Boolean = false

    /** closes the page */
    @JavascriptInterface
    fun closePage() {
        activity.runOnUiThread { if (!activity.isFinishing) activity.finish() }
    }

    /** opens a link in the phone's browser */
    @JavascriptInterface
    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        activity.runOnUiThread { AppUtils.openUrlByDefaultBrowser(activity, url) }
    }

    /** tells the page whether a video is full screen */
    @JavascriptInterface
    fun isFullScreen(): Boolean = isVideoFullScreen
}
