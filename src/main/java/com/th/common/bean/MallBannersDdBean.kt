/*
 * Describes one advertisement sub-item by its id, type, URL and external icon.
 */
package com.th.common.bean

data class MallBannersDdBean(
    var appAdvertisementSonId: Int,
    var appAdvertisementSonType: Int,
    var appAdvertisementSonUrl: String,
    var appAdvertisementSonExternalIcon: String
) {
    /**
     * Quotes the two string fields, so an empty URL or icon still shows up.
     */
    override fun toString(): String {
        return "MallBannersDdBean(appAdvertisementSonId=$appAdvertisementSonId, appAdvertisementSonType=$appAdvertisementSonType, appAdvertisementSonUrl='$appAdvertisementSonUrl', appAdvertisementSonExternalIcon='$appAdvertisementSonExternalIcon')"
    }
}
