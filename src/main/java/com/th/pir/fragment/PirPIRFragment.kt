/*
 * Lets the user edit the PIR light's settings (brightness, colour temperature, sensitivity,
 * off-delay and the daily enable window) and write them back to the device. Widgets are filled
 * from the global current PIR mode, while every edit goes into a private clone made on first use,
 * so nothing changes globally until the user saves. Saving, or confirming the prompt on back,
 * hands that clone to CommandUtil. Hiding the fragment closes any open dialog and drops the clone
 * and edit flag, and showing it or receiving a PIR read event refills the widgets from the global
 * mode.
 */
package com.th.pir.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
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
import com.th.pir.databinding.FragmentPirPirBinding
import com.th.pir.dialog.PIRDialogUtils
import com.th.pir.widget.SwitchView
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.th.common.protocol.pir.model.PirPIRMode
import com.th.common.protocol.pir.model.PirTextFormat
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class PirPIRFragment : BaseBindingLifeFragment<FragmentPirPirBinding>() {
    /**
     * Set by every edit handler and cleared in onInvisible; decides whether back leaves at once or
     * asks whether to save first.
     */
    private var isEdited = false
    /**
     * Working copy of the current mode, created by getPirMode and reset to null when the fragment
     * is hidden.
     */
    private var pirMode: PirPIRMode? = null
    /**
     * Kept so onInvisible can dismiss whichever dialog is still showing.
     */
    private var dialog: AlertDialog? = null

    /**
     * Assigned only once initDebounceListener subscribes, because Observable.create runs its body
     * on subscribe; reading it earlier throws.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>
    private var debounceDisposable: Disposable? = null

    override fun initViewBinding(inflater: LayoutInflater): FragmentPirPirBinding {
        return FragmentPirPirBinding.inflate(inflater)
    }

    /**
     * Clones on first access so edits don't touch the global mode; later calls return the same
     * clone until onInvisible clears it.
     */
    private fun getPirMode(): PirPIRMode {
        if (pirMode == null) {
            pirMode = GlobalLight.getInstance().pirLight.currentMode().clone()
        }
        return pirMode!!
    }

    private fun initDebounceListener() {
        // Actions pushed through the emitter are throttled so only the last one in each 150 ms
        // window runs, and it runs on the main thread. For example, three actions at 10, 60 and
        // 120 ms leave only the third to run.
        debounceDisposable = Observable.create<() -> Unit> { emitter: ObservableEmitter<() -> Unit> ->
                mDebounceSubscriber = emitter
            }
            .throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action -> action() }
    }

    private fun initListener() {
        ViewUtils.setPerViewClick(mBinding.back) {
            // With no edits there is nothing to save, so back returns to the main fragment without
            // a prompt.
            if (!isEdited) {
                (activity as PIRActivity).switchMainFragment()
                return@setPerViewClick
            }
            // The first action leaves without saving and the second saves the clone before
            // leaving.
            dialog = DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.pir_save_edit),
                {
                    (activity as PIRActivity).switchMainFragment()
                },
                {
                    saveToDevice()
                    (activity as PIRActivity).switchMainFragment()
                })
        }
        ViewUtils.setPerViewClick(mBinding.save) {
            // The first action is empty, so the user stays on this screen with the edits kept.
            dialog = DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.pir_save_edit),
                    {},
                    {
                        saveToDevice()
                        (activity as PIRActivity).switchMainFragment()
                    })
        }
        mBinding.seekTemperature.setOnProgressChangeListener(object : ArcSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: ArcSeekBar, progress: Int, isUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {}
            // The value is stored only when the drag ends, so intermediate positions are neither
            // recorded nor counted as an edit.
            override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                getPirMode().temperature = seekBar.getProgress()
                isEdited = true
            }
        })
        mBinding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows every progress change, but the mode itself is written only in
                // onStopTrackingTouch.
                mBinding.tvBrightnessPos.text = String.format(Locale.US, "%s%%", mBinding.seekBrightness.getRangeProgress())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                getPirMode().brightness = mBinding.seekBrightness.getRangeProgress()
                isEdited = true
            }
        })
        ViewUtils.setPerViewClick(mBinding.sensitivityLayout) {
            val sensitivity = getPirMode().sensitivity
            dialog = PIRDialogUtils.modifyPIRSensitivity(activity, sensitivity) { progress, indicate ->
                // Preset levels are stored as they are, any other value falls back to the second argument
                when (progress) {
                    101, 102, 103 ->
                        getPirMode().sensitivity = progress
                    else ->
                        getPirMode().sensitivity = indicate
                }
                isEdited = true
                mBinding.tvSensitivity.text = PirTextFormat.sensitivityText(getPirMode().sensitivity)
            }
        }
        ViewUtils.setPerViewClick(mBinding.delayLayout) {
            val delayTime = getPirMode().delayTime
            // The dialog opens at the stored delay, and the callback stores the choice and
            // refreshes its label.
            dialog = PIRDialogUtils.modifyPIRDelayClose(activity, delayTime) { delayTime ->
                getPirMode().delayTime = delayTime
                mBinding.tvDelayTime.text = PirTextFormat.delayText(getPirMode().delayTime)
                isEdited = true
            }
        }
        ViewUtils.setPerViewClick(mBinding.enableLayout) {
            val data = PirEnableTime(getPirMode().enableStartHour, getPirMode().enableStartMinute,
                    getPirMode().enableEndHour, getPirMode().enableEndMinute)
            // The dialog starts from a snapshot of the four enable-window fields, and the callback
            // copies all four chosen values into the clone.
            dialog = PIRDialogUtils.modifyPIREnable(requireActivity(), data) { selected ->
                getPirMode().enableStartHour = selected.enableStartHour
                getPirMode().enableStartMinute = selected.enableStartMinute
                getPirMode().enableEndHour = selected.enableEndHour
                getPirMode().enableEndMinute = selected.enableEndMinute
                refreshTimeFormat(data)
                isEdited = true
            }
        }
        mBinding.svEnable.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                // The switch is set by hand in each callback, and the time label is greyed out
                // while detection is off.
                view.setOpened(true)
                mBinding.tvEnableTime.isEnabled = true
                getPirMode().enable = 1
                isEdited = true
            }
            override fun toggleToOff(view: SwitchView) {
                view.setOpened(false)
                mBinding.tvEnableTime.isEnabled = false
                getPirMode().enable = 0 // disable
                isEdited = true
            }
        })
    }

    private fun initView() {
        mBinding.root.setPadding(0, ScreenUtil.dpToPx(40f), 0, 0)

        // Reads the global mode directly rather than the clone, so the widgets show device state
        // and not unsaved edits.
        val pirMode = GlobalLight.getInstance().pirLight.currentMode()
        mBinding.seekBrightness.setRangeProgress(pirMode.brightness)
        mBinding.tvBrightnessPos.text = String.format(Locale.US, "%s%%", mBinding.seekBrightness.getRangeProgress())
        mBinding.seekTemperature.setProgress(pirMode.temperature)
        mBinding.tvSensitivity.text = PirTextFormat.sensitivityText(pirMode.sensitivity)
        mBinding.tvDelayTime.text = PirTextFormat.delayText(pirMode.delayTime)
        mBinding.svEnable.setOpened(pirMode.enable == 1)

        refreshTimeFormat(PirEnableTime(pirMode.enableStartHour, pirMode.enableStartMinute,
                pirMode.enableEndHour, pirMode.enableEndMinute))
        // Runs after setOpened so the enable-time label is active only while the switch is on.
        mBinding.tvEnableTime.isEnabled = mBinding.svEnable.isOpened()
    }

    /**
     * Builds a "start - end" label from hours and minutes, with an AM/PM suffix when 12-hour
     * format is chosen in SharedPrefs.
     */
    private fun refreshTimeFormat(data: PirEnableTime) {
        val is24Hour = SharedPrefs.is24HourFormat()
        val timeFormats = resources.getStringArray(R.array.time_format_am_pm)
        val flag = TimeUtil.getAmPmFlag(data.enableStartHour, is24Hour)
        // In 24-hour mode the suffix is empty and the stored hour is shown unchanged. Otherwise
        // the suffix is the time_format_am_pm entry at the index returned by getAmPmFlag.
        val format = if (is24Hour) "" else " ${timeFormats[flag]}"
        val enablePmAmHour: Int = data.enableStartHour
        val startAmPmValue = if (is24Hour) enablePmAmHour else TimeUtil.convertHour(true, enablePmAmHour, flag == 0)
        val end = TimeUtil.getAmPmFlag(data.enableEndHour, is24Hour)
        val endFormat = if (is24Hour) "" else " ${timeFormats[end]}"
        val end1PmAmHour = data.enableEndHour
        val endAmPmValue = if (is24Hour) end1PmAmHour else TimeUtil.convertHour(true, data.enableEndHour, flag == 0)
        mBinding.tvEnableTime.text = "${startAmPmValue.toTime()}:${data.enableStartMinute.toTime()}$format - ${endAmPmValue.toTime()}:${data.enableEndMinute.toTime()}$endFormat"
    }

    private fun saveToDevice() {
        // The clone returned by getPirMode holds every edit made since the fragment was last
        // hidden.
        val enable = getPirMode()
        CommandUtil.writePirPIRInfo(enable)
    }

    override fun onBackPressed(): Boolean {
        // Returning false when hidden lets the host handle back itself.
        if (!isVisibleToUser()) {
            return false
        }
        // Reuses the back button's handler, so unsaved edits trigger the same save prompt.
        mBinding.back.callOnClick()
        return true
    }

    override fun onEvent(blueMessage: BlueMessage) {
        when (blueMessage.type) {
            "MSG_EVENT_READ_PIR_INFO" -> {
                initView()
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Copied into a local val so the null check and the dismiss act on the same dialog.
        val dialog = this.dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
        isEdited = false
        // The next edit then clones the current global mode again, discarding unsaved changes.
        pirMode = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initListener, so filling the widgets at startup doesn't go through
        // the edit handlers.
        initView()
        initDebounceListener()
        initListener()
    }

    override fun onVisible() {
        super.onVisible()
        // Refills the widgets on every return to the screen, since onInvisible dropped the clone
        // and any unsaved edits.
        initView()
    }

    override fun onDestroyView() {
        // Disposing before super ends the throttled subscription while the view still exists.
        debounceDisposable?.dispose()
        super.onDestroyView()
    }
}
