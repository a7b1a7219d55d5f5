/*
 * Reports each user action in the automation editor to analytics through the two-argument
 * FirebaseUtils.track, one method per action, each pairing a fixed event name with a payload.
 * Payloads are built as a mutable map and sent in its toString form, such as {key=value}, so
 * actions with no details send {}. The object keeps no state, so calls are independent and can
 * come in any order.
 */
package com.th.common.utils.firebase

import com.th.common.bean.BlueEqui
import com.th.common.ext.toEnableString

object FirebaseAutomatic {

    private const val AUTOMATIC_SELECT_DEVICE = "自动化- 选择设备"

    private const val AUTOMATIC_REPEAT = "自动化- 重复频率"

    private const val AUTOMATIC_EDIT = "自动化-编辑"

    private const val AUTOMATIC_DELETE = "自动化-删除"

    private const val AUTOMATIC_EDIT_NAME = "自动化- 自定义名称编辑确定"

    private const val AUTOMATIC_EDIT_NAME_CANCEL = "自动化- 自定义名称编辑取消按钮"

    private const val AUTOMATIC_CONFIRM = "自动化-添加确定"

    /**
     * A null list logs nothing at all. An empty list still logs the result flag but no content
     * entry. For devices with ids 12 and 34, the content is "12,34".
     */
    fun automaticSelectDevice(list: List<BlueEqui>?) {
        if (list == null)
            return
        val map = mutableMapOf<String, String>()
        map["事件结果"] = (list.isNotEmpty().toEnableString())
        if (list.isNotEmpty())
            map["事件内容"] = list.map { it.cloudDeviceId }.joinToString(",")
        FirebaseUtils.track(AUTOMATIC_SELECT_DEVICE, map.toString())
    }

    fun automaticRepeat(repeat: String?) {
        val map = mutableMapOf<String, String>()
        // A null repeat is logged as an empty value, so the content key is always present in the
        // payload.
        map["事件内容"] = (repeat ?: "")
        FirebaseUtils.track(AUTOMATIC_REPEAT, map.toString())
    }

    fun automaticEdit(id: Long) {
        val map = mutableMapOf<String, String>()
        map["自动化ID"] = id.toString()
        FirebaseUtils.track(AUTOMATIC_EDIT, map.toString())
    }

    fun automaticDelete() {
        val map = mutableMapOf<String, String>()
        FirebaseUtils.track(AUTOMATIC_DELETE, map.toString())
    }

    fun automaticEditName(name: String?) {
        val map = mutableMapOf<String, String>()
        map["编辑名称"] = (name ?: "")
        FirebaseUtils.track(AUTOMATIC_EDIT_NAME, map.toString())
    }

    fun automaticEditNameCancel() {
        val map = mutableMapOf<String, String>()
        FirebaseUtils.track(AUTOMATIC_EDIT_NAME_CANCEL, map.toString())
    }


    fun automaticConfirm() {
        val map = mutableMapOf<String, String>()
        FirebaseUtils.track(AUTOMATIC_CONFIRM, map.toString())
    }
}
