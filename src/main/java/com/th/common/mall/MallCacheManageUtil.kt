/*
 * Downloads a zipped mall resource package into the "mall" folder under the app's files directory
 * and extracts it there. It records the server version in SharedPrefs only when extraction fully
 * succeeds and an index.html is found. downloadAndUnzipFile runs the work on a one-off background
 * thread in a fixed order. It deletes any old resource.zip, fetches the new one with downloadFile,
 * and clears everything in the mall folder except the zip. It then extracts with unzipFile, which
 * deletes the zip afterward, and finally locates the entry page with getMallIndexFilePath.
 */
package com.th.common.mall

import com.th.common.CaiApplication
import com.th.common.utils.FileCleanUtil
import com.th.common.utils.SharedPrefs
import com.xiaojinzi.component.support.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import okhttp3.OkHttpClient
import okhttp3.Request

object MallCacheManageUtil {

    /**
     * Relative to the app's filesDir; the downloaded zip and its extracted contents share this one
     * folder.
     */
    private const val MALL_DIR = "mall"
    private const val IMG_DIR = "mall/img"

    private fun isSymbolicLink(file: File): Boolean {
        return try {
            // 检查文件存在性和类型
            if (!file.exists() || file.isDirectory) return false

            // 通过规范路径判断符号链接
            file.canonicalPath != file.absolutePath
        } catch (e: IOException) {
            // 异常处理（如文件访问错误）
            e.printStackTrace()
            false
        }
    }

    /**
     * 符号链接检测方法
     */
    private fun isSymbolicLinkCompat(file: File): Boolean {
        // unzipFile uses this to skip entries whose resolved target path is a symbolic link; an
        // IOException is logged and counted as not a link.
        return try {
            Files.isSymbolicLink(file.toPath())
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Extracts every entry under targetDir and returns true only if each entry succeeded; a
     * failing entry is logged and skipped rather than ending the extraction, and the zip file is
     * deleted on both the success and failure paths.
     */
    private fun unzipFile(zipFile: File, targetDir: File): Boolean {
        if (!zipFile.exists()) {
            LogUtil.loge("缓存商城包=找不到ZIP文件=>")
            return false
        }

        // The forEach lambda captures this flag, so one failed entry makes the whole result false
        // while later entries still get extracted.
        var allSuccess = true // 追踪所有条目是否解压成功

        return try {
            ZipFile(zipFile).use { zip ->
                // 获取目标目录的规范路径
                val targetDirCanonicalPath = targetDir.canonicalFile

                // 遍历 ZIP 中的每个条目
                zip.entries().asSequence().forEach { entry ->
                    try {
                        // 跳过名称为空的无效条目
                        if (entry.name.isNullOrEmpty()) {
                            LogUtil.loge("缓存商城包=跳过无效的 ZIP 条目")
                            return@forEach
                        }

                        // 构建目标文件路径（防止路径遍历攻击）
                        val targetFile = File(targetDirCanonicalPath, entry.name).canonicalFile
                        // Example: with target /files/mall, entry "../x" resolves to /files/x,
                        // which neither equals the target nor starts with "/files/mall/", so the
                        // exception is caught below and counts as a failure; the appended
                        // separator keeps a sibling such as /files/mall2 from passing the prefix
                        // test.
                        if (targetFile.path != targetDirCanonicalPath.path &&
                            !targetFile.path.startsWith(targetDirCanonicalPath.path + File.separator)
                        ) {
                            throw SecurityException("缓存商城包=>检测到路径遍历攻击: ${entry.name}")
                        }

                        // 跳过符号链接
                        if (isSymbolicLinkCompat(targetFile)) {
                            LogUtil.loge("缓存商城包=>跳过符号链接文件: ${entry.name}")
                            return@forEach
                        }

                        // 如果是目录，创建目录
                        if (entry.isDirectory) {
                            targetFile.mkdirs()
                        } else {
                            // 确保父目录存在
                            targetFile.parentFile?.mkdirs()

                            // 解压文件内容
                            zip.getInputStream(entry).use { input ->
                                FileOutputStream(targetFile).use { output ->
                                    input.copyTo(output)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // 单个条目解压失败时记录错误并继续
                        LogUtil.loge("解压条目失败: ${entry.name}, 错误: ${e.message}")
                        allSuccess = false
                    }
                }
            }

            // 解压完成后删除 ZIP 文件
            FileCleanUtil.deleteFile(zipFile)
            // The zip is deleted before this result is returned, so it is removed even when some
            // entries failed.
            allSuccess // 返回最终结果（所有条目是否成功）
        } catch (e: Exception) {
            // Reached when the archive as a whole cannot be opened or read, as opposed to a single
            // entry failing.
            e.printStackTrace()
            LogUtil.loge("缓存商城包=解压过程中出现异常: ${e.message}")
            // 解压失败时删除 ZIP 文件
            FileCleanUtil.deleteFile(zipFile)
            false
        }
    }

    /**
     * 下载并解压文件
     * @param homePageCacheVersion 服务器商城资源包版本号
     * @param homePageCacheWebUrl 商城下载路径
     */
    fun downloadAndUnzipFile(homePageCacheVersion: Int, homePageCacheWebUrl: String) {
        // The mall folder is created on the calling thread before the background work starts.
        val filesDir = CaiApplication.getInstance().filesDir
        val zipFileDir = File(filesDir, MALL_DIR)
        if (!zipFileDir.exists()) zipFileDir.mkdirs()

        LogUtil.loge("缓存商城包=有新商城包版本:" + homePageCacheVersion + "=准备下载=>")

        // Each call gets its own executor, and the finally block shuts it down once this single
        // task ends; separate calls are not ordered against each other and all of them use the
        // same resource.zip path.
        val executorService = Executors.newSingleThreadExecutor()
        executorService.submit {
            try {
                val zipFile = File(zipFileDir, "resource.zip")
                // Clears a zip left over from an earlier run before the new download writes to the
                // same path.
                if (zipFile.exists()) zipFile.delete()

                LogUtil.loge("缓存商城包=准备下载商城包=>")

                // 开始下载文件
                if (downloadFile(homePageCacheWebUrl, zipFile)) {
                    // This is the same folder as zipFileDir, so the archive is extracted next to
                    // itself.
                    val tempDir = File(CaiApplication.getInstance().filesDir, MALL_DIR)
                    // Removing the previously extracted content first keeps old files from mixing
                    // with the new package and keeps getMallIndexFilePath's single-entry rule
                    // reachable.
                    if (tempDir.exists()) tempDir.listFiles()?.filter { it != zipFile }?.forEach { it.deleteRecursively() }
                    if (!tempDir.exists()) tempDir.mkdirs()

                    LogUtil.loge("缓存商城包=准备解压商城包文件=>")
                    if (unzipFile(zipFile, tempDir)) {
                        val indexFilePath = getMallIndexFilePath()
                        // The version is saved only when an index.html is found; otherwise the
                        // stored version keeps its previous value.
                        if (indexFilePath.isNotEmpty()) {
                            LogUtil.loge("缓存商城包=解压完成=index文件路径=>$indexFilePath")
                            LogUtil.loge("缓存商城包=保存当前商城包版本号=>$homePageCacheVersion")
                            SharedPrefs.setHomePageCacheVersion(homePageCacheVersion)
                        } else {
                            LogUtil.loge("缓存商城包=解压完成=路径指向错误=>")
                        }
                        LogUtil.loge("缓存商城包=最新商城包缓存处理完成=>")
                    } else {
                        LogUtil.loge("缓存商城包=解压商城包失败=>")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.loge("缓存商城包=文件下载或提取过程中出错=>${e.message}")
            } finally {
                // 在任务完成后关闭 ExecutorService
                executorService.shutdown()
                LogUtil.loge("缓存商城包=任务完成关闭=>")
            }
        }
    }

    /**
     * Created once when the object initializes and shared by every download, with 10-second
     * connect, read and write timeouts.
     */
    private val CLIENT = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Makes up to retryCount + 1 attempts; with the default of 1, attempt goes 1, then 2, then the
     * check 2 <= 1 ends the loop. HTTP errors and IOExceptions use up an attempt, while a missing
     * parent folder or a null body returns false at once.
     */
    fun downloadFile(url: String, destinationFile: File, retryCount: Int = 1): Boolean {
        var attempt = 0
        var success = false

        while (attempt <= retryCount && !success) {
            attempt++
            try {
                LogUtil.loge("缓存商城包=执行请求,开始下载文件=>尝试第 $attempt 次")
                val request = Request.Builder().url(url).build()
                val response = CLIENT.newCall(request).execute()

                if (!response.isSuccessful) {
                    LogUtil.loge("缓存商城包=下载文件失败=>HTTP 错误: ${response.code} - ${response.message}")
                    response.close()
                    // continue re-checks the loop condition, so an HTTP error counts as a used
                    // attempt.
                    continue
                }

                // parentFile is null only for a bare file name with no folder part.
                val parentDir = destinationFile.parentFile ?: run {
                    LogUtil.loge("缓存商城包=无法创建目标文件目录=>${destinationFile.parentFile?.absolutePath}")
                    return false
                }

                parentDir.mkdirs()
                val responseBody = response.body ?: run {
                    LogUtil.loge("缓存商城包=响应体为空，无法下载文件")
                    return false
                }

                responseBody.byteStream().use { input ->
                    FileOutputStream(destinationFile).use { output ->
                        input.copyTo(output)
                    }
                }

                LogUtil.loge("缓存商城包=文件下载成功=保存文件路径=>${destinationFile.absolutePath}")
                // Setting the flag ends the loop after the first complete copy.
                success = true
            } catch (e: IOException) {
                e.printStackTrace()
                LogUtil.loge("缓存商城包=文件下载时出现异常=>${e.message}")
            }
        }

        return success
    }


    /**
     * 检查商城目录下是否存在 index 文件
     * @return String 存在返回 index 文件路径，不存在或目录不存在则返回空
     */
    fun getMallIndexFilePath(): String {
        // Returns an absolute path only if mall holds exactly one entry, a folder named resource,
        // with index.html either directly inside it or inside a nested resource folder.
        val mallDir = File(CaiApplication.getInstance().filesDir, MALL_DIR)

        if (!mallDir.exists() || !mallDir.isDirectory) {
            LogUtil.loge("缓存商城包=目录不存在或不是目录=>")
            return ""
        }

        // 检查 mall 目录下是否有且只有一个名为 "resource" 的文件夹
        val mallResourceFiles = mallDir.listFiles()
        // Example: a mall folder holding resource/ plus any other file has two entries and yields
        // "", which is why downloadAndUnzipFile clears the folder and unzipFile deletes the zip
        // first.
        if (mallResourceFiles == null || mallResourceFiles.size != 1 ||
            !mallResourceFiles[0].isDirectory ||
            !mallResourceFiles[0].name.equals("resource")
        ) {
            return ""
        }

        // 如果存在一个 "resource" 目录，进入该目录，继续查找内部的结构
        val resourceDir = mallResourceFiles[0]
        val realResourceFiles = resourceDir.listFiles()
        if (realResourceFiles != null) {
            // Handles packages that wrap their content in resource/resource/; this applies only
            // when that inner folder is the sole entry.
            if (realResourceFiles.size == 1 && realResourceFiles[0].isDirectory && realResourceFiles[0].name.equals(
                    "resource"
                )
            ) {
                LogUtil.loge("商城缓存包---包含多个resource文件夹")

                val realResourceDir = realResourceFiles[0]
                val files = realResourceDir.listFiles()
                if (files != null) {
                    LogUtil.loge("商城缓存包---realResource---获取index")
                    for (file in files) {
                        if (file.isFile && file.name.equals("index.html")) {
                            return file.absolutePath
                        }
                    }
                }
            } else {
                LogUtil.loge("商城缓存包---获取index")
                // 如果没有多个 "resource" 目录，检查是否直接存在 index.html 文件
                for (file in realResourceFiles) {
                    if (file.isFile && file.name.equals("index.html")) {
                        return file.absolutePath
                    }
                }
            }
        }
        // Also reached when resource cannot be listed or no index.html matches.
        return ""
    }

    /**
     * 判断商城目录是否存在
     */
    fun isMallDirExists(): Boolean {
        // Checks only that the folder exists, not that it holds a usable package;
        // getMallIndexFilePath performs that check.
        val mallDir = File(CaiApplication.getInstance().filesDir, MALL_DIR)
        return mallDir.exists() && mallDir.isDirectory
    }


}
