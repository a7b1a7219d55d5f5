/*
 * Edits the recurring on/off task of the selected device and sends it when the user taps save.
 * onCreate builds the default view state, wires the listeners, then asks the device for its
 * current task. The reply arrives in onEvent and overwrites both the fields and the views. A
 * single time dialog serves four fields, and mSelectTimeType, set just before the dialog opens,
 * decides which field a pick updates. rightClick checks the values and sends them, and the
 * acknowledgement closes the screen. openLoopTaskNotSave tracks unsaved edits so that leaving the
 * screen can ask first.
 */
package com.th.socket.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.LoopTask
import com.th.common.dialog.LoopTaskFinishStateDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toTime
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DateUtils
import com.th.common.utils.DialogUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivityLoopTaskBinding
import com.th.socket.dialog.RepeatJobTimeSelectDialog
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "socket/loopTask")
class LoopTaskActivity : BaseBindingActivity<ActivityLoopTaskBinding>() {

    /**
     * These tags name which of the four time fields the shared dialog is editing when its callback
     * fires.
     */
    companion object {
        private const val SELECT_OPEN_DURATION: Int = 1
        private const val SELECT_CLOSE_DURATION: Int = 2
        private const val SELECT_START: Int = 3
        private const val SELECT_END: Int = 4
    }

    private var mOpenDurationHour: Int = 0
    private var mCloseDurationHour: Int = 0
    private var mStartTimeHour: Int = 0
    private var mEndTimeHour: Int = 0
    private lateinit var mTimeSelectDialog: RepeatJobTimeSelectDialog
    /**
     * Each edit sets this. Save clears it once validation passes, and tapping the repeat checkbox
     * sets it to the new checked state.
     */
    private var openLoopTaskNotSave: Boolean = false    //有数据更改但未保存
    private val mWeekCheckList = ArrayList<TextView>()
    /**
     * The durations start at 0 hours and 1 minute, so the shown defaults already meet the
     * one-minute minimum enforced in the callback and in rightClick.
     */
    private var mOpenDurationMin: Int = 1
    private var mCloseDurationMin: Int = 1
    private var mStartTimeMin: Int = 0
    /**
     * The end time starts at 00:01, unlike the 00:00 start, so the defaults pass the same-time
     * check in rightClick.
     */
    private var mEndTimeMin: Int = 1
    /**
     * A value of 1 is shown as "on" and any other value as "off".
     */
    var mTaskFinishState: Byte = 1
    /**
     * Holds one 1/0 flag per weekday, in the same index order as mWeekCheckList, and is passed as
     * is to getRepeatJobData.
     */
    private val mWeekStateList = arrayListOf(0, 0, 0, 0, 0, 0, 0)
    private var mSelectTimeType = SELECT_OPEN_DURATION
    private lateinit var mFinishStateDialog: LoopTaskFinishStateDialog

    override fun initViewBinding(): ActivityLoopTaskBinding {
        return ActivityLoopTaskBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        // Each listener captures its own index i, so a tap on a weekday view only flips that
        // view's slot in mWeekStateList.
        for (i in mWeekCheckList.indices) {
            mWeekCheckList[i].clickNoRepeat {
                openLoopTaskNotSave = true
                it.isSelected = !it.isSelected
                mWeekStateList[i] = if (it.isSelected) 1 else 0
            }
        }
        // The callback reads mSelectTimeType when the pick arrives. For example, tapping
        // rlClosingDuration sets SELECT_CLOSE_DURATION, so picking (2, 30) stores a 2 h 30 min
        // closing duration.
        mTimeSelectDialog.callback = { day: Int, selectValue: Int ->
            openLoopTaskNotSave = true
            when (mSelectTimeType) {
                SELECT_OPEN_DURATION -> {
                    // A 0h0m pick is refused and the previous duration stays, but the unsaved flag
                    // has already been set above.
                    if (day != 0 || selectValue != 0) {
                        mOpenDurationHour = day
                        mOpenDurationMin = selectValue
                        mBinding.tvOpeningDuration.text = DateUtils.formatDuration(mOpenDurationHour, mOpenDurationMin)
                    } else {
                        ToastUtils.show(getString(R.string.minimum_1_tip))
                    }
                }
                SELECT_CLOSE_DURATION -> {
                    if (day != 0 || selectValue != 0) {
                        mCloseDurationHour = day
                        mCloseDurationMin = selectValue
                        mBinding.tvClosingDuration.text = DateUtils.formatDuration(mCloseDurationHour, mCloseDurationMin)
                    } else {
                        ToastUtils.show(getString(R.string.minimum_1_tip))
                    }
                }
                // Start and end times take any value here, including equal ones. Equality is only
                // rejected at save time.
                SELECT_START -> {
                    mStartTimeHour = day
                    mStartTimeMin = selectValue
                    mBinding.tvStartTime.text = mStartTimeHour.toTime() + ":" + mStartTimeMin.toTime()
                }
                SELECT_END -> {
                    mEndTimeHour = day
                    mEndTimeMin = selectValue
                    mBinding.tvEndTime.text = mEndTimeHour.toTime() + ":" + mEndTimeMin.toTime()
                }
            }
        }
        mBinding.rlOpeningDuration.clickNoRepeat {
            mSelectTimeType = SELECT_OPEN_DURATION
            // The current hour and minute are passed so the dialog opens on the stored value.
            mTimeSelectDialog.show(supportFragmentManager, getString(R.string.opening_duration), false, mOpenDurationHour, mOpenDurationMin)
        }
        mBinding.rlClosingDuration.clickNoRepeat {
            mSelectTimeType = SELECT_CLOSE_DURATION
            mTimeSelectDialog.show(supportFragmentManager, getString(R.string.closing_duration), false, mCloseDurationHour, mCloseDurationMin)
        }
        mBinding.rlStartTime.clickNoRepeat {
            mSelectTimeType = SELECT_START
            mTimeSelectDialog.show(supportFragmentManager, getString(R.string.effective_start_time), true, mStartTimeHour, mStartTimeMin)
        }
        mBinding.rlEndTime.clickNoRepeat {
            mSelectTimeType = SELECT_END
            mTimeSelectDialog.show(supportFragmentManager, getString(R.string.effective_end_time), true, mEndTimeHour, mEndTimeMin)
        }

        // Checking the box marks the screen unsaved. Unchecking clears the flag, because the
        // change listener below sends the disable command at once.
        mBinding.cbRepeatState.clickNoRepeat {
            openLoopTaskNotSave = mBinding.cbRepeatState.isChecked
        }

        // CompoundButton only notifies on a real change, so setting false in defaultData sends
        // nothing. Unchecking, by the user or by onEvent after the box was checked, sends the
        // disable command right away, outside of save.
        mBinding.cbRepeatState.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.closeCoverGroup.visibility = View.GONE
            } else {
                mBinding.closeCoverGroup.visibility = View.VISIBLE
                FirebaseUtils.getSOCKET().socketDisableLoopTask()
                CommandUtil.disableLoopTask()
            }
        }

        // The covers only swallow clicks while the loop task is disabled
        mBinding.closeCover.clickNoRepeat {

        }
        mBinding.closeCover2.clickNoRepeat {

        }
        mBinding.closeCover3.clickNoRepeat {

        }
        // The dialog opens on the current finish state, and a null result leaves everything
        // unchanged.
        mBinding.rlRepeatEndState.clickNoRepeat {
            mFinishStateDialog.show(supportFragmentManager, mTaskFinishState, object : RequestCallback<Byte> {
                override fun result(data: Byte?) {
                    data?.let {
                        openLoopTaskNotSave = true
                        mTaskFinishState = it
                        mBinding.tvRepeatEndState.text = if (it.toInt() == 1) getString(R.string.switch_on) else getString(R.string.switch_off)
                    }
                }
            })
        }
    }

    /**
     * Fills the views from the fields' starting values so the screen is complete before the device
     * replies, or if it never does.
     */
    private fun defaultData() {
        mBinding.cbRepeatState.isChecked = false
        mBinding.tvOpeningDuration.text = DateUtils.formatDuration(mOpenDurationHour, mOpenDurationMin)
        mBinding.tvClosingDuration.text = DateUtils.formatDuration(mCloseDurationHour, mCloseDurationMin)
        for (i in mWeekCheckList) {
            i.isSelected = false
        }
        mBinding.tvStartTime.text = mStartTimeHour.toTime() + ":" + mStartTimeMin.toTime()
        mBinding.tvEndTime.text = mEndTimeHour.toTime() + ":" + mEndTimeMin.toTime()
        mBinding.tvRepeatEndState.text = getString(R.string.turn_on)
        mBinding.titleBar.tvRight.visibility = View.VISIBLE
    }

    /**
     * Without a selected device no read is sent, so no EVENT_READ_LOOP_TASK arrives and the
     * defaults stay.
     */
    private fun getTaskDetail() {
        if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
            CommandUtil.readLoopTask()
        }
    }


    /**
     * initView must run before addListener, because addListener uses the lateinit dialogs. Adding
     * tvWeek1 to tvWeek7 in order fixes the index that links each view to mWeekStateList and
     * weekList.
     */
    private fun initView() {
        mTimeSelectDialog = RepeatJobTimeSelectDialog()
        mFinishStateDialog = LoopTaskFinishStateDialog()
        mBinding.titleBar.tvRight.setTextColor(getResColor(R.color.color_333333))
        mWeekCheckList.add(mBinding.tvWeek1)
        mWeekCheckList.add(mBinding.tvWeek2)
        mWeekCheckList.add(mBinding.tvWeek3)
        mWeekCheckList.add(mBinding.tvWeek4)
        mWeekCheckList.add(mBinding.tvWeek5)
        mWeekCheckList.add(mBinding.tvWeek6)
        mWeekCheckList.add(mBinding.tvWeek7)

        defaultData()
    }

    override fun titleResId(): Int {
        return R.string.recurring_task
    }

    override fun rightTextResId(): Int {
        return R.string.save
    }


    /**
     * The order matters: the views and dialogs first, then the listeners, then the device read
     * whose reply fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
        getTaskDetail()
    }

    /**
     * Device replies come in as typed messages. Only the read and set results are handled, and all
     * other types are ignored.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_SET_LOOP_TASK" -> {
                // The device confirmed the saved task, so the screen closes.
                finish()
            }
            "EVENT_READ_LOOP_TASK" -> {  //显示循环任务
                try {
                    // A wrong value type or a weekList with fewer than 7 entries throws here and
                    // is only logged. Fields assigned before the failure keep their new values.
                    val loopTask = blueMessage.value as LoopTask
                    mBinding.cbRepeatState.isChecked = loopTask.enable
                    mOpenDurationHour = loopTask.openH
                    mOpenDurationMin = loopTask.openM
                    // A device duration of 0h0m is shown as 1 minute, matching the minimum that
                    // picking and saving enforce.
                    if (mOpenDurationHour == 0 && mOpenDurationMin == 0) {
                        mOpenDurationMin = 1
                    }
                    mBinding.tvOpeningDuration.text = DateUtils.formatDuration(mOpenDurationHour, mOpenDurationMin)
                    mCloseDurationHour = loopTask.closeH
                    mCloseDurationMin = loopTask.closeM
                    if (mCloseDurationHour == 0 && mCloseDurationMin == 0) {
                        mCloseDurationMin = 1
                    }
                    mBinding.tvClosingDuration.text = DateUtils.formatDuration(mCloseDurationHour, mCloseDurationMin)
                    mStartTimeHour = loopTask.startTimeH
                    mStartTimeMin = loopTask.startTimeM
                    mBinding.tvStartTime.text = mStartTimeHour.toTime() + ":" + mStartTimeMin.toTime()
                    mEndTimeHour = loopTask.endTimeH
                    mEndTimeMin = loopTask.endTimeM
                    mBinding.tvEndTime.text = mEndTimeHour.toTime() + ":" + mEndTimeMin.toTime()
                    mTaskFinishState = loopTask.finishState
                    mBinding.tvRepeatEndState.text = if (mTaskFinishState.toInt() == 1) getString(R.string.turn_on) else getString(R.string.turn_off)
                    // Exactly 7 days are copied, updating both the selected look of each view and
                    // the state list that save sends.
                    for (i in 0 until 7) {
                        mWeekCheckList[i].isSelected = (loopTask.weekList[i] == 1)
                        mWeekStateList[i] = loopTask.weekList[i]
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Saving needs the task enabled and a selected device. With no device selected, the tap does
     * nothing and shows no message.
     */
    override fun rightClick() {
        if (mBinding.cbRepeatState.isChecked) {
            if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                // && binds tighter than ||, so the save is refused if either duration is 0h0m.
                if (mOpenDurationHour == 0 && mOpenDurationMin == 0 || mCloseDurationHour == 0 && mCloseDurationMin == 0) {
                    ToastUtils.show(getString(R.string.minimum_1_tip))
                    return
                }

                // Equal times such as start 08:00 and end 08:00 are refused.
                if (mStartTimeHour == mEndTimeHour && mStartTimeMin == mEndTimeMin) {
                    ToastUtils.show(getString(R.string.loop_task_same_time_tip))
                    return
                }
                // The flag is cleared before sending, so pressing back while waiting for
                // EVENT_SET_LOOP_TASK leaves without asking.
                openLoopTaskNotSave = false
                val blueData = CommandUtil.getRepeatJobData(mStartTimeHour, mStartTimeMin, mEndTimeHour, mEndTimeMin, mOpenDurationHour,
                    mOpenDurationMin, mCloseDurationHour, mCloseDurationMin, mTaskFinishState, mWeekStateList)
                FirebaseUtils.getSOCKET().socketSetLoopTask()
                CommandUtil.setRepeatJob(blueData)
            }
        } else {
            ToastUtils.show(getString(R.string.enable_loop_task_tip))
        }

    }

    /**
     * When there are unsaved edits, one dialog choice leaves through super.leftClick and the other
     * runs rightClick to save.
     */
    override fun leftClick() {
        if (openLoopTaskNotSave) {
            DialogUtils.showConfirmDialog(this@LoopTaskActivity, getString(R.string.save_and_enable), {
                super.leftClick()
            }, {
                rightClick()
            })
            ToastUtils.show("")
        } else {
            super.leftClick()
        }
    }


    /**
     * The system back key mirrors leftClick. Its discard choice also exits through
     * super.leftClick, not super.onBackPressed.
     */
    override fun onBackPressed() {
        if (openLoopTaskNotSave) {  //点击系统返回键
            DialogUtils.showConfirmDialog(this@LoopTaskActivity, getString(R.string.save_and_enable), {
                super.leftClick()
            }, {
                rightClick()
            })
            ToastUtils.show("")
        } else {
            super.onBackPressed()
        }
    }

}
