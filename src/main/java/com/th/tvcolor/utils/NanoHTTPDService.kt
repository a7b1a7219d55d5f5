/*
 * Runs an embedded HTTP server that serves files from the app's files directory on GET and saves a
 * POST body as an uploaded image. serve() sends GET requests through respond, defaultRespond and
 * serveFile, which handle Range, If-Range and If-None-Match headers. It sends POST requests to
 * handleFileUpload, which streams exactly Content-Length bytes into one fixed file while computing
 * an MD5. Upload progress, success and failure reach the caller only through ImageUploadCallback.
 * startServer must be called before requests are accepted, and stopServer closes the listener and
 * every open connection.
 */
package com.th.tvcolor.utils

import com.th.common.utils.AppUtils
import com.xiaojinzi.component.support.LogUtil
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.threading.IAsyncRunner
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import org.nanohttpd.protocols.http.ClientHandler
import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.protocols.http.NanoHTTPD
import org.nanohttpd.protocols.http.request.Method
import org.nanohttpd.protocols.http.response.Status

@Suppress("UNUSED_PARAMETER")
class NanoHTTPDService(port: Int, private val callback: ImageUploadCallback) : NanoHTTPD(port) {

    /**
     * Calls arrive on the per-connection thread that handles the POST, not on the thread that
     * created the server.
     */
    interface ImageUploadCallback {
        /**
         * imgMd5 is 32 uppercase hex characters computed over exactly the bytes written to
         * uploadedFile.
         */
        fun onUploadSuccess(uploadedFile: File, imgMd5: String)
        fun onUploadError(errorMessage: String)
        /**
         * progress is a whole-number percentage from 0 to 100 of the declared Content-Length,
         * reported after every chunk written.
         */
        fun onDownloadProgress(progress: Int)
    }

    init {
        // Replaces the default runner so that each accepted connection gets its own thread and is
        // tracked until it finishes.
        setAsyncRunner(object : IAsyncRunner {
            // A copy-on-write list lets closeAll iterate while handler threads concurrently remove
            // themselves through closed().
            private val activeHandlers = CopyOnWriteArrayList<ClientHandler>()

            override fun closeAll() {
                activeHandlers.forEach { it.close() }
                activeHandlers.clear()
            }

            // Called by a handler when its connection ends, so finished connections are not closed
            // again by closeAll.
            override fun closed(clientHandler: ClientHandler?) {
                clientHandler?.also { activeHandlers.remove(it) }
            }

            override fun exec(handler: ClientHandler?) {
                handler?.let {
                    activeHandlers.add(it)
                    Thread(it).start()
                }
            }
        })
    }
    // 计算下载进度的方法
    private fun calculatePercentage(totalSize: Long, currentSize: Long): Int {
        // Integer truncation: for 20000 total bytes, a first chunk of 8192 gives 0.4096 * 100,
        // reported as 40.
        return ((currentSize.toDouble() / totalSize) * 100).toInt()
    }
    override fun serve(session: IHTTPSession): Response {
        val ret: Response
        val uri = session.uri
        val header: Map<String, String> = session.headers

        when (session.method) {
            // NanoHTTPD stores header names in lowercase, which is why the later lookups use keys
            // like "range" and "content-length".
            Method.GET -> ret = respond(Collections.unmodifiableMap(header), session, uri!!)
            Method.POST -> ret = handleFileUpload(session)
            else -> ret = Response.newFixedLengthResponse(Status.METHOD_NOT_ALLOWED, "text/plain", "不允许该方法")!!
        }
        return ret
    }

    fun startServer() {
        try {
            // 60000 is the socket read timeout in milliseconds, and false keeps the listener
            // thread non-daemon. A failure to bind is only printed, so the caller is not told the
            // server did not start.
            this.start(60000, false)
            LogUtil.loge("NanoHTTPD=startServer===>")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun stopServer() {
        this.stop()
        LogUtil.loge("NanoHTTPD=stopServer===>")
    }

    /**
     * 处理 GET 请求
     */
    private fun respond(headers: Map<String, String>, session: IHTTPSession, uri: String): Response {
        return defaultRespond(headers, session, uri)
    }

    /**
     * 处理文件上传
     */
    private fun handleFileUpload(session: IHTTPSession): Response {
        // Every upload overwrites the same file, so a later GET for /uploaded_image.jpg returns
        // only the most recent upload.
        val targetFile = File(AppUtils.appContext.filesDir, "uploaded_image.jpg")
        try {
            // 获取Content-Length头部
            val contentLength = session.headers["content-length"]?.toLongOrNull()
                ?: run {
                    // A missing or non-numeric Content-Length ends the request with 400 before the
                    // target file is opened.
                    callback.onUploadError("缺少Content-Length头部")
                    return Response.newFixedLengthResponse(
                        Status.BAD_REQUEST,
                        "text/plain",
                        "需要Content-Length头部"
                    ).apply { addHeader("Connection", "close") }
                }

            val buffer = ByteArray(8192)
            var totalRead = 0L
            // The digest is fed the same byte ranges as the file output, so the hash matches the
            // saved file even when the reads arrive as partial chunks.
            val digest = MessageDigest.getInstance("MD5")

            session.inputStream.let { rawInput ->
                BufferedOutputStream(FileOutputStream(targetFile), 8192).use { output ->
                    var zeroReadRetries = 0 // 零字节读取计数器
                    // 基于字节流的动态读取控制
                    while (totalRead < contentLength) {
                        // 等待机制（每500ms检查新数据）
                        if (rawInput.available() <= 0) {
                            // The counter resets only after a real read, so 60 consecutive empty
                            // polls of 500 ms each give about 30 seconds without data before the
                            // upload fails.
                            zeroReadRetries++
                            if (zeroReadRetries > 60) { // 最长等待30秒
                                throw IOException("读取超时，30秒内无新数据")
                            }
                            Thread.sleep(500)
                            continue
                        }

                        // 计算本次安全读取量（防止溢出）
                        val bytesToRead = Math.min(
                            buffer.size.toLong(),
                            contentLength - totalRead
                        ).toInt()

                        // bytesToRead is capped at the remaining declared length, so no byte past
                        // Content-Length is taken from the connection. With 20000 declared bytes,
                        // the reads are 8192, 8192 and then 3616.
                        val bytesRead = rawInput.read(buffer, 0, bytesToRead)

                        // 流结束判定
                        when (bytesRead) {
                            -1 -> {
                                // The loop condition guarantees totalRead is below contentLength
                                // here, so end of stream always throws and never breaks.
                                if (totalRead >= contentLength) break // 正常结束
                                throw IOException("流提前结束，已接收 $totalRead/$contentLength 字节")
                            }
                            0 -> {
                                // 真正的空读取（极罕见情况）
                                zeroReadRetries = 0
                                continue

                            }
                            else -> {
                                // 有效数据处理
                                output.write(buffer, 0, bytesRead)
                                digest.update(buffer, 0, bytesRead)
                                totalRead += bytesRead
                                // 进度更新
                                val progress = calculatePercentage(contentLength, totalRead)
                                // With a Content-Length of 0 the loop body never runs, so this is
                                // never reached and an empty file with the MD5 of empty input is
                                // reported as success.
                                callback.onDownloadProgress(progress)
                                // 提前终止条件
                                if (totalRead >= contentLength) break
                                zeroReadRetries = 0
                            }
                        }
                    }
                    // Flushing before use{} closes the stream ensures the whole body is on disk
                    // before onUploadSuccess hands the file to the callback.
                    output.flush()
                }
            }

            val md5Bytes = digest.digest()
            // "%02x" formats each signed byte as two hex digits, so the 16 MD5 bytes become 32
            // characters before uppercasing.
            val imgMd5 = md5Bytes.joinToString("") { "%02x".format(it) }.uppercase()
            callback.onUploadSuccess(targetFile, imgMd5)

            return Response.newFixedLengthResponse(
                Status.OK,
                "text/plain",
                "文件上传成功"
            ).apply {
                // The length is counted in UTF-8 bytes because the Chinese message is longer in
                // bytes than in characters.
                addHeader("Content-Length", "文件上传成功".toByteArray(Charsets.UTF_8).size.toString())
                addHeader("Connection", "close")
            }

        } catch (e: Exception) {
            // Any failure, including a timeout, a short stream or an interrupted sleep, deletes
            // the partial file, notifies the callback and answers 500.
            val errorMsg = when (e) {
                is IOException -> "网络错误: ${e.message}"
                is InterruptedException -> "操作被中断"
                else -> "系统错误: ${e.message}"
            }
            if (targetFile.exists()) targetFile.delete()
            callback.onUploadError(errorMsg)
            return Response.newFixedLengthResponse(
                Status.INTERNAL_ERROR,
                "text/plain",
                "上传失败: $errorMsg"
            )?.apply { addHeader("Connection", "close") }!!
        }
    }
    private fun defaultRespond(headers: Map<String, String>, session: IHTTPSession, uri: String): Response {
        // 拒绝跳出文件目录的路径
        if (uri.contains("../")) {
            // A URI containing "../" gets the same 404 as a missing file.
            return getNotFoundResponse()
        }

        // 创建对应的文件对象
        val relativePath = uri.removePrefix("/")
        // A URI such as "/img/a.png" maps to filesDir/img/a.png, and directories are rejected by
        // the isFile check.
        val file = File(AppUtils.appContext.filesDir, relativePath)

        // 检查文件是否存在
        if (!file.exists() || !file.isFile) {
            return getNotFoundResponse()
        }

        // 获取文件 MIME 类型
        val mimeType = getMimeTypeForFile(uri)!!

        // The MIME type comes from the URI's extension through NanoHTTPD's lookup.
        return serveFile(uri, headers, file, mimeType)
    }
    /**
     * 核心方法
     *
     * @param uri 请求的完整 URI 路径
     * @param header HTTP 请求头
     * @param file 要服务的文件对象
     * @param mime 文件的 MIME 类型
     * @return 根据请求条件生成的 HTTP 响应对象
     */
    private fun serveFile(uri: String, header: Map<String, String>, file: File, mime: String): Response {
        var res: Response

        try {
            // 使用文件绝对路径、最后修改时间和文件大小的哈希作为 ETag，确保每个版本的 ETag都唯一
            val etag = Integer.toHexString(
                (file.absolutePath + file.lastModified() + "" + file.length()).hashCode()
            )

            // 初始化范围请求的起始和结束位置（-1表示未设置）
            var startFrom: Long = 0
            // endAt stays -1 when the header gives no end, which later means "to the last byte".
            var endAt: Long = -1

            val rangeHeader = header["range"]
            // 检查是否为范围请求
            if (rangeHeader != null) {
                if (rangeHeader.startsWith("bytes=")) {  // 验证范围头格式
                    // "bytes=100-" sets startFrom to 100, then parsing the empty end throws, so
                    // endAt stays -1 and the rest of the file is served.
                    val range = rangeHeader.substring(6)  // 提取字节范围部分
                    val minus = range.indexOf('-')  // 查找范围分隔符位置
                    // A suffix form like "bytes=-500" has minus == 0, so nothing is parsed, and
                    // the request is treated as a range starting at byte 0.
                    if (minus > 0) {
                        try {
                            startFrom =
                                java.lang.Long.parseLong(range.substring(0, minus))
                            endAt =
                                java.lang.Long.parseLong(range.substring(minus + 1))
                        } catch (ignored: NumberFormatException) {
                            // 格式无效时保留已解析的值或默认值
                        }
                    }
                }
            }

            // 验证范围请求的条件请求（If-Range）,确保范围请求与ETag匹配
            val ifRangeHeader = header["if-range"]
            // The ETag is the hex hash of path, modification time and length, so any change to the
            // file changes it and breaks a stale If-Range match.
            val headerIfRangeMissingOrMatching = ifRangeHeader == null || etag == ifRangeHeader

            // 验证普通条件请求（If-None-Match）,用于缓存验证
            val ifNoneMatchHeader = header["if-none-match"]
            // "*" matches any existing file, so such a request always gets 304 instead of the
            // body.
            val headerIfNoneMatchPresentAndMatching =
                ifNoneMatchHeader != null && (ifNoneMatchHeader == "*" || ifNoneMatchHeader == etag)

            val fileLen = file.length()

            // Cases are checked in order: a satisfiable range gives 206 or 304, a start past the
            // end gives 416, and otherwise the result is 304 or the full file with 200.
            if (headerIfRangeMissingOrMatching && rangeHeader != null && startFrom >= 0 && startFrom < fileLen) {
                // 范围请求，且范围有效，且If-Range请求头不存在或者匹配
                if (headerIfNoneMatchPresentAndMatching) {
                    // 文档已缓存，返回304Not Modified响应,重复发送原始托管内容是不合逻辑的
                    res =
                        Response.newFixedLengthResponse(Status.NOT_MODIFIED, mime, "")
                    res.addHeader("ETag", etag)
                } else {
                    // 计算实际可传输的数据长度（处理范围越界）
                    val newLen: Long = if (endAt < 0) {
                        // For a 1000-byte file, "bytes=100-199" gives newLen 199 and dataLen 100.
                        // "bytes=100-5000" is clamped to newLen 999 and dataLen 900.
                        fileLen - 1  // 无结束位置时传输到文件末尾
                    } else {
                        minOf(endAt, fileLen - 1)  // 使用指定的结束位置，不超过文件末尾
                    }
                    var dataLen = newLen - startFrom + 1

                    // If endAt is below startFrom, such as "bytes=500-100", the length is clamped
                    // to 0 and an empty 206 is sent.
                    if (dataLen < 0) {
                        dataLen = 0
                    }

                    val fis = FileInputStream(file)
                    // The stream is positioned at startFrom before NanoHTTPD reads dataLen bytes
                    // from it, and the Response takes over the open stream.
                    fis.skip(startFrom)  // 跳转到起始位置

                    // 创建 HTTP_PARTIAL_CONTENT 状态的响应（206），部分内容
                    res = Response.newFixedLengthResponse(
                        Status.PARTIAL_CONTENT,
                        mime,
                        fis,
                        dataLen
                    )

                    // 设置范围响应特有的头部
                    res.addHeader("Accept-Ranges", "bytes")
                    res.addHeader("Content-Length", "" + dataLen)
                    res.addHeader(
                        "Content-Range", "bytes " + startFrom + "-" + newLen + "/" + fileLen
                    )
                    res.addHeader("ETag", etag)
                }
            } else {
                // When If-Range does not match, this branch is skipped and the full file is sent,
                // not 416.
                if (headerIfRangeMissingOrMatching && rangeHeader != null && startFrom >= fileLen) {
                    // 范围请求无效（起始位置超过文件大小）
                    res = Response.newFixedLengthResponse(
                        Status.RANGE_NOT_SATISFIABLE,
                        "text/plain",
                        ""
                    )
                    // 告知客户端实际文件大小
                    res.addHeader("Content-Range", "bytes */$fileLen")
                    res.addHeader("ETag", etag)
                } else {
                    // 处理非范围请求的缓存验证
                    if (rangeHeader == null && headerIfNoneMatchPresentAndMatching) {
                        // 文档未被修改，返回304 Not Modified
                        res =
                            Response.newFixedLengthResponse(Status.NOT_MODIFIED, mime, "")
                        res.addHeader("ETag", etag)
                    } else {
                        // This case covers a mismatched If-Range combined with a matching
                        // If-None-Match.
                        if (!headerIfRangeMissingOrMatching && headerIfNoneMatchPresentAndMatching) {
                            // 范围验证失败但缓存验证通过，返回304
                            res = Response.newFixedLengthResponse(
                                Status.NOT_MODIFIED,
                                mime,
                                ""
                            )
                            res.addHeader("ETag", etag)
                        } else {
                            // 返回完整文件内容
                            res = newFixedFileResponse(file, mime)
                            // The Content-Length header repeats the file length given to the
                            // fixed-length response.
                            res.addHeader("Content-Length", "" + fileLen)
                            res.addHeader("ETag", etag)
                        }
                    }
                }
            }
        } catch (ioe: IOException) {
            // Any IOException while building the response, such as the file vanishing before it is
            // opened, becomes 403 with a short message.
            res = getForbiddenResponse("Reading file failed.")
        }

        return res
    }
    /**
     * 返回完整文件的流式响应
     */
    private fun newFixedFileResponse(file: File, mime: String): Response {
        val stream: InputStream = FileInputStream(file)
        // The size passes through Int before the response uses it as a Long.
        val fileSize = file.length().toInt()
        val response: Response =
            Response.newFixedLengthResponse(Status.OK, mime, stream, fileSize.toLong())

        response.addHeader("Accept-Ranges", "bytes")
        return response
    }
    /**
     * 把 assets 中的文件复制到缓存目录，失败时返回 null
     */
    private fun getAssetFile(fileName: String): File? {
        return try {
            // The copy in cacheDir keeps the asset's name and is overwritten on each call. An
            // IOException from opening or copying returns null.
            val input = AppUtils.appContext.assets.open(fileName)
            val file = File(AppUtils.appContext.cacheDir, fileName)
            // Only the output side is closed by use{}.
            FileOutputStream(file).buffered().use { output ->
                input.copyTo(output)
            }
            file
        } catch (e: IOException) {
            null
        }
    }
    /**
     * 未提供资源的默认响应。
     */
    private fun getNotFoundResponse(): Response {
        return Response.newFixedLengthResponse(
            Status.NOT_FOUND,
            "text/plain",
            "Error 404, file not found."
        )
    }

    /**
     * 已请求但不允许的资源的默认响应。
     *
     * @param s message to send.
     * @return response that can be sent over HTTP.
     */
    private fun getForbiddenResponse(s: String): Response {
        // The given message is appended after "FORBIDDEN: " as plain text.
        return Response.newFixedLengthResponse(Status.FORBIDDEN, "text/plain", "FORBIDDEN: $s")
    }
}
