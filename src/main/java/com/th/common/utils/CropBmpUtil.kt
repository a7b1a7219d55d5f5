/*
 * Holds image-editing data shared between screens as process-wide mutable state: the lists are
 * never replaced, only filled and cleared in place, and the display bitmap is kept as the very
 * reference passed in.
 */
package com.th.common.utils

import android.graphics.Bitmap
import com.th.common.bean.CurtainsDiyBean

/**
 * 图片编辑在页面间共享的数据：待裁剪的图片、选中的 GIF 帧、复制的动画帧
 */
object CropBmpUtil {

    /** 选中的 GIF 帧，依次加入动画 */
    @JvmStatic
    val selectGifFrames: MutableList<Bitmap> = mutableListOf()

    /** 复制的动画帧（剪切板），粘贴时深拷贝 */
    @JvmStatic
    val copyFrames: MutableList<CurtainsDiyBean> = mutableListOf()

    /** 待裁剪显示的图片 */
    private var displayBmp: Bitmap? = null

    @JvmStatic
    fun getDisplayBmp(): Bitmap? = displayBmp

    @JvmStatic
    fun setDisplayBmp(bitmap: Bitmap?) {
        displayBmp = bitmap
    }

    @JvmStatic
    fun clearCopyFrames() {
        copyFrames.clear()
    }
}
