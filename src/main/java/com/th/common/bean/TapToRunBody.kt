/*
 * Serializable record pairing a device nickname and code with its actions, held as one string.
 */
package com.th.common.bean

import java.io.Serializable

data class TapToRunBody (
    // 设备名
    var deviceNickName: String,

    var tapToRunDeviceCode: String,
    var actions: String,
): Serializable
