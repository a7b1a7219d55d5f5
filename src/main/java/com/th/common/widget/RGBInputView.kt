/*
 * Three EditTexts for red, green and blue share one TextWatcher, and each edit re-reads all three
 * fields. Only when every field holds a number does it update the preview and notify both the
 * interface listener and the lambda callback. setColor writes the fields with the updating flag
 * raised so the watcher skips them, then updates the preview itself. getColor can be read at any
 * time and treats a blank field as 0.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.th.common.databinding.CommonRgbInputViewBinding
import com.th.common.utils.RangeInputFilter

/**
 * Colour input by its red, green and blue values (0..255 each), with a preview. Every edit that
 * leaves all three fields filled reports the new colour.
 */
class RGBInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the three channels separately; it is stored apart from the lambda callback, and
     * both are called on each complete edit.
     */
    interface OnColorChangeListener {
        fun onColorChange(red: Int, green: Int, blue: Int)
    }

    private val binding = CommonRgbInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    val mEtR: EditText = binding.etRed
    val mEtG: EditText = binding.etGreen
    val mEtB: EditText = binding.etBlue

    private var colorChangeListener: OnColorChangeListener? = null
    private var colorCallback: ((Int) -> Unit)? = null
    /**
     * True while setColor writes the fields. Without it, each setText would report a mixed colour,
     * such as the new red with the old green and blue.
     */
    private var updating = false

    init {
        // One watcher serves all three fields, since any change re-reads every field.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!updating) onFieldsChanged()
            }
        }
        for (field in listOf(mEtR, mEtG, mEtB)) {
            field.filters = arrayOf<InputFilter>(RangeInputFilter(0, 255))
            field.addTextChangedListener(watcher)
        }
    }

    /**
     * Blank or non-numeric text gives null; a number outside 0..255 is clamped, so "300" becomes
     * 255.
     */
    private fun value(field: EditText): Int? = field.text?.toString()?.trim()?.toIntOrNull()?.coerceIn(0, 255)

    private fun onFieldsChanged() {
        val r = value(mEtR)
        val g = value(mEtG)
        val b = value(mEtB)
        // A blank field stops here, so nothing is shown or reported until all three hold numbers.
        if (r == null || g == null || b == null) return
        showPreview(Color.rgb(r, g, b))
        colorChangeListener?.onColorChange(r, g, b)
        colorCallback?.invoke(Color.rgb(r, g, b))
    }

    private fun showPreview(color: Int) {
        binding.ivShowColor.setBackgroundColor(color)
        // pure black turns the light off, so it is pointed out
        binding.tvZeroColorTip.visibility = if (color and 0xFFFFFF == 0) View.VISIBLE else View.GONE
    }

    /**
     * The colour of the three fields; an empty field counts as 0.
     */
    fun getColor(): Int = Color.rgb(value(mEtR) ?: 0, value(mEtG) ?: 0, value(mEtB) ?: 0)

    /**
     * Fills the fields with a colour without reporting it.
     */
    fun setColor(color: Int) {
        updating = true
        mEtR.setText(Color.red(color).toString())
        mEtG.setText(Color.green(color).toString())
        mEtB.setText(Color.blue(color).toString())
        // The flag is cleared only after all three fields are written; setText runs the watcher
        // during the call, so no report is pending here.
        updating = false
        // The preview is rebuilt from the channels, so any alpha in color is dropped; 0x80FF0000
        // previews as opaque red.
        showPreview(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)))
    }

    fun setOnColorChangeListener(listener: OnColorChangeListener?) {
        colorChangeListener = listener
    }

    /**
     * Lambda overload; it receives the packed opaque colour rather than three channels.
     */
    fun setOnColorChangeListener(callback: (color: Int) -> Unit) {
        colorCallback = callback
    }

    fun showKeyboard() {
        mEtR.requestFocus()
        // Puts the cursor after the red value so that typing appends to it.
        mEtR.setSelection(mEtR.text.length)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Posted to the view's queue so that the request runs after the focus change has been
        // handled.
        mEtR.post { imm.showSoftInput(mEtR, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this view's window token, so it works whichever field had focus; clearFocus then
        // drops focus from the fields.
        imm.hideSoftInputFromWindow(windowToken, 0)
        clearFocus()
    }
}
