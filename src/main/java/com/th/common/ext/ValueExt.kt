/*
 * Extension helpers that turn primitive values into padded strings, 0/1 flags, hex digits, pixel
 * sizes and MD5 digests, resolve colours and strings through the app-wide context in AppUtils, and
 * wrap streams as OkHttp request bodies. The functions are independent and keep no state of their
 * own: sendIntervalData hands its second callback to ThreadUtils, and toRequestBody reads and
 * closes its stream as soon as it is called.
 */
package com.th.common.ext

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.th.common.utils.AppUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.ThreadUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

fun <T> List<T>.forItem(call: (position: Int, item: T) -> Unit) {
    // The loop walks indices, so the callback gets each position together with its element.
    for (position in this.indices) {
        val item = this[position]
        call(position, item)
    }
}

/**
 * 字符补全
 */
fun Int.attachZero(): String {
    // Pads single digits to two characters: 7 gives "07" and 12 gives "12", while -3 lies outside
    // 0..9 and comes back as "-3".
    return if (this in 0..9) "0$this" else this.toString()
}

/**
 * boolean 和 "1" 和 "0"
 */
fun Boolean.toEnableString() = if (this) "1" else "0"

/**
 * Treats the receiver as a colour resource id and resolves it against the application context, so
 * no view or activity is needed.
 */
fun Int.resToColor(): Int = ContextCompat.getColor(AppUtils.appContext, this)

fun <T> Array<T>.forItem(call: (position: Int, item: T) -> Unit) {
    for (position in this.indices) {
        call(position, this[position])
    }
}

fun Boolean.toSwitchInt(): Int {
    return if (this) {
        1
    } else {
        0
    }
}

fun Byte.toHex(): String {
    // %02X prints the byte as two uppercase hex digits, and a negative byte such as -1 gives "FF".
    return String.format("%02X", this)
}


fun Byte.toIntE(): Int {
    // Masking to the low eight bits reads the signed byte as 0..255, so -1 becomes 255.
    return this.toInt() and 0xFF
}

fun Boolean.toInt() = if (this) 1 else 0

fun Boolean.toSwitch(): Byte {
    return if (this) 1.toByte() else 0.toByte()
}

fun Float.toPx(): Int {
    return ScreenUtil.dpToPx(this)
}

fun Int.toDp(): Float {
    return ScreenUtil.pxToDp(this)
}

fun Int.toSwitch(): Boolean {
    // Only exactly 1 maps to true; 2 and -1 both give false.
    return this == 1
}

fun Int.resToString(): String {
    return AppUtils.getString(this)
}

fun String.deleteStartZero(): String {
    // Strips every leading zero, so "0042" becomes "42", and "000" becomes empty, which the check
    // below turns back into "0".
    var value = this.replaceFirst("^0+".toRegex(), "")
    if (value.isEmpty()) {
        value = "0"
    }
    return value
}

fun String.blankReplace(): String {
    val pattern = "\\s".toRegex()
    // \s matches every whitespace character, including inner ones, so "a b\tc" becomes "abc".
    return pattern.replace(this, "")
}

fun Int.isRange(min: Int, max: Int): Boolean {
    return this in min..max
}

fun String?.toMd5(): String {
    var md5 = ""
    // Null or empty input gives an empty string, and so does any exception thrown by the digest.
    if (this.isNullOrEmpty()) {
        return md5
    }
    try {
        val md = MessageDigest.getInstance("MD5")
        val array = md.digest(this.toByteArray())
        // Signum 1 makes the 16-byte digest read as positive, and toString(16) drops leading zero
        // digits, so padStart restores the fixed 32 hex characters.
        md5 = BigInteger(1, array).toString(16).padStart(32, '0')
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return md5
}

fun Int.toTime(): String {
    // Every value of 9 or below gets a leading zero, so 0 gives "00" and 10 gives "10".
    return if (this > 9) "$this" else "0$this"
}

fun IntRange.toStringList(): List<String> {
    // Each number goes through attachZero, so 0..12 yields "00" through "12".
    val list = this.map {
        it.attachZero()
    }
    return list
}

fun String?.isHasContent(): Boolean {
    return this != null && this.trim().isNotEmpty()
}

/**
 * 发送间隔性的数据
 */
fun sendIntervalData(callA: () -> Unit, callB: () -> Unit, interval: Long = 200) {
    // callA runs at once on the calling thread, and callB is posted through ThreadUtils to run
    // interval milliseconds later.
    callA()
    ThreadUtils.postDelayed({
        callB()
    }, interval)
}

/**
 * InputStream 转 RequestBody
 */
fun InputStream.toRequestBody(contentType: MediaType? = null): RequestBody {
    // use reads the whole stream into memory and then closes it, so the body knows its length up
    // front and can be written more than once.
    val bytes = use { it.readBytes() }
    return object : RequestBody() {
        override fun contentType() = contentType
        override fun contentLength() = bytes.size.toLong()
        override fun writeTo(sink: BufferedSink) {
            sink.write(bytes)
        }
    }
}

/**
 * Removes and returns the first entry in iteration order, or null when the map is empty.
 */
fun <K, V> MutableMap<K, V>.removeFirstOrNull(): Map.Entry<K, V>? {
    val iterator = entries.iterator()
    if (!iterator.hasNext()) return null
    val first = iterator.next()
    // The key and value are copied into an immutable entry before removal, because a map's own
    // entry is not defined once its mapping has been removed.
    val entry = java.util.AbstractMap.SimpleImmutableEntry(first.key, first.value)
    iterator.remove()
    return entry
}

/**
 * Removes and returns the first element, or null when the list is empty.
 */
fun <T> MutableList<T>.removeFirstOrNull(): T? = if (isEmpty()) null else removeAt(0)

fun Context.getResColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(this, colorId)

fun getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(AppUtils.appContext, colorId)

/**
 * Shows text with the characters in range (start inclusive, end exclusive) scaled by proportion.
 */
fun TextView.sizeSpan(text: String, range: IntRange, proportion: Float) {
    val spannable = SpannableString(text)
    // Both ends are clamped into the text and end is kept at or after start, so setSpan cannot
    // throw; range.last serves as the exclusive end, so 2..5 scales characters 2, 3 and 4.
    val start = range.first.coerceIn(0, text.length)
    val end = range.last.coerceIn(start, text.length)
    spannable.setSpan(RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannable
}
