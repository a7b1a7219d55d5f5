/*
 * Downloads a batch of images through Glide and writes each into the app's internal files
 * directory, named after the last path segment of its URL. saveImagesToPrivateStorage runs a
 * coordinating task on the shared fixed pool, which submits one saveImage task per URL to the same
 * pool, waits for all of them, reports one combined result, then shuts the pool down. mImageUrls
 * doubles as a busy marker, so a new batch starts only after the last one ends. GIFs are copied
 * from Glide's cached file, while other images are decoded to a Bitmap and re-encoded.
 */
package com.th.common.mall

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.th.common.CaiApplication
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlideBatchUtils {

    private var mExecutorService: ExecutorService = Executors.newFixedThreadPool(getOptimalThreadPoolSize())
    private var mImageUrls: Array<String>? = null

    // 获取文件名
    private fun getFileNameFromUrl(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }

    // 获取图片格式
    private fun getImageFormat(url: String): Bitmap.CompressFormat {
        // Matched on the URL suffix ignoring case, so .JPEG yields JPEG; any other suffix is
        // written as PNG.
        return when {
            url.endsWith(".png", ignoreCase = true) -> Bitmap.CompressFormat.PNG
            url.endsWith(".jpg", ignoreCase = true) || url.endsWith(".jpeg", ignoreCase = true) -> Bitmap.CompressFormat.JPEG
            url.endsWith(".webp", ignoreCase = true) -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.PNG // 默认为 PNG 格式
        }
    }

    // 获取最佳线程池大小
    private fun getOptimalThreadPoolSize(): Int {
        val cpuCount = Runtime.getRuntime().availableProcessors()
        // Twice the core count, e.g. 8 threads on a 4-core device.
        return cpuCount * 2
    }

    // 将 Bitmap 保存到本地文件
    private fun saveBitmapToFile(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat) {
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(format, 100, out)
                out.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Rethrown so saveImage catches it and reports the image as failed.
            throw e
        }
    }

    // 保存 GIF 文件
    private fun saveGifFile(imageUrl: String) {
        try {
            val externalFilesDir = CaiApplication.getInstance().filesDir
            val fileName = getFileNameFromUrl(imageUrl)
            val file = File(externalFilesDir, fileName)
            // 加载 GIF 图片
            val futureTarget = Glide.with(CaiApplication.getInstance()).asFile().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
            // get() blocks until Glide finishes, which is why this runs inside pool tasks.
            val gifFile = futureTarget.submit().get()
            // If the cached file is missing nothing is written, yet the method returns normally
            // and the image counts as saved.
            if (gifFile.exists()) {
                // 将 GIF 文件复制到目标位置
                FileInputStream(gifFile).use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                        outputStream.flush()
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    // 保存图片
    private fun saveImage(imageUrl: String): Boolean {
        return try {
            if (imageUrl.endsWith(".gif", ignoreCase = true)) {
                // 处理 GIF 图片
                saveGifFile(imageUrl)
            } else {
                // 异步加载 Bitmap
                val futureTarget = Glide.with(CaiApplication.getInstance()).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                val bitmap = futureTarget.submit().get()

                // 保存 Bitmap 到应用的私有目录
                val fileName = getFileNameFromUrl(imageUrl)
                val externalFilesDir = CaiApplication.getInstance().filesDir
                val file = File(externalFilesDir, fileName)
                //先删除原先的文件
                if(file.exists()){
                    file.delete()
                }

                // 保存Bitmap到文件
                saveBitmapToFile(bitmap, file, getImageFormat(imageUrl))

                // 回收Bitmap资源
                bitmap.recycle()
            }
            true
        } catch (e: Exception) {
            // Any failure in download or writing becomes false, so per-URL tasks do not throw.
            e.printStackTrace()
            false
        }
    }

    // 批量保存图片
    fun saveImagesToPrivateStorage(imageUrls: Array<String>, callback: (Boolean) -> Unit) {
        // A call made while a batch is running is ignored and its callback is never invoked.
        if (mImageUrls == null) {
            // The previous batch's shutdown leaves the pool unusable, so a fresh one is built.
            if (mExecutorService.isShutdown) {
                mExecutorService = Executors.newFixedThreadPool(getOptimalThreadPoolSize())
            }
            mImageUrls = imageUrls
            var success = true
            mExecutorService.submit {
                try {
                    val futures = mImageUrls?.map { imageUrl ->
                        mExecutorService.submit {
                            if (!saveImage(imageUrl)) {
                                // Set from the worker threads; one failed image makes the whole
                                // batch report false.
                                success = false
                            }
                        }
                    }
                    // 等待所有图片保存完成
                    futures?.forEach { it.get() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    success = false
                } finally {
                    // 回调通知保存状态
                    callback(success)

                    // 关闭线程池
                    shutdown()
                    // Cleared last, after the callback and shutdown, so the next call can start a
                    // batch on a new pool.
                    mImageUrls = null
                }
            }
        }
    }

    // 优雅地关闭线程池
    fun shutdown() {
        mExecutorService.shutdown()
    }
}
