/*
 * Runs a small raw-socket HTTP receiver that takes one upload per connection and writes its body
 * to a fixed file in the app's files directory. startServer opens a ServerSocket on an IO
 * coroutine and passes each accepted socket to handleClient. handleClient launches its own
 * coroutine, skips the header block and copies exactly Content-Length bytes. It then reports
 * through UploadCallback on the main dispatcher and replies with a short JSON response via
 * sendResponse. stopServer closes the listening socket, which makes the blocked accept throw and
 * ends the loop.
 */
package com.th.tvcolor.utils

import com.th.common.utils.AppUtils
import com.xiaojinzi.component.support.LogUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UploadServer(private val serverPort: Int, private val callback: UploadCallback) {

    /**
     * Keeps startServer from launching a second accept loop; it is cleared by stopServer or when
     * the loop fails.
     */
    private var isRunning: Boolean = false

    /**
     * Every upload writes to the same file, so holding this through the write and the success
     * callback makes concurrent connections take turns instead of interleaving bytes.
     */
    private val uploadLock = Mutex()

    interface UploadCallback {
        fun onUploadSuccess(uploadedFile: File)
        fun onUploadError(errorMessage: String)
    }

    private var serverSocket: ServerSocket? = null

    // 读取请求头并提取 Content-Length
    private fun getContentLength(headerData: ByteArray): Int {
        val headerString = String(headerData)
        val lines = headerString.lines()
        val contentLengthLine = lines.firstOrNull { it.startsWith("Content-Length", ignoreCase = true) }
        // Takes the text after the colon, so "Content-Length: 5120" gives 5120. A missing header
        // yields 0, which handleClient treats as failure, and a non-numeric value throws
        // NumberFormatException.
        return contentLengthLine?.split(":")?.get(1)?.trim()?.toInt() ?: 0
    }

    // 在后台读取客户端上传的数据并保存为文件
    @OptIn(DelicateCoroutinesApi::class)
    private fun handleClient(socket: Socket) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val inputStream = BufferedInputStream(socket.getInputStream())
                val buffer = ByteArray(1024 * 8)
                var bytesRead: Int
                var headersFound = false
                var contentLength = 0

                // 处理客户端请求
                val uploadedFile = File(AppUtils.appContext.filesDir, "received_image.jpg")
                // Counts body bytes written so far; the minOf below keeps it from exceeding
                // contentLength.
                var received = 0
                uploadLock.withLock {
                    FileOutputStream(uploadedFile).use { outputStream ->
                        // 从 InputStream 中读取数据
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            var offset = 0
                            if (!headersFound) {
                                val headerData = buffer.copyOf(bytesRead)
                                // ISO_8859_1 maps each byte to exactly one char, so the string
                                // index equals the byte offset in buffer.
                                val headerEnd = String(headerData, Charsets.ISO_8859_1).indexOf("\r\n\r\n")
                                if (headerEnd >= 0) {
                                    headersFound = true
                                    contentLength = getContentLength(headerData)
                                    // The body starts right after the blank line; a header end
                                    // found at index 200 gives offset 204.
                                    offset = headerEnd + 4
                                }
                            }

                            if (headersFound && contentLength > 0) {
                                // 写入数据到文件
                                val count = minOf(bytesRead - offset, contentLength - received)
                                outputStream.write(buffer, offset, count)
                                received += count
                            }
                            // Stops as soon as the declared body is complete, so the loop does not
                            // wait for the client to close the stream and the socket stays open
                            // for the reply.
                            if (headersFound && received >= contentLength) break
                        }
                    }
                    // A missing header block, a zero length or an early end of stream all go to
                    // the catch, which reports an error and replies 500.
                    if (!headersFound || contentLength <= 0 || received < contentLength) {
                        throw IOException("Incomplete upload")
                    }

                    // Runs while the lock is still held, so the file cannot be overwritten during
                    // the callback.
                    withContext(Dispatchers.Main) {
                        callback.onUploadSuccess(uploadedFile)
                    }
                }
                // Sent only after the lock is released.
                sendResponse(socket, 200, "Image received successfully")
            } catch (e: Exception) {
                LogUtil.loge("LocalServer", "Error handling client: ${e.message}")
                withContext(Dispatchers.Main) {
                    callback.onUploadError("Error handling client: ${e.message}")
                }
                sendResponse(socket, 500, "Internal Server Error")
            } finally {
                // Runs after either response, so every connection is closed.
                try {
                    socket.close()
                } catch (e: IOException) {
                    LogUtil.loge("LocalServer", "Error closing socket: ${e.message}")
                }
            }
        }
    }

    // 发送 HTTP 响应
    private fun sendResponse(socket: Socket, statusCode: Int, message: String) {
        try {
            val outputStream = BufferedOutputStream(socket.getOutputStream())
            val responseBody = """{"status": $statusCode, "message": "$message"}"""
            val responseHeader = "HTTP/1.1 $statusCode OK\r\n" +
                    "Content-Type: application/json\r\n" +
                    "Content-Length: ${responseBody.toByteArray().size}\r\n\r\n"

            // 发送响应头和正文
            outputStream.write(responseHeader.toByteArray())
            outputStream.write(responseBody.toByteArray())
            outputStream.flush()

            LogUtil.loge("LocalServer", "Response sent: $responseHeader$responseBody")
        } catch (e: IOException) {
            // Runs on the caller's IO thread, not on Main like the other callbacks.
            callback.onUploadError("Error sending response: ${e.message}")
            LogUtil.loge("LocalServer", "Error sending response: ${e.message}")
        }
    }

    // 启动服务器
    @OptIn(DelicateCoroutinesApi::class)
    fun startServer() {
        if (isRunning) {
            return  // 避免重复启动服务
        }
        isRunning = true
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A bind failure, such as the port already being in use, goes to the catch, which
                // clears isRunning so startServer can be called again.
                serverSocket = ServerSocket(serverPort)

                LogUtil.loge("LocalServer", "服务器启动=》 $serverPort")
                while (true) {
                    // Each socket is handed off at once, so the loop goes back to accept while
                    // earlier uploads are still running.
                    val socket = serverSocket!!.accept()  // 等待客户端连接
                    handleClient(socket)  // 处理客户端请求
                }
            } catch (e: IOException) {
                isRunning = false
                LogUtil.loge("LocalServer", "服务器启动出错: ${e.message}")
            }
        }
    }

    // 停止服务器
    fun stopServer() {
        // Cleared before closing, so a later startServer can open a new loop.
        isRunning = false
        try {
            serverSocket?.close()
            LogUtil.loge("LocalServer", "Server stopped")
        } catch (e: IOException) {
            LogUtil.loge("LocalServer", "Error stopping server: ${e.message}")
        }
    }
}
