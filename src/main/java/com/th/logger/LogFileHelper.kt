package com.th.logger

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * The log files of the logger module: one folder "log" in the app's files directory.
 */
object LogFileHelper {
    const val LOG_DIR = "log"

    fun logDir(context: Context): File = File(context.filesDir, LOG_DIR)

    /**
     * Emits each file of the log folder (none when the folder is missing), then completes.
     */
    fun logFiles(context: Context): Observable<File> {
        return Observable.defer {
            val files = logDir(context).listFiles()?.filter { it.isFile } ?: emptyList()
            Observable.fromIterable(files)
        }
    }

    fun deleteLogFile(file: File): Boolean = file.delete()
}
