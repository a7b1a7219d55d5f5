/*
 * Gathers the event-helper singletons under one object, so callers reach each group, such as
 * login, home, settings, search or the full-color controls, through a single entry point.
 */
package com.th.common.utils.flurry

/**
 * Each property holds a reference to the object itself, so FlurryUtils.QC.qcMic() and
 * FlurryQC.qcMic() run the same code on the same singleton.
 */
object FlurryUtils {

    /**
     * 登录
     */
    val LOGIN = FlurryLogin

    /**
     * 首页
     */
    val HOME = FlurryHome

    /**
     * 设置
     */
    val SETUP = FlurrySetup

    /**
     * 搜索
     */
    val SEARCH = FlurrySearch

    /**
     * 全彩
     */
    val QC = FlurryQC

    /**
     * 日常灯
     */
    val HC = FlurryHC

    /**
     * 灯组
     */
    val GROUP = FlurryGroup

    /**
     * 手机自动化
     */
    val AUTOMATIC = FlurryAutomatic

    /**
     * 一键灯
     */
    val ONE_KEY = FlurryOneKey

    /**
     * ota
     */
    val OTA = FlurryOTA
}
