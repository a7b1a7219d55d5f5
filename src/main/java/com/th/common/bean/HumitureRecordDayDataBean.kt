/*
 * Gson model of one day's readings, where the humidity and temperature series each arrive as a
 * single string, plus an optional compressUrl.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class HumitureRecordDayDataBean(
    /**
     * 湿度集合（一天的）
     */
    @SerializedName("humis")
    var humis:String,//湿度集合（一天的）

    /**
     * 温度集合（一天的）
     */
    @SerializedName("temps")
    var temps:String,//温度集合（一天的）

    @SerializedName("compressUrl")
    var compressUrl:String?
)
