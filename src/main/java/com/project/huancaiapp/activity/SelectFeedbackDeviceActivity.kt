/*
 * Lets the user pick any number of stored devices and hands the picked set back to the opening
 * screen through EventBus. initView loads every device from DBManager, pre-marks those whose MAC
 * is in the intent's MAC list, and seeds mSelectDeviceList with them. Row taps then toggle each
 * device's isSelect flag and keep that list in step. The confirm button posts the list in a
 * BlueMessage of type feedbackDeviceEvent and closes the screen.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.SelectFeedbackDeviceAdapter
import com.project.huancaiapp.databinding.ActivitySelectFeedbackDeviceBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.AppConstants
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "app/feedbackSelectDevice")
class SelectFeedbackDeviceActivity : BaseBindingActivity<ActivitySelectFeedbackDeviceBinding>()  {
    private val mAdapter = SelectFeedbackDeviceAdapter()
    /**
     * Holds the devices currently marked selected; it is seeded in initView, changed on each row
     * tap, and is what the confirm button sends.
     */
    private val mSelectDeviceList = mutableListOf<BlueEqui>()

    override fun isStatusDarkMode(): Boolean = false

    override fun initViewBinding(): ActivitySelectFeedbackDeviceBinding {
        return ActivitySelectFeedbackDeviceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    private fun addListener() {
        // A tap flips the device's flag and adds or removes it to match, so a device tapped twice
        // ends up unselected and out of the list; only the tapped row is redrawn.
        mAdapter.setOnItemClickListener { _, _, position ->
            val device = mAdapter.data[position]
            device.isSelect = !device.isSelect
            if (device.isSelect) {
                mSelectDeviceList.add(device)
            } else {
                mSelectDeviceList.remove(device)
            }
            mAdapter.notifyItemChanged(position)
        }

        mBinding.tvSure.clickNoRepeat {
            // The event is posted before finish, and an empty list is sent if nothing is selected.
            EventBus.getDefault().post(
                BlueMessage(
                    AppConstants.feedbackDeviceEvent,
                    mSelectDeviceList
                )
            )
            finish()
        }


    }

    private fun initView() {
        mBinding.rvDevice.layoutManager = LinearLayoutManager(this,  RecyclerView.VERTICAL, false)
        mBinding.rvDevice.adapter = mAdapter
        val dividerItemDecoration = DividerDecoration.builder(this)
            .size(ScreenUtil.dpToPx(15f))
            .colorRes(R.color.transparent)
            .build()
        dividerItemDecoration.addTo(mBinding.rvDevice)
        val allDevices = DBManager.get().queryAllDevice()
        // Pre-select the devices whose MAC addresses were passed in by the caller
        val deviceMacs = intent.getStringArrayListExtra(AppConstants.deviceMacs)
        for (device in allDevices) {
            // A missing MAC extra gives null, so no device is preselected; with MACs [A] and
            // stored devices A and B, only A starts selected and in the list.
            device.isSelect = deviceMacs?.contains(device.mac) ?: false
            if (device.isSelect) {
                mSelectDeviceList.add(device)
            }
        }
        // The flags are set before the data reaches the adapter, so rows draw their preselected
        // state on first display.
        mAdapter.addData(allDevices)
        mAdapter.notifyDataSetChanged()
    }
}
