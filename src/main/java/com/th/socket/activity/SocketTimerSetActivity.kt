/*
 * Edits one timed task for a socket and saves it. On create it builds a new TimedTask from intent
 * extras or parses one from JSON. initView then fills the views for the task type: 0 uses open and
 * close, 1 only open, 2 only close. addListener wires the pickers. The picker callbacks write
 * hours, minutes, repeat mode and week flags into the shared timedTask field and the time text
 * views. The text views, not the fields, decide whether a time counts as set. rightClick validates
 * and calls CommandUtil.setTimer, and onEvent closes the screen once a successful
 * MSG_EVENT_SET_TIMER reply arrives.
 */
package com.th.socket.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.dialog.TimerTimeSelectDialog
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToString
import com.th.common.utils.DialogUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.bean.TimedTask
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySocketTimerSetBinding
import com.th.socket.dialog.SelectRepeatDialog
import com.th.socket.dialog.SelectWeekDialog
import com.th.socket.util.TimeStringUtil
import com.xiaojinzi.component.anno.RouterAnno
import java.util.Calendar

@RouterAnno(hostAndPath = "socket/timer_set")
class SocketTimerSetActivity : BaseBindingActivity<ActivitySocketTimerSetBinding>() {
    private val selectRepeatDialog = SelectRepeatDialog()
    val selectWeekDialog = SelectWeekDialog()
    /**
     * One picker instance serves both the open and the close row. Each click replaces its
     * callback, so a picked time goes to whichever row opened it last.
     */
    private val timerTimeSelectDialog = TimerTimeSelectDialog()
    /**
     * True for a new task, false when editing a task passed as JSON. onCreate reads it from the
     * intent before initView uses it.
     */
    private var isAdd = true

    override fun showTitleRightTextView(): Boolean = true

    override fun rightTextResId(): Int = R.string.save

    override fun initViewBinding(): ActivitySocketTimerSetBinding {
        return ActivitySocketTimerSetBinding.inflate(layoutInflater)
    }

    /**
     * The task being edited. onCreate replaces it wholesale when editing, and the listeners read
     * this property at call time, so they see the replaced instance.
     */
    var timedTask = TimedTask()

    private fun addListener() {
        mBinding.layoutRepeat.clickNoRepeat {
            selectRepeatDialog.show(
                getSupportFragmentManager(), timedTask.timedTasksRepeat
            )
            // Codes from the repeat dialog: 0 means once and clears every week flag, 1 means
            // everyday and sets all seven, and 2 opens the week picker.
            selectRepeatDialog.callback = {
                when (it) {
                    0 -> {
                        mBinding.tvRepeat.text = R.string.once.resToString()
                        timedTask.timedTasksRepeat = it
                        timedTask.weekList = MutableList(7) { 0 }
                    }
                    1 -> {
                        mBinding.tvRepeat.text = R.string.everyday.resToString()
                        timedTask.timedTasksRepeat = it
                        timedTask.weekList = MutableList(7) { 1 }
                    }
                    2 -> {
                        selectWeekDialog.show(supportFragmentManager, timedTask.weekList)
                        // The week flags are summed as 0/1 values. For example, [1,0,1,0,1,0,0]
                        // sums to 3 and keeps repeat 2, while seven ones become repeat 1. The
                        // label is then built from the stored list.
                        selectWeekDialog.callback = { weeks ->
                            timedTask.timedTasksRepeat = it
                            var sum = 0
                            weeks.forEach {
                                sum += it
                            }
                            // all seven days selected is stored as "everyday"
                            if (sum == 7) {
                                timedTask.timedTasksRepeat = 1
                            } else {
                                timedTask.timedTasksRepeat = 2
                            }
                            timedTask.weekList = weeks.toMutableList()
                            mBinding.tvRepeat.text = TimeStringUtil.getServerRepeatText(timedTask.weekList)
                        }
                    }

                }
            }
        }
        mBinding.layoutOpen.clickNoRepeat {
            // An empty open row presets the picker to the current time. Otherwise the picker
            // starts at the stored open hour and minute.
            val calendar = Calendar.getInstance()
            val hour = if (TextUtils.isEmpty(mBinding.tvOpen.text)) {
                calendar.get(Calendar.HOUR_OF_DAY)
            } else {
                timedTask.timedTasksOpenHour
            }
            val minute = if (TextUtils.isEmpty(mBinding.tvOpen.text)) {
                calendar.get(Calendar.MINUTE)
            } else {
                timedTask.timedTasksOpenMinute
            }
            timerTimeSelectDialog.show(
                supportFragmentManager,
                R.string.socket_open_time.resToString(),
                hour,
                minute,
                resources.getDrawable(R.drawable.shape_dialogf3),
                R.color.color_10BAEE,
                resources.getDrawable(R.drawable.shape_round15_10baee)
            )
            // Stores the picked time in both the label and the task, then shows the remove button
            // now that the label is non-empty.
            timerTimeSelectDialog.callback = { hour, minute ->
                mBinding.tvOpen.text = "${hour.attachZero()}:${minute.attachZero()}"
                timedTask.timedTasksOpenHour = hour
                timedTask.timedTasksOpenMinute = minute
                refreshRemoveVisibility()
            }
        }
        mBinding.layoutClose.clickNoRepeat {
            // Mirrors the open row but reads and writes the close hour and minute.
            val calendar = Calendar.getInstance()
            val hour = if (TextUtils.isEmpty(mBinding.tvClose.text)) {
                calendar.get(Calendar.HOUR_OF_DAY)
            } else {
                timedTask.timedTasksCloseHour
            }
            val minute = if (TextUtils.isEmpty(mBinding.tvClose.text)) {
                calendar.get(Calendar.MINUTE)
            } else {
                timedTask.timedTasksCloseMinute
            }
            timerTimeSelectDialog.show(
                supportFragmentManager,
                R.string.socket_close_time.resToString(),
                hour,
                minute,
                resources.getDrawable(R.drawable.shape_dialogf3),
                R.color.color_10BAEE,
                resources.getDrawable(R.drawable.shape_round15_10baee)
            )
            timerTimeSelectDialog.callback = { hour, minute ->
                mBinding.tvClose.text = "${hour.attachZero()}:${minute.attachZero()}"
                timedTask.timedTasksCloseHour = hour
                timedTask.timedTasksCloseMinute = minute
                refreshRemoveVisibility()
            }
        }
        // Only the label is cleared and the stored hour and minute stay. isEdit and rightClick
        // test the label, so the time is treated as unset.
        mBinding.tvOpenRemove.clickNoRepeat {
            mBinding.tvOpen.text = ""
            refreshRemoveVisibility()
        }
        mBinding.tvCloseRemove.clickNoRepeat {
            mBinding.tvClose.text = ""
            refreshRemoveVisibility()
        }
    }

    private fun initView() {
        // Type decides the title and hides the row it does not use. When editing, it shows the
        // stored times through attachZero.
        when (timedTask.timedTasksType) {
            0 -> {
                mBinding.titleBar.tvTitle.setText(R.string.socket_time_period_timing)
                if (!isAdd) {
                    mBinding.tvOpen.text =
                        "${timedTask.timedTasksOpenHour.attachZero()}:${timedTask.timedTasksOpenMinute.attachZero()}"
                    mBinding.tvClose.text =
                        "${timedTask.timedTasksCloseHour.attachZero()}:${timedTask.timedTasksCloseMinute.attachZero()}"
                }
            }

            1 -> {
                mBinding.titleBar.tvTitle.setText(R.string.switch_on)
                mBinding.layoutClose.visibility = View.GONE
                if (!isAdd) {
                    mBinding.tvOpen.text =
                        "${timedTask.timedTasksOpenHour.attachZero()}:${timedTask.timedTasksOpenMinute.attachZero()}"
                }
            }

            2 -> {
                mBinding.titleBar.tvTitle.setText(R.string.switch_off)
                mBinding.layoutOpen.visibility = View.GONE
                if (!isAdd) {
                    mBinding.tvClose.text =
                        "${timedTask.timedTasksCloseHour.attachZero()}:${timedTask.timedTasksCloseMinute.attachZero()}"
                }
            }
        }
        // Repeat values other than 0, 1 or 2 leave the label unchanged.
        when (timedTask.timedTasksRepeat) {
            0 -> mBinding.tvRepeat.text = R.string.once.resToString()
            1 -> mBinding.tvRepeat.text = R.string.everyday.resToString()
            2 -> mBinding.tvRepeat.text = TimeStringUtil.getServerRepeatText(timedTask.weekList)
        }
        // This must run after the labels are filled, so the remove buttons match them.
        refreshRemoveVisibility()
    }

    /**
     * Returns true only when the form would pass rightClick's checks, tested without toasts. For
     * example, type 0 with open 08:30 and close 08:30 returns false, so back navigation leaves
     * without asking.
     */
    private fun isEdit(): Boolean {
        when (timedTask.timedTasksType) {

            0 -> {
                if (TextUtils.isEmpty(mBinding.tvOpen.text)) {
                    return false
                }
                if (TextUtils.isEmpty(mBinding.tvClose.text)) {
                    return false
                }
                // Identical open and close times are rejected for a period task.
                if (timedTask.timedTasksOpenHour == timedTask.timedTasksCloseHour && timedTask.timedTasksOpenMinute == timedTask.timedTasksCloseMinute) {
                    return false
                }
            }

            1 -> {
                if (TextUtils.isEmpty(mBinding.tvOpen.text)) {
                    return false
                }
            }

            2 -> {
                if (TextUtils.isEmpty(mBinding.tvClose.text)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Each remove button is visible only while its time label has text.
     */
    fun refreshRemoveVisibility() {
        mBinding.tvOpenRemove.visibility = if (TextUtils.isEmpty(mBinding.tvOpen.text)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.tvCloseRemove.visibility = if (TextUtils.isEmpty(mBinding.tvClose.text)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * A complete form asks before leaving. One choice leaves through the base class, the other
     * saves through rightClick.
     */
    override fun leftClick() {
        if (isEdit()) {
            DialogUtils.showConfirmDialog(this,
                getString(R.string.save_timing_tasks),
                { super.leftClick() },
                { rightClick() })
        } else {
            super.leftClick()
        }
    }

    /**
     * If the form is incomplete, the normal back handling runs. Otherwise the same save prompt as
     * the title bar's left button is shown.
     */
    override fun onBackPressed() {
        if (isEdit()) {
            DialogUtils.showConfirmDialog(this,
                getString(R.string.save_timing_tasks),
                { super.leftClick() },
                { rightClick() })
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // A missing extra means the screen is adding a task. Type and id then come from their own
        // extras, each defaulting to 0.
        isAdd = intent.getBooleanExtra("ACTION_TIMER_JUMP_IS_ADD", true)
        if (isAdd) {
            timedTask.timedTasksType = intent.getIntExtra("ACTION_TIMER_REPEAT_TYPE", 0)
            timedTask.timedTasksId = intent.getIntExtra("ACTION_TIMER_ADD_ID", 0)
        } else {
            // Editing parses the task JSON into a new TimedTask. This runs before initView and
            // addListener, which read the resulting field.
            timedTask = Gson().fromJson(
                intent.getStringExtra("ACTION_TIMER_JUMP_TASK"), TimedTask::class.java
            )
        }
        // initView must follow the task setup above, since it reads the type, the repeat mode and
        // isAdd.
        initView()
        addListener()
    }

    /**
     * Only MSG_EVENT_SET_TIMER is handled, and its value is cast to Boolean. Success shows a toast
     * and finishes the screen. Failure shows a toast and keeps the screen open so the user can
     * save again.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if (blueMessage.type == "MSG_EVENT_SET_TIMER") {
            if (blueMessage.value as Boolean) {
                ToastUtils.show(R.string.operation_success)
                finish()
            } else {
                ToastUtils.show(R.string.operation_failed)
            }
        }
    }

    /**
     * The checks go by type and each one returns early with a toast. Type 0 needs both times set
     * and different, type 1 needs the open time, and type 2 needs the close time.
     */
    override fun rightClick() {
        super.rightClick()
        when (timedTask.timedTasksType) {
            0 -> {
                if (TextUtils.isEmpty(mBinding.tvOpen.text)) {
                    ToastUtils.show(R.string.socket_please_set_turn_on_time)
                    return
                }
                if (TextUtils.isEmpty(mBinding.tvClose.text)) {
                    ToastUtils.show(R.string.socket_please_set_turn_off_time)
                    return
                }
                if (timedTask.timedTasksOpenHour == timedTask.timedTasksCloseHour && timedTask.timedTasksOpenMinute == timedTask.timedTasksCloseMinute) {
                    ToastUtils.show(R.string.socket_timer_same_time_tips)
                    return
                }
            }

            1 -> {
                if (TextUtils.isEmpty(mBinding.tvOpen.text)) {
                    ToastUtils.show(R.string.socket_please_set_turn_on_time)
                    return
                }
            }

            2 -> {
                if (TextUtils.isEmpty(mBinding.tvClose.text)) {
                    ToastUtils.show(R.string.socket_please_set_turn_off_time)
                    return
                }
            }
        }
        // The screen does not finish here. It closes only when onEvent receives a successful
        // reply.
        CommandUtil.setTimer(timedTask)
    }
}
