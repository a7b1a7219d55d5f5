/*
 * Downloads a URL into the app's private files directory with progress events, and unpacks zip
 * archives into a directory. downloadFile builds a cold Observable that copies the HTTP body on
 * the IO scheduler and delivers progress on the main thread. download subscribes to it, forwards
 * events to an OnDownloadListener and disposes the stream when the LifecycleOwner is destroyed.
 * Disposal stops the copy loop and deletes the partial file. unzip runs on the IO dispatcher,
 * extracts entry by entry, keeps entries inside the target directory, and always deletes the
 * archive afterwards.
 */
package com.th.common.utils

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.listener.OnDownloadListener
import com.th.common.CaiApplication
import com.th.common.bean.DownloadProgress
import com.xiaojinzi.component.support.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The object holds no state. The suppression covers download ignoring the return value of
 * subscribeWith; cancellation goes through the Disposable captured in onSubscribe instead.
 */
@SuppressLint("CheckResult")
object DownloadFileUtil {


    /**
     * Also returns true for paths whose absolute form still holds "." or ".." segments, since only
     * canonicalization removes them.
     */
    private fun isSymbolicLink(file: File): Boolean {
        return try {
            // 不存在或是目录时直接返回false
            if (!file.exists() || file.isDirectory) return false

            // 通过规范路径与绝对路径比较判断符号链接
            val canonical = file.canonicalPath
            val absolute = file.absolutePath
            canonical != absolute
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun isSymbolicLinkCompat(file: File): Boolean {
        return try {
            // Tests the path itself without following it, so a link whose target is missing still
            // counts.
            Files.isSymbolicLink(file.toPath())
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
    /**
     * 下载文件
     *
     * @param lifecycleOwner LifecycleOwner
     * @param url 下载地址
     * @param fileName 文件名
     * @param listener 下载监听 OnDownloadListener
     */
    fun download(
        lifecycleOwner: LifecycleOwner,
        url: String,
        fileName: String,
        listener: OnDownloadListener?
    ) {
        val file = File(CaiApplication.getInstance().filesDir, fileName)
        // Runs on the caller's thread before any network work has begun.
        listener?.onStart(file)
        downloadFile(url, file.absolutePath)
            .subscribeWith(object : Observer<DownloadProgress> {
                override fun onSubscribe(d: Disposable) {
                    // Disposing on ON_DESTROY flips emitter.isDisposed, which ends the copy loop
                    // in downloadFile and makes it delete the partial file.
                    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
                    })
                }
                override fun onNext(t: DownloadProgress) {
                    listener?.onProgress(t.file, t.progress)
                    // The copy loop never sends 100, so this fires only once, for the final event
                    // after the whole body is written.
                    if (t.progress == 100) {
                        listener?.onComplete(t.file)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // The Throwable is wrapped because the listener takes an Exception.
                    listener?.onError(file, Exception(e))
                }

                // Left empty because completion is already reported through the 100 progress
                // event.
                override fun onComplete() {}

            })
    }

    /**
     * 下载文件
     *
     * @param urlStr 下载地址
     * @param destinationPath 目标位置
     */
    fun downloadFile(urlStr: String, destinationPath: String): Observable<DownloadProgress> {
        // Nothing runs until subscription. Each subscriber opens its own connection and rewrites
        // the destination file.
        return Observable.create<DownloadProgress> { emitter ->
            try {
                val url = URL(urlStr)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "GET"

                    // Reading the length connects the request. It is -1 when the length is unknown
                    // or above Int.MAX_VALUE.
                    val totalSize = connection.contentLength
                    val file = File(destinationPath)
                    // An error status makes inputStream throw an IOException, which reaches the
                    // catch below and is emitted as onError.
                    connection.inputStream.use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead = 0
                            var totalBytesRead = 0L
                            // Disposal is checked before every read, so cancelling stops the copy
                            // within one 1024-byte chunk.
                            while (!emitter.isDisposed && inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalBytesRead += bytesRead
                                // Percent of bytes written so far, truncated: 512 of 2048 bytes gives 25. When
                                // the server reports no length, contentLength is -1 and no progress is sent.
                                val progress = (totalBytesRead.toDouble() / totalSize * 100).toInt()
                                // A chunk that reaches the full length (2048 of 2048) computes 100
                                // and is held back here.
                                if (totalSize > 0 && progress < 100) {
                                    LogUtil.log("while循环下载进度--$progress")
                                    // 在这里更新进度条
                                    emitter.onNext(DownloadProgress(progress, file))
                                }
                            }

                            outputStream.flush()
                        }
                    }
                    if (emitter.isDisposed) {
                        // Stopped part-way: a partial file would later pass for a finished download.
                        file.delete()
                        return@create
                    }
                    LogUtil.log("下载进度--100")
                    // Sent even when the length was unknown, so download always gets exactly one
                    // completion signal.
                    emitter.onNext(DownloadProgress(100, file))
                    emitter.onComplete()
                } finally {
                    // Runs on success, on the disposed early return and on a failed read alike.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // Only IOException is handled; MalformedURLException from a bad URL string is one
                // of these.
                e.printStackTrace()
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 解压zip压缩文件到指定目录，完成后删除zip文件
     *
     * @param zipFileName zip压缩文件路径
     * @param desDirectory 解压的目录文件夹
     */
    suspend fun unzip(zipFileName: String, desDirectory: String): Boolean = withContext(Dispatchers.IO) {
        // Stays true only if no entry threw during extraction.
        var allSuccess = true
        try {
            ZipFile(zipFileName).use { zipFile ->
                val baseDir = File(desDirectory).canonicalFile
                val entries = zipFile.entries()

                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()

                    try {
                        // Canonicalizing collapses ".." segments. Base /data/out with entry
                        // "a/../../x" resolves to /data/x.
                        val destinationFile = File(baseDir, entry.name).canonicalFile

                        // 1. 路径遍历检查
                        if (destinationFile.path != baseDir.path && !destinationFile.path.startsWith(baseDir.path + File.separator)) {
                            // Thrown into the per-entry catch, so the entry is skipped and
                            // allSuccess becomes false.
                            throw SecurityException("检测到路径遍历攻击: ${entry.name}")
                        }

                        // 2. 跳过符号链接
                        if (isSymbolicLinkCompat(destinationFile)) {
                            LogUtil.loge("跳过符号链接文件: ${entry.name}")
                            // Skipped entries do not count as failures.
                            continue
                        }

                        // 3. 处理目录条目
                        if (entry.isDirectory) {
                            // The mkdirs result is ignored; a failure here goes unreported.
                            destinationFile.mkdirs() // 创建目录
                        } else {
                            // 确保父目录存在
                            destinationFile.parentFile?.mkdirs()

                            // 解压文件
                            zipFile.getInputStream(entry).use { input ->
                                destinationFile.outputStream().use { output ->
                                    val buffer = ByteArray(8192)
                                    var bytesRead: Int

                                    // Existing files at the destination are overwritten.
                                    while (input.read(buffer).also { bytesRead = it } != -1) {
                                        output.write(buffer, 0, bytesRead)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // 单文件解压错误处理
                        LogUtil.loge("解压条目失败: ${entry.name}, 错误: ${e.message}")
                        allSuccess = false // 标记存在错误，但继续处理其他文件
                    }
                }
            }
            //释放资源
            FileCleanUtil.deleteFile(File(zipFileName))
            // The archive is already deleted here, even when some entries failed.
            allSuccess
        } catch (e: Exception) {
            e.printStackTrace()
            // An archive that cannot be opened or read is deleted too, and the result is false.
            FileCleanUtil.deleteFile(File(zipFileName))
            false
        }

    }
}
