package com.th.bulb.activity

import com.th.bulb.command.CommandUtil

/**
 * Ignores the Long tick value and calls CommandUtil.readLight on every invocation.
 */
object ReadLightOnTick : (Long) -> Unit {
    override fun invoke(it: Long) {
        CommandUtil.readLight()
    }
}
