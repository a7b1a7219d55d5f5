/*
 * Pairs a BlueEqui device with a mutable selection flag.
 */
package com.th.automatic.beans

import com.th.common.bean.BlueEqui

data class SelectDeviceBean(var select: Boolean, var device: BlueEqui)
