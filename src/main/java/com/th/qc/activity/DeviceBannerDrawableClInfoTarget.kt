/*
 * Glide target that makes a loaded drawable the background of the activity's clInfo view; clearing
 * the load leaves that background untouched.
 */
package com.th.qc.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class DeviceBannerDrawableClInfoTarget(
    private val activity: QCActivity
) : CustomTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?,
    ) {
        activity.mBinding.clInfo.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
