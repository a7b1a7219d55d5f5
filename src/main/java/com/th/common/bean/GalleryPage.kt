package com.th.common.bean

/**
 * One page of gallery effects of a gallery class.
 */
data class GalleryPage(
    var totalCount: Int = 0,
    var pageSize: Int = 0,
    var totalPage: Int = 0,
    var currPage: Int = 0,
    var list: MutableList<GalleryInfo> = mutableListOf()
)
