/*
 * Sends the light's current r, g and b with fixed 255 and 0 through CommandUtil.sendLightColor.
 */
package com.th.bulb.activity

import com.th.bulb.command.CommandUtil
import com.th.common.protocol.qc.model.Light

class ColorPickedLightAction(private val light: Light) : () -> Unit {
    override fun invoke() {
        CommandUtil.sendLightColor(light.r, light.g, light.b, 255, 0)
    }
}
