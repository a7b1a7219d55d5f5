/*
 * Collects the byte command codes and the string message names used by this protocol. The byte
 * codes say what a frame asks for or reports. The MSG_ strings name messages passed around in the
 * app, so the sender and the receiver must use the same constant. The Wi-Fi codes 0x72 to 0x7F are
 * the same reply codes that HumitureProtocol.parseData dispatches on.
 */
package com.th.common.protocol.hc.model

object HCCommand {
    const val READ_PIXEL_NUM: Byte = 0x14
    const val RGB_ORDER: Byte = 0x22
    const val SET_START_PIXEL: Byte = 0x20
    const val WRITE_WHITE_LIGHT: Byte = 0x23
    const val SET_TOUCH_BUTTON_SEQUENCE: Byte = 0x0A
    const val SHAKE_LIGHTNUM: Byte = 0x02
    const val SHAKE_RELATIVE: Byte = 0x03
    const val SHAKE_ABSOLUTE: Byte = 0x13
    const val SHAKE_LIGHT_COLOR: Byte = 0x04
    const val SHAKE_GRADIENT: Byte = 0x05
    const val SHAKE_DIYLIGHTCAN: Byte = 0x06
    const val SHAKE_DIYLIGHT: Byte = 0x07
    const val LIGHT_ON_OFF: Byte = 0x11
    /**
     * Values above 0x7F do not fit a signed Byte literal, so they are converted with toByte(). For
     * example, 0xA1 is stored as -95, and any comparison must use the same conversion.
     */
    const val SWITCH_TO_PHONE: Byte = 0xA1.toByte()
    /**
     * SHAKE_MUSIC, SHAKE_PHONE, SHAKE_FATTERN and CMD_MIC all share 0x1A, so a received code alone
     * cannot tell these four apart.
     */
    const val SHAKE_MUSIC: Byte = 0x1A
    const val SHAKE_PHONE: Byte = 0x1A
    const val SHAKE_FATTERN: Byte = 0x1A
    const val SHAKE_DATATIME: Byte = 0x31
    const val SET_ALL_SEGMENT_DATA_BY_WIFI: Byte = 0x1D
    const val SHAKEGET_TIMING: Byte = 0x35
    const val CLOCK_WRITE: Byte = 0x34
    const val SHAKE_SENSITIVE: Byte = 0x17
    const val SHAKE_PHONELV: Byte = 0x51.toByte()
    const val INTERNAL_MODE: Byte = 0x09
    const val SHAKE_ATTRIBUTE: Byte = 0x10
    const val SET_MODE: Byte = 0x12
    const val READ_IP: Byte = 0x7E
    const val READ_RSSI: Byte = 0x7F.toByte()
    const val SET_WIFI_NAME: Byte = 0x72
    const val SET_WIFI_PWD: Byte = 0x73
    const val SET_WIFI_ACTION: Byte = 0x74
    const val READ_WIFI_STATE: Byte = 0x75
    const val GET_MQTT_STATE: Byte = 0x76
    const val SET_GROUP_ID: Byte = 0x77
    const val CHANGE_BIND: Byte = 0x78
    const val READ_WIFI_DEVICE_CONFIG: Byte = 0x79
    const val READ_DEVICE_SSID_LIST: Byte = 0x99.toByte()
    const val SET_TIMEZONE: Byte = 0x7D
    const val READ_CURRENT_POWER_REACTION: Byte = 0x5A
    const val SET_LOW_VOLTAGE: Byte = 0x61
    const val SET_ECO_MODE: Byte = 0x62
    const val SET_CURRENT_POWER_REACTION: Byte = 0x5C
    const val CMD_COUNTDOWN = 0x36.toByte()
    const val CMD_MIC = 0x1A.toByte()//语音控制
    const val SET_MIC_SPEED = 0x26.toByte()//设置节奏报文 0x26
    /**
     * The three speed constants are the values 1, 2 and 3, from fastest to slowest.
     */
    const val MIC_SPEED_HIGH = 0x01.toByte()//快节奏
    const val MIC_SPEED_MIDDLE = 0x02.toByte()//中节奏
    const val MIC_SPEED_SLOW = 0x03.toByte()//慢节奏

    const val MSG_SET_SEGMENT_DATA_BY_WIFI="MSG_SET_SEGMENT_DATA_BY_WIFI"
    const val MSG_SET_SEGMENT_BRIGHTNESS="MSG_SET_SEGMENT_BRIGHTNESS"
    const val MSG_SET_RGB_ORDER="MSG_SET_RGB_ORDER"
    /**
     * The string value differs from the constant name, so listeners must compare against the
     * constant and not a literal copied from the name. The same holds for MSG_SET_MIC_SPEED and
     * the two power reaction messages.
     */
    const val MSG_READ_PIXEL="READ_PIXEL"
    const val MSG_READ_MAX_PIXEL="READ_MAX_PIXEL"
    const val READ_MAX_PIXEL: Byte = 0x25
    const val MSG_UPDATE_RGB_ORDER="MSG_UPDATE_RGB_ORDER"

    const val MSG_ECO_MODE="MSG_ECO_MODE"//是否是节能模式
    const val MSG_SET_COLOR="MSG_SET_COLOR"
    const val MSG_LOW_VOLTAGE="MSG_LOW_VOLTAGE"//低压提醒
    const val MSG_SET_MIC_SPEED="SET_MIC_SPEED"//灯颜色跟随语音自动节奏
    const val MSG_READ_CURRENT_POWER_REACTION = "MSG_READ_UCURRENT_POWER_REACTION"
    const val MSG_SET_CURRENT_POWER_REACTION = "MSG_SET_UCURRENT_POWER_REACTION"
    const val SF_MIC_SPEED_INDEX = "micSpeedIndex_"//存节奏速度Index
    const val EXTRA_MIC_TYPE = "micType"


}
