/*
 * On invoke, sends the light's current r, g and b, a fixed 255 and the stored index through
 * CommandUtil.sendLightColor.
 */
package com.th.bulb.activity

import com.th.bulb.command.CommandUtil
import com.th.common.protocol.qc.model.Light

class TouchUpSendLight25(private val light: Light, private val index: Int) : () -> Unit {
    override fun invoke() {
        CommandUtil.sendLightColor(light.r, light.g, light.b, 255, index)
    }
}
