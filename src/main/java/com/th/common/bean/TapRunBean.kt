package com.th.common.bean

import java.io.Serializable

// 点击执行对象
data class TapRunBean(
    var tapToRunId: Long,
    var tapToRunName: String,
    // tapToRunBody不同地方需要不同的格式
    var tapToRunBody: Any?,
): Serializable
