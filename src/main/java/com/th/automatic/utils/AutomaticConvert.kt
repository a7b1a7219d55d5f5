/*
 * Turns automation data from the server into UI objects: time points with per-device actions,
 * device lists, filtered scene lists and a line of trigger times. Devices are looked up in the
 * local database by cloud name, and action strings go through
 * ActionConvert.command2DeviceActionBean. Entries whose device is not found locally are dropped,
 * and null input gives an empty list or null.
 */
package com.th.automatic.utils

import android.text.TextUtils
import com.th.automatic.beans.ActionTimes
import com.th.automatic.beans.AutomaticDataBean
import com.th.automatic.beans.AutomaticDataBean.SmartScenesBody
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.common.bean.BlueEqui
import com.th.common.ext.toTime
import com.th.common.storage.DBManager
import com.th.common.utils.TimeUtil

object AutomaticConvert {


    /**
     * 将接口数据转成时间-动作的对象
     */
    fun automatic2ActionTimes(scenes: List<SmartScenesBody>?): List<ActionTimes> {
        val times: MutableList<ActionTimes> = ArrayList()
        if (scenes != null) {
            for (scene in scenes) {
                val actionTime: ActionTimes = ActionTimes()
                actionTime.time = scene.time
                actionTime.executionBeans = ArrayList()
                //遍历设备动作
                for (action in scene.devices) {
                    val bean: OneKeyExecutionBean = OneKeyExecutionBean()
                    bean.blueEqui = DBManager.get().queryDeviceByCloudName(action.deviceName)
                    bean.localId = action.localId
                    val actions = action.actions
                    // Server actions come as "[hex,hex]", so the brackets are removed before
                    // splitting on commas.
                    val acts = actions.replace("[", "").replace("]", "").split(",")
                    bean.deviceActionBean = ActionConvert.command2DeviceActionBean(acts)
                    // Devices not found locally are skipped, so a scene can end up with no beans
                    // and then be left out below.
                    if (bean.blueEqui != null) {
                        actionTime.executionBeans.add(bean)
                    }
                }
                if (actionTime.executionBeans.isNotEmpty() && actionTime.time.isNotEmpty()) {
                    //没有设备或没有时间值的对象不做添加
                    times.add(actionTime)
                }
            }
        }
        return times
    }

    /**
     * 将云数据转成设备列表
     */
    fun automatic2DeviceList(body: SmartScenesBody?): List<BlueEqui> {
        val list: ArrayList<BlueEqui> = ArrayList<BlueEqui>()
        // A null body, a null devices list or devices unknown locally add nothing; the server's
        // order is kept.
        if (body != null) {
            val devices = body.devices
            if (devices != null) {
                for (device in devices) {
                    val equi = DBManager.get().queryDeviceByCloudName(device.deviceName)
                    if (equi != null) {
                        list.add(equi)
                    }
                }
            }
        }
        return list
    }

    fun getAutomaticOtherList(list: List<AutomaticDataBean>?): List<AutomaticDataBean> {
        val autoList: MutableList<AutomaticDataBean> = ArrayList()
        if (list != null) {
            for (bean in list) {
                // Only smartScenesType 1 is kept, in input order.
                if (bean.smartScenesType == 1) autoList.add(bean)
            }
        }
        return autoList
    }

    fun getMorningBean(list: List<AutomaticDataBean>?): AutomaticDataBean? {
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                // Returns the first item named exactly "Good Morning" with smartScenesType 0, or
                // null when none matches or the list is null or empty.
                if (TextUtils.equals(item.smartScenesName, "Good Morning") && item.smartScenesType == 0) {
                    return item
                }
            }
        }
        return null
    }

    fun getNightBean(list: List<AutomaticDataBean>?): AutomaticDataBean? {
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                // Same search as getMorningBean, for the exact name "Good Night".
                if (TextUtils.equals(item.smartScenesName, "Good Night") && item.smartScenesType == 0) {
                    return item
                }
            }
        }
        return null
    }

    fun automaticTimePoints2Text(
        is24TimeFormat: Boolean,
        AM_PM: Array<String>,
        item: AutomaticDataBean
    ): String {
        val buffer = StringBuffer()
        // Each body's time holds the hour at index 0 and the minute at index 1. In 12-hour mode
        // the hour is converted and AM_PM[flag] follows the minutes with no space, so AM_PM needs
        // an entry for every flag getAmPmFlag returns. Entries are joined by single spaces, with
        // none at the end.
        for (i in item.smartScenesBody.indices) {
            val time = item.smartScenesBody[i].time
            var hour = time[0]
            val minute = item.smartScenesBody[i].time[1]
            val flag = TimeUtil.getAmPmFlag(hour, is24TimeFormat)
            if (!is24TimeFormat) hour = TimeUtil.convertHour(true, hour, flag == 0)
            buffer.append(hour.toTime())
            buffer.append(":")
            buffer.append(minute.toTime())
            if (!is24TimeFormat) {
                buffer.append(AM_PM[flag])
            }
            if (i < item.smartScenesBody.size - 1) buffer.append(" ")
        }
        return buffer.toString()
    }


}
