/*
 * Glide target that puts a loaded GIF behind the clInfo view and starts it; clearing does nothing.
 */
package com.th.qc.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class DeviceBannerGifClInfoTarget(
    private val activity: QCActivity
) : CustomTarget<GifDrawable>() {

    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?,
    ) {
        activity.mBinding.clInfo.background = resource
        // A custom target gets no automatic start, so without this call the GIF stays on its first
        // frame.
        resource.start()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
