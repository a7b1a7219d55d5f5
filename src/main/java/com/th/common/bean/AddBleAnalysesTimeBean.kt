package com.th.common.bean

// 添加ble设备统计
class AddBleAnalysesTimeBean {
   var startTime: Long = 0//开始时间
   var endTime: Long = 0//结束时间
   var deviceMac = ""//device mac
   var bleRetryCnt: Int = 0 //ble config count

   /**
    * deviceMac is kept, so a retry for the same device stays linked to it.
    */
   fun reset(){
      startTime = 0
      endTime = 0
      bleRetryCnt = 0
   }
}
