/*
 * Holds one process-wide light state: brightness, switch and open and close clocks, created lazily
 * under a lock on first access.
 */
package com.th.common.protocol.p02b.model

import com.th.common.bean.Clock
import kotlin.LazyThreadSafetyMode

class P02BLight private constructor() {

    var bright = 50
    var switchState = true
    var openClock = Clock()
    var closeClock = Clock()

    companion object {
        @JvmStatic
        fun getInstance(): P02BLight = instance

        // Java callers see this getter as sharedInstance(), and getInstance() returns the same
        // object.
        @get:JvmName("sharedInstance")
        val instance: P02BLight by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            P02BLight()
        }
    }
}
