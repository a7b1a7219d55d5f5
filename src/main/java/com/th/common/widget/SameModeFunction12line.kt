/*
 * Builds a light-strip control panel with brightness and speed seek bars, a seekTemp range bar and
 * effect buttons, and shows or hides parts of it by strip type. The host calls showByFilter to set
 * the type, then registers listeners with the callback and click methods. It calls refreshState
 * whenever the shared P01BLight or Line2Light singleton changes. Effect clicks write an effect
 * code into that singleton before running the host's function. Bar values reach the host only when
 * a user drag ends, while setBright, setSpeed and setCw push device values back into the bars.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.th.common.R
import com.th.common.databinding.SameModeFunction12LineBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.common.protocol.line2.model.Line2Light
import com.th.common.protocol.p01b.model.P01BLight

/**
 * Every click handler and every refreshState branch reads mLineType, so the type should be set
 * through showByFilter before clicks or refreshes mean anything.
 */
class SameModeFunction12line : ConstraintLayout {

    /**
     * These are the strip type codes passed to showByFilter. Its when matches bare literals 1 to
     * 4, so changing a value here changes click and refresh behaviour but not which views it
     * shows.
     */
    companion object {
        const val ONE_LINE_WIFI = 1
        const val ONE_LINE_P01B = 2
        const val ONE_LINE_BLE = 3
        const val TWO_LINE_WIFI = 4
    }

    private val mBinding: SameModeFunction12LineBinding

    /**
     * Both start as no-ops, so a drag that ends before brightCallback or speedCallBack is
     * registered goes nowhere. Each registration replaces the earlier function.
     */
    private var brightCallback: (Int) -> Unit = {}
    private var speedCallback: (Int) -> Unit = {}

    /**
     * This field is public and writable. Setting it directly changes how clicks and refreshState
     * behave but leaves view visibility as it was, unlike showByFilter.
     */
    var mLineType = ONE_LINE_WIFI

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the root attaches the layout's children to this ConstraintLayout.
        // bind then looks views up in that inflated tree, so it must come after inflate.
        val view = View.inflate(context, R.layout.same_mode_function_1_2_line, this)
        mBinding = SameModeFunction12LineBinding.bind(view)

        // The label updates on every progress report (progress 37 shows "37%"). The host gets only
        // the final value of a user drag, when end and fromUser are both true.
        mBinding.brightSeekbar.setOnProgressCallback { progress, end, fromUser ->
            mBinding.brightSeekbar.setProgressText(progress.toString() + "%")
            if (end && fromUser) {
                brightCallback.invoke(progress)
            }
        }
        mBinding.speedSeekbar.setOnProgressCallback { progress, end, fromUser ->
            mBinding.speedSeekbar.setProgressText(progress.toString() + "%")
            if (end && fromUser) {
                speedCallback.invoke(progress)
            }
        }
        // These labels are shown until the first progress report or setBright/setSpeed call.
        mBinding.brightSeekbar.setProgressText("1%")
        mBinding.speedSeekbar.setProgressText("1%")
    }

    /**
     * 根据灯带类型显示对应的控件
     */
    fun showByFilter(lineType: Int) {
        // The type is stored before the switch, so clicks and refreshState use it even when no
        // case matches. Values other than 1 to 4 leave visibility untouched.
        mLineType = lineType
        when (lineType) {
            // Hides the actions group, speed bar, cwPanel, jump and gradient.
            1 /*ONE_LINE_WIFI*/ -> {
                mBinding.actions.visibility = GONE
                mBinding.speedSeekbar.visibility = GONE
                mBinding.cwPanel.visibility = GONE
                mBinding.jump.visibility = GONE
                mBinding.gradient.visibility = GONE
            }
            // Shows the actions and speed bar but keeps cwPanel, jump and gradient hidden.
            2 /*ONE_LINE_P01B*/, 3 /*ONE_LINE_BLE*/ -> {
                mBinding.actions.visibility = VISIBLE
                mBinding.speedSeekbar.visibility = VISIBLE
                mBinding.cwPanel.visibility = GONE
                mBinding.jump.visibility = GONE
                mBinding.gradient.visibility = GONE
            }
            // This is the only type that shows every panel, matching jump and gradient handlers
            // that store an effect for TWO_LINE_WIFI alone.
            4 /*TWO_LINE_WIFI*/ -> {
                mBinding.actions.visibility = VISIBLE
                mBinding.speedSeekbar.visibility = VISIBLE
                mBinding.cwPanel.visibility = VISIBLE
                mBinding.jump.visibility = VISIBLE
                mBinding.gradient.visibility = VISIBLE
            }
        }
    }

    /**
     * Replaces the listener that receives the final brightness of a user drag.
     */
    fun brightCallback(func: (Int) -> Unit) {
        brightCallback = func
    }

    fun speedCallBack(func: (Int) -> Unit) {
        speedCallback = func
    }

    /**
     * Stores effect code 0. For P01B and the Line2Light types the click is dropped while
     * switchState is false, so func never runs then. Otherwise the effect is stored first, so func
     * and a later refreshState see it. For ONE_LINE_WIFI no branch matches, and func runs with no
     * state change.
     */
    fun alwaysOnClick(func: () -> Unit) {
        mBinding.alwaysOn.clickNoRepeat {
            when (mLineType) {
                ONE_LINE_P01B -> {
                    if (!P01BLight.instance.switchState) {
                        return@clickNoRepeat
                    }
                    // P01BLight.effect holds the toIntE form of the byte, and refreshState
                    // compares against the same form, so both places must change together.
                    P01BLight.instance.effect = 0.toByte().toIntE()
                }
                ONE_LINE_BLE, TWO_LINE_WIFI -> {
                    if (!Line2Light.instance.switchState) {
                        return@clickNoRepeat
                    }
                    Line2Light.instance.effect = 0
                }
            }
            func()
        }
    }

    /**
     * Same guard-then-store flow as alwaysOnClick, with effect code 1.
     */
    fun flashClick(func: () -> Unit) {
        mBinding.flash.clickNoRepeat {
            when (mLineType) {
                ONE_LINE_P01B -> {
                    if (!P01BLight.instance.switchState) {
                        return@clickNoRepeat
                    }
                    P01BLight.instance.effect = 1.toByte().toIntE()
                }
                ONE_LINE_BLE, TWO_LINE_WIFI -> {
                    if (!Line2Light.instance.switchState) {
                        return@clickNoRepeat
                    }
                    Line2Light.instance.effect = 1
                }
            }
            func()
        }
    }

    /**
     * Same guard-then-store flow, with effect code 2.
     */
    fun breathClick(func: () -> Unit) {
        mBinding.breath.clickNoRepeat {
            when (mLineType) {
                ONE_LINE_P01B -> {
                    if (!P01BLight.instance.switchState) {
                        return@clickNoRepeat
                    }
                    P01BLight.instance.effect = 2.toByte().toIntE()
                }
                ONE_LINE_BLE, TWO_LINE_WIFI -> {
                    if (!Line2Light.instance.switchState) {
                        return@clickNoRepeat
                    }
                    Line2Light.instance.effect = 2
                }
            }
            func()
        }
    }

    /**
     * Unlike the brightness and speed bars, this range listener is installed here rather than in
     * the constructor. So the temp text updates only after cwCallBack has been called, and each
     * call replaces the listener.
     */
    fun cwCallBack(func: (Int) -> Unit) {
        mBinding.seekTemp.setRangeCallback { s, end, fromUser ->
            mBinding.temp.text = s.getPercent()
            if (end && fromUser) {
                func(s.rangeProgress)
            }
        }
    }

    /**
     * Effect code 3 is stored only for TWO_LINE_WIFI. For any other type the switch guard and the
     * store are skipped and func runs directly.
     */
    fun jumpClick(func: () -> Unit) {
        mBinding.jump.clickNoRepeat {
            when (mLineType) {
                TWO_LINE_WIFI -> {
                    if (!Line2Light.instance.switchState) {
                        return@clickNoRepeat
                    }
                    Line2Light.instance.effect = 3
                }
            }
            func()
        }
    }

    /**
     * Effect code 4, with the same TWO_LINE_WIFI-only guard as jumpClick.
     */
    fun gradientClick(func: () -> Unit) {
        mBinding.gradient.clickNoRepeat {
            when (mLineType) {
                TWO_LINE_WIFI -> {
                    if (!Line2Light.instance.switchState) {
                        return@clickNoRepeat
                    }
                    Line2Light.instance.effect = 4
                }
            }
            func()
        }
    }

    /**
     * Copies the singleton's switch and effect into enabled state, alpha and button selection for
     * the current type. Nothing here watches the singleton, so callers must invoke this after
     * changing it.
     */
    fun refreshState() {
        when (mLineType) {
            ONE_LINE_P01B -> {
                // With the switch off, both bars are disabled at 0.2 alpha and no button is
                // selected. With it on, the effect decides which button is selected.
                val switchOn = P01BLight.instance.switchState
                if (switchOn) {
                    // Effect 0 disables and dims only the speed bar, while 1 and 2 enable both
                    // bars. Any other value matches no case and leaves the previous state on
                    // screen.
                    when (P01BLight.instance.effect) {
                        0.toByte().toIntE() -> {
                            mBinding.speedSeekbar.isEnabled = false
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(0.2f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(true)
                            mBinding.flash.setSelectState(false)
                            mBinding.breath.setSelectState(false)
                        }
                        1.toByte().toIntE() -> {
                            mBinding.speedSeekbar.isEnabled = true
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(false)
                            mBinding.flash.setSelectState(true)
                            mBinding.breath.setSelectState(false)
                        }
                        2.toByte().toIntE() -> {
                            mBinding.speedSeekbar.isEnabled = true
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(false)
                            mBinding.flash.setSelectState(false)
                            mBinding.breath.setSelectState(true)
                        }
                    }
                } else {
                    mBinding.speedSeekbar.isEnabled = false
                    mBinding.brightSeekbar.isEnabled = false
                    mBinding.speedSeekbar.setTitleAndProgressAlpha(0.2f)
                    mBinding.brightSeekbar.setTitleAndProgressAlpha(0.2f)
                    mBinding.alwaysOn.setSelectState(false)
                    mBinding.flash.setSelectState(false)
                    mBinding.breath.setSelectState(false)
                }
            }
            // ONE_LINE_BLE shares this Line2Light path, including the seekTemp and label updates.
            TWO_LINE_WIFI, ONE_LINE_BLE -> {
                // 开关
                val switchOn = Line2Light.instance.switchState
                if (switchOn) {
                    // 开启时色温可调
                    mBinding.seekTemp.isEnabled = true
                    mBinding.temp.alpha = 1f
                    mBinding.tempTitle.alpha = 1f

                    // Each case selects exactly one of the five buttons. An effect outside 0 to 4
                    // leaves the controls as they were.
                    when (Line2Light.instance.effect) {
                        0 -> {
                            // 长亮，不可调速，进度条置灰
                            mBinding.speedSeekbar.isEnabled = false
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(0.2f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(true)
                            mBinding.flash.setSelectState(false)
                            mBinding.breath.setSelectState(false)
                            mBinding.jump.setSelectState(false)
                            mBinding.gradient.setSelectState(false)
                        }
                        1 -> {
                            // 闪烁
                            mBinding.speedSeekbar.isEnabled = true
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(false)
                            mBinding.flash.setSelectState(true)
                            mBinding.breath.setSelectState(false)
                            mBinding.jump.setSelectState(false)
                            mBinding.gradient.setSelectState(false)
                        }
                        2 -> {
                            // 呼吸
                            mBinding.speedSeekbar.isEnabled = true
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(false)
                            mBinding.flash.setSelectState(false)
                            mBinding.breath.setSelectState(true)
                            mBinding.jump.setSelectState(false)
                            mBinding.gradient.setSelectState(false)
                        }
                        3 -> {
                            // 追逐
                            mBinding.speedSeekbar.isEnabled = true
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(false)
                            mBinding.flash.setSelectState(false)
                            mBinding.breath.setSelectState(false)
                            mBinding.jump.setSelectState(true)
                            mBinding.gradient.setSelectState(false)
                        }
                        4 -> {
                            // 渐变
                            mBinding.speedSeekbar.isEnabled = true
                            mBinding.brightSeekbar.isEnabled = true
                            mBinding.speedSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.brightSeekbar.setTitleAndProgressAlpha(1f)
                            mBinding.alwaysOn.setSelectState(false)
                            mBinding.flash.setSelectState(false)
                            mBinding.breath.setSelectState(false)
                            mBinding.jump.setSelectState(false)
                            mBinding.gradient.setSelectState(true)

                        }
                    }

                } else {
                    // Besides both bars, this also disables seekTemp and dims its labels, which
                    // the P01B branch never touches.
                    mBinding.speedSeekbar.isEnabled = false
                    mBinding.brightSeekbar.isEnabled = false
                    mBinding.speedSeekbar.setTitleAndProgressAlpha(0.2f)
                    mBinding.brightSeekbar.setTitleAndProgressAlpha(0.2f)
                    mBinding.seekTemp.isEnabled = false
                    mBinding.temp.alpha = 0.2f
                    mBinding.tempTitle.alpha = 0.2f

                    mBinding.alwaysOn.setSelectState(false)
                    mBinding.flash.setSelectState(false)
                    mBinding.breath.setSelectState(false)
                    mBinding.jump.setSelectState(false)
                    mBinding.gradient.setSelectState(false)
                }
            }
            // Only brightness is re-enabled here. Speed bar state and alpha are untouched, since
            // showByFilter hides the speed bar for this type.
            ONE_LINE_WIFI -> {
                mBinding.brightSeekbar.isEnabled = true
            }
        }
    }

    /**
     * Pushes a device value into the bar. Values go back to the host only through the
     * end-of-user-drag check in the constructor callback.
     */
    fun setBright(bright: Int) {
        mBinding.brightSeekbar.setProgress(bright)
    }

    fun setSpeed(speed: Int) {
        mBinding.speedSeekbar.setProgress(speed)
    }

    /**
     * Sets seekTemp directly. The temp label follows only through the listener that cwCallBack
     * installs.
     */
    fun setCw(cw: Int) {
        mBinding.seekTemp.setRangeProgress(cw)
    }

}
