/*
 * View helpers cover throttled clicks, text-change and focus callbacks, numeric clamping of
 * EditText input, Glide image loading with placeholders, ViewPager setup with fragment adapters,
 * and thicker text drawn with a paint stroke. Click throttling keeps a single top-level timestamp
 * that every throttled view shares. Each numeric watcher keeps its own flag, captured per
 * EditText, that marks text the watcher writes itself, so the listener calls set off by its own
 * setText can be told apart from user edits. The plain functions at the end offer the same
 * operations in call form, with the receiver as the first argument.
 */
package com.th.common.ext

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.th.common.R
import com.th.common.cache.HCCache
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Every clickNoRepeat listener in the process shares this field, so a click on one view also
 * blocks clicks on every other throttled view during the interval; 0 means no click has been
 * accepted yet.
 */
var lastTime: Long = 0

fun View.clickNoRepeat(interval: Long = 400, onClick: (View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // A click arriving less than interval ms after the last accepted one is dropped without
        // touching lastTime, so the window counts from the last click that actually ran.
        if (lastTime != 0L && currentTime - lastTime < interval) {
            return@setOnClickListener
        }
        lastTime = currentTime
        onClick(it)
    }
}

/**
 * Edittext中有文字改变
 */
fun EditText.afterTextChange(afterChange: (Editable?) -> Unit) {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterChange.invoke(s)
        }
    }
    // Each call adds another watcher and none is ever removed, so calling this twice on one field
    // runs both callbacks.
    addTextChangedListener(textWatcher)
}

/**
 * ViewPager中有滑动选中的回调
 */
fun ViewPager.doSelected(selected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Only page selection is passed on; scroll offsets and scroll-state changes are
            // ignored.
            selected(position)
        }
    })
}

/**
 * EditText焦点失去回调
 */
fun EditText.focusLostCallback(callback: () -> Unit) {
    // A view holds a single focus listener, so this replaces any focus listener set earlier.
    setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            callback()
        }
    }
}

@SuppressLint("SetTextI18n")
fun EditText.rangeNumAfterChange(min: Int, max: Int, afterChange: (Int) -> Unit) {
    // The watcher sets this flag around each of its own setText calls, so the nested onTextChanged
    // those calls trigger returns early instead of recursing.
    var isProgrammaticChange = false
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isProgrammaticChange) return
            try {
                // Only the first inserted character counts, and count is 0 for deletions. Typing 7
                // after "3" inserts "7", so the field becomes "7"; pasting "42" leaves "4". With
                // min 10, typing 5 writes "5" and then "10".
                val value = if (count > 0) {
                    s.toString().subSequence(start, start + count).toString().firstOrNull()
                } else {
                    null
                }
                val intValue = value?.toString()?.toIntOrNull()
                if (intValue != null) {
                    isProgrammaticChange = true
                    this@rangeNumAfterChange.setText(intValue.toString())
                    this@rangeNumAfterChange.setSelection(this@rangeNumAfterChange.length())
                    isProgrammaticChange = false
                    if (intValue < min) {
                        isProgrammaticChange = true
                        this@rangeNumAfterChange.setText(min.toString())
                        this@rangeNumAfterChange.setSelection(this@rangeNumAfterChange.length())
                        isProgrammaticChange = false
                    } else if (intValue > max) {
                        isProgrammaticChange = true
                        this@rangeNumAfterChange.setText(max.toString())
                        this@rangeNumAfterChange.setSelection(this@rangeNumAfterChange.length())
                        isProgrammaticChange = false
                    }
                } else if (s.isEmpty()) {
                    isProgrammaticChange = true
                    this@rangeNumAfterChange.setText(min.toString())
                    this@rangeNumAfterChange.setSelection(this@rangeNumAfterChange.length())
                    isProgrammaticChange = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Only text written by this watcher is reported. Its setText calls run this method
            // while the flag is true, so every accepted digit reaches afterChange. A clamped value
            // is reported twice: typing 5 with min 10 reports 5 and then 10.
            if (isProgrammaticChange) {
                if (TextUtils.isEmpty(s)) {
                    return
                }
                s.toString().toIntOrNull()?.let { afterChange.invoke(it) }
            }
        }
    })
}


@SuppressLint("SetTextI18n")
fun EditText.afterRGBTextChange(afterChange: (Int) -> Unit) {
    var isProgrammaticChange = false
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            try {
                val string = s.toString()
                if (string.isNotEmpty()) {
                    // One leading zero is stripped per change, so typing 5 after "0" gives "05",
                    // which becomes "5".
                    if (string.startsWith("0") && string.length > 1) {
                        isProgrammaticChange = true
                        this@afterRGBTextChange.setText(string.substring(1))
                        this@afterRGBTextChange.setSelection(this@afterRGBTextChange.length())
                        isProgrammaticChange = false
                    } else {
                        val value = string.toIntOrNull()
                        if (value != null && value > 255) {
                            isProgrammaticChange = true
                            this@afterRGBTextChange.setText("255")
                            this@afterRGBTextChange.setSelection(this@afterRGBTextChange.length())
                            isProgrammaticChange = false
                        }
                    }
                } else {
                    // This write does not set the flag, so the nested change for "0" reaches
                    // afterTextChanged and reports 0.
                    this@afterRGBTextChange.setText("0")
                    this@afterRGBTextChange.setSelection(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Callbacks that fire inside the watcher's own flagged setText are skipped; empty or
            // non-numeric text is never reported.
            if (!isProgrammaticChange) {
                if (TextUtils.isEmpty(s)) {
                    return
                }
                s.toString().toIntOrNull()?.let { afterChange.invoke(it) }
            }
        }
    })
}

fun ImageView.loadUrl(imgUrl: String) {
    // The .gif check runs on the untrimmed URL, while loading uses the trimmed one; both branches
    // show img_placeholder while loading and after an error.
    if (imgUrl.endsWith(".gif")) {
        Glide.with(context).asGif().load(imgUrl.trim()).run {
            val defaulIcon = R.drawable.img_placeholder
            placeholder(defaulIcon).error(defaulIcon)
        }.into(this)
    } else {
        Glide.with(context).load(imgUrl.trim()).run {
            val defaulIcon = R.drawable.img_placeholder
            placeholder(defaulIcon).error(defaulIcon)
        }.into(this)
    }
}

fun ImageView.loadDeviceIcon(pid: String, imgUrl: String?) {
    // The local icon for this pid, taken from HCCache, serves as both placeholder and error image,
    // so a failed load shows it too.
    val placeImg = HCCache.getInstance().getLocalDeviceTypeIconByPid(pid)
    Glide.with(context).load(imgUrl)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .placeholder(placeImg).error(placeImg)
        .into(this)
}

/**
 * ViewPager加载Fragment
 */
fun ViewPager.initFragment(manager: FragmentManager, fragments: List<Fragment>, tabTitle: List<String>? = null): ViewPager {
    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, and getItem
    // returns the caller's own instances instead of creating new ones.
    adapter = object : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // When tabTitle is given it needs an entry for every fragment position, or get throws
            // for the positions it lacks.
            return tabTitle?.get(position)
        }
    }
    // Setting the limit to the page count keeps every page that has been created attached instead
    // of destroying it when it scrolls away.
    offscreenPageLimit = fragments.size
    return this
}

/**
 * 加粗TextView的字体
 */
fun TextView.setBold(width: Float = 3f) {
    // FILL_AND_STROKE adds an outline of the given width around each glyph, which thickens the
    // text; the change is made on the view's own paint, so it stays in effect.
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = width
}

// Call forms with the receiver as argument, e.g. setBold(textView, 3f) for textView.setBold(3f).
@JvmName("setBoldOf")
fun setBold(textView: TextView, width: Float = 3f) = textView.setBold(width)

@JvmName("loadDeviceIconOf")
fun loadDeviceIcon(imageView: ImageView, pid: String, imgUrl: String?) = imageView.loadDeviceIcon(pid, imgUrl)
