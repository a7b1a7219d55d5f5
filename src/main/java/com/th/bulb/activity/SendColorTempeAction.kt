package com.th.bulb.activity

import com.th.bulb.command.CommandUtil

/**
 * Passes the integer w, fixed at construction, to the single-argument CommandUtil.sendLightColor
 * overload.
 */
class SendColorTempeAction(private val w: Int) : () -> Unit {
    override fun invoke() {
        CommandUtil.sendLightColor(w)
    }
}
