package com.th.automatic.beans

import com.th.common.bean.BlueEqui
import java.io.Serializable

/**
 *   一键执行
 */

data class OneKeyExecutionBean(
    var blueEqui: BlueEqui? = null,
    var deviceActionBean: DeviceActionBean? = null,
    var localId: Long = -1,
    var change: Int = 0
) : Serializable {

}
