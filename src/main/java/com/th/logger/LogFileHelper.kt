package com.th.logger

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * The log files of the logger module: the text files the app's loggers write, LogUploader's in the app's files
 * directory and CalibrateLogUploader's in its "calibrate" folder.
 */
object LogFileHelper {
    const val CALIBRATE_DIR = "calibrate"

    fun logDirs(context: Context): List<File> = listOf(context.filesDir, File(context.filesDir, CALIBRATE_DIR))

    /**
     * Emits each ".txt" file of those folders (none from a missing folder), then completes.
     */
    fun logFiles(context: Context): Observable<File> {
        return Observable.defer {
            val files = logDirs(context).flatMap { dir -> dir.listFiles()?.filter { it.isFile && it.name.endsWith(".txt") } ?: emptyList() }
            Observable.fromIterable(files)
        }
    }

    fun deleteLogFile(file: File): Boolean = file.delete()
}
