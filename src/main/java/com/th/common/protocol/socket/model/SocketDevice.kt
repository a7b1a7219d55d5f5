/*
 * Holds one process-wide, in-memory copy of a socket's last known settings as plain mutable
 * fields, reached through a singleton that is built lazily under a lock. reset() puts every field
 * back to its starting value.
 */
package com.th.common.protocol.socket.model

class SocketDevice private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): SocketDevice = instance

        /**
         * The JVM name sharedInstance stops this property's Java getter from clashing with the
         * getInstance() function above. Both return the same object.
         */
        @get:JvmName("sharedInstance")
        val instance: SocketDevice by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SocketDevice() } // 线程安全且仅在首次使用时初始化
    }

    /** 开关状态 */
    var onState: Boolean = false

    /** 童锁状态 */
    var childLock: Boolean = false
    /** 断电记忆状态 */
    var memoryType: Byte = 0
    /** 状态灯状态 */
    var pilotLamp: Byte = 0
    /** 定时数量 */
    var timerNum: Byte = 0
    /** 倒计时状态 */
    var countdownOn: Boolean = false
    /** 循环任务 */
    var loopTaskOn: Boolean = false
    /** 网络状态指示灯 */
    var netStatePilotLamp: Byte = 0
    /** 时区信息 */
    var timeZoneOffset: Int = 0
    /** 假期模式状态 */
    var vacationModeOn: Boolean = false
    /** 日落日出模式状态 */
    var sunriseSunsetOn: Boolean = false

    /** 重置所有状态 */
    fun reset() {
        // Each value here matches the field's declared initial value, so after reset() the object
        // looks freshly constructed.
        onState = false
        childLock = false
        memoryType = 0
        pilotLamp = 0
        timerNum = 0
        countdownOn = false
        loopTaskOn = false
        netStatePilotLamp = 0
        timeZoneOffset = 0
        vacationModeOn = false
        sunriseSunsetOn = false
    }
}
