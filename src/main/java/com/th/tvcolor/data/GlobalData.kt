/*
 * Holds a process-wide segmented flag and a list of selected indices; reset clears both, and
 * addSelectIndex replaces the list instead of appending to it.
 */
package com.th.tvcolor.data

object GlobalData {
    private var isSegmented = false
    var selectIndex = mutableListOf<Int>()

    fun addSelectIndex(data: List<Int>) {
        selectIndex.clear()
        selectIndex.addAll(data)
    }

    fun reset() {
        isSegmented = false
        selectIndex.clear()
    }

    fun isSegmented(): Boolean {
        return isSegmented
    }

    fun setSegmented(isSegmented: Boolean) {
        this.isSegmented = isSegmented
    }
}
