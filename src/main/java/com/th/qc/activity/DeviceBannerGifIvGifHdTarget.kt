/*
 * Glide target that sets a loaded GIF as the ivGifHd background, calls showAfterLoading with the
 * ad, then starts the animation.
 */
package com.th.qc.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.th.common.request.AppDeviceAdApi.AppDeviceAdBean

internal class DeviceBannerGifIvGifHdTarget(
    private val activity: QCActivity,
    private val dataInfo: AppDeviceAdBean
) : CustomTarget<GifDrawable>() {

    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?,
    ) {
        activity.mBinding.ivGifHd.background = resource
        activity.showAfterLoading(dataInfo)
        // Started here because a custom target does not start animations itself; a failed load
        // skips showAfterLoading.
        resource.start()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
