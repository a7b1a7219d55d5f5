/*
 * Shows a bottom dialog that lists newly discovered devices, holding at most one real device plus
 * a "more devices" tile. Callers feed devices through updateDeviceList, which stores the first
 * device and, on the second call, adds a placeholder entry with no Bluetooth device instead of the
 * new one; later calls change nothing. Each list change re-picks the layout manager, but only
 * after onCreateDialog has inflated the binding, so devices can be added before the dialog is
 * shown. Taps on a device, on the placeholder or on the add button all go to the one callback set
 * through addDeviceClick.
 */
package com.project.huancaiapp.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.DialogFindNewDeviceBinding
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.loadDeviceIcon
import com.th.common.storage.DBManager
import com.th.common.utils.ScreenUtil
import com.th.common.utils.ResourceUtils
import com.th.common.utils.SharedPrefs

@SuppressLint("NotifyDataSetChanged")
class DiscoverNewDeviceDialog : BaseDialogFragment() {
    private lateinit var mBinding: DialogFindNewDeviceBinding
    /**
     * Becomes true in onCreateDialog; until then mBinding is not initialised and
     * changeLayoutManger does nothing.
     */
    private var isBindingInit: Boolean = false
    private var tipsCallback: () -> Unit = {}
    /**
     * Receives the tapped device, or null for the placeholder tile and the add button.
     */
    private var addClickCallback: (BleDevice?) -> Unit = {}
    private val mAdapter: BaseQuickAdapter<BleDevice, BaseViewHolder> =
        object : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_find_new_device) {
            override fun convert(holder: BaseViewHolder, item: BleDevice) {
                // A null device marks the placeholder, so only the "more devices" view is shown
                // for it.
                if (item.device == null) {
                    holder.setGone(R.id.ll_device_info, true)
                    holder.setGone(R.id.iv_add_device, true)
                    holder.setGone(R.id.fl_more_device, false)
                } else {
                    holder.setGone(R.id.ll_device_info, false)
                    // The add icon is hidden once the list holds two entries, that is, the real
                    // device next to the placeholder.
                    holder.setGone(R.id.iv_add_device, itemCount == 2)
                    holder.setGone(R.id.fl_more_device, true)
                    holder.setImageResource(
                        R.id.iv_device_type,
                        if (DBManager.get().isWifiDevice(item.filter))
                            R.drawable.ic_type_wifi
                        else
                            R.drawable.ic_type_ble
                    )

                    val iv_device = holder.getView<ImageView>(R.id.iv_device)
                    iv_device.loadDeviceIcon(
                        item.filter.deviceMoldPid,
                        item.filter.deviceMoldIcon
                    )
                    holder.setText(R.id.tv_device_name, item.name)
                    holder.setText(R.id.tvMoldName, item.filter.deviceMoldName)
                }
            }
        }

    /**
     * Uses a two-column grid when there is more than one entry and a vertical list otherwise, then
     * redraws all rows so that the add-icon visibility in convert is worked out again.
     */
    private fun changeLayoutManger() {
        if (isBindingInit) {
            val count = mAdapter.itemCount
            if (count > 1) {
                mBinding.rvNewDevice.layoutManager = GridLayoutManager(context, 2)
            } else {
                mBinding.rvNewDevice.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        // Starts as a grid; the show listener replaces it with the layout that matches the current
        // entry count.
        mBinding.rvNewDevice.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvNewDevice.itemAnimator = null
        mBinding.rvNewDevice.adapter = mAdapter

        // The dividers are transparent, so they only add 10dp of spacing between tiles.
        DividerDecoration.builder(requireContext())
            .size(ScreenUtil.dpToPx(10f))
            .color(ResourceUtils.getColor(R.color.transparent))
            .build()
            .addTo(mBinding.rvNewDevice)
        mAdapter.setOnItemClickListener { _, _, position ->
            val bleDevice = mAdapter.data[position]
            // The placeholder's click is reported as null, the same as the add button.
            if (bleDevice.device != null) {
                addClickCallback(bleDevice)
            } else {
                addClickCallback(null)
            }
        }

        mBinding.outBg.clickNoRepeat {
            dismiss()
        }
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
        mBinding.tvAdd.clickNoRepeat {
            addClickCallback(null)
        }
        mBinding.tvTitle.clickNoRepeat {
            tipsCallback()
        }
    }

    fun addDeviceClick(clickCallback: (BleDevice?) -> Unit) {
        addClickCallback = clickCallback
    }

    fun clear() {
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * True when any entry's mac equals the given one, so a caller can tell whether a device is
     * already listed.
     */
    fun isAddedDevice(mac: String): Boolean {
        val result = mAdapter.data.filter {
            return@filter it.mac == mac
        }
        return result.isNotEmpty()
    }

    fun isNotEmpty(): Boolean {
        return mAdapter.data.isNotEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(requireContext(), R.style.BottomDialog)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogFindNewDeviceBinding.inflate(layoutInflater)
        // Must be set before the show listener or updateDeviceList calls changeLayoutManger, which
        // reads mBinding.
        isBindingInit = true
        // Applies the layout again at show time, because initView always starts with the grid.
        mDialog.setOnShowListener {
            changeLayoutManger()
        }
        mDialog.setContentView(mBinding.root)
        mDialog.setCanceledOnTouchOutside(true)
        val window = mDialog.window
        val lp = window?.attributes
        // Anchors the window to the bottom edge at full screen width.
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        initView()
        return mDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Writes false under this key each time the dialog closes, whether through the close icon,
        // the background or a tap outside.
        SharedPrefs.setBooleanValue("sfCloseOnceFindNewDevice", false)
    }

    fun setOnHelpClick(helpClick: () -> Unit) {
        tipsCallback = helpClick
    }

    /**
     * Example: a first call with device A gives [A] in a vertical list; a second call with B gives
     * [A, placeholder] in a two-column grid with A's add icon hidden; B itself is not stored, and
     * a third call does nothing.
     */
    fun updateDeviceList(device: BleDevice) {
        if (mAdapter.data.size < 1) {
            mAdapter.data.add(device)
            changeLayoutManger()
        } else if (mAdapter.data.size == 1) {
            // An entry without a Bluetooth device is shown as the "more devices" tile
            val addDevice = BleDevice(null)
            mAdapter.data.add(addDevice)
            changeLayoutManger()
        }
    }
}
