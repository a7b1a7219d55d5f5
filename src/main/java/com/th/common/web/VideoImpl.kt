/*
 * Plays a page video full screen and returns to the page. onShowCustomView wraps the video view in
 * a black container with a back button on the window's decor view, hides the WebView, forces
 * sensor landscape and sets the flag on WebAppInterface; onHideCustomView undoes each step and
 * tells the WebView its view is gone. fullScreenContainer holds the container and also marks the
 * full-screen state that both methods check.
 */
package com.th.common.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.th.common.databinding.LayoutWebVideoControlBinding

/**
 * Full-screen playback of a page video: the video view covers the window in landscape with a back
 * button; leaving restores the page and the orientation.
 */
class VideoImpl(
    private val activity: Activity,
    private val webView: WebView,
    private val webAppInterface: WebAppInterface
) {

    private var fullScreenContainer: FrameLayout? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    val isFullScreen: Boolean
        get() = fullScreenContainer != null

    @SuppressLint("SourceLockedOrientationActivity")
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // A second request while one video is full screen is refused by reporting the new view as
        // already hidden, keeping the first.
        if (fullScreenContainer != null) {
            callback.onCustomViewHidden()
            return
        }
        val decor = activity.window.decorView as ViewGroup
        val container = FrameLayout(activity)
        container.setBackgroundColor(android.graphics.Color.BLACK)
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Inflated without attaching and added after the video view, so the back button draws on
        // top of it.
        val control = LayoutWebVideoControlBinding.inflate(LayoutInflater.from(activity), container, false)
        control.ivBack.setOnClickListener { onHideCustomView() }
        container.addView(control.root)
        // The decor view spans the whole window, so the container covers the activity content and
        // not only the WebView.
        decor.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        fullScreenContainer = container
        customViewCallback = callback
        webView.visibility = View.INVISIBLE
        // Saved so hiding restores whatever orientation was requested before, rather than a fixed
        // one.
        previousOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        webAppInterface.isVideoFullScreen = true
    }

    fun onHideCustomView() {
        // Without an active container this returns at once, so the back button and a hide call
        // from the WebView never restore twice.
        val container = fullScreenContainer ?: return
        (activity.window.decorView as ViewGroup).removeView(container)
        // Cleared before the callback runs, so any call back into this method during
        // onCustomViewHidden returns early.
        fullScreenContainer = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        webView.visibility = View.VISIBLE
        activity.requestedOrientation = previousOrientation
        webAppInterface.isVideoFullScreen = false
    }
}
