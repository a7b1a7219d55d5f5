/*
 * Groups the constants shared across the device protocols: Int byte codes for light modes, string
 * keys that tag BlueMessage events, Long class identifiers and a Float microphone sensitivity
 * threshold. The event keys are matched by string value. Each one must therefore stay unique and
 * identical on the sending and subscribing sides. SocketProtocol posts several of these keys
 * through EventBus, including the read-light, switch, countdown, Wi-Fi and OTA keys.
 */
package com.th.common.protocol.qc.model

object QCConstants {
    //模式：白光
    const val LIGHT_MODE_WHITE = 0x00
    //模式：色彩模式
    const val LIGHT_MODE_MODE_COLOR = 0x01
    //模式：手机麦克风模式
    const val LIGHT_MODE_PHONE_MIC = 0xA1
    //模式：设备麦克风模式
    const val LIGHT_MODE_DEVICE_MIC = 0xA0
    //模式：音乐律动
    const val LIGHT_MODE_MUSIC_RHYTHM = 0xB0
    //事件：读到的灯光状态
    const val MSG_EVENT_READ_LIGHT = "MSG_EVENT_READ_LIGHT"
    //事件：灯开关返回
    const val MSG_EVENT_LIGHT_SWITCH = "MSG_EVENT_LIGHT_SWITCH"
    //颜色代表的类型
    const val MSG_EVENT_LIGHT_SUPPORT_FUNCTION = "MSG_EVENT_LIGHT_SUPPORT_FUNCTION"
    //灯关
    const val MSG_EVENT_LIGHT_OFF = "MSG_EVENT_LIGHT_OFF"
    //模式变化
    const val MSG_EVENT_LIGHT_CHANGE_MODE = "MSG_EVENT_LIGHT_CHANGE_MODE"
    //模式
    const val MSG_EVENT_LIGHT_MODE = "MSG_EVENT_LIGHT_MODE"
    //事件：读到的倒计时状态
    const val MSG_EVENT_COUNTDOWN_STATE = "MSG_EVENT_COUNTDOWN_STATE"
    const val MSG_EVENT_SET_MIC_MODE = "MSG_EVENT_SET_MIC_MODE"
    //事件：APP-PAD互联灯光变化
    const val MSG_EVENT_PAT_LIGHT_CHANGE = "MSG_EVENT_PAT_LIGHT_CHANGE"
    const val MSG_EVENT_READ_CLOCK = "MSG_EVENT_READ_CLOCK"
    const val MSG_EVENT_OTA_RESTAET_DEVICE = "MSG_EVENT_OTA_RESTAET_DEVICE"
    const val MSG_EVENT_OTA_NETWORK_ERROR = "MSG_EVENT_OTA_NETWORK_ERROR"
    const val MSG_EVENT_OTA_PROGRESS = "MSG_EVENT_OTA_PROGRESS"
    const val MSG_EVENT_START_OTA = "MSG_EVENT_START_OTA"


    //分类
    const val QC_CLASS_SCENE = 3L
    /**
     * These class identifiers are Long literals, so code comparing them with an Int must convert
     * first.
     */
    const val QC_CLASS_BUILTIN = 2L
    const val QC_CLASS_DIY = 4L

    /**
     * SocketProtocol.readRSSI posts MSG_WIFI_RSSI with the raw signal Byte as its payload, and
     * readIP posts MSG_WIFI_IP with a dotted string.
     */
    const val MSG_WIFI_RSSI: String = "MSG_WIFI_RSSI"
    const val MSG_WIFI_IP: String = "MSG_WIFI_IP"

    //手机切换模式，麦克风灵敏度变化阈值
    const val PHONE_MIC_CHANGE_THRESHOLD = 3f
}
