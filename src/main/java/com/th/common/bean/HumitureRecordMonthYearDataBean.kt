/*
 * Gson model of the temperature and humidity maximum and minimum for a month or a year. All four
 * values arrive as strings, so any numeric use needs parsing first.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class HumitureRecordMonthYearDataBean(
    /**
     * 温度的最大值
     */
    @SerializedName("tempsMax")
    var tempsMax:String,//温度的最大值

    /**
     * 温度的最小值
     */
    @SerializedName("tempsMin")
    var tempsMin:String,

    /**
     * 湿度的最大值
     */
    @SerializedName("humisMax")
    var humisMax:String,

    /**
     * 湿度的最小值
     */
    @SerializedName("humisMin")
    var humisMin:String
)
