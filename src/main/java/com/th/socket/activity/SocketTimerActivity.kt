/*
 * Shows the selected socket device's timed on/off tasks and edits them by sending commands over
 * the device link. onResume requests the list with CommandUtil.readTimer, and onEvent receives the
 * reply, replaces timerList and redraws. Toggle and delete commands change the local list only
 * after their success event arrives. timerList is handed to the RecyclerView adapter and is
 * changed in place. isListEdit switches both the rows and the title bar between normal and
 * multi-select modes, and adding or editing opens the "socket/timer_set" screen with the task data
 * in a Bundle.
 */
package com.th.socket.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.adapter.RecycleViewLineDivider
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToString
import com.th.common.ext.toSwitch
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.bean.TimedTask
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySocketTimerBinding
import com.th.socket.databinding.ItemTimerBinding
import com.th.socket.dialog.AddTimerDialog
import com.th.socket.util.TimeStringUtil
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "socket/timer")
class SocketTimerActivity : BaseBindingActivity<ActivitySocketTimerBinding>() {

    /**
     * Dialog for picking the repeat type of a new timer; its callback gets the chosen index and
     * opens the set screen.
     */
    private val addTimerDialog = AddTimerDialog()
    /**
     * This same instance is given to the adapter, so it is cleared and refilled, never reassigned;
     * each item's isSelected holds the multi-select state.
     */
    private val timerList = mutableListOf<TimedTask>()
    /**
     * True while multi-select (delete) mode is on; convert reads it to choose between selection
     * mark and switch, and leftClick/rightClick change meaning with it.
     */
    private var isListEdit = false
    /**
     * Set when a row's switch is tapped and read when MSG_EVENT_ENABLE_TIMER reports success, so
     * the reply is applied to the row at this position.
     */
    private var operateSwitchIndex = 0  //记录当前操作开关的index

    override fun initViewBinding(): ActivitySocketTimerBinding {
        return ActivitySocketTimerBinding.inflate(layoutInflater)
    }

    override fun rightImgResId(): Int {
        return R.drawable.find
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun titleResId(): Int {
        return R.string.dingshi
    }

    /**
     * Leaves multi-select: clears every selection so none carries into the next session, redraws
     * rows in switch mode, and brings back the title bar's icon buttons in place of the text
     * buttons.
     */
    private fun exitListEdit() {
        isListEdit = false
        timerList.forEach {
            it.isSelected = false
        }
        mBinding.listTimer.adapter?.notifyDataSetChanged()
        mBinding.titleBar.rlRight.visibility = View.VISIBLE
        mBinding.titleBar.tvRight.visibility = View.GONE
        mBinding.titleBar.rlLeft.visibility = View.VISIBLE
        mBinding.titleBar.tvLeft.visibility = View.GONE
        mBinding.tvDelete.visibility = View.GONE
    }

    private fun addListener() {
        addTimerDialog.callback = { index ->
            var indexId = 0 //新定时的id默认寻找从0开始第一个不连续的id
            if (timerList.isNotEmpty()) {
                // Picks the first gap in the ids, assuming timerList is sorted by timedTasksId:
                // each position is compared with the id stored there. E.g. ids [0,1,3] stop at 2
                // because getOrNull(2) is 3, giving 2; ids [0,1,2] stop at 3 because getOrNull(3)
                // is null, giving 3.
                for (id in 0..15) {
                    if (id != timerList.getOrNull(id)?.timedTasksId) {
                        indexId = id
                        break
                    }
                }
            } else {
                indexId = 0
            }

            RouterUtil.instance.routerActivity(
                this@SocketTimerActivity,
                "socket/timer_set",
                Bundle().apply {
                    // Add mode: the set screen gets the dialog's repeat type and the id found
                    // above instead of a serialized task.
                    putBoolean("ACTION_TIMER_JUMP_IS_ADD", true)
                    putInt("ACTION_TIMER_REPEAT_TYPE", index)
                    putInt("ACTION_TIMER_ADD_ID", indexId)
                })
        }

        mBinding.layoutAddTimer.clickNoRepeat {
            // At most 16 timers; rightClick makes the same check before showing the dialog, so the
            // id search above normally sees fewer than 16 ids.
            if (timerList.size >= 16) {
                ToastUtils.show(R.string.socket_max_timer_8_tips)
                return@clickNoRepeat
            }
            addTimerDialog.show(supportFragmentManager, "")
        }
        mBinding.tvDelete.clickNoRepeat {
            // Collects the timedTasksId of each selected row; nothing is removed locally here,
            // rows go only when MSG_EVENT_DEL_TIMER reports success.
            val selectedIds = mutableListOf<Int>()
            timerList.forEach {
                if (it.isSelected) {
                    selectedIds.add(it.timedTasksId)
                }
            }

            if (selectedIds.isEmpty()) {
                ToastUtils.show(R.string.socket_time_unselect_tips)
            } else {
                // The second callback sends the delete command with the collected ids; the first
                // one does nothing.
                DialogUtils.showConfirmDialog(
                    this,
                    R.string.delete.resToString(),
                    { },
                    { CommandUtil.delTimer(selectedIds.toIntArray()) }
                )
            }
        }
    }

    /**
     * Enters multi-select with nothing selected; the right title icon becomes a "select all" text
     * and the left back icon becomes "cancel", which rightClick and leftClick then handle.
     */
    fun enterListEdit() {
        isListEdit = true
        timerList.forEach {
            it.isSelected = false
        }
        mBinding.listTimer.adapter?.notifyDataSetChanged()
        mBinding.titleBar.rlRight.visibility = View.GONE
        mBinding.titleBar.tvRight.visibility = View.VISIBLE
        mBinding.titleBar.tvRight.text = R.string.select_all.resToString()
        mBinding.titleBar.rlLeft.visibility = View.GONE
        mBinding.titleBar.tvLeft.visibility = View.VISIBLE
        mBinding.titleBar.tvLeft.text = R.string.cancel.resToString()
        mBinding.tvDelete.visibility = View.VISIBLE
    }

    /**
     * Type 0 (period) shows open and close as "hour:minute-hour:minute", and both of its repeat
     * branches build the same text; type 1 shows only the open time, type 2 only the close time,
     * any other type an empty string.
     */
    fun getTimeString(t: TimedTask): String {
        return when (t.timedTasksType) {
            0 -> { //Cycle type
                when (t.timedTasksRepeat) {
                    0 -> { //重复周期 只执行一次
                        "${(t.timedTasksOpenHour).attachZero()}:${
                            t.timedTasksOpenMinute.attachZero()
                        }-${
                            t.timedTasksCloseHour.attachZero()
                        }:${t.timedTasksCloseMinute.attachZero()}"
                    }

                    else -> { //重复周期多次
                        "${(t.timedTasksOpenHour).attachZero()}:${t.timedTasksOpenMinute.attachZero()}-${(t.timedTasksCloseHour).attachZero()}:${
                            t.timedTasksCloseMinute.attachZero()
                        }"
                    }
                }
            }

            1 -> {
                "${(t.timedTasksOpenHour).attachZero()}:${t.timedTasksOpenMinute.attachZero()}"
            }

            2 -> {
                "${(t.timedTasksCloseHour).attachZero()}:${t.timedTasksCloseMinute.attachZero()}"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Builds the second row text as "<action> | <repeat>": type 1 or 2 gives switch on or off, any
     * other type the open-period text; repeat 0 is once, 1 every day, any other value is built
     * from weekList. E.g. type 2 with repeat 1 gives the switch-off text, " | ", then the
     * every-day text.
     */
    fun getInfoString(t: TimedTask): String {
        val typeString: String = when (t.timedTasksType) {
            1 -> {
                R.string.switch_on.resToString()
            }

            2 -> {
                R.string.switch_off.resToString()
            }

            else -> {
                R.string.socket_open_period.resToString()
            }
        }
        val repeatString: String = when (t.timedTasksRepeat) {
            0 -> {
                R.string.once.resToString()
            }

            1 -> {
                R.string.everyday.resToString()
            }

            else -> {
                TimeStringUtil.getServerRepeatText(t.weekList)
            }
        }
        return "$typeString | $repeatString"
    }

    private fun initView() {
        mBinding.listTimer.apply {
            // With no item animator, notifyItemChanged after a toggle or selection redraws the row
            // without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@SocketTimerActivity)
            addItemDecoration(
                RecycleViewLineDivider(
                    this@SocketTimerActivity,
                    LinearLayoutManager.VERTICAL,
                    R.drawable.divider_empty_10dp
                )
            )
            // The adapter is built on timerList, so each change to that list here is followed by a
            // notify call.
            adapter = object :
                CommonAdapter<TimedTask, ItemTimerBinding>(this@SocketTimerActivity, timerList) {

                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemTimerBinding {
                    return ItemTimerBinding.inflate(layoutInflater, parent, false)
                }

                override fun convert(v: ItemTimerBinding, t: TimedTask, position: Int) {
                    // Edit mode hides the switch area and shows the selection mark; normal mode
                    // draws the switch from timedTasksState, where 1 is on.
                    if (isListEdit) {
                        v.layoutRight.visibility = View.GONE
                        v.ivSelect.visibility = View.VISIBLE
                        v.ivSelect.setImageResource(if (t.isSelected) R.drawable.socket_time_selected else R.drawable.socket_time_un_selected)
                    } else {
                        v.layoutRight.visibility = View.VISIBLE
                        v.ivSelect.visibility = View.GONE
                        v.ivSwitch.setImageResource(if (t.timedTasksState == 1) R.drawable.switch_on else R.drawable.switch_off)
                    }

                    v.tvTime.text = getTimeString(t)
                    v.tvInfo.text = getInfoString(t)
                    // Sends the inverted state but leaves t unchanged; the row flips only when
                    // MSG_EVENT_ENABLE_TIMER succeeds, found again through operateSwitchIndex.
                    v.layoutRight.clickNoRepeat {
                        CommandUtil.enableTimer(
                            t.timedTasksId,
                            !t.timedTasksState.toSwitch()
                        )
                        operateSwitchIndex = position
                    }
                    // In edit mode a tap toggles selection; otherwise the task is serialized with
                    // Gson and opened in the set screen for editing.
                    v.contentLayout.clickNoRepeat {
                        if (isListEdit) {
                            t.isSelected = !t.isSelected
                            notifyItemChanged(position)
                        } else {
                            RouterUtil.instance.routerActivity(
                                this@SocketTimerActivity,
                                "socket/timer_set",
                                Bundle().apply {
                                    putBoolean("ACTION_TIMER_JUMP_IS_ADD", false)
                                    putString("ACTION_TIMER_JUMP_TASK", Gson().toJson(t))
                                })
                        }
                    }
                    // Returning true consumes the long press so the click handler does not also
                    // run; while already editing it does nothing else.
                    v.contentLayout.setOnLongClickListener {
                        if (!isListEdit) {
                            enterListEdit()
                        }
                        true
                    }
                }
            }
        }
    }

    /**
     * Shows the empty placeholder when there are no timers; only the non-empty branch notifies the
     * adapter.
     */
    private fun refreshListEmptyState() {
        if (timerList.isEmpty()) {
            mBinding.layoutEmpty.visibility = View.VISIBLE
            mBinding.layoutList.visibility = View.GONE
        } else {
            mBinding.layoutEmpty.visibility = View.GONE
            mBinding.layoutList.visibility = View.VISIBLE
            mBinding.listTimer.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * In edit mode the left button is "cancel" and leaves edit mode instead of closing the screen.
     */
    override fun leftClick() {
        if (isListEdit) {
            exitListEdit()
        } else {
            super.leftClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    /**
     * Device replies; value is cast per type: a ByteArray for the timer list, a Boolean success
     * flag for enable and delete.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_GET_TIMER" -> {
                val list =
                    TimeStringUtil.data2TimedList(blueMessage.value as ByteArray)
                // Replaces the contents in place so the adapter keeps the same list; any selection
                // is lost with the old items.
                timerList.clear()
                timerList.addAll(list)

                refreshListEmptyState()
            }

            "MSG_EVENT_ENABLE_TIMER" -> {
                val success = blueMessage.value as Boolean
                if (success) {
                    timerList.getOrNull(operateSwitchIndex)?.let {
                        // Flips 0 to 1 and any other state to 0, matching the inverted state sent
                        // from the row.
                        it.timedTasksState = if (it.timedTasksState == 0) 1 else 0
                        mBinding.listTimer.adapter?.notifyItemChanged(operateSwitchIndex)
                    }
                }
            }

            "MSG_EVENT_DEL_TIMER" -> {
                val success = blueMessage.value as Boolean
                if (success) {
                    ToastUtils.show(R.string.delete_success)
                    // Removes through the iterator so the list is not modified outside it during
                    // the loop; relies on the same isSelected flags that built the delete request.
                    val iteratorTimer = timerList.iterator()
                    while (iteratorTimer.hasNext()) {
                        val timer = iteratorTimer.next()
                        if (timer.isSelected) {
                            iteratorTimer.remove()
                        }
                    }

                    refreshListEmptyState()
                    mBinding.listTimer.adapter?.notifyDataSetChanged()
                    // Runs after removal so the remaining rows lose their selection and are
                    // redrawn in switch mode.
                    exitListEdit()
                } else {
                    ToastUtils.show(R.string.delete_failed)
                }

            }
        }
    }


    /**
     * Re-reads the timers on each resume, such as after returning from the set screen, but only
     * while a device is selected; the reply comes as MSG_EVENT_GET_TIMER.
     */
    override fun onResume() {
        super.onResume()
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            CommandUtil.readTimer()
        }

    }

    /**
     * In edit mode the right button is "select all" and marks every row; otherwise it adds a
     * timer, with the same 16-timer limit as the add layout.
     */
    override fun rightClick() {
        super.rightClick()
        if (isListEdit) {
            timerList.forEach {
                it.isSelected = true
            }
            mBinding.listTimer.adapter?.notifyDataSetChanged()
        } else {
            if (timerList.size >= 16) {
                ToastUtils.show(R.string.socket_max_timer_8_tips)
                return
            }
            addTimerDialog.show(supportFragmentManager, "")
        }
    }
}
