/*
 * Video helpers: grab a frame from a content URI as a thumbnail, look up a URI's file path through
 * the MediaStore DATA column, and copy a raw resource video into the public Movies directory
 * before asking the media scanner to index it. The methods are independent and share no state.
 */
package com.th.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.xiaojinzi.component.support.LogUtil
import java.io.File
import java.io.FileOutputStream

object VideoUtils {
    /**
     * 获取视频 URI 的缩略图
     *
     * @param context 上下文
     * @param uri 视频 URI
     * @return 缩略图的 Bitmap 对象
     */
    fun getVideoThumbnail(context: Context, uri: Uri): Bitmap? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // A negative time lets the retriever pick a representative frame, snapped to a sync
            // frame; the result is null when no frame can be retrieved.
            val bitmap = retriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            return bitmap
        } finally {
            // Runs whether or not setDataSource throws, so the retriever is always released; the
            // exception itself still propagates.
            retriever.release()
        }
    }

    /**
     * 获取视频 URI 对应的文件路径
     *
     * @param uri 视频 URI
     * @return 视频文件的路径，查询失败时为 null
     */
    fun getVideoThumbnails(uri: Uri): String? {
        return try {
            // Uses the application context, not a caller's, and reads only the DATA column of the
            // first matching row.
            val cursor = AppUtils.getAppContext().contentResolver.query(
                uri,
                arrayOf(MediaStore.Video.Media.DATA), null, null, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val videoPath = cursor.getString(columnIndex)
                cursor.close()
                videoPath
            } else {
                cursor?.close()
                null
            }
        } catch (e: Exception) {
            // Any failure, including a missing DATA column, is printed and turned into null.
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("SdCardPath")
    /**
     * 保存视频到相册
     *
     * @param context 上下文
     * @param videoResourceId 视频的资源 ID (在 res/raw 文件夹中)
     * @param videoName 保存的视频文件名
     */
    fun saveVideoToGallery(context: Context, videoResourceId: Int, videoName: String) {
        val inputStream = context.resources.openRawResource(videoResourceId)

        // 获取相册路径
        val videoFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            videoName
        )

        try {
            // 将视频流写入文件
            FileOutputStream(videoFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, which ends the loop; each pass copies up to
                // 1024 bytes.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }

                // 通知系统更新MediaStore以便相册中显示新视频
                MediaScannerConnection.scanFile(
                    context, arrayOf(videoFile.absolutePath), null
                ) { path, uri ->
                    LogUtil.loge("VideoSaver", "Video saved to gallery: $path")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The raw resource stream is closed here on every path, since use only closes the
            // output stream; copy errors are printed, not rethrown.
            inputStream.close()
        }
    }
}
