/*
 * Holds a cache version number and web URL; both have defaults, so no-argument construction works.
 */
package com.th.common.bean

/**
 * 网页数据来源模式下的缓存信息等信息的记录
 */
data class WebPackBean(
    var homePageCacheVersion: Int = 0,
    var homePageCacheWebUrl: String = "",
) {
    /**
     * Quotes the URL so blank values stay visible.
     */
    override fun toString(): String {
        return "WebPackBean(homePageCacheVersion=$homePageCacheVersion, homePageCacheWebUrl='$homePageCacheWebUrl')"
    }
}
