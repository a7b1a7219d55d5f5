/*
 * Groups optional BLE and network-config timing records for one device add.
 */
package com.th.common.bean

data class AddDeviceAnalysesTimeBean(
   var isWifiDevice: Boolean = false
) {
   var addBleAnalysesTimeBean: AddBleAnalysesTimeBean? = null
   var configNetAnalysesTimeBean: ConfigNetAnalysesTimeBean? = null
}
