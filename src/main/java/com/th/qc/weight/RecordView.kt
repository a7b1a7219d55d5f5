/*
 * Start/stop record control whose isRecord flag selects the background and the label together
 * through refreshState. It starts in the not-recording look, and setRecordState is the only way to
 * change the flag and redraw.
 */
package com.th.qc.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.th.qc.R

class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var isRecord = false

    init {
        refreshState()
    }

    private fun refreshState(){
        if (isRecord){
            setBackgroundResource(R.drawable.bg_end_record)
            setText(R.string.end_radio)
        } else {
            setBackgroundResource(R.drawable.bg_start_record)
            setText(R.string.start_radio)
        }
    }

    fun setRecordState(state : Boolean){
        isRecord = state
        refreshState()
    }

    fun getRecordState() : Boolean {
        return isRecord
    }
}
