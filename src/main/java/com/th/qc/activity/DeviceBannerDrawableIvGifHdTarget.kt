/*
 * Glide target that sets a loaded drawable as the ivGifHd background, then calls showAfterLoading
 * with the ad.
 */
package com.th.qc.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.th.common.request.AppDeviceAdApi.AppDeviceAdBean

internal class DeviceBannerDrawableIvGifHdTarget(
    private val activity: QCActivity,
    private val dataInfo: AppDeviceAdBean
) : CustomTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?,
    ) {
        activity.mBinding.ivGifHd.background = resource
        // Runs only on success, since a failed load reaches no override here and never shows the
        // follow-up.
        activity.showAfterLoading(dataInfo)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
