/*
 * Lets the user choose a start and end month and the email addresses that should receive an
 * export, then asks the server to export the selected device's data for that range. onCreate sets
 * the month defaults and loads the saved addresses first, and only then wires the listeners. The
 * listeners and onEvent all share mAddedEmailList, which backs the list adapter and holds a select
 * flag for each address. New addresses come back through an EventBus message after the AddEmail
 * screen verifies them. Once four or more addresses are listed, both add controls are hidden.
 */
package com.th.humiture.activity

import org.greenrobot.eventbus.EventBus
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.dialog.SelectTimeDialog
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.humiture.R
import com.th.humiture.adapter.ExportEmailListAdapter
import com.th.humiture.bean.ExportEmail
import com.th.humiture.databinding.ActivityExportEmailBinding
import com.th.humiture.utils.HumitureRequest
import com.xiaojinzi.component.anno.RouterAnno
import java.util.ArrayList
import java.util.Calendar

@RouterAnno(hostAndPath = "humiture/ExportEmail")
class ExportEmailActivity : BaseBindingActivity<ActivityExportEmailBinding>() {

    override fun showBleWarning() = false

    // 选择特定年月
    private val mSelectTimeDialog = SelectTimeDialog()

    /**
     * These flags stay false until the user confirms a month in the dialog, so the month defaults
     * are never sent unless picked explicitly.
     */
    var startSet = false
    var endSet = false

    // 开始年、月
    var mStartYear = 2024
    var mStartMonth = 1

    // 结束年、月
    var mEndYear = 2024
    var mEndMonth = 1

    // 已添加的邮箱
    val mAddedEmailList = mutableListOf<ExportEmail>()
    /**
     * The adapter is built on this same list object, so adding, removing or toggling entries here
     * changes what the list shows once updateUI is called.
     */
    private val mAdapter = ExportEmailListAdapter(mAddedEmailList as ArrayList<ExportEmail>)

    // 是超链接，添加其他邮箱
    private var mIsHyperlinkAdd = false

    override fun initViewBinding(): ActivityExportEmailBinding {
        return ActivityExportEmailBinding.inflate(layoutInflater)
    }

    /**
     * Must run after initView, because it relies on the adapter already attached to the list view.
     */
    private fun addListener() {
        mBinding.lvExportEmail.setOnItemClickListener { parent, view, position ->
            mAddedEmailList[position].run {
                // Tapping a row flips its select flag, and only selected rows are added to the
                // export recipients.
                select = !select
            }
            mBinding.lvExportEmail.updateUI()
        }

        // Removes an address from the local list only after the server reports success, matching
        // entries by email text. The add controls are shown again because the count has dropped,
        // and the divider is hidden when no address is left.
        mAdapter.setOnItemDeleteClick { email ->
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.delete_it),
                {
                },
                {
                    showLoading()
                    HumitureRequest.deleteExportEmail(
                        this,
                        email.email
                    ) { success: Boolean ->
                        dismissLoading()
                        if (success) {
                            mAddedEmailList.removeIf {
                                TextUtils.equals(it.email, email.email)
                            }
                            if (mAddedEmailList.isEmpty()) {
                                mBinding.vLine.visibility = View.GONE
                            } else {
                                mBinding.vLine.visibility = View.VISIBLE
                            }
                            mBinding.ivAddEmail.visibility = View.VISIBLE
                            mBinding.tvAddOtherEmail.visibility = View.VISIBLE
                            mBinding.lvExportEmail.updateUI()
                        }
                    }
                }
            )
        }

        // This path clears mIsHyperlinkAdd, so a verified address added from here leaves the
        // account-email checkbox as it was.
        mBinding.ivAddEmail.clickNoRepeat {
            mIsHyperlinkAdd = false
            RouterUtil.getInstance().routerActivity(this, "humiture/AddEmail")
        }
        mBinding.rlStartTime.clickNoRepeat {
            mSelectTimeDialog.show(
                supportFragmentManager,
                getString(R.string.pir_enable_start_time),
                mStartYear,
                mStartMonth
            ) { year, month ->
                startSet = true
                mStartYear = year
                mStartMonth = month
                // attachZero is applied to the month before display, and the same formatting is
                // used for the strings sent in the export request.
                mBinding.tvStartTime.text = "${year}-${month.attachZero()}"
            }
        }
        mBinding.rlEndTime.clickNoRepeat {
            mSelectTimeDialog.show(
                supportFragmentManager,
                getString(R.string.pir_enable_end_time),
                mEndYear,
                mEndMonth
            ) { year, month ->
                endSet = true
                mEndYear = year
                mEndMonth = month
                mBinding.tvEndTime.text = "${year}-${month.attachZero()}"
            }
        }

        // Only checking the box opens the timed-export screen; unchecking it does nothing here.
        mBinding.cbTimeExport.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    RouterUtil.getInstance().routerActivity(
                        this@ExportEmailActivity,
                        "humiture/TimerExport"
                    )
                }
            }
        })

        mBinding.llExportData.clickNoRepeat {
            // The checks run in order: start month, end month, at least one recipient, then range
            // order. The first failure shows a message and stops the request.
            if (!startSet) {
                ToastUtils.show(getString(R.string.please_select_start_time))
                return@clickNoRepeat
            }
            if (!endSet) {
                ToastUtils.show(getString(R.string.please_select_end_time))
                return@clickNoRepeat
            }
            // A recipient counts if any saved address is selected or the account-email checkbox is
            // on.
            if (mAddedEmailList.none { it.select } && !mBinding.cbAccountEmail.isChecked) {
                ToastUtils.show(getString(R.string.please_select_receiving_email))
                return@clickNoRepeat
            }
            // Compares year first and then month, so equal months are allowed. For example, start
            // year Y month 5 with end year Y month 3 is rejected, while start month 12 of one year
            // with end month 1 of the next passes.
            if (mEndYear < mStartYear || (mEndYear == mStartYear && mEndMonth < mStartMonth)) {
                DialogUtils.showKnowDialog(
                    this,
                    getString(R.string.start_time_end_time_error_range_tip)
                )
                return@clickNoRepeat
            }
            showLoading()
            val emailList = mutableListOf<String>()
            // The account name is added first, then the selected saved addresses in list order.
            if (mBinding.cbAccountEmail.isChecked) {
                emailList.add(DeviceSessionManager.getInstance().accountName)
            }
            mAddedEmailList.forEach {
                if (it.select) {
                    emailList.add(it.email)
                }
            }
            val cloudName = DeviceSessionManager.getInstance().selectedEqui.cloudName
            HumitureRequest.exportData(
                this,
                cloudName,
                emailList,
                "${mStartYear}-${mStartMonth.attachZero()}",
                "${mEndYear}-${mEndMonth.attachZero()}"
            ) { result ->
                dismissLoading()
                // A null result is treated as a request failure, and an exportEnable value other
                // than 0 or 1 produces no feedback at all.
                if (result != null) {
                    if (result.exportEnable == 1) {
                        // 支持导出
                        ToastUtils.show(R.string.operation_success)
                        // Posts a success event so other listeners can react to the finished
                        // export.
                        EventBus.getDefault().post(BlueMessage("EVENT_EXPORT_DATA_SUCCESS"))
                    } else if (result.exportEnable == 0) {
                        // 不支持导出
                        val exportTime = result.exportTime
                        var showTimeRang = ""
                        // exportTime is read as seconds and split for display. For example, 45
                        // shows as seconds only, 125 shows as 2 minutes 5 seconds, and 3725 shows
                        // as 1 hour 2 minutes 5 seconds.
                        if (exportTime < 60) {
                            // 秒级
                            val second = exportTime
                            showTimeRang = getString(R.string.seconds_with_num, second)
                        } else if (exportTime < 60 * 60) {
                            // 分钟级
                            val minutes = exportTime % 3600 / 60
                            // In this branch exportTime is below 3600, so the % 3600 before
                            // dividing by 60 has no effect.
                            val second = exportTime % 60
                            showTimeRang = "${getString(R.string.minutes_with_num, minutes)} " +
                                    getString(R.string.seconds_with_num, second)
                        } else {
                            // 小时级
                            val hours = exportTime / 3600
                            val minutes = exportTime % 3600 / 60
                            val second = exportTime % 60
                            showTimeRang =
                                "${getString(R.string.hours_with_num, hours)} " +
                                        "${getString(R.string.minutes_with_num, minutes)} " +
                                        getString(R.string.seconds_with_num, second)
                        }
                        // The formatted wait time is placed into a message telling the user when
                        // the export can be done.
                        val message = getString(R.string.export_data_after_tip, showTimeRang)
                        DialogUtils.showKnowDialog(this, message)
                    }
                } else {
                    ToastUtils.show(R.string.request_error_common_tip)
                }
            }
        }
        mBinding.tvAddOtherEmail.clickNoRepeat {
            mIsHyperlinkAdd = true
            RouterUtil.getInstance().routerActivity(this, "humiture/AddEmail")
        }
    }

    private fun initView() {
        val calendar: Calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so adding 1 gives a month from 1 to 12, which matches the
        // values the dialog returns.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        mStartYear = currentYear
        mStartMonth = currentMonth
        mEndYear = currentYear
        mEndMonth = currentMonth
        setCenterTitle(R.string.export_demail)

        mBinding.lvExportEmail.adapter = mAdapter
        // Loaded addresses start unselected. This callback fills the list asynchronously, so the
        // list stays empty until it returns.
        HumitureRequest.getExportEmailList(this) { emails ->
            for (e in emails) {
                mAddedEmailList.add(ExportEmail(e, false))
            }
            if (mAddedEmailList.isNotEmpty()) {
                mBinding.vLine.visibility = View.VISIBLE
            } else {
                mBinding.vLine.visibility = View.GONE
            }
            // Four or more addresses hides both add controls, and the same threshold is checked
            // when a verified address arrives.
            if (mAddedEmailList.size >= 4) {
                mBinding.ivAddEmail.visibility = View.GONE
                mBinding.tvAddOtherEmail.visibility = View.GONE
            }
            mBinding.lvExportEmail.updateUI()
        }

        // 给字符串加下划线
        mBinding.tvAddOtherEmail.paintFlags =
            (mBinding.tvAddOtherEmail.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class is called first, then tracking, then view setup, and listeners are added
        // last.
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    /**
     * Calls the base handler first, then acts only on the message that carries a newly verified
     * address.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_VERIFY_EXPORT_EMAIL_TRUE" -> {
                // 验证成功的邮箱
                val email = blueMessage.value.toString()
                // A newly verified address is added already selected, so it is included in the
                // next export without another tap.
                mAddedEmailList.add(ExportEmail(email, true))
                // When the address came from the add-other link, the account-email checkbox is
                // turned off, leaving the new address as the recipient.
                if (mIsHyperlinkAdd) {
                    // 是通过超链接添加的，添加自身邮箱关闭
                    mBinding.cbAccountEmail.isChecked = false
                }
                mBinding.lvExportEmail.updateUI()
                mBinding.vLine.visibility = View.VISIBLE
                if (mAddedEmailList.size >= 4) {
                    mBinding.ivAddEmail.visibility = View.GONE
                    mBinding.tvAddOtherEmail.visibility = View.GONE
                }
            }
        }
    }
}
