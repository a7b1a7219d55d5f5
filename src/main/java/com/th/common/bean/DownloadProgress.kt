/*
 * Immutable snapshot pairing an integer download progress with its target File.
 */
package com.th.common.bean

import java.io.File

data class DownloadProgress(val progress: Int, val file: File)
