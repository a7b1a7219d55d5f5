/*
 * Builds and edits a named list of device actions that is saved through TapRunManager, shown as
 * one RecyclerView backed by oneKeyExecutions. The intent chooses the mode: add mode starts empty,
 * while edit mode loads the stored entry by its "id" extra and appends its converted actions.
 * Other screens report back only through onEvent: chosen or changed actions are added or merged
 * into the list, and renames replace tapRunName. The title's right button sends the whole list to
 * add or update, and the delete button removes the entry by id. Either path posts a BlueMessage on
 * the EventBus and closes the screen.
 */
package com.th.automatic.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.th.automatic.R
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.automatic.databinding.ActivityOneKeyExecutionListBinding
import com.th.automatic.databinding.ItemOneKeyActionBinding
import com.th.automatic.databinding.ItemOneKeyAddBinding
import com.th.automatic.databinding.ItemOneKeyNameBinding
import com.th.automatic.utils.ActionConvert
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.AddTapRunBean
import com.th.common.bean.BlueMessage
import com.th.common.bean.TapRunBean
import com.th.common.bean.TapRunBody
import com.th.common.bean.TapToRunObjBody
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.request.TapRunManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import java.util.ArrayList

@RouterAnno(hostAndPath = "automatic/oneKeyExecutionList")
class OneKeyExecutionListActivity : BaseBindingActivity<ActivityOneKeyExecutionListBinding>() {

    /**
     * Adapter data and the saved payload at once. Index 0 is the name row and index 1 is the add
     * row, both holding empty beans. Every index from 2 on is one device action. Any code that
     * walks this list therefore skips the first two items, as the filter list and rightClick do
     * with index > 1.
     */
    val oneKeyExecutions = mutableListOf<OneKeyExecutionBean>()

    /**
     * Shown in the name row and sent on save. rightClick refuses to save while it is empty. It is
     * replaced only by an "equipmentdeitname" event, or by the intent's "name" extra in edit mode.
     */
    var tapRunName = ""

    companion object {
        /**
         * Boolean intent extra read with default true, so an intent without it opens in add mode.
         */
        const val BUNDLE_KEY_IS_ADD = "BUNDLE_KEY_IS_ADD"
    }

    override fun initViewBinding() = ActivityOneKeyExecutionListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    private fun addListener() {
        // This button is visible only in edit mode, as set in initView. Confirming deletes the
        // stored entry whose id came in the intent.
        mBinding.tvDelete.setOnClickListener {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.delete_it),
                cancelAction = {
                    FirebaseUtils.ONE_KEY.oneKeyDeleteCancel()
                }) {
                FirebaseUtils.ONE_KEY.oneKeyDelete()
                showLoading()
                TapRunManager.getInstance().removeTapRun(
                    intent.getLongExtra("id", 0),
                    object : ResultCallback<Any?> {
                        override fun onFailed(e: Exception?) {
                            dismissLoading()
                            ToastUtils.show(
                                RequestHandler.getNetErrorMessage(
                                    this@OneKeyExecutionListActivity,
                                    e
                                )
                            )
                        }

                        override fun onSuccess(t: Any?) {
                            dismissLoading()
                            ToastUtils.show(R.string.delete_success)
                            // The intent is still readable after finish(), so the delete event
                            // carries the same id that was passed to removeTapRun.
                            finish()
                            EventBus.getDefault().post(BlueMessage("EVENT_TAP_RUN_DELETE").apply {
                                this.value = intent.getLongExtra("id", 0)
                            })
                        }
                    })
            }
        }
    }

    private fun initView() {
        // Positions 0 and 1 hold the name row and the add row; actions start at 2
        oneKeyExecutions.apply {
            add(OneKeyExecutionBean())
            add(OneKeyExecutionBean())
        }
        // The same extra is read again in rightClick to choose between addTapRun and updateTapRun,
        // so both places agree on the mode.
        if (intent.getBooleanExtra(BUNDLE_KEY_IS_ADD, true)) {
            setCenterTitle(R.string.title_add_one_key_execution)
            mBinding.tvDelete.visibility = View.GONE
        } else {
            setCenterTitle(R.string.title_edit_one_key_execution)
            mBinding.tvDelete.visibility = View.VISIBLE
            tapRunName = intent.getStringExtra("name") ?: ""
            val id = intent.getLongExtra("id", 0)
            StringBuilder().append("initView: 编辑一键执行： ").append(id)
            showLoading()
            TapRunManager.getInstance()
                .getTapRunDetail(id, object : ResultCallback<TapToRunObjBody> {
                    override fun onSuccess(obj: TapToRunObjBody) {
                        dismissLoading()
                        StringBuilder().append("onSuccess: ").append(obj)
                        // The converted actions are appended after the two placeholder beans, so
                        // loaded actions start at index 2 like actions added later.
                        oneKeyExecutions.addAll(ActionConvert.tapToRunBody2OneKeyExecutionBeans(obj.tapToRunBody))
                        mBinding.rvOneKey.adapter?.notifyDataSetChanged()
                    }

                    override fun onFailed(e: Exception?) {
                        dismissLoading()
                        ToastUtils.show(RequestHandler.getNetErrorMessage(this@OneKeyExecutionListActivity, e))
                        // A failed load closes the screen instead of leaving an empty edit form
                        // that could overwrite the stored entry.
                        finish()
                    }
                })
        }
        mBinding.rvOneKey.apply {
            layoutManager = LinearLayoutManager(this@OneKeyExecutionListActivity)
            // The adapter holds the same list instance, so every change to oneKeyExecutions must
            // be followed by a notify call on this adapter before it shows.
            adapter = object : CommonAdapter<OneKeyExecutionBean, ViewBinding>(this@OneKeyExecutionListActivity, oneKeyExecutions) {
                override fun convert(v: ViewBinding, t: OneKeyExecutionBean, position: Int) {
                    when (v) {
                        is ItemOneKeyNameBinding -> v.apply {
                            tvName.text = tapRunName
                            layout.clickNoRepeat {
                                val mEditNameDialog = EditNameDialog()
                                val bundle = Bundle().apply {
                                    putString("equipName", tapRunName)
                                    // The dialog receives the current name under "equipName".
                                    putInt("nametype", -5)
                                }
                                mEditNameDialog.arguments = bundle
                                mEditNameDialog.show(
                                    supportFragmentManager,
                                    "mEditNameDialog"
                                )
                            }
                        }
                        is ItemOneKeyAddBinding -> v.apply {
                            layout.clickNoRepeat {
                                RouterUtil.getInstance()
                                    .routerActivity(
                                        this@OneKeyExecutionListActivity,
                                        "automatic/selectDevice", Bundle().apply {
                                            // Collects the cloud names of devices already in the
                                            // list so the device picker gets them as
                                            // "filter_cloud_name_list". For example, with [name,
                                            // add, A with cloudName "x", B with no blueEqui], the
                                            // list becomes ["x"]. Placeholders and actions without
                                            // a device or cloud name add nothing.
                                            val filterCloudNameList = ArrayList<String>()
                                            oneKeyExecutions.forEachIndexed { index, item ->
                                                if (index > 1) {
                                                    item.blueEqui?.cloudName?.run {
                                                        filterCloudNameList.add(this)
                                                    }
                                                }
                                            }
                                            putStringArrayList("filter_cloud_name_list", filterCloudNameList)
                                        })
                            }
                        }
                        is ItemOneKeyActionBinding -> v.apply {
                            tvActionName.text = t.blueEqui?.name
                            // Action rows must carry a deviceActionBean, because the `!!` throws
                            // on null. Beans from ActionConvert or from
                            // ACTION_CONFIRM_DEVICE_ACTION are the only sources of these rows.
                            tvActionContent.text = ActionConvert.action2Content(this@OneKeyExecutionListActivity, t.deviceActionBean!!)
                            // The colour swatch appears only when the action supports colour and
                            // its switch is on. A colour action that is switched off hides it.
                            if (t.deviceActionBean!!.isHasColor && t.deviceActionBean!!.switch) {
                                viewField.visibility = View.VISIBLE
                                viewField.setBackgroundColor(t.deviceActionBean!!.colorValue)
                            } else {
                                viewField.visibility = View.GONE
                            }
                            tvActionSingle.text = ActionConvert.action2Single(this@OneKeyExecutionListActivity, t.deviceActionBean!!)
                            tvDelete.clickNoRepeat {
                                // The position was captured at bind time. notifyDataSetChanged
                                // rebinds every row, so the rows after the removed one get fresh
                                // positions for their own delete clicks.
                                oneKeyExecutions.removeAt(position)
                                notifyDataSetChanged()
                            }
                            layout.clickNoRepeat {
                                RouterUtil.getInstance()
                                    .routerActivity(
                                        this@OneKeyExecutionListActivity,
                                        "automatic/deviceAction", Bundle().apply {
                                            // Opens the action editor on this device and action. A
                                            // confirmed edit comes back as
                                            // ACTION_CONFIRM_DEVICE_ACTION, which onEvent merges
                                            // into the list.
                                            putSerializable("device", t.blueEqui)
                                            putSerializable("action", t.deviceActionBean)
                                        })
                            }
                        }
                    }
                }

                // Layout ids double as view types, so getViewBinding can map a type straight back
                // to its binding. Placement is fixed by position alone, not by bean contents.
                override fun getItemViewType(position: Int): Int {
                    return when (position) {
                        0 -> R.layout.item_one_key_name
                        1 -> R.layout.item_one_key_add
                        else -> R.layout.item_one_key_action
                    }
                }

                override fun getViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
                    return when (viewType) {
                        R.layout.item_one_key_name -> ItemOneKeyNameBinding.inflate(layoutInflater, parent, false)
                        R.layout.item_one_key_add -> ItemOneKeyAddBinding.inflate(layoutInflater, parent, false)
                        else -> ItemOneKeyActionBinding.inflate(layoutInflater, parent, false)
                    }
                }
            }
        }
    }

    override fun titleResId() = R.string.title_one_key

    /**
     * Saves the list. The name must be set, and the list must hold at least one action. Size 2
     * means only the two placeholder rows are present, so the save is refused with a toast.
     */
    override fun rightClick() {
        if (TextUtils.isEmpty(tapRunName)) {
            ToastUtils.show(R.string.name_not_null_tip)
            return
        }
        if (oneKeyExecutions.size <= 2) {
            ToastUtils.show(R.string.group_cannot_empty_tip)
            return
        }
        val isAdd = intent.getBooleanExtra(BUNDLE_KEY_IS_ADD, true)
        val tapRunBodys = mutableListOf<TapRunBody>()
        // One TapRunBody is built per action row in list order. A device without a cloud name is
        // sent with an empty string, and the action is turned into a command by ActionConvert.
        oneKeyExecutions.forEachIndexed { index: Int, item: OneKeyExecutionBean ->
            if (index > 1) {
                tapRunBodys.add(
                    TapRunBody(
                        item.blueEqui?.cloudName ?: "",
                        ActionConvert.actionBean2Command(item.deviceActionBean!!)
                    )
                )
            }
        }
        showLoading()
        if (isAdd) {
            // The server returns the new id in AddTapRunBean. The add event and the analytics call
            // use that id, because in add mode the intent has none.
            TapRunManager.getInstance().addTapRun(tapRunName, tapRunBodys, object : ResultCallback<AddTapRunBean> {
                override fun onSuccess(bean: AddTapRunBean) {
                    dismissLoading()
                    ToastUtils.show(R.string.tips_added_success)
                    EventBus.getDefault().post(BlueMessage("EVENT_TAP_RUN_ADD").apply {
                        this.value = TapRunBean(bean.tapToRunId, tapRunName, null)
                    })
                    FirebaseUtils.ONE_KEY.oneKeyConfirm(bean.tapToRunId)
                    finish()
                }

                override fun onFailed(e: Exception?) {
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(this@OneKeyExecutionListActivity, e))
                }
            })
        } else {
            val id = intent.getLongExtra("id", 0)
            // An update keeps the id from the intent and replaces the name and the full action
            // list with the ones built above.
            TapRunManager.getInstance().updateTapRun(id, tapRunName, tapRunBodys, object : ResultCallback<Any?> {
                override fun onSuccess(t: Any?) {
                    ToastUtils.show(R.string.tips_update_success)
                    // Listeners receive the same TapRunBean shape as after an add, with the id
                    // passed in the intent and the current name.
                    EventBus.getDefault().post(BlueMessage("EVENT_TAP_RUN_UPDATE").apply {
                        this.value = TapRunBean(id, tapRunName, null)
                    })
                    FirebaseUtils.ONE_KEY.oneKeyEdit(id)
                    finish()
                }

                override fun onFailed(e: Exception?) {
                    dismissLoading()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(this@OneKeyExecutionListActivity, e))
                }
            })
        }
    }

    override fun showTitleRightView() = true

    override fun rightImgResId() = R.drawable.group_select_confirm

    /**
     * Results from other screens reach this activity only through these messages. Any type not
     * listed here is ignored.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        when (blueMessage.type) {
            "ACTION_CONFIRM_DEVICE_ACTION" ->
                (blueMessage.value as OneKeyExecutionBean).run {
                    // arg1 tells whether the action is new. True appends it as a new row. False
                    // replaces the action of every row whose blueEqui equals the incoming one,
                    // compared with equals through ==, and leaves the rows unchanged when none
                    // match.
                    val isAdd = blueMessage.arg1 as Boolean
                    if (isAdd) {
                        oneKeyExecutions.add(this)
                    } else {
                        oneKeyExecutions.forEach {
                            if (it.blueEqui == this.blueEqui) {
                                it.deviceActionBean = this.deviceActionBean
                            }
                        }
                    }
                    mBinding.rvOneKey.adapter?.notifyDataSetChanged()
                }
            "equipmentdeitname" -> {
                // The new name is held only in memory until rightClick saves it.
                tapRunName = blueMessage.name
                FirebaseUtils.ONE_KEY.oneKeyEditName(tapRunName)
                // Only the name row at index 0 shows tapRunName, so it is the only row refreshed.
                mBinding.rvOneKey.adapter?.notifyItemChanged(0)
            }
            "CANCEL_EDIT_NAME" -> {
                // A cancelled rename leaves tapRunName unchanged and only records the event.
                FirebaseUtils.ONE_KEY.oneKeyEditNameCancel()
            }
        }
    }
}
