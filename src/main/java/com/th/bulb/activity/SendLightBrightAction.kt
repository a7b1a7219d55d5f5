package com.th.bulb.activity

import com.th.bulb.command.CommandUtil
import com.th.common.protocol.qc.model.Light

/**
 * Reads light.bright when invoked, not when constructed, and sends it through
 * CommandUtil.sendLightBright.
 */
class SendLightBrightAction(private val light: Light) : () -> Unit {
    override fun invoke() {
        CommandUtil.sendLightBright(light.bright)
    }
}
