package com.th.curtains.bean

import android.graphics.Bitmap

/**
 * @param frame 每一帧bitmap
 * @param select 是否被选中
 */
data class GifFrameBean(
    var frame: Bitmap,
    var select: Boolean,
)
