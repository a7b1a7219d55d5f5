/*
 * Fetches a device's screen capture. It asks the server for a download URL by device name,
 * downloads a ZIP into files/pic and unpacks it there. It then reads the first extracted non-ZIP
 * file as hex text, turns it into bytes, checks their uppercase MD5 against the expected value and
 * decodes a Bitmap. Progress reported through GetTvPicCallback sits at 50 once the URL is known
 * and climbs toward 100 as the download runs. The download and all later steps run on a new
 * single-thread executor, and every call clears the same pic folder first.
 */
package com.th.tvcolor.request

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.CaiApplication
import com.th.common.http.model.HttpData
import com.th.common.utils.DownloadZipFileUtil
import com.th.common.utils.logger.CalibrateLogUploader
import com.th.tvcolor.api.UploadPicDataApi
import com.xiaojinzi.component.support.LogUtil
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 *  TVColor 请求
 */
object TVColorRequest {

    /**
     *  获取云屏截图图像
     */
    fun getTvPicUrl(lifecycleOwner: LifecycleOwner, deviceName: String,fileMd5:String, callback: GetTvPicCallback) {
        val params = HashMap<String, Any?>()
        params["deviceName"] = deviceName
        EasyHttp.post(lifecycleOwner)
            .api(UploadPicDataApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<UploadPicDataApi.PicUrlBean>> {
                override fun onSucceed(result: HttpData<UploadPicDataApi.PicUrlBean>?) {

                    // With no data in the response nothing further is reported; otherwise progress
                    // jumps to 50 to mark the URL step done before the download starts.
                    result?.data?.let {
                        CalibrateLogUploader.getInstance().logStep("APP端请求图像下载地址-成功")
                        callback.onDownloadProgress(50)
                        downloadAndUnzipFile(it.url,fileMd5, callback)
                    }
                }

                override fun onFail(e: java.lang.Exception?) {
                    callback.onGetTvPicError("请求获取图像地址失败")
                }
            })
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; a plain file
     * is just deleted, and only the final delete's result is returned.
     */
    private fun deleteDirectory(directory: File): Boolean {
        if (directory.isDirectory) {
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    deleteDirectory(file)
                }
            }
        }
        return directory.delete()
    }

    fun downloadAndUnzipFile(picUrl: String,fileMd5:String, callback: GetTvPicCallback) {
        CalibrateLogUploader.getInstance().logStep("APP端开始下载图像")
        // 获取应用的 files 目录
        val appFilesDir = File(CaiApplication.getInstance().getFilesDir(), "pic")
        // Clearing the folder means the listing after unzip sees only this download's files; it is
        // recreated only when the delete reports success.
        if (deleteDirectory(appFilesDir)){
            appFilesDir.mkdirs()
        }
        val downloadUrl = picUrl
        // A fresh executor per call, shut down in the finally block once its single task ends, so
        // no worker thread is kept.
        val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
        singleThreadExecutor.submit(Runnable {
            try {
                // 下载 ZIP 文件并监听进度
                val zipFile = File(appFilesDir, "pic.zip")
                val downloadSuccess = DownloadZipFileUtil.downloadFile(downloadUrl, zipFile) { progress ->
                    // 上报下载进度
                    val overallProgress = calculateCombinedProgress(downloadProgress = progress)
                    callback.onDownloadProgress(overallProgress) // 通知下载进度
                }

                if (!downloadSuccess) {
                    callback.onGetTvPicError("下载文件失败")
                    return@Runnable
                }
                // 解压 ZIP 文件
                val isUnzipped = DownloadZipFileUtil.unzipFile(zipFile, appFilesDir)
                if (isUnzipped) {
                    if (appFilesDir.exists() && appFilesDir.isDirectory()) {
                        // The ZIP itself is filtered out and the first remaining entry is used;
                        // listFiles gives no guaranteed order, so with several extracted files the
                        // pick is unspecified.
                        appFilesDir.listFiles()?.filter { f -> f != zipFile }?.also {
                            if (it.isNotEmpty()) {
                                // A null result gets no success call; the read-error and
                                // MD5-mismatch paths report through their own callbacks.
                                parseUnzipData(it[0],fileMd5,callback)?.let {
                                    callback.onGetTvPicSuccess(it)
                                }
                            } else {
                                callback.onGetTvPicError("解压文件失败")
                            }
                        } ?: callback.onGetTvPicError("解压文件失败")
                    } else {
                        callback.onGetTvPicError("解压文件失败")
                    }
                } else {
                    callback.onGetTvPicError("解压文件失败")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Any exception from download or unzip collapses into this one generic error.
                callback.onGetTvPicError("文件下载或提取过程中出错")
            } finally {
                singleThreadExecutor.shutdown()
                LogUtil.loge("任务完成关闭=>")
            }
        })
    }
    //计算叠加进度
    fun calculateCombinedProgress(
        fixedProgress: Double = 50.0, // 固定进度，默认为50
        downloadProgress: Int  // 下载进度 0-100（整数）
    ): Int {
        // 将下载进度归一化到 0.0 - 1.0
        val normalizedDownloadProgress = downloadProgress.coerceIn(0, 100) / 100.0
        // 计算下载进度的占比贡献值
        val downloadContribution = normalizedDownloadProgress * (100.0 - fixedProgress)
        // 整体进度 = 固定进度 + 下载进度的贡献
        val overallProgress = fixedProgress + downloadContribution
        // 确保整体进度在 0.0 到 100.0 之间，并四舍五入为整数
        return overallProgress.coerceIn(0.0, 100.0).roundToInt()
    }

    /**
     * The whole file is read as text; read failures and hex-conversion exceptions are caught here
     * and reported as a parse error.
     */
    private fun parseUnzipData(recordFile: File,picMd5:String, callback: GetTvPicCallback): Bitmap? {
        try {
            // 直接读取文件内容为字符串
            val jsonString = recordFile.readText()
            return hexStringToBitmap(jsonString,picMd5,callback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            callback.onGetTvPicError("解析解压文件错误")
        }
        return null
    }

    // 将十六进制字符串转换为字节数组并转换为图片
    private fun hexStringToBitmap(hexString: String,picMd5:String,callback: GetTvPicCallback): Bitmap? {
        val byteArray = hexString.hexStringToByteArray()
        // 计算 byteArray 的 MD5
        val md5 = MessageDigest.getInstance("MD5")
        val byteArrayMd5 = md5.digest(byteArray)
        // Each byte becomes two lowercase hex digits, then all are uppercased, so the expected
        // value must be 32 uppercase hex characters; the comparison is case-sensitive.
        val byteArrayMd5Hex = byteArrayMd5.joinToString("") { "%02x".format(it) }.uppercase()
        // 比较两个 MD5
        if (picMd5 == byteArrayMd5Hex) {
            // 将字节数组转换为 Bitmap
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } else {
            // A mismatch goes to onMd5Mismatch, not onGetTvPicError, with both hashes in the
            // message.
            callback.onMd5Mismatch("获取远程图像失败=MD5不匹配=B6指令回复的MD5=>$picMd5,=解析图像的MD5=>$byteArrayMd5Hex")
            return null
        }
    }

    // 辅助函数：将十六进制字符串转换为字节数组
    private fun String.hexStringToByteArray(): ByteArray {
        val len = this.length
        val data = ByteArray(len / 2)
        var i = 0
        // Walks two characters at a time; an odd length makes the last pair read past the end and
        // throw, which parseUnzipData catches.
        while (i < len) {
            // Example: "A3" gives 10 shl 4 = 160, plus 3 = 163, stored as byte -93.
            // Character.digit returns -1 for a non-hex character, which is added in without error.
            data[i / 2] = ((Character.digit(this[i], 16) shl 4) + Character.digit(this[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    /**
     * Progress arrives as 50, then values from 50 to 100; callbacks from the download stage on run
     * on the executor thread.
     */
    interface GetTvPicCallback {
        fun onGetTvPicSuccess(bitmap: Bitmap)
        fun onGetTvPicError(errorMessage: String)
        fun onDownloadProgress(progress: Int)
        fun onMd5Mismatch(md5ErrorMessage: String) // MD5不匹配回调
    }
}
