/*
 * Adapts SeekBar.OnSeekBarChangeListener by routing each of its three callbacks to an open method
 * with an empty body, so a subclass overrides only the events it needs.
 */
package com.th.qc.impl

import android.widget.SeekBar

open class SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        progressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        startTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        stopTrackingTouch(seekBar)
    }

    open fun progressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    open fun startTrackingTouch(seekBar: SeekBar) {

    }

    open fun stopTrackingTouch(seekBar: SeekBar) {

    }
}
