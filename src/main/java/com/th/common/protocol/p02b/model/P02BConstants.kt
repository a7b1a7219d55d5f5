/*
 * Defines the event names used as message keys; the light-state name alone carries a P02B_ prefix
 * in its value.
 */
package com.th.common.protocol.p02b.model

object P02BConstants {
    const val MSG_WIFI_IP = "MSG_WIFI_IP"
    const val MSG_WIFI_RSSI = "MSG_WIFI_RSSI"
    const val MSG_EVENT_READ_CLOCK = "MSG_EVENT_READ_CLOCK"
    const val MSG_EVENT_LIGHT_SWITCH = "MSG_EVENT_LIGHT_SWITCH"
    const val MSG_EVENT_LIGHT_STATE = "P02B_MSG_EVENT_LIGHT_STATE"
}
