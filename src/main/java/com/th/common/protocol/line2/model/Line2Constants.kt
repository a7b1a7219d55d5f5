/*
 * Event tags for BlueMessage posts; subscribers match these exact strings, so changing a value
 * breaks them.
 */
package com.th.common.protocol.line2.model

object Line2Constants {
    const val MSG_EVENT_LIGHT_STATE = "LINE2_MSG_EVENT_LIGHT_STATE"
    const val MSG_EVENT_LIGHT_SWITCH = "MSG_EVENT_LIGHT_SWITCH"
    const val MSG_EVENT_READ_CLOCK = "MSG_EVENT_READ_CLOCK"
    const val MSG_WIFI_IP = "MSG_WIFI_IP"
    const val MSG_WIFI_RSSI = "MSG_WIFI_RSSI"
}
