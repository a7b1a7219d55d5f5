/*
 * A compound view that stacks five colour pickers, shows one at a time and reports the chosen
 * colour to a single ColorCallback. Tab clicks set mPickerType, then refreshPicker switches
 * visibility and checked tabs to match. Listeners on each picker keep mColor and mColorIndex
 * current while the user drags, and fire the callback when the choice is released or selected.
 * These three fields are the shared state that the color, colorIndex, colorW and isColorfulSelect
 * getters read back. Cold-warm results go to onColdWarmCallback, and every other picker reports
 * through onColorCallback.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.R
import com.th.common.databinding.CommonLayoutColorWidgetGroupBinding
import com.th.common.ext.clickNoRepeat
import java.math.RoundingMode
import java.text.DecimalFormat

class ColorWidgetGroupView: ConstraintLayout {

    /**
     * The constructor replaces this starting value with the cold_warm_visible attribute, which
     * defaults to false. It only controls whether the cold-warm tab is shown.
     */
    private var showColdWarmView = true
    /**
     * When false, switching tabs only updates state and the visible picker. Release callbacks from
     * the pickers themselves still fire.
     */
    private var callbackColorWhenChangeType = true
    /**
     * Starts at 3 to match the sector tab that the constructor checks. refreshPicker only handles
     * 0 to 4, so any other value leaves the visibility untouched.
     */
    private var mPickerType = 3         /** 0 色轮  1 色环  2 冷暖  3 扇形色盘  4 色块网格 */
    /**
     * Wheel, ring and cold-warm always report 0 here. Sector and grid report the index from their
     * own picker.
     */
    private var mColorIndex = 0         /** 默认0  色轮、色环、冷暖固定0 */
    /**
     * The constructor overwrites this with the sector picker's colour.
     */
    private var mColor = 0xFFFF0000.toInt()         /** 默认0xFFFF0000 对应  Color.RED */

    /**
     * Null until setOnColorCallback is called. Every report goes through ?., so nothing fires
     * before then.
     */
    private var mColorCallback: ColorCallback? = null

    private var mBinding: CommonLayoutColorWidgetGroupBinding

    /**
     * 冷暖值选中回调
     * @param color Int
     * @param progress Int
     * @see mPickerType = 2
     */
    /**
     * 颜色选中回调、松手回调、选色回调
     * @param color Int
     * @param index Int
     */
    interface ColorCallback {
        /**
         * progress is the arc's seekBar progress on release, or the value passed in by
         * setColdPercentCallback.
         */
        fun onColdWarmCallback(color: Int, progress: Int)
        fun onColorCallback(color: Int, index: Int)
    }

    constructor(context: Context): this(context,null)
    constructor(
        context: Context
        , attrs: AttributeSet?
    ): this(context, attrs, 0)
    constructor(
        context: Context
        , attrs: AttributeSet?
        , defStyleAttr: Int
    ): super(context, attrs, defStyleAttr) {
        // View.inflate with this as root attaches the layout to this view and returns this view,
        // so bind finds the child views on it.
        mBinding = CommonLayoutColorWidgetGroupBinding.bind(View.inflate(
            context
            , R.layout.common_layout_color_widget_group
            , this
        ))

        // Attributes are read after inflation because the tab visibility below depends on them.
        // The array is recycled once both values are copied out.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ColorWidgetGroupView)
        showColdWarmView = array.getBoolean(R.styleable.ColorWidgetGroupView_cold_warm_visible, false)
        callbackColorWhenChangeType = array.getBoolean(R.styleable.ColorWidgetGroupView_callback_color_when_change_type, true)
        array.recycle()

        mBinding.ivPickerRingWhite.visibility = when (showColdWarmView) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        // Checks the sector tab directly without calling refreshPicker, so each picker keeps its
        // visibility as inflated.
        mBinding.ivPickerSector.isChecked = true

        // Seeds mColor from the sector picker, so color returns a real value before any touch.
        mColor = mBinding.pickerSector.color

        addListener()
    }

    /**
     * 添加监听
     * @return Unit
     */
    private fun addListener() {
        // Each tab click switches type, reloads mColor from that picker and reports it at once,
        // unless callback_color_when_change_type is false. Wheel, ring and cold-warm always reset
        // the index to 0.
        mBinding.ivPickerWheel.clickNoRepeat {
            mPickerType = 0
            mColorIndex = 0
            mColor = mBinding.pickerWheel.color
            refreshPicker()
            if (callbackColorWhenChangeType) mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        mBinding.ivPickerRing.clickNoRepeat {
            mPickerType = 1
            mColorIndex = 0
            mColor = mBinding.pickerRing.color
            refreshPicker()
            if (callbackColorWhenChangeType) mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        mBinding.ivPickerSector.clickNoRepeat {
            mPickerType = 3
            // Reads the sector picker's own current index instead of resetting it to 0, so
            // switching back to this tab restores that position.
            mColorIndex = mBinding.pickerSector.getIndex()
            mColor = mBinding.pickerSector.color
            refreshPicker()
            if (callbackColorWhenChangeType) mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        mBinding.ivPickerGrid.clickNoRepeat {
            mPickerType = 4
            mColorIndex = mBinding.pickerGrid.getIndex()
            mColor = mBinding.pickerGrid.getColor()
            refreshPicker()
            if (callbackColorWhenChangeType) mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        mBinding.ivPickerRingWhite.clickNoRepeat {
            mPickerType = 2
            mColorIndex = 0
            mColor = mBinding.pickerRingWhite.getColor()
            refreshPicker()
            if (callbackColorWhenChangeType) mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        // Reports only when the touch ends and comes from the user. Any other update just
        // refreshes mColor.
        mBinding.pickerWheel.setListener { color, isActionUp, fromUserTouch ->
            mColor = color
            if (isActionUp && fromUserTouch) {
                mColorCallback?.onColorCallback(color, mColorIndex)
            }
        }

        mBinding.pickerRing.setOnColorChangeListener(object : HSVRingColorView.RingColorListener{
            // onColorSelected reports the pick, while onColorSelecting only keeps mColor current
            // during the gesture.
            override fun onColorSelected(r: Int, g: Int, b: Int) {
                mColor = Color.rgb(r, g, b)
                mColorCallback?.onColorCallback(mColor, mColorIndex)
            }

            override fun onActionDown() {

            }

            override fun onColorChanged(hexColor: Int) {

            }

            override fun onColorSelecting(r: Int, g: Int, b: Int, hexColor: Int) {
                mColor = Color.rgb(r, g, b)
            }
        })

        // Progress changes only refresh mColor. onStopTrackingTouch then reports the colour with
        // the arc's progress.
        mBinding.pickerRingWhite.setOnProgressChangeListener(object : ArcSeekBar.OnProgressChangeListener {

            override fun onProgressChanged(
                seekbar: ArcSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                mColor = mBinding.pickerRingWhite.getColor()
            }

            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                mColor = mBinding.pickerRingWhite.getColor()
                mColorCallback?.onColdWarmCallback(mColor, seekBar.progress)
            }

        })
        // A second route to onColdWarmCallback, which passes the value the arc supplies instead of
        // seekBar.progress.
        mBinding.pickerRingWhite.setColdPercentCallback {
            mColor = mBinding.pickerRingWhite.getColor()
            mColorCallback?.onColdWarmCallback(mColor, it)
        }

        // onColorSelect tracks colour and index while dragging, and onTouchUp also reports them.
        mBinding.pickerSector.setOnSelectColorListener(object : ColorTargetWheel.OnSelectColorListener{
            override fun onColorSelect(
                color: Int
                , index: Int
            ) {
                mColor = color
                mColorIndex = index
            }

            override fun onTouchUp(
                color: Int
                , index: Int
            ) {
                mColor = color
                mColorIndex = index
                mColorCallback?.onColorCallback(mColor, mColorIndex)
            }
        })

        // Uses the same split as the sector picker: it tracks while moving and reports on touch
        // up.
        mBinding.pickerGrid.setOnSelectColorListener(object : ColorGridPicker.OnSelectColorListener{
            override fun onColorSelect(
                color: Int
                , index: Int
            ) {
                mColor = color
                mColorIndex = index
            }

            override fun onTouchUp(
                color: Int
                , index: Int
            ) {
                mColor = color
                mColorIndex = index
                mColorCallback?.onColorCallback(mColor, mColorIndex)
            }
        })
    }

    /**
     * 刷新选择的表盘
     * @return Unit
     */
    private fun refreshPicker() {
        // Each branch shows exactly one picker and checks exactly its tab. The other pickers are
        // INVISIBLE rather than GONE, so they keep their layout space. A type outside 0 to 4
        // matches no branch and changes nothing.
        when (mPickerType) {
            1 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.VISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = true
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
            }
            2 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.VISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = true
            }
            3 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.VISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = true
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
            }
            4 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.VISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = true
                mBinding.ivPickerRingWhite.isChecked = false
            }
            0 -> {
                mBinding.pickerWheel.visibility = View.VISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = true
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
            }
        }
    }

    private fun tempConvertPercentNum(
        temp: Int,
        max: Int = 255
    ): Int {
        // RoundingMode.UP rounds any fraction up. For example, progress 128 of 255 gives 50.196
        // and formats to 51, 0 gives 0, and 255 gives 100.
        DecimalFormat("###,###").apply {
            this.roundingMode = RoundingMode.UP
        }.apply {
            // The return inside apply exits tempConvertPercentNum itself with the parsed integer.
            return this.format(
                (temp.toDouble() / max * 100f)
            ).toInt()
        }
    }

    /**
     * 设置：颜色回调
     * @param callback ColorCallback
     * @return Unit
     */
    fun setOnColorCallback(callback: ColorCallback) {
        // Replaces any earlier callback, since only one is held.
        mColorCallback = callback
    }

    /**
     * 设置/获取：颜色
     * @return Int
     */
    var color: Int
        get() = mColor
        set(value) {
            // Pushes the value into the wheel, ring, sector and grid pickers, but not the
            // cold-warm arc. The getter reads mColor, which this setter does not assign, so it
            // only changes through the picker listeners.
            mBinding.pickerWheel.setColor(value, false)
            mBinding.pickerRing.setColor(value)
            mBinding.pickerSector.setColor(value)
            mBinding.pickerGrid.setColor(value)
        }

    /**
     * 获取：选择的取色位置
     * @return Int
     */
    val colorIndex get() = mColorIndex

    /**
     * 获取：颜色权重(白色)
     * @return Int
     */
    val colorW get() = when (mPickerType) {
        // Only the cold-warm type converts arc progress to a percent, using the default max of
        // 255. Every other type yields the fixed 101.
        2 ->
            tempConvertPercentNum(mBinding.pickerRingWhite.getProgress())
        else -> 101
    }

    /**
     * 获取：是否五彩选择
     * @return Boolean
     */
    val isColorfulSelect get() = when(mPickerType) {
        // False only for the cold-warm type, 2.
        2 -> false
        else -> true
    }

    /**
     * 设置：冷暖
     * @param progress Int
     * @return Unit
     */
    fun setColdWarm(progress: Int) { mBinding.pickerRingWhite.setProgress(progress) }

    /**
     * 设置：表盘类型
     * @param pickerType Int
     * @return Unit
     */
    fun setPickerType(pickerType: Int) {
        // Changes only which picker and tab are shown. mColor and mColorIndex keep the previous
        // picker's values, and no callback fires.
        mPickerType = pickerType
        refreshPicker()
    }

    /**
     * 设置：白光选项是否展示
     * @param show Boolean
     * @return Unit
     */
    fun showColdWarm(
        show: Boolean
    ) { showColdWarmView = show
        // Uses GONE, so a hidden tab takes no space. mPickerType and the visible picker are left
        // unchanged.
        mBinding.ivPickerRingWhite.visibility = when (showColdWarmView) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

}
