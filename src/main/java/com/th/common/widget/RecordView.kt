package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Label of the microphone recording state; the recording state is shown as the selected state,
 * so its background and text colour come from the selector of the layout.
 */
class RecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isRecording: Boolean = false
        private set

    fun setRecordState(recording: Boolean) {
        isRecording = recording
        isSelected = recording
    }
}
