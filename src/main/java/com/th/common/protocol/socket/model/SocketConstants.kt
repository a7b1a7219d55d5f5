/*
 * Named constants for the socket timer and countdown code: timer operation codes and repeat types,
 * a cap of 16 timers, a stored key for countdown presets with its default value, and string keys
 * and event names for passing timer data around.
 */
package com.th.common.protocol.socket.model

object SocketConstants {

    /** 操作定时类型：开定时 */
    const val ADD_TYPE_TIME_OPEN = 1
    /** 操作定时类型：关定时 */
    const val ADD_TYPE_TIME_CLOSE = 2
    /** 操作定时类型：分段定时 */
    const val ADD_TYPE_TIME_PHASED = 0
    /** 操作定时类型：取消 */
    const val ADD_TYPE_TIME_CANCEL = -1

    /** 定时重复类型：单次 */
    const val REPEAT_TYPE_ONCE = 0
    /** 定时重复类型：每日 */
    const val REPEAT_TYPE_EVER = 1
    /** 定时重复类型：自定义 */
    const val REPEAT_TYPE_CUSTOM = 2

    /** 最大定时数量 */
    const val TIMER_MAX_COUNT = 16

    const val SP_KEY_COMMON_COUNTDOWN_TIME = "SP_KEY_COMMON_COUNTDOWN_TIME"

    /**
     * The default is a JSON array of three hour/minute presets: 0h10m, 0h30m and 1h0m.
     */
    const val SP_DEFAULT_COMMON_COUNTDOWN_TIME = "[{\"hour\":0,\"minute\":10},{\"hour\":0,\"minute\":30},{\"hour\":1,\"minute\":0}]"

    /**
     * Each of these keys, like the event names below, is a string equal to its own constant name.
     */
    const val ACTION_TIMER_REPEAT_TYPE = "ACTION_TIMER_REPEAT_TYPE"
    const val ACTION_TIMER_JUMP_TASK = "ACTION_TIMER_JUMP_TASK"
    const val ACTION_TIMER_JUMP_IS_ADD = "ACTION_TIMER_JUMP_IS_ADD"
    const val ACTION_TIMER_ADD_ID = "ACTION_TIMER_ADD_ID"




    const val MSG_EVENT_GET_TIMER = "MSG_EVENT_GET_TIMER"
    const val MSG_EVENT_SET_TIMER = "MSG_EVENT_SET_TIMER"
    const val MSG_EVENT_DEL_TIMER = "MSG_EVENT_DEL_TIMER"
    const val MSG_EVENT_ENABLE_TIMER = "MSG_EVENT_ENABLE_TIMER"

    /** 倒计时 */
    const val MSG_EVENT_COUNTDOWN_STATE = "MSG_EVENT_COUNTDOWN_STATE"
    const val MSG_EVENT_SET_COUNTDOWN = "MSG_EVENT_SET_COUNTDOWN"
}
