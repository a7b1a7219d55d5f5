package com.th.common.bean

import java.io.Serializable
import java.util.ArrayList

// 点击执行命令集合
data class TapRunBody(
    // 设备编码
    var tapToRunDeviceCode: String = "",
    var actions: ArrayList<String> = ArrayList(),
) : Serializable
