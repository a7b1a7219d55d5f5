/*
 * BlueMessage event names that P01BProtocol posts; subscribers must match these exact strings.
 */
package com.th.common.protocol.p01b.model

object P01BConstants {
    const val MSG_EVENT_LIGHT_STATE = "P01B_MSG_EVENT_LIGHT_STATE"
    const val MSG_EVENT_LIGHT_EFFECT = "P01B_MSG_EVENT_LIGHT_EFFECT"
    /**
     * Has no prefix and has the same text that P02BProtocol posts for its clock replies.
     */
    const val MSG_EVENT_READ_CLOCK = "MSG_EVENT_READ_CLOCK"
}
