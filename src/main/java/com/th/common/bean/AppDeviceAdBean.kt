package com.th.common.bean

// 客户端广告是否禁用参数
data class AppDeviceAdBean(
   /**
    * 0：启用广告
    * 1:禁用广告
    */
   var appAdvertisementState: Int = 0
)
