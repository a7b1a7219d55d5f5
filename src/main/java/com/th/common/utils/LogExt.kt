package com.th.common.utils

import android.util.Log
import com.xiaojinzi.component.support.LogUtil

/**
 * Logs this text through the app log.
 */
fun String.log() {
    LogUtil.log(this)
}

/**
 * Debug log of this text, tagged with the class of owner.
 */
fun String.d(owner: Any) {
    Log.d(owner.javaClass.simpleName, this)
}
