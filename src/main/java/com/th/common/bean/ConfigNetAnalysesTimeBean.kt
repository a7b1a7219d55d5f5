/*
 * Collects start and end timestamps for each network-configuration step, page show and pause
 * times, a BLE retry count and the device and router MACs, all mutable and zero or empty by
 * default. The caller fills the fields as steps run, and resetTimeByStep clears a step and every
 * later step so they can be timed again.
 */
package com.th.common.bean

class ConfigNetAnalysesTimeBean {
    /**
     * 步骤开始时间和结束时间
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var bleStartTime: Long = 0
    var bleEndTime: Long = 0
    var bleRetryCnt = 0
    var certStartTime: Long = 0
    var certEndTime: Long = 0
    var connectRouterStartTime: Long = 0
    var connectRouterEndTime: Long = 0
    var connectIoTStartTime: Long = 0
    var connectIoTEndTime: Long = 0
    var registerToServiceStartTime: Long = 0
    var registerToServiceEndTime: Long = 0
    var skipType: Long = 0L


    /**
     * WiFi列表页面显示和暂停时间
     */
    var wifiListPageShowTime: Long = 0
    var wifiListPagePauseTime: Long = 0

    /**
     * 配网页面显示和暂停时间
     */
    var wifiSetPageShowTime: Long = 0
    var wifiSetPagePauseTime: Long = 0

    /**
     * 设备mac 和 路由器mac
     */
    var deviceMac = ""
    var routerMac: String? = ""

    //根据不同的配网节点重置不同的时间
    fun resetTimeByStep(step: Int) {
        // Step 0 clears the BLE times, BLE retry count and cert times; step 1 clears only the cert
        // times; any other step keeps all of them.
        if (step == 0 || step == 1) {
            if (step == 0) {
                bleRetryCnt = 0
                bleStartTime = 0
                bleEndTime = 0
            }
            certStartTime = 0
            certEndTime = 0
        }
        // Router, IoT and register times and skipType are cleared for every step value, so step 2
        // resets only these.
        connectRouterStartTime = 0
        connectRouterEndTime = 0
        connectIoTStartTime = 0
        connectIoTEndTime = 0
        registerToServiceStartTime = 0
        registerToServiceEndTime = 0
        skipType = 0L
    }
}
