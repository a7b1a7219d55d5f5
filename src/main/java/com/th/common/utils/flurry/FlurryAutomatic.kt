/*
 * Builds, for each automation-screen action, an ordered map from String labels to String values
 * taken from the method's arguments. The LinkedHashMap keeps entries in the order they were put.
 * Each method makes its own new map, so no state is shared between calls and they can be called in
 * any order.
 */
package com.th.common.utils.flurry

import com.th.common.bean.BlueEqui
import com.th.common.ext.toEnableString

/**
 * 自动化
 */
object FlurryAutomatic {

    private const val AUTOMATIC_EDIT = "自动化-编辑"

    fun automaticEdit(id: Long) {
        val map = LinkedHashMap<String, String>().apply {
            // The Long id is stored as decimal text, so 42L becomes "42".
            put("自动化ID", id.toString())
        }
    }

    private const val AUTOMATIC_DELETE = "自动化-删除"

    fun automaticDelete() {
        val map = LinkedHashMap<String, String>()
    }

    private const val AUTOMATIC_CONFIRM = "自动化-添加确定"

    fun automaticConfirm() {
        val map = LinkedHashMap<String, String>()
    }

    private const val AUTOMATIC_EDIT_NAME = "自动化- 自定义名称编辑确定"

    fun automaticEditName(name: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // A null name is stored as an empty string rather than skipped.
            put("编辑名称", name.orEmpty())
        }
    }

    private const val AUTOMATIC_EDIT_NAME_CANCEL = "自动化- 自定义名称编辑取消按钮"

    fun automaticEditNameCancel() {
        val map = LinkedHashMap<String, String>()
    }

    private const val AUTOMATIC_REPEAT = "自动化- 重复频率"

    fun automaticRepeat(repeat: String?) {
        val map = LinkedHashMap<String, String>().apply {
            put("事件内容", repeat.orEmpty())
        }
    }

    private const val AUTOMATIC_SELECT_DEVICE = "自动化- 选择设备"

    fun automaticSelectDevice(list: List<BlueEqui>?) {
        // A null list returns before any map is made.
        list ?: return
        val map = LinkedHashMap<String, String>()

        // An empty list still records 事件结果, using toEnableString on false.
        map["事件结果"] = list.isNotEmpty().toEnableString()
        if (list.isNotEmpty())
            // Only a non-empty list adds this entry; devices whose cloudDeviceId values are 7 and
            // 9 give "7,9", in list order.
            map["事件内容"] = list.map { it.cloudDeviceId }.joinToString(",")
    }

}
