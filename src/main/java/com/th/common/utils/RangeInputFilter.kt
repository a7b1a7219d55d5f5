/*
 * Limits an edit field to integers within a range by checking the full text the edit would
 * produce.
 */
package com.th.common.utils

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(private var min: Int = 0, private var max: Int = 0) :
    InputFilter {

    private fun isInRange(a: Int, b: Int, c: Int): Boolean {
        // min and max may be given in either order.
        return if (b > a) c in a..b else c in b..a
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        var aim = ""
        try {
            // Splices the incoming text into the current text. Returning null keeps the edit, and
            // a returned string replaces the inserted text.
            val input = "" + dest.subSequence(0, dstart) + source + dest.subSequence(
                dend, dest.length
            )
            if (input.isEmpty()) {
                return ""
            }
            if (isInRange(min, max, input.toInt())) {
                return null
            } else {
                val num = input.toInt()
                // With min 1 and max 100, typing 5 after "10" gives 105, which is dropped;
                // replacing all the text with 150 yields "100". Non-numeric or Int-overflowing
                // text hits the catch and is dropped.
                aim = if (dstart != 0 || dend != dest.length) {
                    ""
                } else if (num < min) {
                    min.toString()
                } else {
                    max.toString()
                }
            }
        } catch (e: NumberFormatException) {
        }
        return aim
    }
}
