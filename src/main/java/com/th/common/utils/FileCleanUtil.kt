/*
 * Moves files between content Uris and the app's own directories: it copies a Uri's bytes into
 * cacheDir, reads a Uri's size and display name through ContentResolver, and hands out
 * FileProvider Uris for new photo files under filesDir. getFileName is the shared helper behind
 * both uriToFile and getPathFromUri, and deleteFile removes a single file or a whole tree.
 */
package com.th.common.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.th.common.CaiApplication
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件工具：删除文件、Uri 与文件互转、拍照用的图片 Uri
 */
object FileCleanUtil {

    /** 拍照图片所在目录（filesDir 下），需与 FileProvider 的路径配置一致 */
    private const val PICTURE_DIR = "pictures"

    /**
     * 删除文件或目录（含目录下所有内容）
     */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) return false
        return file.deleteRecursively()
    }

    /**
     * Uri 指向内容的字节数，读不到时为 0
     */
    @JvmStatic
    fun getFileSize(context: Context, uri: Uri): Long {
        // The SIZE column is tried first; when the cursor has no row, no such column or a null
        // size, the length of the opened descriptor is used, with an unknown length of -1 clamped
        // to 0.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (index >= 0 && !cursor.isNull(index)) return cursor.getLong(index)
            }
        }
        return context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length.coerceAtLeast(0L) } ?: 0L
    }

    /**
     * 把 Uri 的内容复制到缓存目录下的同名文件，失败返回 null
     */
    @JvmStatic
    fun uriToFile(context: Context, uri: Uri): File? {
        return try {
            // Taking File(..).name keeps only the last path component, so a display name such as
            // "a/b.jpg" becomes "b.jpg" inside cacheDir; empty, "." and ".." fall back to a
            // timestamped name.
            val name = File(getFileName(context, uri)).name
                .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: ("file_" + System.currentTimeMillis())
            val file = File(context.cacheDir, name)
            // An existing cache file with the same name is overwritten; a null stream returns
            // null, and any exception returns null through the catch.
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            } ?: return null
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File? = uriToFile(context, uri)

    /**
     * Uri 对应的文件名（FileProvider Uri 即 pictures 目录下的文件名）
     */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String = getFileName(context, uri)

    /**
     * 在 filesDir/pictures 下新建拍照文件，返回其 FileProvider Uri
     */
    @JvmStatic
    fun createImageUri(): Uri {
        val context = CaiApplication.getInstance()
        val dir = File(context.filesDir, PICTURE_DIR)
        if (!dir.exists()) dir.mkdirs()
        // Names have one-second resolution, so two calls in the same second get the same file;
        // only the directory is created here, not the file itself.
        val name = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
        val file = File(dir, name)
        // The authority must match the one the FileProvider is declared with, and PICTURE_DIR must
        // be covered by its paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    private fun getFileName(context: Context, uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) cursor.getString(index)?.let { if (it.isNotEmpty()) return it }
                }
            }
        }
        // Non-content Uris, or content rows without a usable name, use the last path segment; a
        // Uri with no path gets a timestamped name.
        return uri.lastPathSegment?.substringAfterLast('/') ?: ("file_" + System.currentTimeMillis())
    }
}
