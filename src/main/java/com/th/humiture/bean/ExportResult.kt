/*
 * Holds a Gson-mapped integer exportEnable and Long exportTime, fixed after construction.
 */
package com.th.humiture.bean

import com.google.gson.annotations.SerializedName

data class ExportResult(
    @SerializedName("exportEnable")
    val exportEnable: Int,
    @SerializedName("exportTime")
    val exportTime: Long
)
