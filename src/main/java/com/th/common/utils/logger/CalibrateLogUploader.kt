/*
 * Keeps one shared calibration logger that writes under a "calibrate" folder in the app files
 * directory. initLogger must run first, because until then every other call does nothing while the
 * uploader is null.
 */
package com.th.common.utils.logger

import com.th.common.utils.AppUtils

/**
 * description: 特殊日志处理
 */
class CalibrateLogUploader private constructor() {
    private var uploader: FileLoggerAndUploader? = null

    /**
     * Each call replaces the previous uploader, which starts a new timestamped file name, and the
     * old instance is no longer reachable from here.
     */
    fun initLogger(deviceName: String) {
        uploader = FileLoggerAndUploader(
            AppUtils.getAppContext().filesDir.absolutePath + "/calibrate", deviceName
        )
    }

    fun logStep(log: String) {
        uploader?.logStep(log)
    }

    fun releaseUploader() {
        uploader?.finishLogging()
    }

    fun deleteLogFile() {
        uploader?.deleteLogFile()
    }

    fun uploadLogFile(cloudName: String) {
        // Passes upload type 1, whereas LogUploader keeps the default of 0.
        uploader?.uploadFileAsync(cloudName, 1)
    }

    companion object {
        @JvmStatic
        fun getInstance(): CalibrateLogUploader = instance

        @get:JvmName("sharedInstance")
        val instance: CalibrateLogUploader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CalibrateLogUploader()
        }
    }
}
