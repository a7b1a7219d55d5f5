package com.th.automatic.beans

import java.io.Serializable

/**
 *   页面数据
 */

data class AutomaticPageBean(
    var totalCount: Int,
    var pageSize: Int,
    var totalPage: Int,
    var currPage: Int,
    var list: List<AutomaticDataBean>
) : Serializable
