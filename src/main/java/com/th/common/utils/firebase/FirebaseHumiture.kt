/*
 * Records analytics events from the temperature and humidity device screens, tagging each one with
 * the PID from PidUtil.getPid() through the three-argument FirebaseUtils.track. Simple taps send
 * an empty parameter string. Methods that take arguments turn codes and flags into readable labels
 * under one key, then send the map's toString() form. The PID is read at call time, so each event
 * carries whatever device PidUtil reports at that moment. The object holds no state itself.
 */
package com.th.common.utils.firebase

import com.th.common.utils.CFConvertUtil
import com.th.common.utils.PidUtil

object FirebaseHumiture {

    /**
     * Event name constants, one for each tracked action on this screen.
     */
    private const val HUMITURE_MANAGE = "温湿度控制页-设置"
    private const val HUMITURE_DEV_NAME = "温湿度控制页-设置-设备名称"
    private const val HUMITURE_ACQUISITION_MODE = "温湿度控制页-设置-采集模式"
    private const val HUMITURE_CENTIGRADE = "温湿度控制页-设置-摄氏度切换"
    private const val HUMITURE_DATA = "温湿度控制页-查看更多-温湿度趋势图表"
    private const val HUMITURE_SHARE_MANAGE = "温湿度控制页-设置-分享管理"
    private const val HUMITURE_MANAGE_VERSION = "温湿度控制页-设置-点击固件版本"
    private const val HUMITURE_REFRESH = "温湿度控制页-温湿度采样"
    private const val HUMITURE_DELET_DEVICE = "温湿度控制页-设置-删除设备"
    private const val HUMITURE_MORE = "温湿度控制页-查看更多"
    private const val HUMITURE_MORE_INFO = "温湿度控制页-设置-更多信息"
    private const val HUMITURE_SHOW_ATMAIN = "温湿度控制页-设置-首页展示"
    private const val HUMITURE_TEMPERATURE_REMINDER = "温湿度控制页-设置-设置温度提醒"
    private const val HUMITURE_HUMIDITY_REMINDER = "温湿度控制页-设置-设置湿度提醒"

    /** 设置 */
    fun humitureManage() {
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_MANAGE, "")
    }
    
    /** 设备名称 */
    fun humitureDevName() {
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_DEV_NAME, "")
    }

    /** 采集模式 mode 0经济 1节能 其他自定义 */
    fun humitureAcquisitionMode(mode: Int) {
        val map = mutableMapOf<String, String>()
        // Only 0 and 1 have named labels; every other mode value, including negatives, is recorded
        // as custom.
        map["事件内容"] = when(mode) {
            0 -> "经济模式"
            1 -> "节能模式"
            else -> "自定义"
        }
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_ACQUISITION_MODE, map.toString())
    }

    /** 摄氏度切换 */
    fun humitureCentigrade(isChecked: Boolean) {
        val map = mutableMapOf<String, String>()
        // Checked records Celsius and unchecked records Fahrenheit.
        map["事件内容"] = if (isChecked) "摄氏度" else "华氏度"
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_CENTIGRADE, map.toString())
    }

    /** 分享管理 */
    fun humitureShareManage() {
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_SHARE_MANAGE, "")
    }

    /** 点击固件版本 是否有新固件版本 hasNewVer true有  false 无 */
    fun humitureManageVersion(hasNewVer: Boolean) {
        val map = mutableMapOf<String, String>()
        // True gives {是否有新固件版本=有} and false gives {是否有新固件版本=无}.
        map["是否有新固件版本"] = if (hasNewVer) "有" else "无"
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_MANAGE_VERSION, map.toString())
    }

    /** 温湿度采样 */
    fun humitureRefresh() {
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_REFRESH, "")
    }

    /** 删除设备 */
    fun humitureDeletDevice() {
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_DELET_DEVICE, "")
    }

    /** 查看更多 */
    fun humitureMore() {
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_MORE, "")
    }

    /** 查看更多信息 */
    fun humitureMoreInfo() {
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_MORE_INFO, "")
    }

    /** 显示到首页 */
    fun humitureShowAtMain(isChecked: Boolean) {
        val map = mutableMapOf<String, String>()
        map["事件内容"] = if (isChecked) "首页展示打开" else "首页展示关闭"
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_SHOW_ATMAIN, map.toString())
    }

    /** 查看温湿度数据 */
    fun humitureData(v: String) {
        val map = mutableMapOf<String, String>()
        // v is stored as the event content exactly as given.
        map["事件内容"] = v
        FirebaseUtils.track(PidUtil.getPid(), HUMITURE_DATA, map.toString())
    }

    /** 设置温度提醒 data  0 不提醒 1高于 2低于; result 华氏度值, value 摄氏度值的十倍 */
    fun humitureTemperatureReminder(data: Int, result: Int, value: Int) {
        val map = mutableMapOf<String, String>()
        // Any data other than 1 or 2 records no reminder and ignores result and value. For 1 or 2,
        // CFConvertUtil.isTemperatureC() picks the unit at call time. In Celsius mode value is
        // divided by ten, so 255 becomes 高于25.5℃. In Fahrenheit mode result is printed unchanged,
        // so 77 gives 高于77℉.
        map["事件内容"] = when (data) {
            1 -> if (CFConvertUtil.isTemperatureC()) {
                "高于${value.toFloat() / 10}℃"
            } else {
                "高于${result}℉"
            }
            2 -> if (CFConvertUtil.isTemperatureC()) {
                "低于${value.toFloat() / 10}℃"
            } else {
                "低于${result}℉"
            }
            else -> "不提醒"
        }
        // Payload example: data 2 and value 180 in Celsius mode give {事件内容=低于18.0℃}, because the
        // float division keeps one decimal.
        FirebaseUtils.track(
            PidUtil.getPid(),
            HUMITURE_TEMPERATURE_REMINDER,
            map.toString()
        )
    }

    /** 设置湿度提醒 data  0 不提醒 1高于 2低于 */
    fun humitureHumidityReminder(data: Int, result: Int) {
        val map = mutableMapOf<String, String>()
        // Humidity has no unit switch: result is printed as an integer percentage, so data 1 with
        // 60 gives 高于60%. Any other data ignores result.
        map["事件内容"] = when (data) {
            1 -> "高于${result}%"
            2 -> "低于${result}%"
            else -> "不提醒"
        }
        FirebaseUtils.track(
            PidUtil.getPid(),
            HUMITURE_HUMIDITY_REMINDER,
            map.toString()
        )
    }
}
