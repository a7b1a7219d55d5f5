/*
 * A mutable hour and minute pair, both defaulting to zero.
 */
package com.th.socket.bean

data class SimpleTimeBean(var hour:Int = 0,var minute:Int = 0)
