/*
 * Edits one time point of an automatic scene and the device actions that run at it, then posts the
 * result on EventBus and closes. The caller's intent supplies the mode ("isAdd"), and for edits it
 * also supplies the original ActionTimes, hour, minute and list position. Each action's change
 * flag is set as edits happen: 1 when added, 2 when modified, 3 when removed. The time dialog
 * callback and the device-action event both update the adapter. toSure checks the entries, stamps
 * the flags and sends either EVENT_ADD_AUTOMATIC_SCENE or EVENT_EDIT_AUTOMATIC_SCENE.
 */
package com.th.automatic.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.ToastUtils
import com.th.automatic.R
import com.th.automatic.adapter.AutomaticActionAdapter
import com.th.automatic.beans.ActionTimes
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.automatic.databinding.ActivityAddAutomaticSceneBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.dialog.TimeSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toTime
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

/**
 * @Title: AddAutomaticSceneActivity
 * @Description:  添加/编辑场景
 */
@RouterAnno(hostAndPath = "automatic/addAutomaticScene")
class AddAutomaticSceneActivity  :
    BaseBindingActivity<ActivityAddAutomaticSceneBinding>() {


    /**
     * Its data list is the working list of actions, edited in place by the click listeners and
     * onEvent, and posted directly by toSure.
     */
    private val mAdapter = AutomaticActionAdapter()


    /**
     * A single dialog instance is reused, and its callback is assigned once in addListener.
     */
    private val timeSelectDialog = TimeSelectDialog()


    /**
     * These hold the selected time in 24-hour form. They start at 0:00 when adding and are seeded
     * from the intent when editing.
     */
    private var actionHour = 0
    private var actionMinute =0

    private var is24TimeFormat = false

    private lateinit var AM_PM: Array<String>

    /**
     * Only removed actions that already have a localId above 0 are collected here, so that the
     * edit event can report them as deletions.
     */
    private var deleteList: MutableList<OneKeyExecutionBean>  = mutableListOf()

    private var recordList: MutableList<OneKeyExecutionBean> = mutableListOf()

    private var recordSceneTime:String=""

    /**
     * This snapshot is taken in initView and compared with the current list hash in leftClick to
     * detect unsaved changes.
     */
    private var recordHash = 0

    override fun titleResId(): Int {
        return R.string.add_automatic_time
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun rightImgResId(): Int {
        return  R.drawable.group_select_confirm
    }




    override fun initViewBinding(): ActivityAddAutomaticSceneBinding {
        return ActivityAddAutomaticSceneBinding.inflate(layoutInflater)
    }

    private fun addListener(){

        mBinding.rlSceneTime.clickNoRepeat {
           TimeUtil.getAmPmFlag(actionHour, is24TimeFormat)
            timeSelectDialog.show(supportFragmentManager, actionHour.toByte(), actionMinute.toByte())
        }

        // The label is the hour, a colon and the minute, each passed through toTime, then a space
        // and an AM_PM suffix chosen by getAmPmFlag in 12-hour mode. In 24-hour mode the suffix is
        // empty, leaving a trailing space.
        timeSelectDialog.callback = { hour, minute ->
            "hour=$hour, minute=$minute"
            actionMinute = minute
            actionHour = hour
            val amPmFlag = TimeUtil.getAmPmFlag(hour, is24TimeFormat)
            val timeStr = (if (is24TimeFormat) {
                actionHour
            } else {
                TimeUtil.convertHour(true, hour, amPmFlag == 0)
            }).toTime() +
                    ":" +
                    actionMinute.toTime() +
                    " " +
                    (if (is24TimeFormat) "" else AM_PM[amPmFlag])

            mBinding.tvSceneTime.text =timeStr
        }


        // The device picker receives the cloud names of the current actions, excluding any flagged
        // 3, so it can filter them out. mapNotNull drops actions that have no blueEqui or
        // cloudName.
        mBinding.rlAddAction.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(
                "automatic/selectDevice",
                Bundle().apply {
                    //把对应场景下添加过的设备过滤掉
                    val selectedDevices = mAdapter.data.filterNot {
                        it.change == 3
                    }.mapNotNull { it.blueEqui?.cloudName }
                    val ccidList = ArrayList(selectedDevices)
                    putStringArrayList("filter_cloud_name_list",ccidList)
                    putBoolean("automaticAddScene",true)
                }
            )
        }


        mAdapter.addChildClickViewIds(R.id.tv_delete)
        // An action with localId 0 or below is dropped without a trace. Only one that has a
        // localId is kept in deleteList for the edit event.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = mAdapter.data.removeAt(position)
            if (data.localId>0){
                deleteList.add(data)
            }
            mAdapter.notifyDataSetChanged()
        }


        mAdapter.setOnItemClickListener { adapter, view, position ->
            val executionBean = mAdapter.data[position]
            RouterUtil.getInstance().routerActivity(this,
                "automatic/deviceAction",Bundle().apply {
                    putSerializable("device",executionBean.blueEqui)
                    putSerializable("action",executionBean.deviceActionBean)
                })
        }



        mBinding.tvSure.clickNoRepeat {
            toSure()
        }

    }

    /**
     * "timePoints" is read as flat hour/minute pairs. For example, [8,30,20,0] with a selection of
     * 20:00 matches at index 2 and returns true. A missing or empty list returns false.
     */
    private  fun filterPointAlreadyExists(): Boolean = with(intent){
        getIntegerArrayListExtra("timePoints")?.run {
            if (isEmpty()) return false
            (0 until size step 2).any { index ->
                this[index] == actionHour && this[index + 1] == actionMinute
            }
        } ?: false
    }
    
    /**
     * In edit mode the adapter and time are loaded before the label is built. The format flag and
     * AM_PM must be read before formatting, because the label depends on them.
     */
    private fun initView() {
        if (!intent.getBooleanExtra("isAdd",false)){
            val actionTimes = intent.getSerializableExtra("data") as ActionTimes
            mAdapter.data.clear()
            mAdapter.data.addAll(actionTimes.executionBeans)
            actionHour = intent.getIntExtra("hour",0)
            actionMinute = intent.getIntExtra("minute",0)
        }
        is24TimeFormat =SharedPrefs.is24HourFormat()
        AM_PM = resources.getStringArray(R.array.time_format_am_pm)
        val amPmFlag = TimeUtil.getAmPmFlag(actionHour, is24TimeFormat)
        val timeStr = (if (is24TimeFormat) {
            actionHour
        } else {
            TimeUtil.convertHour(
                true,
                actionHour,
                amPmFlag == 0
            )
        }).toTime() +
                ":" +
                actionMinute.toTime() +
                " " +
                (if (is24TimeFormat) "" else AM_PM[amPmFlag])

        mBinding.tvSceneTime.text =timeStr
        mBinding.rcvAction.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mBinding.rcvAction.adapter = mAdapter
        // The baselines are captured after the adapter is filled, so that leftClick compares
        // against the loaded state.
        recordList.addAll(mAdapter.data)
        recordHash = mAdapter.data.hashCode()
        recordSceneTime = mBinding.tvSceneTime.text.toString()
    }

    private fun toSure(){
        // The duplicate-time check runs before the empty-list check, so a repeated time is
        // reported even when no actions exist.
        if (filterPointAlreadyExists()){
            ToastUtils.show(R.string.time_not_repeat)
            return
        }
        if (mAdapter.data.isEmpty()){
            ToastUtils.show(R.string.tips_add_action)
            return
        }
        if (intent.getBooleanExtra("isAdd",false)) {
            EventBus.getDefault().post(
                BlueMessage(
                    "EVENT_ADD_AUTOMATIC_SCENE",
                    ActionTimes().also {
                        // In add mode every action is flagged 1, whatever flag it already had.
                        it.time = listOf(actionHour, actionMinute)
                        mAdapter.data.forEach { c ->
                            c.change = 1
                        }
                        it.executionBeans = mAdapter.data
                    }
                )
            )
        }else{
            val actionTimes = intent.getSerializableExtra("data") as ActionTimes
            val timePoint = actionTimes.time
            // The time is compared as [hour, minute]. For example, original [7,0] against a new
            // 7:30 differs, so untouched actions (flag 0) become 2, while flags 1 and 2 stay as
            // they are.
            if (!timePoint.toIntArray().contentEquals(intArrayOf(actionHour,actionMinute))){
                //场景时间点修改了
                mAdapter.data.forEach {
                    if (it.change == 0){
                        it.change = 2
                    }
                }
            }
            EventBus.getDefault().post(BlueMessage(
                "EVENT_EDIT_AUTOMATIC_SCENE",
                ActionTimes().also {
                    it.time = listOf(actionHour,actionMinute)
                    // executionBeans is the adapter's own list, so appending the deleted actions
                    // with flag 3 also adds them to the adapter data just before finish.
                    it.executionBeans = mAdapter.data
                    deleteList.forEach { c ->
                        c.change = 3
                        it.executionBeans.add(c)
                    }
                }
            ).also {
                it.postion =intent.getIntExtra("position",0)
                it.arg1 = deleteList
            })
        }
        finish()
    }

    /**
     * Leaving without a prompt requires both the list hash and the time label to match the
     * snapshots from initView. Otherwise a confirm dialog must be accepted first.
     */
    override fun leftClick() {
        val rawData = recordHash
        val newData = mAdapter.data.hashCode()
        val rawTime=mBinding.tvSceneTime.text.toString()
        if (rawData==newData && recordSceneTime == rawTime){
            super.leftClick()
        }else{
            DialogUtils.showConfirmDialog(this, getString(R.string.edit_not_saved), {}, { super.leftClick() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // initView must run before addListener. The listeners read the adapter data and time
        // fields that initView sets up.
        initView()
        addListener()
    }

    override fun rightClick() {
        toSure()
    }


    /**
     * A confirmed add appends the action with flag 1. A confirmed edit copies the new
     * deviceActionBean onto every action whose blueEqui equals the received one, but sets flag 2
     * only when localId is above 0. An unsaved added action therefore keeps flag 1.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if (blueMessage.type == "ACTION_CONFIRM_DEVICE_ACTION"){
            val execution = blueMessage.value as OneKeyExecutionBean
            val isAdd = blueMessage.arg1 as Boolean
            if (isAdd){
                //添加
                execution.change = 1
                mAdapter.data.add(execution)
            }else{
                //修改
                mAdapter.data.filter { oneKeyExecutionBean ->
                    oneKeyExecutionBean.blueEqui == execution.blueEqui
                }.forEach {
                    it.deviceActionBean = execution.deviceActionBean
                    if (it.localId>0){
                        it.change = 2
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

}
