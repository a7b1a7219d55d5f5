/*
 * Stores an export time as text, with a default, so no arguments are needed.
 */
package com.th.humiture.data

data class ExportTimeData(
    var exportTime:String = ""
)
