/*
 * Toggle label for an edit mode: isEdit picks between the save and edit strings, and init calls
 * refreshState so a new view already shows the edit label before any setEditState call.
 */
package com.th.qc.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.th.qc.R

class LightEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var isEdit = false

    init {
        refreshState()
    }

    private fun refreshState(){
        if (isEdit){
            setText(R.string.qc_save)
        } else {
            setText(R.string.qc_edit)
        }
    }

    fun setEditState(state : Boolean){
        isEdit = state
        refreshState()
    }

    fun getEditState() : Boolean {
        return isEdit
    }
}
