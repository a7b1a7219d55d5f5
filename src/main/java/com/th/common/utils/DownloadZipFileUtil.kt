/*
 * Downloads a URL into a file with OkHttp and extracts a ZIP archive into a directory. Both
 * download overloads share one client with 10-second connect, read and write timeouts. They run
 * the request synchronously with execute(), so they block the calling thread. They retry failed
 * attempts and report the outcome as a Boolean instead of throwing IOException, and the second
 * overload also reports progress as a percentage. unzipFile resolves every entry against the
 * canonical target directory and stops on any entry that would land outside it. Once the archive
 * is found, it is deleted whether extraction succeeds or fails.
 */
package com.th.common.utils

import com.xiaojinzi.component.support.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadZipFileUtil {
    // 创建可复用的OkHttpClient实例（配置超时等参数）
    private val CLIENT: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()
    
    /**
     * 下载文件到指定路径（支持重试机制）
     * @param url 文件下载URL
     * @param destinationFile 目标文件
     * @param retryCount 重试次数
     * @return 是否下载成功
     */
    fun downloadFile(url: String, destinationFile: File, retryCount: Int = 1): Boolean {
        // attempts counts tries made so far, so the loop runs at most retryCount + 1 times. For
        // example, with retryCount 1 it tries at attempts 1 and 2, then the check 2 <= 1 fails.
        // With retryCount 0 it makes one try, and a negative value makes none and returns false.
        var attempts = 0
        var success = false
        
        while (attempts <= retryCount && !success) {
            attempts++
            try {
                LogUtil.loge("执行请求=开始下载文件=>尝试第 $attempts 次")
                
                // 创建请求
                val request = Request.Builder()
                    .url(url)
                    .build()
                
                // 发送请求
                val response = CLIENT.newCall(request).execute()
                
                // A non-2xx status closes the response and moves on to the next attempt. If this
                // was the last attempt, the loop ends with success still false.
                if (!response.isSuccessful) {
                    LogUtil.loge("下载文件失败=>HTTP 错误: ${response.code} - ${response.message}")
                    response.close()
                    continue
                }
                
                // 创建目标文件目录（如果不存在）
                destinationFile.parentFile?.mkdirs() ?: run {
                    // mkdirs() returns a Boolean, so this branch runs only when the file has no
                    // parent directory, not when mkdirs returns false. It returns at once,
                    // skipping any remaining retries.
                    LogUtil.loge("无法创建目标文件目录=>${destinationFile.parentFile?.absolutePath}")
                    return false
                }
                
                // 获取响应体
                val body = response.body ?: run {
                    // A missing body also returns immediately instead of retrying.
                    LogUtil.loge("响应体为空，无法下载文件")
                    return false
                }

                // 使用流式传输写入文件
                body.byteStream().use { inputStream ->
                    FileOutputStream(destinationFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                
                // FileOutputStream truncates the destination, so a retry after a failed copy
                // rewrites the file from the start rather than appending to a partial one.
                LogUtil.loge("文件下载成功=保存文件路径=>${destinationFile.absolutePath}")
                success = true
            } catch (e: IOException) {
                // Only IOException (connection failure, timeout, write error) leads to another
                // attempt. Other exception types propagate to the caller.
                e.printStackTrace()
                LogUtil.loge("文件下载时出现异常=>${e.message}")
            }
        }
        
        return success
    }
    
    /**
     * 下载文件到指定路径（支持重试机制和进度回调）
     * @param url 文件下载URL
     * @param destinationFile 目标文件
     * @param retryCount 重试次数
     * @param progressListener 进度回调（0-100）
     * @return 是否下载成功
     */
    fun downloadFile(
        url: String,
        destinationFile: File,
        retryCount: Int = 1,
        progressListener: ((Int) -> Unit)? = null
    ): Boolean {
        // The retry rules are the same as in the first overload. Only the copy loop differs, so it
        // can report progress.
        var attempts = 0
        var success = false
        
        while (attempts <= retryCount && !success) {
            attempts++
            
            try {
                LogUtil.loge("执行请求=开始下载文件=>尝试第 $attempts 次")
                
                // 创建请求
                val request = Request.Builder()
                    .url(url)
                    .build()
                
                // 发送请求
                val response = CLIENT.newCall(request).execute()
                
                if (!response.isSuccessful) {
                    LogUtil.loge("下载文件失败=>HTTP 错误: ${response.code} - ${response.message}")
                    response.close()
                    continue
                }
                
                // 创建目标文件目录（如果不存在）
                destinationFile.parentFile?.mkdirs() ?: run {
                    LogUtil.loge("无法创建目标文件目录=>${destinationFile.parentFile?.absolutePath}")
                    return false
                }
                
                // 获取响应体
                val body = response.body ?: run {
                    LogUtil.loge("响应体为空，无法下载文件")
                    return false
                }
                
                // 使用流式传输写入文件
                val contentLength = body.contentLength()
                // contentLength() is -1 when the server sends no length, and then no progress is
                // ever reported. Multiplying by 100 before dividing keeps integer precision: for
                // example, 8192 bytes of 200000 gives 819200 / 200000 = 4.
                var downloaded = 0L
                
                body.byteStream().use { inputStream ->
                    FileOutputStream(destinationFile).use { outputStream ->
                        val buffer = ByteArray(8 * 1024)
                        var count: Int
                        
                        // also stores the byte count before the comparison, and read returns -1
                        // only at end of stream, which ends the loop.
                        while (inputStream.read(buffer).also { count = it } >= 0) {
                            outputStream.write(buffer, 0, count)
                            
                            downloaded += count
                            // 计算并回调进度
                            if (contentLength > 0) {
                                val progress = ((downloaded * 100) / contentLength).toInt()
                                // This is called once per chunk on the calling thread, so the same
                                // value can repeat. It reaches 100 only when downloaded equals
                                // contentLength.
                                progressListener?.invoke(progress)
                            }
                        }
                    }
                }
                
                LogUtil.loge("文件下载成功=保存文件路径=>${destinationFile.absolutePath}")
                success = true
            } catch (e: IOException) {
                e.printStackTrace()
                LogUtil.loge("文件下载时出现异常=>${e.message}")
            }
        }
        
        return success
    }
    
    /**
     * 检查文件是否是符号链接
     */
    private fun isSymbolicLink(file: File): Boolean {
        return try {
            if (!file.exists() || file.isDirectory) {
                return false
            }
            
            // 通过比较规范路径和绝对路径来检测符号链接
            return file.canonicalPath != file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
    
    
    
    /**
     * 兼容版本的符号链接检测
     */
    private fun isSymbolicLinkCompat(file: File): Boolean {
        return try {
            Files.isSymbolicLink(file.toPath())
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * 解压ZIP文件到指定目录
     * @param zipFile ZIP文件
     * @param targetDir 目标目录
     * @return 是否解压成功
     */
    fun unzipFile(zipFile: File, targetDir: File): Boolean {
        // A missing archive returns before the try block, so the finally-block deletion does not
        // apply here.
        if (!zipFile.exists()) {
            LogUtil.loge("找不到ZIP文件=>")
            return false
        }
        
        try {
            ZipFile(zipFile).use { zip ->
                // 获取规范目标目录路径
                val canonicalTargetDir = targetDir.canonicalFile
                
                // canonicalFile resolves ".." segments, so the entry "../x" under /data/out
                // becomes /data/x. Path.startsWith compares whole path segments, so /data/out2/x
                // is not treated as inside /data/out.
                for (entry in zip.entries()) {
                    LogUtil.loge("ZIP条目: ${entry.name}, 是否目录: ${entry.isDirectory}")
                    
                    // 构建目标文件并获取规范路径
                    val targetFile = File(canonicalTargetDir, entry.name).canonicalFile
                    
                    // 检查路径是否在目标目录内（按路径段比较）
                    if (!targetFile.toPath().startsWith(canonicalTargetDir.toPath())) {
                        // The thrown SecurityException is caught below, so extraction stops and
                        // the method returns false. Files written from earlier entries stay on
                        // disk.
                        throw SecurityException("检测到路径遍历攻击: ${entry.name}")
                    }
                    
                    // 检查是否为符号链接（使用兼容版本）
                    if (isSymbolicLinkCompat(targetFile)) {
                        // Files.isSymbolicLink checks the destination path as it exists on disk
                        // now, so an entry whose destination is already a link is skipped instead
                        // of written through.
                        LogUtil.loge("跳过符号链接文件: ${entry.name}")
                        continue
                    }
                    
                    // 处理目录
                    if (entry.isDirectory) {
                        // Directory entries only create the folder, and the result of mkdirs is
                        // ignored.
                        targetFile.mkdirs()
                        continue
                    }
                    
                    // 创建父目录
                    targetFile.parentFile?.mkdirs()
                    
                    // 复制文件内容（使用流式传输处理大文件）
                    zip.getInputStream(entry).use { inputStream ->
                        FileOutputStream(targetFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
            }
            // This is reached only after every entry has been processed without an exception.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // The archive is removed on both success and failure, so a failed unzip cannot be
            // retried without downloading the file again.
            zipFile.delete()
        }
    }
}
