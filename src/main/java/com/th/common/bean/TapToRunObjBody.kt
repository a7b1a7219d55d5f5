package com.th.common.bean

import java.io.Serializable

//内容参数对象，对应body
data class TapToRunObjBody (
    var tapToRunBody: List<TapToRunBody>,
): Serializable
