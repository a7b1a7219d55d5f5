package com.th.common.protocol.socket.model

/**
 * DESC : SOCKET数据指令
 */
object SocketCommand {

    /*=====================通用指令=====================*/
    /**  定时开启*/
    const val ENABLE_TIMER = 0x30.toByte()
    /**  删除定时任务*/
    const val DEL_TIMER = 0x33.toByte()
    /**  设置日夜模式*/
    const val SET_SUNRISE_SUNSET_MODE = 0x39.toByte()
    /**  设置假日模式*/
    const val SET_VACATION_MODE = 0x38.toByte()
    /**  获取假日模式*/
    const val READ_VACATION_MODE = 0x3A.toByte()
    /**  获取日出日落时间*/
    const val READ_SUNRISE_SUNSET = 0x3B.toByte()
    /**  使能循环任务 */
    const val DISABLE_LOOP_TASK = 0x32.toByte()
    /**  获取循环任务*/
    const val READ_LOOP_TASK = 0x2E.toByte()
    /**  设置循环任务*/
    const val SET_LOOP_TASK = 0x2F.toByte()
    /**  蓝牙授权码对码*/
    const val BLE_AUTH_CODE_SHAKE = 0x6A.toByte()
    /**  蓝牙授权写时间戳*/
    const val BLE_AUTH_SET_UNIX = 0x6B.toByte()
    /**  蓝牙连接关闭蓝牙*/
    const val CLOSE_BLE = 0x80.toByte()
    /**  蓝牙数据握手*/
    const val SHAKE_CODE = 0x82.toByte()
    /**  设置经纬度信息*/
    const val SET_LAT_LNG = 0x83.toByte()
    /** 读取重播码 */
    const val READ_BLE_AUTH_CODE = 0x69.toByte()
    /**  设置时区信息*/
    const val SET_TIMEZONE = 0x7D.toByte()
    /**  获取蓝牙信号强度*/
    const val READ_RSSI = 0x7F.toByte()

    /**
     * 状态灯 UPDATE_PILOT_LAMP
     * 0.0x00 靠近开关灯时不亮，远离开关灯时亮起
     * 1.0x01 靠近开关灯时亮起，远离开关灯时灭
     * 2.0x02 不论远离还是靠近开关灯时都不亮
     * 3.0x04 不论远离还是靠近开关灯时都亮起
     */
    const val PILOT_LAMP = 0x5E.toByte()
    /**
     * 断电记忆 OUTAGE_TYPE
     * 0.0x00 断电不记忆开关状态，来电恢复到默认状态-关
     * 1.0x01 断电不记忆开关状态，来电恢复到默认状态-开
     * 2.0x02 断电记忆开关状态，来电恢复到记忆状态
     */
    const val OUTAGE_TYPE = 0x5C.toByte()
    /**
     * 网络状态指示灯 NET_STATE_PILOT_LAMP
     * 0.0x00 不亮
     * 1.0x01 常亮
     * 2.0x02 闪烁（慢闪）
     * 3.0x03 闪烁（快闪）
     */
    const val NET_STATE_PILOT_LAMP = 0x5B.toByte()
    /**  开启/关闭童锁*/
    const val CHILD_LOCK = 0x5D.toByte()

    /*=====================定时器=====================*/
    /**  设置定时器*/
    const val SET_TIMER = 0x34.toByte()
    /**  读取定时器*/
    const val READ_TIMER = 0x35.toByte()

    /**
     * 倒计时 COUNTDOWN
     * 设置/读取倒计时 0x36/0x37
     */
    const val READ_COUNTDOWN_STATE = 0x37.toByte()
    /**
     * Values are Byte, so codes of 0x80 and above (CLOSE_BLE, SHAKE_CODE, SET_LAT_LNG) are
     * negative: 0x82.toByte() is -126. Compare against these constants rather than raw Int
     * literals. As with SET_TIMER 0x34 and READ_TIMER 0x35, the countdown read code is the set
     * code plus one: SET_COUNTDOWN 0x36, READ_COUNTDOWN_STATE 0x37.
     */
    const val SET_COUNTDOWN = 0x36.toByte()

    /*=====================日志=====================*/
    /**  获取日志总数*/
    const val READ_LOG_COUNT = 0x67.toByte()
    /**  获取日志*/
    const val READ_LOG = 0x68.toByte()

}
