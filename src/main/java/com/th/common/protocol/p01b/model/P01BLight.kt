/*
 * Holds the last known P01B light state in one shared instance that P01BProtocol fills from device
 * replies; the field defaults apply until the first matching reply arrives.
 */
package com.th.common.protocol.p01b.model

import com.th.common.bean.Clock

import kotlin.LazyThreadSafetyMode

class P01BLight private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): P01BLight = instance

        @get:JvmName("sharedInstance")
        val instance: P01BLight by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Holder.holder
        }
    }

    private object Holder {
        val holder = P01BLight()
    }

    var switchState = true
    var bright = 50
    var speed = 50
    var effect = 0

    /**
     * Replaced by readClock, which then forces countDownAction to 1 here and 0 on closeClock.
     */
    var openClock = Clock()
    var closeClock = Clock()
}
