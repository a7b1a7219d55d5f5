/*
 * Shows and edits the PIR combined-mode settings (brightness, colour temperature, sensitivity, off
 * delay, enable window and refresh mode) and sends them to the device over CommandUtil. Widgets
 * are filled from the global PIR model in initView each time the page becomes visible or a PIR
 * info read arrives. Edits go to a cached result of clone() on the global combined mode and set
 * isEdited. saveToDevice writes that object, while onInvisible drops it and clears isEdited, so
 * unsaved edits are lost when the page hides.
 */
package com.th.pir.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.ext.toTime
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.DialogUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.ViewUtils
import com.th.common.widget.ArcSeekBar
import com.th.pir.R
import com.th.pir.activity.PIRActivity
import com.th.pir.bean.PirEnableTime
import com.th.pir.command.CommandUtil
import com.th.pir.databinding.FragmentPirCombinedBinding
import com.th.pir.dialog.PIRDialogUtils
import com.th.pir.widget.SwitchView
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.th.common.protocol.pir.model.PirCombinedMode
import com.th.common.protocol.pir.model.PirTextFormat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class PirCombinedFragment : BaseBindingLifeFragment<FragmentPirCombinedBinding>() {

    /**
     * Assigned when the Observable below is subscribed; Observable.create runs its body at
     * subscribe time, so this is set before initDebounceListener returns and must not be read
     * earlier.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>
    private var debounceDisposable: Disposable? = null

    /**
     * Set by every edit listener and cleared in onInvisible; back navigation asks to save only
     * while it is true.
     */
    var isEdited = false //是否有编辑

    /**
     * Null until first use and again after onInvisible, so the next getCombinedMode call takes a
     * fresh clone.
     */
    private var combinedMode: PirCombinedMode? = null

    private var dialog: AlertDialog? = null

    /**
     * Lazily caches clone() of the global combined mode; all listeners and saveToDevice go through
     * here so they share one edited object.
     */
    fun getCombinedMode(): PirCombinedMode {
        if (combinedMode == null) {
            combinedMode = GlobalLight.getInstance().pirLight.combinedMode().clone()
        }
        return combinedMode!!
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentPirCombinedBinding {
        return FragmentPirCombinedBinding.inflate(inflater)
    }

    private fun initDebounceListener() {
        // Commands pushed into the emitter run on the main thread, only the last one in each 150
        // ms window; the subscription is released in onDestroyView.
        debounceDisposable = Observable.create<() -> Unit> { subscriber ->
            mDebounceSubscriber = subscriber
        }.throttleLast(
            150L, TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { command ->
            command.invoke()
        }
    }

    private fun initListener() {
        //返回
        ViewUtils.setPerViewClick(mBinding.back) {
            if (!isEdited) {
                (activity as PIRActivity).switchMainFragment()
            } else {
                // The first callback leaves without saving; the second saves, then leaves.
                dialog = DialogUtils.showConfirmDialog(
                    requireActivity(),
                    getString(R.string.pir_save_edit),
                    {
                        (activity as PIRActivity).switchMainFragment()
                    },
                    {
                        saveToDevice()
                        (activity as PIRActivity).switchMainFragment()
                    })
            }
        }

        ViewUtils.setPerViewClick(mBinding.save) {
            // The first callback is empty, so that choice keeps the user on this page.
            dialog = DialogUtils.showConfirmDialog(
                requireActivity(), getString(R.string.pir_save_edit),
                {},
                {
                    saveToDevice()
                    (activity as PIRActivity).switchMainFragment()
                },
            )
        }

        mBinding.seekTemperature.setOnProgressChangeListener(object :
            ArcSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: ArcSeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                // The model is updated only when the drag ends, not on every progress step.
                getCombinedMode().temperature = seekBar.progress
                isEdited = true
            }

        })

        mBinding.seekBrightness.setRangeCallback { _, _, fromUser ->
            mBinding.tvBrightnessPos.text =
                String.format(Locale.US, "%s%%", mBinding.seekBrightness.rangeProgress)
            // The label follows every change, but only user changes touch the model, so setting
            // rangeProgress in initView does not mark the page edited.
            if (fromUser) {
                getCombinedMode().brightness = mBinding.seekBrightness.rangeProgress
                isEdited = true
            }
        }

        mBinding.svOpen.checkChangeListener = { enable: Boolean ->
            isEdited = true
            mBinding.refreshOpen.setEnableState(enable)
            getCombinedMode().refreshMode = if (enable) 1 else 0
            if (enable) {
                mBinding.refreshOpen.startAnimator()
                // Sent to the device at once when the switch turns on, not deferred to
                // saveToDevice.
                CommandUtil.writePirRefreshValue(0)
            }
        }

        ViewUtils.setPerViewClick(mBinding.sensitivityLayout) {
            val sensitivity = getCombinedMode().sensitivity
            dialog = PIRDialogUtils.modifyPIRSensitivity(activity, sensitivity) { id, oldId ->
                when (id) {
                    // Only 101 to 103 are accepted; any other id restores the previous value, yet
                    // the page is still marked edited.
                    101,
                    102,
                    103 -> getCombinedMode().sensitivity = id

                    else -> getCombinedMode().sensitivity = oldId
                }
                mBinding.tvSensitivity.text = PirTextFormat.sensitivityText(getCombinedMode().sensitivity)
                isEdited = true
            }
        }

        ViewUtils.setPerViewClick(mBinding.delayLayout) {
            val delayClose = getCombinedMode().delayClose
            dialog = PIRDialogUtils.modifyPIRDelayClose(activity, delayClose) { time ->
                getCombinedMode().delayClose = time
                mBinding.tvDelayTime.text = PirTextFormat.delayText(getCombinedMode().delayClose)
                isEdited = true
            }
        }

        ViewUtils.setPerViewClick(mBinding.enableLayout) {
            val oldPirEnableTime = PirEnableTime(
                getCombinedMode().enableStartHour,
                getCombinedMode().enableStartMinute,
                getCombinedMode().enableEndHour,
                getCombinedMode().enableEndMinute
            )
            // The dialog result is copied field by field into the edited model.
            dialog = PIRDialogUtils.modifyPIREnable(requireActivity(), oldPirEnableTime) { time ->
                getCombinedMode().enableStartHour = time.enableStartHour
                getCombinedMode().enableStartMinute = time.enableStartMinute
                getCombinedMode().enableEndHour = time.enableEndHour
                getCombinedMode().enableEndMinute = time.enableEndMinute
                refreshTimeFormat(oldPirEnableTime)
                isEdited = true
            }
        }

        mBinding.svEnable.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: com.th.pir.widget.SwitchView) {
                view.setOpened(true)
                mBinding.tvEnableTime.isEnabled = true
                getCombinedMode().enabled = 1
                isEdited = true
            }

            override fun toggleToOff(view: com.th.pir.widget.SwitchView) {
                view.setOpened(false)
                mBinding.tvEnableTime.isEnabled = false
                getCombinedMode().enabled = 0
                isEdited = true
            }

        })

    }

    private fun initView() {
        mBinding.contentLayout.setPadding(
            0,
            ScreenUtil.dpToPx(40f),
            0,
            0
        )
        // Reads the global model directly, not the cached copy from getCombinedMode.
        val combinedMode = GlobalLight.getInstance().pirLight.combinedMode()
        mBinding.seekBrightness.rangeProgress = combinedMode.brightness
        mBinding.tvBrightnessPos.text =
            String.format(Locale.US, "%s%%", mBinding.seekBrightness.rangeProgress)
        mBinding.seekTemperature.setProgress(combinedMode.temperature)
        mBinding.tvSensitivity.text = PirTextFormat.sensitivityText(combinedMode.sensitivity)
        mBinding.tvDelayTime.text = PirTextFormat.delayText(combinedMode.delayClose)
        mBinding.svEnable.setOpened(combinedMode.enabled == 1)
        refreshTimeFormat(
            PirEnableTime(
                combinedMode.enableStartHour,
                combinedMode.enableStartMinute,
                combinedMode.enableEndHour,
                combinedMode.enableEndMinute
            )
        )
        // Runs after svEnable is set above, so the time label's enabled state matches the loaded
        // enabled flag.
        mBinding.tvEnableTime.isEnabled = mBinding.svEnable.isOpened()

        // refreshMode 1 means on; any other value, including 2 from saveToDevice, shows the switch
        // off.
        mBinding.svOpen.isChecked = combinedMode.refreshMode == 1
        mBinding.refreshOpen.setEnableState(mBinding.svOpen.isChecked)
        mBinding.refreshOpen.setProgress(combinedMode.refreshProgress)
    }

    /**
     * In 24-hour mode the raw hours are shown with no suffix; otherwise each hour goes through
     * TimeUtil.convertHour and gets the am/pm label picked from time_format_am_pm by getAmPmFlag.
     */
    fun refreshTimeFormat(pirEnableTime: PirEnableTime) {
        val is24FormatFlag = SharedPrefs.is24HourFormat()
        val start = resources.getStringArray(R.array.time_format_am_pm)

        val hour = pirEnableTime.enableStartHour
        val pmFlag = TimeUtil.getAmPmFlag(hour, is24FormatFlag)
        val startFlag = if (is24FormatFlag) "" else " " + start[pmFlag]
        val newHourStr = if (is24FormatFlag) hour else TimeUtil.convertHour(
            true,
            hour, pmFlag == 0
        )

        val endHour = pirEnableTime.enableEndHour
        val endPmFlag = TimeUtil.getAmPmFlag(endHour, is24FormatFlag)
        val endFlag = if (is24FormatFlag) "" else " " + start[endPmFlag]
        val endNewHourStr = if (is24FormatFlag) endHour else TimeUtil.convertHour(
            true,
            endHour, pmFlag == 0
        )
        mBinding.tvEnableTime.text =  newHourStr.toTime() + ":" + pirEnableTime.enableStartMinute.toTime() + startFlag +
                " - " + endNewHourStr.toTime() + ":" + pirEnableTime.enableEndMinute.toTime() + endFlag
    }


    fun saveToDevice() {
        val mode = getCombinedMode()
        // If refresh is on but no progress has been reported (refreshProgress 0), the mode is sent
        // as 2 instead of 1; for example, refreshMode 1 with progress 0 is written as 2.
        if (mode.refreshProgress == 0 && mode.refreshMode == 1) {
            mode.refreshMode = 2
        }
        CommandUtil.writePirCombinedModeInfo(mode)
    }

    override fun onBackPressed(): Boolean {
        // Returning false while hidden lets the back press go to the activity.
        if (!isVisibleToUser) {
            return false
        }
        // Goes through the back button's handler, so the unsaved-edit prompt applies here too.
        mBinding.back.callOnClick()
        return true
    }

    override fun onEvent(blueMessage: BlueMessage) {
        when (blueMessage.type) {
            "MSG_EVENT_READ_PIR_INFO" -> {
                initView()
            }

            "MSG_EVENT_READ_PIR_VALUE" -> {
                val data = blueMessage.value as ByteArray
                // The value array needs at least three bytes: a 0x03 type, an unsigned progress
                // and a tip flag.
                if (data[0] == 0x03.toByte()) {
                    val mode = getCombinedMode()
                    // toUByte keeps values above 127 positive, e.g. byte 0xC8 gives 200 instead of
                    // -56; the progress is stored without setting isEdited.
                    mode.refreshProgress = data[1].toUByte().toInt()
                    mBinding.refreshOpen.setProgress(data[1].toUByte().toInt())

                    // A third byte of 1, e.g. data [0x03, 0xC8, 0x01], shows the tip toast.
                    if (data[2].toUByte().toInt() == 1) {
                        ToastUtils.show(R.string.pir_combined_value_tips_1)
                    }
                }
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Any open edit dialog is closed so its callback cannot change a model that is about to be
        // dropped.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        isEdited = false
        combinedMode = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The debounce stream is built before listeners are attached.
        initDebounceListener()
        initListener()
    }

    override fun onVisible() {
        super.onVisible()
        // Refreshes widgets from the global model every time the page is shown.
        initView()
    }

    override fun onDestroyView() {
        debounceDisposable?.dispose()
        super.onDestroyView()
    }
}
