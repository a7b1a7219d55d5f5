/*
 * Lets the user drag stored devices into a new order in a two-column grid and saves that order.
 * initView loads all devices into the adapter and attaches an ItemTouchHelper with
 * ItemMoveCallback so drags move items. The adapter's move callback sets isIndexChanged. Save,
 * reached from the title's right text or from the unsaved-changes dialog, writes each item's
 * adapter position into a SortDeviceBean keyed by MAC and into the matching device row. It then
 * posts EVENT_CANCEL_DEVICE_LONG_CLICK and finishes. While isIndexChanged is set, back and the
 * title's left button ask before leaving, and onResume refreshes user info whenever the user is
 * logged in.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.SortDeviceAdapter
import com.project.huancaiapp.databinding.ActivitySortDeviceBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.adapter.ItemMoveCallback
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.SortDeviceBean
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "app/sortDevice")
class SortDeviceActivity : BaseBindingActivity<ActivitySortDeviceBinding>() {
    /**
     * Set by the adapter's move callback and never cleared; it decides whether leaving asks to
     * save.
     */
    private var isIndexChanged = false
    private val mList = mutableListOf<BlueEqui>()
    private val mAdapter = SortDeviceAdapter()
    override fun initViewBinding(): ActivitySortDeviceBinding {
        return ActivitySortDeviceBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.device_sort
    }

    override fun showTitleRightTextView(): Boolean {
        return true
    }

    override fun rightTextResId(): Int {
        return R.string.save
    }

    override fun rightTextColor(): Int {
        return getResColor(R.color.color_333333)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        mList.addAll(DBManager.get().queryAllDevice())
        mBinding.rvDevice.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvDevice.adapter = mAdapter
        // With no item animator, moved cells redraw without change animations.
        mBinding.rvDevice.itemAnimator = null
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(mBinding.rvDevice)
        // A color of 0 is fully transparent, so this only adds 4dp of spacing between cells.
        val decoration = DividerDecoration.builder(this)
            .color(0)
            .size(ScreenUtil.dpToPx(4f))
            .build()
        decoration.addTo(mBinding.rvDevice)
        mAdapter.addData(mList)
        mAdapter.notifyDataSetChanged()
        // Any drag move marks the order as changed, even if the item is later dragged back to its
        // first place.
        mAdapter.setOnMoveCallback(object : BaseQuickItemMoveAdapter.MoveCallback {
            override fun onMoveCallback() {
                isIndexChanged = true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        DeviceSessionManager.getInstance().isUserLoggedIn.let {
            if (it) {
                AccountHttpManager.getInstance().fetchUserInfo()
            }
        }
    }

    override fun rightClick() {
        save()
    }

    override fun leftClick() {
        // Unsaved changes bring up a dialog instead of closing; without changes, the base left
        // click runs.
        if (isIndexChanged) {
            val editNotSavedStr = getString(R.string.edit_not_saved)
            val cancel = getString(R.string.cancel)
            val save = getString(R.string.save)
            // The first callback finishes without saving; the second runs save, which also
            // finishes.
            DialogUtils.showConfirmDialog(
                this@SortDeviceActivity,
                editNotSavedStr,
                cancel,
                save,
                {
                    finish()
                },
                {
                    save()
                })
        } else {
            super.leftClick()
        }
    }

    /**
     * Back goes through leftClick when the order changed, so both exits show the same dialog.
     */
    override fun onBackPressed() {
        if (isIndexChanged) {
            leftClick()
        } else {
            super.onBackPressed()
        }
    }

    // Persists the current adapter order both as sort records and on the stored devices
    private fun save() {
        SharedPrefs.setSortDevice()
        // Devices are queried once up front, and each adapter item is matched to one of them by
        // MAC below.
        val allDevices = DBManager.get().queryAllDevice()
        for (blueEqui in mAdapter.data) {
            // The index is the item's current adapter position after dragging; for example, the
            // left cell of the second grid row gets 2.
            val index = mAdapter.getItemPosition(blueEqui)
            val sortedDevice = DBManager.get().querySortDevice(blueEqui.mac)
            // An existing sort record for this MAC is updated in place; otherwise a new record is
            // inserted, tied to the current account name and deviceGroupId.
            if (sortedDevice != null) {
                sortedDevice.index = index
                DBManager.get().sortDeviceBeanDao.update(sortedDevice)
            } else {
                val sortedDeviceBean = SortDeviceBean().apply {
                    mac = blueEqui.mac
                    device = blueEqui
                    this.index = index
                    account = DeviceSessionManager.getInstance().accountName
                    userId = DeviceSessionManager.getInstance().deviceGroupId
                }
                DBManager.get().sortDeviceBeanDao.insertOrReplace(sortedDeviceBean)
            }
            // The stored device with the same MAC also gets the index; if none matches, only the
            // sort record is written.
            allDevices.find { TextUtils.equals(it.mac, blueEqui.mac) }?.apply {
                this.index = index
                DBManager.get().updateDevice(this)
            }
        }
        // The event is posted before finish, so listeners learn of the end of sorting as this
        // screen closes.
        EventBus.getDefault().post(BlueMessage("EVENT_CANCEL_DEVICE_LONG_CLICK"))
        finish()
    }

}
