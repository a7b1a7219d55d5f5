/*
 * Shows a start or stop recording icon; setting recordState stores the flag and swaps the icon.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.th.common.R
import com.th.common.databinding.ViewMicRecordBinding

class MicRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Writing isRecord directly skips refreshState, so the icon follows only changes made through
     * recordState.
     */
    var isRecord = false

    var recordState: Boolean
        get() {
            return isRecord
        }
        set(value) {
            isRecord = value
            refreshState()
        }

    private val mBinding = ViewMicRecordBinding.bind(View.inflate(context, R.layout.view_mic_record, this))

    /**
     * This class sets no icon until recordState is first assigned.
     */
    private fun refreshState() {
        if (isRecord) {
            mBinding.iv.setImageResource(R.drawable.icon_record_stop)
        } else {
            mBinding.iv.setImageResource(R.drawable.icon_record_start)
        }
    }

}
