/*
 * Appends timestamped lines to one text file per instance and uploads that file as a multipart
 * form. Each write or clear runs as its own coroutine on an IO scope. finishLogging cancels that
 * scope, and the next logStep or clearLogFile builds a fresh one, so an instance can still be used
 * after release. The upload goes through EasyHttp, and the local file is deleted when the request
 * succeeds and also when it fails.
 */
package com.th.common.utils.logger

import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnUpdateListener
import com.th.common.http.model.HttpData
import com.th.common.request.ConfigNetLogApi
import com.xiaojinzi.component.support.LogUtil
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FileLoggerAndUploader(logParent: String, private val deviceName: String) {
    /**
     * This is a var because logStep and clearLogFile replace it once it has been cancelled.
     */
    private var scope = CoroutineScope(Dispatchers.IO)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val logFile: File

    init {
        val directory = File(logParent)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val timestamp = System.currentTimeMillis()
        // The name is deviceName, an underscore, the creation time in dateFormat and ".txt". The
        // file itself is only created by the first write, and the result of mkdirs is not checked.
        val fileName = "${deviceName}_" + dateFormat.format(timestamp) + ".txt"
        logFile = File(logParent, fileName)
    }

    /**
     * 清空log日志文件
     */
    fun clearLogFile() {
        // 检查协程是否已取消
        if (!scope.isActive) {
            LogUtil.loge(TAG,"clearLogFile--协程作用域已取消，重新初始化...")
            scope = CoroutineScope(Dispatchers.IO)
        }
        scope.launch {
            try {
                // Opening the file without append truncates it to zero length, and the empty write
                // adds nothing.
                FileWriter(logFile, false).use { writer ->
                    writer.write("")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun deleteLogFile() {
        logFile.delete()
    }

    fun finishLogging() {
        LogUtil.loge(TAG, "$deviceName, finishLogging...释放资源")
        // Only cancels the scope's jobs. The file is neither deleted nor uploaded here.
        scope.cancel()
    }

    fun logStep(step: String) {
        // 检查协程是否已取消
        if (!scope.isActive) {
            LogUtil.loge(TAG,"logStep---协程作用域已取消，重新初始化...")
            scope = CoroutineScope(Dispatchers.IO)
        }
        // Every line is a separate coroutine that reopens the file in append mode, so lines
        // launched close together on IO threads are not bound to land in call order.
        scope.launch {
            try {
                FileWriter(logFile, true).use { writer ->
                    // 直接使用append处理字符串
                    val time = synchronized(dateFormat) { dateFormat.format(System.currentTimeMillis()) }
                    // Each line reads as the time, a space, the step text and then a newline.
                    writer.append(time + " " + step)
                    writer.append('\n')
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 异步上传日志文件，上传结束后删除本地文件
     */
    fun uploadFileAsync(cloudName: String, uploadType: Int = 0) {
        LogUtil.loge(TAG, "$deviceName，上传文件...")

        // The body reads the file when the request is sent, and no content type is set on it.
        val requestBody = logFile.asRequestBody()
        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", logFile.name, requestBody)
            .addFormDataPart("deviceName", cloudName)
            .addFormDataPart("uploadType", uploadType.toString())
            .build()

        // ApplicationLifecycle binds the request to the application rather than to a page.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(ConfigNetLogApi())
            .body(requestBodyBuilder).request(object : OnUpdateListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    // Because failure also deletes the file, a failed upload cannot be retried
                    // from it.
                    deleteLogFile()
                }

                override fun onFail(e: Exception?) {
                    deleteLogFile()
                }

                override fun onProgress(progress: Int) {
                    LogUtil.log(TAG, "$deviceName，上传日志文件..进度$progress")
                }
            })
    }

    companion object {
        private const val TAG = "FileLoggerAndUploader"
    }
}
