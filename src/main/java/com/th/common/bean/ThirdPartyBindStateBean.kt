/*
 * Gson-mapped holder for two numeric binding status values read from their JSON keys.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class ThirdPartyBindStateBean(
    @SerializedName("alexaBingStatus")
    var alexaBingStatus: Double,
    @SerializedName("googleBingStatus")
    var googleBingStatus: Double,
)
