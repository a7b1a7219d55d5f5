/*
 * Provides one function per one-key-execution action (run, edit, delete, add, rename, cancel
 * rename and device selection), each building a fresh insertion-ordered map of string entries. IDs
 * are stored as decimal text, and functions without parameters leave the map empty.
 */
package com.th.common.utils.flurry

import com.th.common.bean.BlueEqui
import com.th.common.ext.toEnableString

object FlurryOneKey {

    /**
     * 一键执行页面
     */
    private const val ONE_KEY_EXECUTE = "一键执行-执行"

    private const val ONE_KEY_EDIT = "一键执行-编辑"

    private const val ONE_KEY_DELETE = "一键执行-删除"

    private const val ONE_KEY_CONFIRM = "一键执行-添加确定"

    /**
     * 编辑名称，自定义名称
     */
    private const val ONE_KEY_EDIT_NAME = "一键执行- 自定义名称编辑确定"

    private const val ONE_KEY_EDIT_NAME_CANCEL = "一键执行- 自定义名称编辑取消按钮"

    /**
     * 选择设备
     */
    private const val ONE_KEY_SELECT_DEVICE = "一键执行- 选择设备"

    /**
     * 点击执行一键执行
     */
    fun oneKeyExecute(id: Long) {
        val map = LinkedHashMap<String, String>()

        map["一键执行ID"] = id.toString()
    }

    /**
     * 点击编辑
     */
    fun oneKeyEdit(id: Long) {
        val map = LinkedHashMap<String, String>()

        map["一键执行ID"] = id.toString()
    }

    /**
     * 点击删除
     */
    fun oneKeyDelete() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 点击添加一键执行
     */
    fun oneKeyConfirm(id: Long) {
        val map = LinkedHashMap<String, String>()

        map["一键执行ID"] = id.toString()
    }

    /**@param name 自定义编辑名称 */
    fun oneKeyEditName(name: String?) {
        val map = LinkedHashMap<String, String>()

        // A null name is stored as an empty string.
        map["编辑名称"] = name ?: ""
    }

    /**
     * 取消编辑名称
     */
    fun oneKeyEditNameCancel() {
        val map = LinkedHashMap<String, String>()
    }

    fun oneKeySelectDevice(list: List<BlueEqui>?) {
        // A null list returns before a map is built, unlike an empty list, which records a false
        // result.
        if (list == null) {
            return
        }
        val map = LinkedHashMap<String, String>()

        map["事件结果"] = list.isNotEmpty().toEnableString()
        // Device IDs are joined in list order only for a non-empty list, e.g. IDs 12 and 34 give
        // "12,34"; an empty list gets no content entry.
        if (list.isNotEmpty()) {
            val ids = ArrayList<Long>()
            list.forEach {
                ids.add(it.cloudDeviceId)
            }
            map["事件内容"] = ids.joinToString(",")
        }
    }

}
