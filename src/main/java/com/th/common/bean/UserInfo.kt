package com.th.common.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * 用户信息bean类
 *
 */
data class UserInfo(
    @SerializedName("userGroup")
    var userGroup: Long = 0,
    @SerializedName("userIcon")
    var userIcon: String?,
    @SerializedName("userMailbox")
    var userMailbox: String,
    @SerializedName("userName")
    var userName: String,
    @SerializedName("userPwd")
    var userPwd: Int = 0,
    @SerializedName("userTel")
    var userTel: String?,
    @SerializedName("userWiFiName")
    var userWiFiName: String?,
    @SerializedName("userWiFiPwd")
    var userWiFiPwd: String?,
    @SerializedName("userOta")
    var testUser: Int = 0,
    @SerializedName("userTourType")
    var userTourType: Int = 0,

    )
