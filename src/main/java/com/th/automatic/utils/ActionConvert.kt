/*
 * Converts between a DeviceActionBean, its display text and the hex command strings sent to a
 * light. actionBean2Command builds commands through CommandUtil, command2DeviceActionBean parses
 * them back by the command byte at index 1, and tapToRunBody2OneKeyExecutionBeans runs that parser
 * on comma-separated action strings from the server and pairs each result with a locally stored
 * device. The command codes 17, 19, 32, 21 and 18 must match the ones CommandUtil writes, or saved
 * actions decode to defaults.
 */
package com.th.automatic.utils

import android.content.Context
import android.graphics.Color
import com.clj.fastble.utils.HexUtil
import com.th.automatic.R
import com.th.automatic.beans.DeviceActionBean
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.common.bean.TapToRunBody
import com.th.common.constants.QCSceneUtil
import com.th.common.ext.toIntE
import com.th.common.storage.DBManager
import com.th.common.utils.TempUtils

object ActionConvert {

    /**
     * 设备的状态转换成文字描述
     */
    fun action2Content(context: Context, deviceActionBean: DeviceActionBean): String {
        val buffer = StringBuffer()
        // When the switch is off, brightness is not shown even if it is set; when on, the text is
        // the open title, then "/", the brightness label, ":" and the value with "%".
        if (!deviceActionBean.switch) {
            //如果操作包含关闭
            buffer.append(context.getString(R.string.title_close))
        } else {
            //只要不关闭就是开启
            buffer.append(context.getString(R.string.title_open))
            //后面包含的状态都是关于开启的动作
            if (deviceActionBean.isHasBright) {
                //亮度
                buffer.append("/")
                buffer.append(context.getString(R.string.brightness))
                buffer.append(":")
                buffer.append(deviceActionBean.brightValue)
                buffer.append("%")
            }
        }
        return buffer.toString()
    }

    /**
     * 设备的状态转换成文字描述
     */
    fun action2Single(context: Context, deviceActionBean: DeviceActionBean): String {
        val buffer = StringBuffer()
        // Only one of temperature, color or mode is shown, in that priority; the color branch
        // writes only its label and colon, and with no flag set the result is an empty string. The
        // switch state is not checked.
        if (deviceActionBean.isHasTemp) {
            //冷暖
            buffer.append(context.getString(R.string.title_color_temperature))
            buffer.append(":")
            buffer.append(TempUtils.tempConvertPercent(deviceActionBean.tempValue))
        } else if (deviceActionBean.isHasColor) {
            //色彩
            buffer.append(context.getString(R.string.title_color))
            buffer.append(":")
        } else if (deviceActionBean.isHasMode) {
            //模式
            buffer.append(context.getString(R.string.title_mode))
            buffer.append(":")
            buffer.append(
                context.getString(
                    QCSceneUtil.getSceneTextForValue(
                        deviceActionBean.modeValue
                    )
                )
            )
        }

        return buffer.toString()
    }

    /**
     * 根据选择状态创建指令
     */
    fun actionBean2Command(deviceActionBean: DeviceActionBean): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        // Off yields one switch-off command and nothing else. On yields brightness first, then at
        // most one of temperature, color or mode, then switch-on last; e.g. on with brightness 80
        // and a color gives [brightness 80, color r,g,b,255, switch on].
        if (!deviceActionBean.switch) {
            list.add(CommandUtil.getLightSwitch(false))
        } else {
            //只要不关闭就是开启
            if (deviceActionBean.isHasBright) {
                //如果亮度有值
                list.add(CommandUtil.getLightBright(deviceActionBean.brightValue))
            }
            if (deviceActionBean.isHasTemp) {    //可以选择冷暖
                list.add(CommandUtil.getLightColdWarmColor(deviceActionBean.tempValue))
            } else if (deviceActionBean.isHasColor) {
                list.add(
                    CommandUtil.getLightColor(
                        Color.red(deviceActionBean.colorValue),
                        Color.green(deviceActionBean.colorValue),
                        Color.blue(deviceActionBean.colorValue),
                        255
                    )
                )
            } else if (deviceActionBean.isHasMode) {
                // getLightMode also posts an EventBus message, so building a mode action has that
                // side effect.
                list.add(CommandUtil.getLightMode(deviceActionBean.modeValue, 255))
            }
            list.add(CommandUtil.getLightSwitch(true))
        }
        return list
    }

    fun command2DeviceActionBean(actions: List<String>): DeviceActionBean {
        // Fields that no command sets keep DeviceActionBean's defaults, and a later command with
        // the same code overwrites an earlier one.
        var deviceActionBean: DeviceActionBean = DeviceActionBean()
        for (item in actions) {
            val bs = HexUtil.decodeHex(item)
            // A null result or an array shorter than two bytes throws here; the branches read data
            // from index 3 on, so shorter frames throw there.
            val cmd = bs!![1]
            when (cmd) {
                17.toByte() -> {
                    //状态读取
                    deviceActionBean.switch = bs[3].compareTo(1) == 0
                }
                19.toByte() -> {
                    //亮度读取
                    deviceActionBean.isHasBright = true
                    var bright = bs[3].toIntE();
                    deviceActionBean.brightValue = bright
                }
                32.toByte() -> {
                    //冷暖读取
                    deviceActionBean.setSingleChoiceTemp(true)
                    // CommandUtil writes FF, FF, 255-w, w for this code, and byte 6 is w when the
                    // data bytes start at index 3, as the other branches read them.
                    var temp = bs[6].toIntE();
                    deviceActionBean.tempValue = temp
                }
                21.toByte() -> {
                    //色彩读取
                    deviceActionBean.setSingleChoiceColor(true)
                    // Color.rgb gives an opaque color, so the fourth data byte is not used.
                    var color = Color.rgb(
                        bs[3].toIntE(),
                        bs[4].toIntE(),
                        bs[5].toIntE()
                    )
                    deviceActionBean.colorValue = color
                }
                18.toByte() -> {
                    //情景读取
                    deviceActionBean.setSingleChoiceMode(true)
                    var mode = bs[3].toIntE();
                    deviceActionBean.modeValue = mode
                }

            }
        }
        return deviceActionBean
    }


    /**
     * 将接口的云二键转成UI界面需要的数据类型
     */
    fun tapToRunBody2OneKeyExecutionBeans(beans: List<TapToRunBody>): List<OneKeyExecutionBean> {
        val list: MutableList<OneKeyExecutionBean> = ArrayList()
        for (body in beans) {
            val bean: OneKeyExecutionBean = OneKeyExecutionBean()
            // Every body yields one bean, even when no local device matches the code, unlike
            // automatic2ActionTimes.
            bean.blueEqui = DBManager.get().queryDeviceByCloudName(body.tapToRunDeviceCode)
            bean.deviceActionBean = command2DeviceActionBean(body.actions.split(","))
            list.add(bean)
        }
        return list
    }
}
