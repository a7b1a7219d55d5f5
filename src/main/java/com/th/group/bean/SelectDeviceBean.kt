/*
 * Pairs a device with its selected flag and its zero-based selection order.
 */
package com.th.group.bean

import com.th.common.bean.BlueEqui

data class SelectDeviceBean(
    var device: BlueEqui,
    var select: Boolean,
    var index: Int
)
