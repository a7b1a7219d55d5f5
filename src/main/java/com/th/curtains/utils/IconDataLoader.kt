package com.th.curtains.utils

import com.th.common.CaiApplication
import com.th.curtains.R

/** The icons offered for curtain text, in the order of R.array.text_icon (drawable ids). */
object IconDataLoader {

    @JvmStatic
    fun load(): List<Int> {
        val typedArray = CaiApplication.getInstance().resources.obtainTypedArray(R.array.text_icon)
        val icons = List(typedArray.length()) { typedArray.getResourceId(it, 0) }
        typedArray.recycle()
        return icons
    }
}
