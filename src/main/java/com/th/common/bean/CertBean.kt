package com.th.common.bean

import com.google.gson.annotations.SerializedName

// app 从服务器获取新证书
data class CertBean(
   /**
    * 证书地址
    */
   @SerializedName("deviceCertUrl")
   var certUrl: String,
   /**
    * 证书MD5
    */
   @SerializedName("deviceCertMd5")
   var certMd5: String
)
