/*
 * Resolves the current device product ID and answers product-specific checks against it. getPid
 * reads a stored temp item: when it is 2 the ID comes from the session's group, otherwise from the
 * selected device, and a missing source yields an empty string, so no check ever sees null. Most
 * checks compare case-insensitively against one fixed ID. Those with a pid parameter let callers
 * test an ID they already hold, and the rest re-read getPid on every call.
 */
package com.th.common.utils

import protocol.MagicProtocol

/**
 * 设备判断工具类
 */
object PidUtil {

    fun getPid(): String {
        val sameType = SharedPrefs.getTempItem()
        // Any value other than 2, including null, takes the selected-device branch; the trailing
        // ?: "" covers both a missing selection and a missing group.
        return if (sameType == null || sameType != 2) {
                DeviceSessionManager.getInstance().getSelectedEqui()?.let { it.filter.deviceMoldPid }
            } else {
                DeviceSessionManager.getInstance().group?.sameTypeGroupPid
            } ?: ""
    }

    fun isP074(): Boolean {
        return "P074".equals(getPid(), ignoreCase = true)
    }

    /**
     * The default is read from getPid() at each call, so it follows the current selection or
     * group.
     */
    fun isDirectlySupportDeviceMic(pid: String = getPid()): Boolean {
        return pid.equals("P028", ignoreCase = true)
                || pid.equals("P029", ignoreCase = true)
                || pid.equals("P036", ignoreCase = true)
    }

    fun isPaipaiLamp(pid: String = getPid()): Boolean {
        return isP04A(pid) || isP053(pid)
    }

    fun isP04A(pid: String = getPid()): Boolean {
        return pid.equals("P04A", ignoreCase = true)
    }

    fun isP053(pid: String = getPid()): Boolean {
        return pid.equals("P053", ignoreCase = true)
    }

    fun isP061(pid: String = getPid()): Boolean {
        return pid.equals("P061", ignoreCase = true)
    }

    fun isP019(): Boolean {
        return "P019".equals(getPid(), ignoreCase = true)
    }

    fun isP022(): Boolean {
        return "P022".equals(getPid(), ignoreCase = true)
    }

    fun isP01A(): Boolean {
        return "P01A".equals(getPid(), ignoreCase = true)
    }

    fun isP01B(pid: String = getPid()): Boolean {
        return pid.equals("P01B", ignoreCase = true)
    }

    fun isP01D(): Boolean {
        return "P01D".equals(getPid(), ignoreCase = true)
    }

    fun isP020(): Boolean {
        return "P020".equals(getPid(), ignoreCase = true)
    }

    fun isP02B(pid: String = getPid()): Boolean {
        return pid.equals("P02B", ignoreCase = true)
    }

    fun isP00B(pid: String = getPid()): Boolean {
        return pid.equals("P00B", ignoreCase = true)
    }

    fun isP00D(pid: String = getPid()): Boolean {
        return pid.equals("P00D", ignoreCase = true)
    }

    fun isP031(pid: String = getPid()): Boolean {
        return pid.equals("P031", ignoreCase = true)
    }

    /**
     * Unlike most neighbouring checks, this one takes no getPid default, so callers must pass the
     * ID.
     */
    fun isP048(pid: String): Boolean {
        return pid.equals("P048", ignoreCase = true)
    }

    fun shouldCheckPwdLen(pid: String): Boolean {
        return pid.equals("P016", ignoreCase = true) || pid.equals("P024", ignoreCase = true)
                || pid.equals("P027", ignoreCase = true)
    }

    val isLowPixel: Boolean
        get() {
            val defaultPixels = 20
            // A null blueBean counts as not low; otherwise a currentPixel of 19 gives true and 20
            // gives false.
            return MagicProtocol.getInstance().blueBean != null && MagicProtocol.getInstance().blueBean.currentPixel < defaultPixels
        }


    // 可以显示支持rgb
    fun qcDIYSupportRGBIndex(): Boolean {
        val supportSet = setOf(
            "P051", "P054", "P058", "P072", "P073", "P076"
        )
        val pid = getPid()
        // Set membership is an exact, case-sensitive match, unlike the other checks. An empty pid
        // always gives false, for example when no device or group is resolved.
        return DeviceSessionManager.getInstance().supportsRgbIndex() && pid.isNotEmpty() && !supportSet.contains(pid)
    }
}
