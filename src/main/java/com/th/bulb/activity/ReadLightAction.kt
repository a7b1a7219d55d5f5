package com.th.bulb.activity

import com.th.bulb.command.CommandUtil

/**
 * Singleton no-argument callback that calls CommandUtil.readLight each time it is invoked.
 */
object ReadLightAction : () -> Unit {
    override fun invoke() {
        CommandUtil.readLight()
    }
}
