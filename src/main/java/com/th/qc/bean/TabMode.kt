/*
 * Groups one tab's title with its normal and selected image values.
 */
package com.th.qc.bean

data class TabMode(val title: Int, val norSrc: Int, val selSrc: Int)
