/*
 * Inflates segment_right_item into this RelativeLayout and exposes a tick image, a colour swatch
 * and a percentage label through IViewEnable. The properties are backed by private fields. Only
 * setting state changes the view, through refreshState picking the tick or untick image, and
 * colorIndex is kept without touching the view. disable hides the tick and number and clears the
 * swatch tint but leaves mColor alone, so enable can show them again and restore the colour
 * through setColorFilter(mColor).
 */
package com.th.segment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.Locale

class SegmentRightItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IViewEnable {

    private val ivChoose: ImageView
    private val ivColor: ImageView
    private val tvNum: TextView

    private var isSelect = false
    private var mColorIndex = 0
    private var mColor = Color.WHITE
    /**
     * Held until setNumText is called; init does not copy it into the label.
     */
    private var mNum = 50

    private var viewEnable = true

    init {
        LayoutInflater.from(context).inflate(R.layout.segment_right_item, this)
        ivChoose = findViewById(R.id.iv_choose)
        ivColor = findViewById(R.id.iv_color)
        tvNum = findViewById(R.id.tv_num)
        refreshState()
    }

    override val color: Int
        get() {
            return mColor
        }

    override var colorIndex: Int
        get(){
            return mColorIndex
        }
        set(value){
            mColorIndex = value
        }

    override val num: Int
        get() {
            return mNum
        }

    override var state: Boolean
        get() {
            return isSelect
        }
        set(value){
            isSelect = value
            refreshState()
        }

    override fun hideNum() {
        tvNum.visibility = INVISIBLE
    }

    override fun hideState() {
        ivChoose.visibility = INVISIBLE
    }

    override fun isViewEnable(): Boolean{
        return viewEnable
    }

    override fun setColorFilter(color: Int) {
        mColor = color
        // White means "no colour", so the swatch gets a transparent tint; mColor still stores
        // white, which color returns.
        if (color == Color.WHITE){
            ivColor.imageTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        } else {
            ivColor.imageTintList = ColorStateList.valueOf(color)
        }
    }

    fun setNumColor(color: Int) {
        tvNum.setTextColor(color)
    }

    override fun setNumText(num: Int) {
        mNum = num
        // Locale.US yields ASCII digits on any device locale; for 50 the label shows "50%".
        tvNum.text = String.format(Locale.US, "%d%%", num)
    }

    override fun showNum() {
        tvNum.visibility = VISIBLE
    }

    override fun showState() {
        ivChoose.visibility = VISIBLE
    }

    private fun refreshState(){
        if (isSelect){
            ivChoose.setImageResource(R.drawable.tick)
        } else {
            ivChoose.setImageResource(R.drawable.untick)
        }
    }

    override fun disable(){
        setClickable(false)
        isSelect = false
        viewEnable = false
        hideState()
        hideNum()
        // Sets the tint directly, not through setColorFilter, so mColor still holds the colour
        // that enable reapplies.
        ivColor.imageTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    override fun enable(){
        setClickable(true)
        isSelect = true
        viewEnable = true
        showState()
        showNum()
        setColorFilter(mColor)
    }
}
