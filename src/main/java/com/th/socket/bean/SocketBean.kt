package com.th.socket.bean

/**
 * 插座信息类<br>
 * 包含Android端名称，设备ID，群组，产品ID，制造商，型号和版本等等
 */
data class SocketBean(
    /**Android端昵称*/
    var deviceAndroidName: String,
    /**制造商蓝牙名称*/
    var deviceClass: String,
    /**剩余倒计时时间*/
    var deviceCountdown: String,
    /**智插顶插倒计时结束状态*/
    var deviceCountdownClass:Int,
    /**智插顶插倒计时结束时间*/
    var deviceCountdownEndTime:Long,
    /**智插顶插倒计时剩余时间*/
    var deviceCountdownTime:Long,
    /**智插顶插倒计时类型*/
    var deviceCountdownType:Int,
    /**群组名称*/
    var deviceGroupName: String,
    /**设备ID(每个设备唯一)*/
    var deviceId: Long,
    /**智插顶插循环类型*/
    var deviceLoopTaskType:Int,
    /**蓝牙地址*/
    var deviceMac: String,
    /**产品ID*/
    var deviceMoldPid: String,
    /**设备昵称*/
    var deviceName: String,
    /**分享类型*/
    var deviceShare: Int,
    /**设备状态*/
    var deviceState:Int,
    /**智插顶插定时类型*/
    var deviceTimedTaskType:Int,
    /**固件版本*/
    var deviceVersion: String,
    /**WLAN MAC地址*/
    var deviceWlanMac: String
)
