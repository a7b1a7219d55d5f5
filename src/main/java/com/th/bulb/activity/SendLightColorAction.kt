/*
 * Sends the light's r, g and b with a fixed 255 and the constructor's colorIndex; the color
 * components are read at invoke time.
 */
package com.th.bulb.activity

import com.th.bulb.command.CommandUtil
import com.th.common.protocol.qc.model.Light

class SendLightColorAction(private val light: Light, private val colorIndex: Int) : () -> Unit {
    override fun invoke() {
        CommandUtil.sendLightColor(light.r, light.g, light.b, 255, colorIndex)
    }
}
