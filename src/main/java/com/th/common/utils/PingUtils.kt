/*
 * Runs the system ping command on a new background thread and streams its output, line by line, to
 * a callback.
 */
package com.th.common.utils

import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader

object PingUtils {

    /**
     * Returns at once and passes count as ping's -c argument. callBack runs on the worker thread,
     * once per output line, with each line prefixed by "-> " and ending in a newline.
     */
    fun pingAddress(address: String, count : Int = 10, callBack: (msg: String) -> Unit) {
        Thread {
            var process: Process? = null
            try {
                // 以参数数组执行，避免地址中的空格被拆成额外的命令参数
                process = Runtime.getRuntime().exec(arrayOf("ping", "-c", count.toString(), address))
                val isr = InputStreamReader(process.inputStream)
                val lio = LineNumberReader(isr)
                var line = ""
                while (lio.readLine()?.also { line = it } != null) {
                    callBack.invoke("-> $line\n")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    process?.inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Runs even after an IOException, so the output stream is closed and the process
                // destroyed.
                process?.destroy()
            }
        }.start()
    }
}
