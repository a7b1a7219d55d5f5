package com.th.common.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnUpdateListener
import com.th.common.ext.toRequestBody
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object UploadUtil {

    /**
     * 根据文件扩展名获取MediaType
     */
    private fun getMediaType(fileName: String): MediaType {
        // Suffix checks are case-sensitive, so ".JPG" or ".PNG" fall through to
        // application/octet-stream.
        return when {
            fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") ->  "image/jpeg".toMediaType()
            fileName.endsWith(".png") -> "image/png".toMediaType()
            fileName.endsWith(".gif") -> "image/gif".toMediaType()
            else -> "application/octet-stream".toMediaType()
        }
    }

    @Throws(IOException::class)
    fun getImgFileRequestBody(filePath: String, context: Context): MultipartBody {
        // Asset URLs lose their prefix and are opened through AssetManager, which throws
        // IOException when the path does not exist.
        if (filePath.startsWith("file:///android_asset/")) {
            val assetPath = filePath.replace("file:///android_asset/", "")
            val inputStream = context.assets.open(assetPath)
            // Takes the text after the last slash; a path with no slash gives lastIndexOf -1, so
            // the whole path becomes the name.
            val fileName = assetPath.substring(assetPath.lastIndexOf("/") + 1)
            val mediaType = getMediaType(fileName)
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, inputStream.toRequestBody(mediaType))
                .build()
        return requestBody
        } else {
            val file = File(filePath)
            // No content type is passed here, so this part carries none, unlike the asset branch.
            val mediaType = file.asRequestBody()
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, mediaType)
                .build()
        return requestBody
        }
    }

    fun <T> upload(lifecycleOwner: LifecycleOwner, file: File, api: IRequestApi, callback: OnUpdateListener<T>) {
        // 创建RequestBody对象
        val mediaType = file.asRequestBody()
        // 创建MultipartBody，包含文件数据
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, mediaType)
            .build()

        // The request is bound to lifecycleOwner and its outcome goes only to callback; nothing is
        // returned to the caller.
        EasyHttp.post(lifecycleOwner)
            .api(api)
            .body(requestBody)
            .request(callback)

    }
}
