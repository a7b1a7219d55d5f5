package com.th.common.http

import com.th.common.CaiApplication
import com.th.common.utils.AppUtils

object ReqAddress {
    private const val SERVER_DEBUG = "http://203.0.113.10"

    private const val SERVER_RELEASE = "http://203.0.113.20"

    private val mPackageName = CaiApplication.getInstance().applicationContext.packageName

    private fun getService() =
        if (mPackageName.contains("test")) SERVER_DEBUG else SERVER_RELEASE

    // The host is the CHANNEL_HOST setting (AppUtils.appChannelHost, which falls back to its default cloud
    // host); the fixed servers are used only if that setting is empty.
    private val SERVER_HOST = AppUtils.appChannelHost.trimEnd('/').ifEmpty { this.getService() }

    //图片颜色采集
    val uploadPicDataAddress: String
        get() = REQ_UPLOAD_PIC_DATA

    private val REQ_UPLOAD_PIC_DATA =
        "$SERVER_HOST/deviceDataToApp/colorPicker/uploadPicData"
}
