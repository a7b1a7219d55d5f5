/*
 * Lets the user view and edit a device's vacation-mode schedule: on/off, mode type, random or
 * fixed timing, two interval lengths and up to two hour ranges. On start it asks the selected
 * device for its current settings, and an EVENT_READ_VACATION_MODE reply fills the fields. Each
 * dialog callback writes one field, sets the unsaved flag and calls setView, which redraws every
 * label from the fields. Save sends all fields in one CommandUtil.setVacationMode call, and the
 * activity closes when EVENT_SET_VACATION_MODE arrives. Leaving with unsaved changes first shows a
 * confirm dialog that either discards or saves.
 */
package com.th.socket.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.VacationMode
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.socket.R
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivityVacationModeBinding
import com.th.socket.dialog.MinuteSelectionDialog
import com.th.socket.dialog.ModeTypeDialog
import com.th.socket.dialog.TimePeriodSelectDialog
import com.th.socket.dialog.TimeRandomDialog
import com.th.socket.dialog.VacationModePromptDialog
import com.xiaojinzi.component.anno.RouterAnno
import java.util.Locale

/**
 * Registers this screen with the router under the given host and path so other modules can open it
 * without a class reference.
 */
@RouterAnno(hostAndPath = "socket/VacationMode")
class VacationModeActivity : BaseBindingActivity<ActivityVacationModeBinding>() {

    /**
     * Created in initView; addListener assigns its callback, so initView must run first or this
     * lateinit access throws.
     */
    private lateinit var mMinuteSelectionDialog: MinuteSelectionDialog
    private lateinit var mModeTypeDialog: ModeTypeDialog
    private lateinit var mTimeRandomDialog: TimeRandomDialog

    /**
     * Whether to enable the vacation mode function, enable or disable
     */
    private var enable = false

    /**
     * modeType    0 Dual time slots   1 Single time slot   2 Sunset to sunrise   3 All Day
     */
    private var mModeType: Byte = 3

    /**
     * startStopRandom 1  Random   0 Non-random
     */
    private var mRandomType: Byte = 1

    /**
     * Minimum random time interval
     */
    private var mMinIntervalTime = 5

    /**
     * Maximum random time interval
     */
    private var mMaxIntervalTime = 120

    /**
     * The time field currently being selected
     */
    private var mSelectTimeType = START_TIME_PERIOD_1

    /**
     * The start time of the first time slot
     */
    private var mStartTimeHour1 = 0

    /**
     * The end time of the first time slot
     */
    private var mEndTimeHour1 = 23

    /**
     * The start time of the second time slot
     */
    private var mStartTimeHour2 = 0

    /**
     * The end time of the second time slot
     */
    private var mEndTimeHour2 = 23

    /**
     * Shared by all four hour fields; the last argument of show comes back as timeType in the
     * callback and picks the field to write.
     */
    private lateinit var mTimePeriodSelectDialog: TimePeriodSelectDialog

    /**
     * Builds the binding this screen uses as mBinding; every view access below goes through it.
     */
    override fun initViewBinding() = ActivityVacationModeBinding.inflate(layoutInflater)

    /**
     * Whether the vacation mode settings were changed but not yet saved
     */
    private var openVacationModeNotSave = false

    private lateinit var mVacationModePromptDialog: VacationModePromptDialog
    /**
     * Read from the launch intent, false when absent, and only passed on to the prompt dialog
     * shown when vacation mode is switched on.
     */
    private var isQCBulbUIEnter = false

    /**
     * Wires each row to its dialog and each dialog callback to the field it edits; every callback
     * sets openVacationModeNotSave before setView so the Save button stays visible.
     */
    private fun addListener() {
        // A CompoundButton flips its checked state before click listeners run, so enable is
        // already the new value here: true means just switched on, which asks for confirmation
        // first, and false marks the change unsaved at once.
        mBinding.repeatStateCheckBox.clickNoRepeat {
            if (enable) {
                mVacationModePromptDialog.show(supportFragmentManager, isQCBulbUIEnter)
            } else {
                openVacationModeNotSave = true
                mBinding.titleBar.tvRight.visibility = View.VISIBLE
            }
        }

        // Keeps enable in step with the box and shows the cover group only while disabled; this
        // also fires when setView or the prompt callback sets isChecked in code.
        mBinding.repeatStateCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            enable = isChecked
            if (isChecked) {
                mBinding.coverGroup.visibility = View.GONE
            } else {
                mBinding.coverGroup.visibility = View.VISIBLE
            }
        }

        // Declining the prompt unchecks the box, which through the checked-change listener sets
        // enable back to false and shows the cover again.
        mVacationModePromptDialog.callback = { isEnableVacationMode ->
            if (isEnableVacationMode) {
                openVacationModeNotSave = true
                mBinding.titleBar.tvRight.visibility = View.VISIBLE
            } else {
                mBinding.repeatStateCheckBox.isChecked = false
            }
        }

        mBinding.modeTypeLayout.clickNoRepeat {
            mModeTypeDialog.show(supportFragmentManager, mModeType)
        }

        // The dialog returns the chosen mode byte; setView then shows or hides the time-slot rows
        // for it.
        mModeTypeDialog.callback = {
            mModeType = it
            openVacationModeNotSave = true
            setView()
        }

        mBinding.randomTimesLayout.clickNoRepeat {
            mTimeRandomDialog.show(supportFragmentManager, mRandomType)
        }

        mTimeRandomDialog.callback = {
            mRandomType = it
            openVacationModeNotSave = true
            setView()
        }

        // The third argument is echoed back as type in the callback; MIN_INTERVAL_TIME and
        // MAX_INTERVAL_TIME here are field tags, not minute values.
        mBinding.minIntervalLayout.clickNoRepeat {
            mMinuteSelectionDialog.show(
                supportFragmentManager, mMinIntervalTime, MIN_INTERVAL_TIME, MIN_INTERVAL_TIME
            )
        }

        mBinding.maxIntervalLayout.clickNoRepeat {
            mMinuteSelectionDialog.show(
                supportFragmentManager, mMaxIntervalTime, MAX_INTERVAL_TIME, MIN_INTERVAL_TIME
            )
        }

        // A type other than the two tags still marks the screen unsaved but changes no field and
        // skips setView.
        mMinuteSelectionDialog.callback = { minutes, type ->
            openVacationModeNotSave = true
            when (type) {
                MIN_INTERVAL_TIME -> {
                    mMinIntervalTime = minutes
                    setView()
                }

                MAX_INTERVAL_TIME -> {
                    mMaxIntervalTime = minutes
                    setView()
                }
            }

        }

        mBinding.startTime1Layout.clickNoRepeat {
            mSelectTimeType = START_TIME_PERIOD_1
            mTimePeriodSelectDialog.show(
                supportFragmentManager, getString(R.string.time_on), mStartTimeHour1, START_TIME_PERIOD_1
            )
        }

        mBinding.endTime1Layout.clickNoRepeat {
            mSelectTimeType = END_TIME_PERIOD_1
            mTimePeriodSelectDialog.show(
                supportFragmentManager, getString(R.string.end_time), mEndTimeHour1, END_TIME_PERIOD_1
            )
        }

        mBinding.startTime2Layout.clickNoRepeat {
            mSelectTimeType = START_TIME_PERIOD_2
            mTimePeriodSelectDialog.show(
                supportFragmentManager, getString(R.string.time_on), mStartTimeHour2, START_TIME_PERIOD_2
            )
        }

        mBinding.endTime2Layout.clickNoRepeat {
            mSelectTimeType = END_TIME_PERIOD_2
            mTimePeriodSelectDialog.show(
                supportFragmentManager, getString(R.string.end_time), mEndTimeHour2, END_TIME_PERIOD_2
            )
        }

        // For example, picking 7 on the first end-time row stores mEndTimeHour1 = 7, and setView
        // then shows it as 07.
        mTimePeriodSelectDialog.callback = { selectHour, timeType ->
            openVacationModeNotSave = true
            when (timeType) {
                START_TIME_PERIOD_1 -> {
                    mStartTimeHour1 = selectHour
                }
                END_TIME_PERIOD_1 -> {
                    mEndTimeHour1 = selectHour
                }
                START_TIME_PERIOD_2 -> {
                    mStartTimeHour2 = selectHour
                }
                END_TIME_PERIOD_2 -> {
                    mEndTimeHour2 = selectHour
                }
            }
            setView()
        }

        mBinding.closeCover.clickNoRepeat {

        }

        mBinding.closeCover2.clickNoRepeat {

        }

        mBinding.closeCover3.clickNoRepeat {

        }

        // The title bar's right text is the Save button.
        mBinding.titleBar.tvRight.clickNoRepeat {
            rightClick()
        }
    }

    /**
     * Only asks when a device is selected; the answer arrives later through onEvent.
     */
    private fun getVacationModeDetail() {
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            CommandUtil.readVacationMode()
        }
    }

    /**
     * All dialogs are built here, before addListener touches them.
     */
    private fun initView() {
        mVacationModePromptDialog = VacationModePromptDialog()
        mModeTypeDialog = ModeTypeDialog()
        mTimeRandomDialog = TimeRandomDialog()
        mMinuteSelectionDialog = MinuteSelectionDialog()
        mTimePeriodSelectDialog = TimePeriodSelectDialog()
        mBinding.titleBar.tvRight.setTextColor(getResColor(R.color.color_333333))
        // One device class gets the socket tip text and every other class the bulb text; with no
        // selected device the layout's own text stays.
        DeviceSessionManager.getInstance().selectedEqui?.let {
            if (it.filter.deviceClass == 39) {
                mBinding.vacationModeStateTipText.text = getString(R.string.vacation_mode_socket_state_tip)
            } else {
                mBinding.vacationModeStateTipText.text = getString(R.string.vacation_mode_bulb_state_tip)
            }
        }
        // Draws the defaults (enabled off, all day, random, 5 and 120 minutes, hours 0 to 23)
        // until the device reply replaces them.
        setView()
    }

    /**
     * Redraws everything from the fields, so it can be called after any single change.
     */
    @SuppressLint("SetTextI18n")
    private fun setView() {
        // Setting isChecked here also fires the checked-change listener, so the cover group
        // follows enable.
        mBinding.repeatStateCheckBox.isChecked = enable
        // Mode 0 shows both hour rows, mode 1 only the first, modes 2 and 3 neither; INVISIBLE
        // keeps the hidden rows' space in the layout.
        when (mModeType.toInt()) {
            0 -> {
                mBinding.modeTypeText.text = getString(R.string.dual_time_periods)
                mBinding.timeSlot1Layout.visibility = View.VISIBLE
                mBinding.timeSlot2Layout.visibility = View.VISIBLE
            }
            1 -> {
                mBinding.modeTypeText.text = getString(R.string.single_time_period)
                mBinding.timeSlot1Layout.visibility = View.VISIBLE
                mBinding.timeSlot2Layout.visibility = View.INVISIBLE
            }
            2 -> {
                mBinding.modeTypeText.text = getString(R.string.sunset_to_sunrise)
                mBinding.timeSlot1Layout.visibility = View.INVISIBLE
                mBinding.timeSlot2Layout.visibility = View.INVISIBLE
            }
            3 -> {
                mBinding.modeTypeText.text = getString(R.string.all_day)
                mBinding.timeSlot1Layout.visibility = View.INVISIBLE
                mBinding.timeSlot2Layout.visibility = View.INVISIBLE
            }
        }

        // The same two interval rows are labelled as open and close durations when not random, and
        // as minimum and maximum gaps when random.
        when (mRandomType.toInt()) {
            0 -> {
                mBinding.randomTimesText.text = getString(R.string.not_random)
                mBinding.minIntervalTipText.text = getString(R.string.opening_duration)
                mBinding.maxIntervalTipText.text = getString(R.string.closing_duration)
            }
            1 -> {
                mBinding.randomTimesText.text = getString(R.string.random)
                mBinding.minIntervalTipText.text = getString(R.string.min_time_interval)
                mBinding.maxIntervalTipText.text = getString(R.string.max_time_interval)
            }
        }

        mBinding.minIntervalText.text = "${mMinIntervalTime}\t${getString(R.string.minute_lowercase)}"
        mBinding.maxIntervalText.text = "${mMaxIntervalTime}\t${getString(R.string.minute_lowercase)}"
        // Hours below 10 get a leading zero, so 7 shows as 07 and 15 as 15, each between tabs and
        // followed by the hour unit.
        mBinding.startTime1Text.text = if (mStartTimeHour1 < 10) {
            String.format(
                Locale.US, getString(R.string.time_on) + "\t0%d\t${getString(R.string.hour_lowercase)}", mStartTimeHour1
            )
        } else {
            String.format(
                getString(R.string.time_on) + "\t%d\t${getString(R.string.hour_lowercase)}", mStartTimeHour1
            )
        }
        mBinding.endTime1Text.text = if (mEndTimeHour1 < 10) {
            String.format(
                Locale.US, getString(R.string.end_time) + "\t0%d\t${getString(R.string.hour_lowercase)}", mEndTimeHour1
            )
        } else {
            String.format(
                getString(R.string.end_time) + "\t%d\t${getString(R.string.hour_lowercase)}", mEndTimeHour1
            )
        }

        mBinding.startTime2Text.text = if (mStartTimeHour2 < 10) {
            String.format(
                Locale.US, getString(R.string.time_on) + "\t0%d\t${getString(R.string.hour_lowercase)}", mStartTimeHour2
            )
        } else {
            String.format(
                getString(R.string.time_on) + "\t%d\t${getString(R.string.hour_lowercase)}", mStartTimeHour2
            )
        }

        mBinding.endTime2Text.text = if (mEndTimeHour2 < 10) {
            String.format(
                Locale.US, getString(R.string.end_time) + "\t0%d\t${getString(R.string.hour_lowercase)}", mEndTimeHour2
            )
        } else {
            String.format(
                getString(R.string.end_time) + "\t%d\t${getString(R.string.hour_lowercase)}", mEndTimeHour2
            )
        }

        // The Save button follows the flag, so any path that changes a field must set the flag
        // before calling setView.
        if (openVacationModeNotSave) {
            mBinding.titleBar.tvRight.visibility = View.VISIBLE
        } else {
            mBinding.titleBar.tvRight.visibility = View.GONE
        }
    }

    override fun titleResId(): Int {
        return R.string.vacation_mode
    }

    /**
     * Text for the title bar's right button, handled by rightClick.
     */
    override fun rightTextResId(): Int {
        return R.string.save
    }

    /**
     * With unsaved changes the confirm dialog's sure action leaves without saving and its cancel
     * action saves through rightClick; otherwise the screen closes at once.
     */
    override fun leftClick() {
        if (openVacationModeNotSave) {

            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.save_vacation_mode),
                sureAction = {
                    super.leftClick()
                },
                cancelAction = {
                    rightClick()
                }
            )

            ToastUtils.show("")
        } else {
            super.leftClick()
        }
    }

    /**
     * Tags that tell shared dialogs which field they edit; they are compared to the type or
     * timeType a callback returns.
     */
    companion object {
        private const val MIN_INTERVAL_TIME = 5
        private const val MAX_INTERVAL_TIME = 6
        private const val START_TIME_PERIOD_1 = 1
        private const val END_TIME_PERIOD_1 = 2
        private const val START_TIME_PERIOD_2 = 3
        private const val END_TIME_PERIOD_2 = 4
    }

    /**
     * Same unsaved-changes check as leftClick; the sure action goes through the base leftClick
     * rather than onBackPressed.
     */
    override fun onBackPressed() {
        if (openVacationModeNotSave) {
            DialogUtils.showConfirmDialog(this,
                getString(R.string.save_vacation_mode),
                sureAction = {
                    super.leftClick()
                },
                cancelAction = {
                    rightClick()
                }
            )

            ToastUtils.show("")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters: dialogs are built, then their callbacks wired, and only then is the device
     * asked for its settings, so the reply finds a ready screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        isQCBulbUIEnter = intent.getBooleanExtra("isQCBulbUIEnter", false)
        initView()
        addListener()
        getVacationModeDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the WifiDeviceManager loading state when this screen goes away.
        WifiDeviceManager.getInstance().resetLoadingState()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_SET_VACATION_MODE" -> { // Setting vacation mode
                finish()
            }

            "EVENT_READ_VACATION_MODE" -> {
                // A value that is not a VacationMode throws ClassCastException here, which is
                // caught and printed, leaving the fields unchanged.
                try {
                    val vacationMode = blueMessage.value as VacationMode
                    enable = vacationMode.enable
                    mModeType = vacationMode.modeType
                    mRandomType = vacationMode.startStopRandom
                    mMinIntervalTime = vacationMode.minInterval
                    // A zero interval from the device falls back to the screen defaults, 5 minutes
                    // for the minimum and 120 for the maximum.
                    if (mMinIntervalTime == 0) {
                        mMinIntervalTime = 5
                    }
                    mMaxIntervalTime = vacationMode.maxInterval
                    if (mMaxIntervalTime == 0) {
                        mMaxIntervalTime = 120
                    }
                    mStartTimeHour1 = vacationMode.time1Begin
                    mEndTimeHour1 = vacationMode.time1End
                    mStartTimeHour2 = vacationMode.time2Begin
                    mEndTimeHour2 = vacationMode.time2End
                    // openVacationModeNotSave is not touched, so loaded values alone do not show
                    // the Save button.
                    setView()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Clears the unsaved flag even when no device is selected and nothing is sent.
     */
    override fun rightClick() {
        openVacationModeNotSave = false
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            // Sends the checkbox state, which the checked-change listener keeps equal to enable.
            // Int fields are narrowed with toByte, which keeps the low 8 bits: 120 stays 120, and
            // hours 0 to 23 fit unchanged.
            CommandUtil.setVacationMode(
                mBinding.repeatStateCheckBox.isChecked,
                mModeType,
                mRandomType,
                mMinIntervalTime.toByte(),
                mMaxIntervalTime.toByte(),
                mStartTimeHour1.toByte(),
                mEndTimeHour1.toByte(),
                mStartTimeHour2.toByte(),
                mEndTimeHour2.toByte()
            )
        }
    }
}
