/*
 * Gson model of a device's remark name and an Int flag for whether it shows on the home page.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class HumitureHomepageDisplayDataBean(
    /**
     * 备注的名称
     */
    @SerializedName("deviceNickName")
    var deviceNickName:String,//备注的名称

    /**
     * 是否显示在首页
     */
    @SerializedName("otherOnDisplay")
    var otherOnDisplay:Int//是否显示在首页
)
