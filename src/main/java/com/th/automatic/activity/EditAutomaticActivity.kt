/*
 * Drives a screen that creates or edits a timed automation: a header holding the name and an
 * add-time row, a list of time points that each hold device actions, and a footer with the repeat
 * days and a delete button. initData reads add or edit mode from the intent; in edit mode it loads
 * the automation, and refreshInfo fills the views and snapshots the name, repeat text and list so
 * leftClick can detect unsaved changes. Results from the editing screens and dialogs come back as
 * EventBus messages handled in onEvent. rightClick validates the input, then getAddParams
 * serialises everything, including removed time points, into the JSON sent to create or update.
 */
package com.th.automatic.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.th.automatic.R
import com.th.automatic.adapter.EditAutomaticAdapter
import com.th.automatic.beans.ActionTimes
import com.th.automatic.beans.AutomaticDataBean
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.automatic.databinding.ActivityEditAutomaticBinding
import com.th.automatic.databinding.LayoutFootEditAutomaticBinding
import com.th.automatic.databinding.LayoutHeadEditAutomaticBinding
import com.th.automatic.dialog.TimeRepeatDialog
import com.th.automatic.request.AutomaticRequest
import com.th.automatic.utils.ActionConvert
import com.th.automatic.utils.AutomaticConvert
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import java.util.ArrayList

@RouterAnno(hostAndPath = "automatic/editAutomatic")
class EditAutomaticActivity : BaseBindingActivity<ActivityEditAutomaticBinding>() {
    //是 新增/编辑自动化
    private var isEdit = false;
    /**
     * Stays null in add mode and until getAutomaticByID succeeds; the delete, update and
     * repeat-change paths read it.
     */
    private var mDataBean: AutomaticDataBean? = null;
    private lateinit var mAdapter: EditAutomaticAdapter

    /**
     * Localised AM/PM labels read from resources in initHeadView and handed to the adapter for
     * 12-hour display.
     */
    private lateinit var  AM_PM: Array<String>
    private lateinit var mHeaderViewBinding: LayoutHeadEditAutomaticBinding
    private lateinit var mFootViewBinding: LayoutFootEditAutomaticBinding
    /**
     * Starts as the seven values 1 through 7 (i + 1 for i in 0..6), so a new automation begins
     * with all seven repeat values selected.
     */
    private val mRepeatList = ArrayList<Int>().apply {
        for (i in 0..6) {
            add(i + 1)
        }
    }

    /**
     * Collects time points removed from the list so getAddParams can send their stored executions
     * with change code 3.
     */
    private var deleteList = mutableListOf<ActionTimes>();

    /**
     * Needs mAdapter, so it must run after initHeadView.
     */
    private fun initFootView() {
        mFootViewBinding = LayoutFootEditAutomaticBinding.inflate(LayoutInflater.from(this))
        mAdapter.removeAllFooterView()
        mAdapter.addFooterView(mFootViewBinding.root)
        //重复
        mFootViewBinding.includeRepeatTime.rlRepeatTime.clickNoRepeat {
            TimeRepeatDialog().run {
                arguments = Bundle().apply {
                    // Passes the current selection to the dialog; the chosen days come back
                    // through the "selectRepeat" event in onEvent.
                    putIntegerArrayList("repeatList", mRepeatList)
                }
                show(supportFragmentManager, TimeRepeatDialog::class.java.simpleName)
            }
        }
        //删除
        mFootViewBinding.tvDelete.clickNoRepeat {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.tips_delete_automatic),
                {}
            ) {
                FirebaseUtils.AUTOMATIC.automaticDelete()
                showLoading()
                AutomaticRequest.getInstance().deleteAutomatic(
                    this,
                    mDataBean!!.smartScenesId,
                    object : ResultCallback<Any> {
                        override fun onSuccess(response: Any?) {
                            dismissLoading()
                            ToastUtils.show(R.string.delete_success)
                            //删除成功
                            EventBus.getDefault().post(BlueMessage("EVENT_AUTOMATIC_DELETE"))
                            finish()
                        }

                        override fun onFailed(e: Exception?) {
                            dismissLoading()
                            ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditAutomaticActivity, e))
                        }
                    })
            }

        }
    }

    /**
     * Creates mAdapter, which initFootView and initRv both use, so initView calls it first.
     */
    private fun initHeadView() {
        AM_PM = resources.getStringArray(com.th.automatic.R.array.time_format_am_pm)
        mAdapter = EditAutomaticAdapter(SharedPrefs.is24HourFormat(), AM_PM)
        mHeaderViewBinding = LayoutHeadEditAutomaticBinding.inflate(LayoutInflater.from(this))
        mAdapter.removeAllHeaderView()
        mAdapter.addHeaderView(mHeaderViewBinding.root)
        mHeaderViewBinding.rlAddTimeAction.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "automatic/addAutomaticScene", Bundle().apply {
                putBoolean("isAdd", true)
                // Flattens every existing time point into one list, so for points [8, 30] and [20,
                // 0] the next screen receives [8, 30, 20, 0].
                val timeList = ArrayList<Int>()
                mAdapter.data.forEach {
                    timeList.addAll(it.time)
                }
                putIntegerArrayList("timePoints", timeList)
            })
        }
        mHeaderViewBinding.rlAutomaticName.clickNoRepeat {
            EditNameDialog().run {
                arguments = Bundle().apply {
                    // Passes the current name to the dialog; the result comes back as an
                    // "automaticName" event and a cancel as "CANCEL_EDIT_NAME".
                    putString("equipName", mHeaderViewBinding.tvAutomaticName.text?.toString() ?: "")
                    putInt("nametype", 1)
                }
                show(supportFragmentManager, EditNameDialog::class.java.simpleName)
            }
        }
    }

    private fun initRv() {
        mBinding.automaticTimeList.run {
            layoutManager = LinearLayoutManager(this@EditAutomaticActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            //分割线样式
            var divider = DividerDecoration.builder(this@EditAutomaticActivity)
                .size(ScreenUtil.dpToPx(8f))
                .colorRes(R.color.transparent).build()
            divider.addTo(this)
        }

        // Registering the id is what lets the child-click listener below fire for the delete view.
        mAdapter.addChildClickViewIds(R.id.tv_delete)
        //删除
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_delete) {
                //计算已删除项
                val actionTime = mAdapter.data.removeAt(position)

                // Keeps only executions whose localId is positive. A point with none still goes
                // into deleteList, and its JSON entry then has an empty devices list.
                val newExeList = ArrayList<OneKeyExecutionBean>()
                actionTime.executionBeans.forEach {
                    if (it.localId > 0) {
                        newExeList.add(it)
                    }
                }

                val deleteTime = ActionTimes().apply {
                    time = actionTime.time
                    executionBeans = newExeList
                }
                deleteList.add(deleteTime)

                mAdapter.notifyDataSetChanged()
            }
        }
        // Opens the editor for one point with its hour (time[0]), minute (time[1]) and the whole
        // item. The edited point returns through EVENT_EDIT_AUTOMATIC_SCENE with the same
        // position.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            RouterUtil.getInstance().routerActivity(this@EditAutomaticActivity, "automatic/addAutomaticScene",
                Bundle().apply {
                    putBoolean("isAdd", false)
                    putInt("position", position)
                    putInt("hour", mAdapter.data[position].time[0])
                    putInt("minute", mAdapter.data[position].time[1])
                    putSerializable("data", mAdapter.data[position])
                    // Collects the times of every other point, so with three points and position 1
                    // only points 0 and 2 are included.
                    val list = ArrayList<Int>()
                    for (index in mAdapter.data.indices) {
                        if (index != position) {
                            list.addAll(mAdapter.data[index].time)
                        }
                    }
                    putIntegerArrayList("timePoints", list)
                })

        }
    }



    /**
     * Order matters: the header creates the adapter, the footer attaches to it, and initRv then
     * binds it to the RecyclerView.
     */
    private fun initView() {
        initHeadView()
        initFootView()
        initRv()

    }

    /**
     * Besides filling the views, this stores the name, repeat text and list contents that
     * leftClick compares against.
     */
    private fun refreshInfo(bean: AutomaticDataBean) {
        mHeaderViewBinding.tvAutomaticName.text = bean.smartScenesName
        mRecordName = bean.smartScenesName

        mRepeatList.clear()
        mRepeatList.addAll(bean.smartScenesDay)
        mFootViewBinding.includeRepeatTime.tvRepeatTime.text = AutomaticRequest.getInstance().getServerRepeatText(bean.smartScenesDay)
        mRecordRepeattime = mFootViewBinding.includeRepeatTime.tvRepeatTime.text.toString()

        mAdapter.data.clear()
        mAdapter.data.addAll(AutomaticConvert.automatic2ActionTimes(bean.smartScenesBody))
        mAdapter.notifyDataSetChanged()
        // The snapshot holds the same ActionTimes objects as the adapter list. Removing, adding or
        // replacing entries changes the list's hash, but edits made inside an element show up only
        // as far as ActionTimes.hashCode reflects them.
        mRecordDataList.addAll(mAdapter.data)
    }

    private var mRecordName = ""
    private var mRecordDataList = mutableListOf<ActionTimes>()
    private var mRecordRepeattime = ""
    /**
     * Uses the footer binding, so it must run after initView.
     */
    private fun initData() {
        isEdit = intent.getBooleanExtra("isEditAutomatic", false)
        if (!isEdit) {
            mFootViewBinding.tvDelete.visibility = View.GONE
        } else {
            mFootViewBinding.tvDelete.visibility = View.VISIBLE
            showLoading()
            // Falls back to 0 when the intent carries no id.
            val id = intent.getLongExtra("id", 0)
            AutomaticRequest.getInstance().getAutomaticByID(this, id, object : ResultCallback<AutomaticDataBean> {
                override fun onSuccess(response: AutomaticDataBean) {
                    dismissLoading()
                    //处理0值转为空list
                    if (response.smartScenesDay.size == 1) {
                        if (response.smartScenesDay[0] == 0) {
                            response.smartScenesDay.clear()
                        }
                    }
                    mDataBean = response
                    refreshInfo(mDataBean!!)
                    FirebaseUtils.HOME.homeClickAutomatic(id, true)
                }

                override fun onFailed(e: Exception?) {
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditAutomaticActivity, e))
                    finish()
                    FirebaseUtils.HOME.homeClickAutomatic(id, false)
                }
            })
        }
        // In edit mode this runs before the asynchronous load has returned, and refreshInfo later
        // overwrites it with the loaded repeat text.
        mRecordRepeattime = mFootViewBinding.includeRepeatTime.tvRepeatTime.text.toString()
    }


    override fun initViewBinding(): ActivityEditAutomaticBinding {
        return ActivityEditAutomaticBinding.inflate(layoutInflater)
    }

    /**
     * Leaves at once only when the list hash, the name text and the repeat text all match the
     * snapshots; otherwise it asks for confirmation first.
     */
    override fun leftClick() {
        //数据/重复时间/名称无变化，直接退出不需要弹出dialog
        val recordDataHashCode = mRecordDataList.hashCode()
        val adapterDataHashCode = mAdapter.data.hashCode()
        if (adapterDataHashCode == recordDataHashCode
            && mRecordName == mHeaderViewBinding.tvAutomaticName.text.toString()
            && mRecordRepeattime == mFootViewBinding.includeRepeatTime.tvRepeatTime.text.toString()) {
            super.leftClick()
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.edit_not_saved),
                {}) {
                super.leftClick()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        initData()
    }

    /**
     * Builds the JSON body for both create and update: the name, fixed enable and type values of
     * 1, the repeat days, and one entry per time point with its devices, followed by any removed
     * points.
     */
    private fun getAddParams(): String {
        val scenesParams: MutableMap<String, Any> = mutableMapOf()
        val smartScenesName = mHeaderViewBinding.tvAutomaticName.text
        scenesParams["smartScenesName"] = smartScenesName
        scenesParams["smartScenesEnable"] = 1
        scenesParams["smartScenesType"] = 1

        // An empty repeat selection is sent as [0].
        val smartScenesDay: List<Int> = mRepeatList.takeIf { it.isNotEmpty() } ?: arrayListOf(0)
        scenesParams["smartScenesDay"] = smartScenesDay

        val oneTimes = mutableListOf<Map<String, Any>>()
        mAdapter.data.forEach { times ->
            val params = mutableMapOf<String, Any>()
            val devices = mutableListOf<Any>()

            //是否修改过时间重复
            var isModifyDay = false
            if (mDataBean != null) {
                // Compares the current repeat days with the loaded ones element by element, so a
                // change in order alone also counts as modified.
                isModifyDay = !mRepeatList.toIntArray().contentEquals(mDataBean!!.smartScenesDay.toIntArray())
            }

            times.executionBeans.forEach { onekey ->
                val parameters = mutableMapOf<String, Any?>()
                parameters["actions"] = ActionConvert.actionBean2Command(onekey.deviceActionBean!!)
                // A missing device falls back to id 0L and an empty name.
                parameters["deviceId"] = onekey.blueEqui?.cloudDeviceId ?: 0L
                parameters["deviceName"] = onekey.blueEqui?.cloudName ?: ""
                //新增不传localId
                if (!isEdit) {
                    parameters["change"] = 1
                } else {
                    parameters["localId"] =  onekey.localId!!
                    //修改了重复时间
                    if (isModifyDay && onekey.change == 0){
                        parameters["change"] =  2
                    }else{
                        parameters["change"] = onekey.change!!
                    }
                }

                devices.add(parameters)
            }
            params["time"] = times.time
            params["devices"] = devices

            oneTimes.add(params)
        }
        // Removed points are appended after the current ones in the same smartScenesBody list.
        if (deleteList.isNotEmpty()){
            val mapList = getDeleteRecord(deleteList)
            oneTimes.addAll(mapList)
        }

        scenesParams["smartScenesBody"] = oneTimes
        mDataBean?.let {
            // The id is included only when editing and the automation has been loaded.
            if (isEdit) scenesParams["smartScenesId"] = it.smartScenesId
        }
        return Gson().toJson(scenesParams)
    }

    /**
     * Builds one body entry per removed time point, in the same shape as getAddParams but with
     * every device marked change 3 and its localId included.
     */
    private fun getDeleteRecord(deleteList: List<ActionTimes>): List<Map<String, Any>>{
        val smartScenesBodys = mutableListOf<Map<String, Any>>()

        deleteList.forEach { times->
            val body = mutableMapOf<String, Any>()
            val devices = mutableListOf<Any>()

            times.executionBeans.forEach { onekey ->
                val parameters = mutableMapOf<String, Any?>()
                parameters["actions"] = ActionConvert.actionBean2Command(onekey.deviceActionBean!!)
                parameters["deviceId"] = onekey.blueEqui?.cloudDeviceId ?: 0L
                parameters["deviceName"] = onekey.blueEqui?.cloudName ?: ""
                parameters["localId"] = onekey.localId!!
                parameters["change"] = 3 //删除

                devices.add(parameters)
            }

            body["time"] = times.time
            body["devices"] = devices
            smartScenesBodys.add(body)
        }

        return smartScenesBodys
    }

    override fun titleResId(): Int {
        return R.string.automatic
    }

    override fun rightImgResId(): Int {
        return R.drawable.group_select_confirm
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    /**
     * The name must be non-empty and there must be at least one time point before anything is
     * sent.
     */
    override fun rightClick() {
        if (mHeaderViewBinding.tvAutomaticName.text.isNullOrEmpty()){
            ToastUtils.show(R.string.name_not_null_tip)
            return
        }
        if (mAdapter.data.isEmpty()) {
            ToastUtils.show(R.string.tips_add_time_point)
            return
        }
        // Add mode posts to createAutomatic and edit mode to updateAutomatic. Both use the same
        // getAddParams body, and both close the screen only on success.
        if (!isEdit) {
            showLoading()
            AutomaticRequest.getInstance()
                .createAutomatic(this, getAddParams(), object : ResultCallback<Any> {
                    override fun onSuccess(response: Any?) {
                        dismissLoading()
                        ToastUtils.show(R.string.tips_added_success)
                        EventBus.getDefault().post(BlueMessage("EVENT_AUTOMATIC_ADD"))
                        FirebaseUtils.AUTOMATIC.automaticConfirm()
                        finish()
                    }

                    override fun onFailed(e: Exception?) {
                        dismissLoading()
                        ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditAutomaticActivity, e))
                    }
                })
        } else {
            showLoading()
            AutomaticRequest.getInstance().updateAutomatic(this, getAddParams(), object : ResultCallback<Any> {
                override fun onSuccess(response: Any?) {
                    dismissLoading()
                    ToastUtils.show(R.string.tips_update_success)
                    EventBus.getDefault().post(BlueMessage("EVENT_AUTOMATIC_UPDATE"))
                    FirebaseUtils.AUTOMATIC.automaticEdit(mDataBean!!.smartScenesId)
                    finish()
                }

                override fun onFailed(e: Exception?) {
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(this@EditAutomaticActivity, e))
                }
            })
        }
    }

    /**
     * Receives results from the scene editor, the name dialog and the repeat dialog through
     * EventBus.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_EDIT_AUTOMATIC_SCENE" -> {
                val actionTimes = blueMessage.value as ActionTimes
                val position = blueMessage.postion
                // Replaces the item at the position that was sent when the editor was opened from
                // the item click.
                mAdapter.data[position] = actionTimes
                mAdapter.notifyDataSetChanged()

            }
            "EVENT_ADD_AUTOMATIC_SCENE" -> {
                val actionTimes = blueMessage.value as ActionTimes
                mAdapter.addData(actionTimes)
                mAdapter.notifyDataSetChanged()
            }
            "CANCEL_EDIT_NAME" -> {
                //点击取消
                FirebaseUtils.AUTOMATIC.automaticEditNameCancel()
            }
            "automaticName" -> {
                FirebaseUtils.AUTOMATIC.automaticEditName(blueMessage.name)
                mHeaderViewBinding.tvAutomaticName.text = blueMessage.name
            }
            "selectRepeat" -> {
                // Replaces the repeat selection and refreshes its label. The new label is what
                // leftClick compares with the recorded repeat text.
                val repeatList = blueMessage.value as ArrayList<Int>
                mRepeatList.clear()
                mRepeatList.addAll(repeatList)
                //埋点
                val repeatString = repeatList.toString()
                FirebaseUtils.AUTOMATIC.automaticRepeat(repeatString)

                mFootViewBinding.includeRepeatTime.tvRepeatTime.text = AutomaticRequest.getInstance().getServerRepeatText(repeatList)

            }
        }
    }
}
