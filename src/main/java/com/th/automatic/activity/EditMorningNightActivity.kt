/*
 * Lets the user edit one morning or night scheduled scene and then create or update it on the
 * server. A scene has a trigger time, an enable switch, repeat days and a list of selected
 * devices. initView takes the bean for the chosen mode from the intent. If that bean has a
 * positive smartScenesId, it fetches a fresh copy first. refreshInfo fills the screen from the
 * bean and saves a snapshot into the mRecord fields. The time dialog callback and the EventBus
 * messages handled in onEvent change actionHour, actionMinute, mRepeatList and mSelectDevice.
 * rightClick builds the request from those fields and gives each device a change code, while
 * leftClick compares them against the snapshot before leaving.
 */
package com.th.automatic.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.th.automatic.R
import com.th.automatic.beans.AutomaticDataBean
import com.th.automatic.databinding.ActivityEditMorningNightBinding
import com.th.automatic.databinding.ItemSelectedDeviceBinding
import com.th.automatic.dialog.TimeRepeatDialog
import com.th.automatic.request.AutomaticRequest
import com.th.automatic.utils.AutomaticConvert
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.dialog.TimeSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toTime
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

/**
 * Callers pass a boolean "isMorning" extra and a serializable AutomaticDataBean under
 * "editMorningNight".
 */
@RouterAnno(hostAndPath = "automatic/editMorningNight")
class EditMorningNightActivity : BaseBindingActivity<ActivityEditMorningNightBinding>() {
    /**
     * Only the bean that matches isMorning is ever filled. A successful fetch replaces it with the
     * server copy.
     */
    private var morningBean: AutomaticDataBean? = null
    private var nightBean: AutomaticDataBean? = null
    /**
     * Starts as days 1 to 7, so a scene with no loaded data repeats on every day. refreshInfo or a
     * "selectRepeat" event replaces the contents in place.
     */
    private val mRepeatList = arrayListOf<Int>().apply {
        for (ii in 1..7) {
            add(ii)
        }
    }
    /**
     * Holds the hour exactly as the time dialog and the server time array give it. Only the
     * on-screen label converts it for 12-hour display.
     */
    private var actionHour = 0
    private var actionMinute = 0
    private val mSelectDevice = mutableListOf<BlueEqui>()
    private val timeSelectDialog = TimeSelectDialog()
    private var is24TimeFormat = false
    /**
     * Indexed by the flag from TimeUtil.getAmPmFlag. initView fills it before any label is built.
     */
    private lateinit var AM_PM: Array<String>
    private var isMorning: Boolean = true
    /**
     * The mRecord fields hold the state that refreshInfo loaded. leftClick compares the current
     * values against them to detect unsaved edits.
     */
    private var mRecordActionHour: Int = 0
    private var mRecordActionMinute: Int = 0
    private var mRecordCbOnOff: Boolean = false
    private var mRecordRepeatTime: String = ""
    private val mRecordSelectDevice = mutableListOf<BlueEqui>()

    /**
     * Returns true on the first device whose cloudName matches. TextUtils.equals also treats two
     * null names as a match.
     */
    private fun isHasFormBlueEqui(list: MutableList<BlueEqui>, cloudName: String): Boolean {
        for (item in list) {
            if (TextUtils.equals(cloudName, item.cloudName)) {
                return true
            }
        }
        return false
    }

    /**
     * Used by rightClick to decide whether a device saved in the scene is still in the current
     * selection.
     */
    private fun isHasFormBlueEqui(list: MutableList<BlueEqui>, cloudID: Long): Boolean {
        for (item in list) {
            if (item.cloudDeviceId == cloudID) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first action whose deviceId matches, or null. rightClick uses it both to find a
     * saved action and to avoid adding a device to sendDeviceActions twice.
     */
    private fun isHasFormDeviceAction(
        list: MutableList<AutomaticDataBean.SmartScenesBody.DeviceAction>,
        deviceId: Long
    ): AutomaticDataBean.SmartScenesBody.DeviceAction? {
        for (item in list) {
            if (item.deviceId == deviceId) {
                return item
            }
        }
        return null
    }

    /**
     * Same lookup as above, but it matches the action's deviceName against the given name.
     */
    private fun isHasFormDeviceAction(
        list: MutableList<AutomaticDataBean.SmartScenesBody.DeviceAction>,
        cloudName: String
    ): AutomaticDataBean.SmartScenesBody.DeviceAction? {
        for (item in list) {
            if (TextUtils.equals(cloudName, item.deviceName)) {
                return item
            }
        }
        return null
    }

    private fun addListener() {
        mBinding.ivAddDevice.clickNoRepeat {
        }
        // The dialog gets the current repeat days as its "repeatList" argument. A new list is
        // applied in onEvent under "selectRepeat".
        mBinding.timeRepeatView.rlRepeatTime.clickNoRepeat {
            TimeRepeatDialog().apply {
                val bundle = Bundle()
                bundle.putIntegerArrayList("repeatList", mRepeatList)
                arguments = bundle
            }.show(supportFragmentManager, TimeRepeatDialog::class.java.simpleName)
        }
        mBinding.rlActionTime.clickNoRepeat {
            val amPmFlag = TimeUtil.getAmPmFlag(actionHour, is24TimeFormat)
            // The dialog opens at the current hour and minute, passed as bytes.
            timeSelectDialog.show(supportFragmentManager, actionHour.toByte(), actionMinute.toByte())
        }
        // Stores the picked hour and minute, then rebuilds the label. In 12-hour mode the hour
        // goes through TimeUtil.convertHour and AM_PM[flag] is appended. In 24-hour mode nothing
        // follows the trailing space.
        timeSelectDialog.callback = { hour, minute ->
            "hour=$hour, minute=$minute"
            actionMinute = minute
            actionHour = hour

            val amPmFlag = TimeUtil.getAmPmFlag(actionHour, is24TimeFormat)
            val time = if (is24TimeFormat) {
                actionHour
            } else {
                TimeUtil.convertHour(true, actionHour, amPmFlag == 0)
            }
            mBinding.tvSetTime.text = "${time.toTime()}:${actionMinute.toTime()} ${if (is24TimeFormat) "" else AM_PM[amPmFlag]}"
        }
        // Sends the MAC of each selected device so the picker can show the current choice. The
        // "macList" key is left out when nothing is selected. The picked devices return as an
        // "EVENT_MULTI_SELECT_DEVICE" event.
        mBinding.ivAddDevice.clickNoRepeat {
            val macList = ArrayList<String>()
            for (item in mSelectDevice) {
                macList.add(item.mac)
            }
            RouterUtil.getInstance().routerActivity("automatic/multiSelectWifiDevice", Bundle().apply {
                if (macList.isNotEmpty()) {
                    putStringArrayList("macList", macList)
                }
            })
        }
    }

    private fun initView() {
        // A missing extra means night mode.
        isMorning = intent.getBooleanExtra("isMorning", false)
        if (isMorning) {
            // The safe cast leaves the bean null when the extra is missing or of another type.
            // Nothing is then shown, and rightClick treats the scene as new.
            morningBean = intent.getSerializableExtra("editMorningNight") as? AutomaticDataBean
            mBinding.tvMorningNight.text = "Good Morning"
        } else {
            nightBean = intent.getSerializableExtra("editMorningNight") as? AutomaticDataBean
            mBinding.tvMorningNight.text = "Good Night"
        }
        is24TimeFormat = SharedPrefs.is24HourFormat()
        AM_PM = resources.getStringArray(R.array.time_format_am_pm)

        // The elvis operator binds tighter than the comparison, so a null bean counts as id 0.
        // Only a positive id triggers a server fetch.
        val showLoading = if (isMorning) {
            morningBean?.smartScenesId ?: 0L > 0
        } else {
            nightBean?.smartScenesId ?: 0L > 0
        }
        if (!showLoading) {
            if (isMorning) {
                morningBean?.let { refreshInfo(it) }
            } else {
                nightBean?.let { refreshInfo(it) }
            }
        } else {
            showLoading()
            if (isMorning) {
                // The non-null assertion holds because showLoading is true only when the bean
                // exists with a positive id.
                AutomaticRequest.getInstance().getAutomaticByID(this, morningBean!!.smartScenesId, object: ResultCallback<AutomaticDataBean> {
                    override fun onSuccess(result: AutomaticDataBean) {
                        dismissLoading()
                        // A day list of exactly [0] is the form rightClick sends for no repeat. It
                        // is cleared here so the screen shows no repeat days.
                        if (result.smartScenesDay.size == 1 && result.smartScenesDay[0] == 0) {
                            result.smartScenesDay.clear()
                        }
                        morningBean = result
                        refreshInfo(result)
                    }

                    override fun onFailed(exception: java.lang.Exception?) {
                        dismissLoading()
                        ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditMorningNightActivity, exception))
                        // If the saved scene cannot be loaded, the screen closes instead of
                        // editing stale data.
                        finish()
                    }
                })
            } else {
                AutomaticRequest.getInstance().getAutomaticByID(this, nightBean!!.smartScenesId, object: ResultCallback<AutomaticDataBean> {
                    override fun onSuccess(result: AutomaticDataBean) {
                        dismissLoading()
                        if (result.smartScenesDay.size == 1 && result.smartScenesDay[0] == 0) {
                            result.smartScenesDay.clear()
                        }
                        nightBean = result
                        refreshInfo(result)
                    }

                    override fun onFailed(exception: java.lang.Exception?) {
                        dismissLoading()
                        ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditMorningNightActivity, exception))
                        finish()
                    }
                })
            }
        }

        mBinding.rvDevice.setHasFixedSize(true)
        mBinding.rvDevice.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter shares mSelectDevice itself. Changing that list and then calling
        // notifyDataSetChanged is enough to redraw the rows.
        val commonAdapter = object : CommonAdapter<BlueEqui, ItemSelectedDeviceBinding>(this@EditMorningNightActivity, mSelectDevice) {
            override fun convert(
                viewBinding: ItemSelectedDeviceBinding,
                itemData: BlueEqui,
                position: Int
            ) {
                viewBinding.tvName.text = itemData.name
                viewBinding.tvDelete.clickNoRepeat {
                    removeItem(itemData)
                }
            }

            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemSelectedDeviceBinding {
                return ItemSelectedDeviceBinding.inflate(LayoutInflater.from(parent.context))
            }

            // Removes the first device with the same MAC. The break ends the loop right after
            // removal, so the for-each never reads the changed list again.
            private fun removeItem(blueEqui: BlueEqui) {
                for (iterator in mSelectDevice) {
                    if (iterator.mac == blueEqui.mac) {
                        mSelectDevice.remove(iterator)
                        break
                    }
                }
                notifyDataSetChanged()
            }
        }
        mBinding.rvDevice.adapter = commonAdapter
        // Adds a 10 dp transparent gap between rows.
        DividerDecoration.builder(this)
            .size(ScreenUtil.dpToPx(10f))
            .colorRes(R.color.transparent)
            .build()
            .addTo(mBinding.rvDevice)
    }



    private fun refreshInfo(bean: AutomaticDataBean) {
        // Reads [hour, minute] from the first scene body's time. With an empty body list the
        // current time values are kept.
        if (bean.smartScenesBody.isNotEmpty()) {
            actionHour = bean.smartScenesBody[0].time[0]
            actionMinute = bean.smartScenesBody[0].time[1]
        }
        // The switch is on only when smartScenesEnable is exactly 1.
        mBinding.cbOnOff.isChecked = bean.smartScenesEnable == 1
        if (bean.smartScenesBody.isNotEmpty()) {
            actionHour = bean.smartScenesBody[0].time[0]
            actionMinute = bean.smartScenesBody[0].time[1]
        }
        // Builds the same label as the time dialog callback. For example, hour 7 and minute 5 show
        // as "07:05 " plus the AM/PM text in 12-hour mode, assuming toTime pads to two digits.
        val amPmFlag = TimeUtil.getAmPmFlag(actionHour, is24TimeFormat)
        val time = if (is24TimeFormat) {
            actionHour
        } else {
            TimeUtil.convertHour(true, actionHour, amPmFlag == 0)
        }
        mBinding.tvSetTime.text = "${time.toTime()}:${actionMinute.toTime()} ${if (is24TimeFormat) "" else AM_PM[amPmFlag]}"

        // The repeat list is refilled in place from the server days, which may be empty after the
        // [0] cleanup above.
        mRepeatList.clear()
        mRepeatList.addAll(bean.smartScenesDay)
        mBinding.timeRepeatView.tvRepeatTime.text = AutomaticRequest.getInstance().getServerRepeatText(bean.smartScenesDay)
        mSelectDevice.clear()
        if (bean.smartScenesBody.isNotEmpty()) {
            // Devices come only from the first scene body, through AutomaticConvert.
            mSelectDevice.addAll(AutomaticConvert.automatic2DeviceList(bean.smartScenesBody[0]))
        }
        mBinding.rvDevice.adapter?.notifyDataSetChanged()

        // Snapshot of the loaded state. The repeat days are stored as their label text, not as a
        // list.
        mRecordActionHour = actionHour
        mRecordActionMinute = actionMinute
        mRecordCbOnOff = mBinding.cbOnOff.isChecked
        mRecordRepeatTime = mBinding.timeRepeatView.tvRepeatTime.text.toString()
        mRecordSelectDevice.addAll(mSelectDevice)
    }

    override fun initViewBinding(): ActivityEditMorningNightBinding {
        return ActivityEditMorningNightBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.day_night_rhythm
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun rightImgResId(): Int {
        return R.drawable.group_select_confirm
    }

    /**
     * Leaves at once when nothing changed. Otherwise it asks through a confirm dialog whose second
     * callback carries out the back action.
     */
    override fun leftClick() {
        val newTimeRepeat = mBinding.timeRepeatView.tvRepeatTime.text.toString()
        // Device lists are compared by List.hashCode, which depends on the order of the elements
        // and on each element's hashCode.
        val oldDeviceHashCode = mRecordSelectDevice.hashCode()
        val newDeviceHashCode = mSelectDevice.hashCode()
        val cbOnOff = mBinding.cbOnOff.isChecked
        if (mRecordActionHour == actionHour && mRecordActionMinute == actionMinute
            && mRecordCbOnOff == cbOnOff && mRecordRepeatTime == newTimeRepeat
            && oldDeviceHashCode == newDeviceHashCode) {
            super.leftClick()
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.edit_not_saved), {}, {
                super.leftClick()
            })
        }
    }

    override fun rightClick() {
        // A scene with no devices is refused before any request is built.
        if (mSelectDevice.isEmpty()) {
            ToastUtils.show(R.string.group_cannot_empty_tip)
            return
        }
        // 0-新增，1-编辑
        var flag = if (isMorning) {
            if (morningBean?.smartScenesId ?: 0L > 0) {
                1
            } else {
                0
            }
        } else {
            if (nightBean?.smartScenesId ?: 0L > 0) {
                1
            } else {
                0
            }
        }
        isMorning = intent.getBooleanExtra("isMorning", false)
        // Only an edit has a saved bean to compare against. For a new scene both diff flags stay
        // false.
        val bean = if (flag == 1) {
            if (isMorning) {
                morningBean
            } else {
                nightBean
            }
        } else {
            null
        }

        // The comparison is order-sensitive. For example, a saved [1,3] against a current [3,1]
        // counts as changed.
        val isRepeatDiff = if (bean != null) {
            !mRepeatList.toIntArray().contentEquals(
                bean.smartScenesDay.toIntArray())
        } else {
            false
        }
        // Compares the saved [hour, minute] with the current values. For example, a saved [7,30]
        // against 7:45 gives true.
        val isTimeDiff = if (bean != null && bean.smartScenesBody.isNotEmpty()) {
            !bean.smartScenesBody[0].time.toIntArray().contentEquals(
                intArrayOf(actionHour, actionMinute))
        } else {
            false
        }
        val paramMap = mutableMapOf<String, Any>()
        paramMap["smartScenesName"] = if (isMorning) { // 场景名称
            "Good Morning"
        } else {
            "Good Night"
        }
        paramMap["smartScenesEnable"] = if (mBinding.cbOnOff.isChecked)1 else 0 // 是否开启 1-开启 0-关闭
        paramMap["smartScenesType"] = 0 // 场景类型
        // 未选择重复日期时传0
        val repeatTimeList = arrayListOf<Int>()
        // When the list is empty, a new [0] list is sent. mRepeatList itself stays empty.
        var tmpRepeat = mRepeatList
        if (tmpRepeat.isEmpty()) {
            tmpRepeat = ArrayList()
            tmpRepeat.add(0)
        }
        paramMap["smartScenesDay"] = tmpRepeat

        // The request always carries exactly one body, holding the time and every device action.
        val smartScenesBodys = Array(1) {
            val smartScenesBody = AutomaticDataBean.SmartScenesBody()
            smartScenesBody.time = listOf(
                actionHour,
                actionMinute
            )
            val deviceActions = arrayListOf<AutomaticDataBean.SmartScenesBody.DeviceAction>()
            val sendDeviceActions = arrayListOf<AutomaticDataBean.SmartScenesBody.DeviceAction>()
            val deleteDeviceActions = arrayListOf<AutomaticDataBean.SmartScenesBody.DeviceAction>()
            val applyTimeDeviceActions = arrayListOf<AutomaticDataBean.SmartScenesBody.DeviceAction>()

            // Local helper that copies the saved fields into a fresh action with the given change
            // code.
            fun getDeviceAction(cloudID: Long, deviceName: String, action: String, localID: Long, change: Int): AutomaticDataBean.SmartScenesBody.DeviceAction {
                val deviceAction = AutomaticDataBean.SmartScenesBody.DeviceAction()
                deviceAction.deviceId = cloudID
                deviceAction.deviceName = deviceName
                deviceAction.actions = action
                deviceAction.localId = localID
                deviceAction.change = change
                return deviceAction
            }

            // For a new scene, every selected device gets the fixed mode action and change 1. No
            // name or local id is set.
            if (flag == 0) {
                for (item in mSelectDevice) {
                    val deviceAction = AutomaticDataBean.SmartScenesBody.DeviceAction()
                    deviceAction.actions = listOf(
                        if (isMorning) "A0110401B121" else "A011040070E1"
                    ).toString()
                    deviceAction.deviceId = item.cloudDeviceId
                    deviceAction.change = 1
                    deviceActions.add(deviceAction)
                }
            } else if (bean != null) {
                paramMap["smartScenesId"] = bean.smartScenesId
                if (bean.smartScenesBody.isNotEmpty()) {
                    val smartScenesBody = bean.smartScenesBody[0]
                    // 以前有，表单也选中，重复日期改变、或时间改变且change为0时改为更新，否则不变
                    // 以前有，表单未选中，change改为删除
                    // 以前没有，表单也选中,change改为添加
                    for (item in smartScenesBody.devices) {
                        if (isHasFormBlueEqui(mSelectDevice, item.deviceId)) {
                            // Worked cases: with the same repeat days and a new time, a saved
                            // change of 1 stays 1 but a saved 0 becomes 2. If the repeat days
                            // differ, the result is always 2.
                            val isChange = if (!isRepeatDiff && (!isTimeDiff || item.change != 0)) {
                                item.change
                            } else {
                                2
                            }
                            sendDeviceActions.add(
                                getDeviceAction(
                                    item.deviceId, item.deviceName, item.actions, item.localId,
                                    isChange
                                )
                            )
                        } else {
                            // Devices dropped from the selection keep their saved fields but get
                            // change 3.
                            deleteDeviceActions.add(
                                getDeviceAction(
                                    item.deviceId, item.deviceName, item.actions, item.localId,
                                    3
                                )
                            )
                        }
                    }
                    // This second pass skips devices the first pass already added to
                    // sendDeviceActions. Newly picked devices get the default mode action, localId
                    // -1 and change 1.
                    for (item in mSelectDevice) {
                        val ddItem = isHasFormDeviceAction(smartScenesBody.devices, item.cloudDeviceId)
                        if (ddItem != null) {
                            if (isHasFormDeviceAction(sendDeviceActions, item.cloudDeviceId) == null) {
                                // Same change rule as the first pass. It applies to a saved device
                                // that the first pass did not place in sendDeviceActions.
                                val isChange = if (!isRepeatDiff && (!isTimeDiff || ddItem.change != 0)) {
                                    ddItem.change
                                } else {
                                    2
                                }
                                sendDeviceActions.add(
                                    getDeviceAction(
                                        item.cloudDeviceId, item.cloudName,
                                        ddItem.actions, ddItem.localId,
                                        isChange
                                    )
                                )
                            }
                        } else {
                            applyTimeDeviceActions.add(
                                getDeviceAction(
                                    item.cloudDeviceId,item.cloudName,
                                    listOf(
                                        if (isMorning) "A0110401B121" else "A011040070E1"
                                    ).toString(), -1L, 1)
                            )
                        }
                    }
                    // The final order is new devices first, then deletions, then kept devices.
                    deviceActions.run {
                        this.addAll(applyTimeDeviceActions)
                        this.addAll(deleteDeviceActions)
                        this.addAll(sendDeviceActions)
                    }
                } else {
                    // A saved scene with no body is filled like a new one but keeps its
                    // smartScenesId, so it goes out as an update.
                    for (item in mSelectDevice) {
                        val deviceAction = AutomaticDataBean.SmartScenesBody.DeviceAction()
                        deviceAction.actions = listOf(
                            if (isMorning) "A0110401B121" else "A011040070E1"
                        ).toString()
                        deviceAction.deviceId = item.cloudDeviceId
                        deviceAction.change = 1
                        deviceActions.add(deviceAction)
                    }
                }
            }
            // Replaces any device list on the fresh body with the actions built above.
            smartScenesBody.devices = deviceActions
            smartScenesBody
        }
        paramMap["smartScenesBody"] = smartScenesBodys

        "昼夜节律指令参数---->${Gson().toJson(paramMap)}"
        showLoading()
        // On success it shows a toast, posts the add event and closes. On failure the screen stays
        // open with the entered values, so saving can be tried again.
        if (flag == 0) {
            AutomaticRequest.getInstance().createAutomatic(this, Gson().toJson(paramMap), object: ResultCallback<Any> {
                override fun onSuccess(result: Any?) {
                    dismissLoading()
                    ToastUtils.show(R.string.tips_added_success)
                    EventBus.getDefault().post(BlueMessage("EVENT_AUTOMATIC_ADD"))
                    finish()
                }

                override fun onFailed(exception: java.lang.Exception?) {
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditMorningNightActivity, exception))
                    "onFail: $exception"
                }
            })
        } else {
            // The non-null assertion relies on flag 1 only being set when the matching bean has a
            // positive id.
            paramMap["smartScenesId"] = (if (isMorning) morningBean else nightBean)!!.smartScenesId
            AutomaticRequest.getInstance().updateAutomatic(this, Gson().toJson(paramMap), object: ResultCallback<Any> {
                override fun onSuccess(result: Any?) {
                    dismissLoading()
                    ToastUtils.show(R.string.tips_update_success)
                    EventBus.getDefault().post(BlueMessage("EVENT_AUTOMATIC_UPDATE"))
                    finish()
                }

                override fun onFailed(exception: java.lang.Exception?) {
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditMorningNightActivity, exception))
                    "onFail: $exception"
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // The view state, including is24TimeFormat and AM_PM, is loaded before the listeners that
        // read it are attached.
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "selectRepeat" -> {
                val value = blueMessage.value
                // Only the ArrayList type is checked at runtime, not the element type. The list is
                // applied in place and the label is rebuilt from it.
                val list = value as ArrayList<Int>
                mRepeatList.clear()
                mRepeatList.addAll(list)
                list.toString()
                mBinding.timeRepeatView.tvRepeatTime.text = AutomaticRequest.getInstance().getServerRepeatText(list)
            }
            "EVENT_MULTI_SELECT_DEVICE" -> {
                // Replaces the whole selection with the picker's result. The snapshot is not
                // touched, so leftClick will see the change.
                val list = blueMessage.value as ArrayList<BlueEqui>
                list.toString()
                mSelectDevice.clear()
                mSelectDevice.addAll(list)
                mBinding.rvDevice.adapter?.notifyDataSetChanged()
            }
        }
    }
}
