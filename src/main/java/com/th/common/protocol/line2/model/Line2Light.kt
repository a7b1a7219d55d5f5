/*
 * Holds the light state and timers last reported by a Line2 device in one process-wide instance.
 * Line2Protocol overwrites these fields from device replies, and the defaults below apply until
 * the first reply arrives.
 */
package com.th.common.protocol.line2.model

import com.th.common.bean.Clock
import kotlin.LazyThreadSafetyMode

class Line2Light private constructor() {
    /**
     * 色温
     */
    var cw = 0

    /**
     * 色温开关
     */
    var cwSwitch = false

    /**
     * 灯光效果
     */
    var effect: Int = 0

    /**
     * 当前亮度
     */
    var bright: Int = 50

    /**
     * 当前变化速度
     */
    var speed: Int = 50

    /**
     * 当前开关状态
     */
    var switchState: Boolean = true

    /**
     * 定时开启
     */
    var openClock = Clock()

    /**
     * 定时关闭
     */
    var closeClock = Clock()

    companion object {
        @JvmStatic
        fun getInstance(): Line2Light = instance

        @get:JvmName("sharedInstance")
        val instance: Line2Light by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { Line2Light() }
    }
}
