/*
 * Shows a full-screen, bottom-anchored dialog that lists BLE devices which failed to be added,
 * with a retry or assistant action on each row. Callers use showSafe, which copies the failed list
 * and stores both retry callbacks before calling show. onCreateDialog then builds the view:
 * initView loads mFailList into the adapter, and addListener wires the clicks. Retrying one device
 * removes its row and closes the dialog once no rows remain, while retry-all and close both
 * dismiss directly.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.data.BleDevice
import com.th.common.R
import com.th.common.adapter.FailAddDeviceAdapter
import com.th.common.databinding.DialogFailAddDeviceBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil

class FailAddReasonDialog : DialogFragment(){

    companion object {
        private const val TAG = "FailAddReasonDialog"
    }
    /**
     * Staging copy of the failed devices, read only by initView when the dialog is created; later
     * changes reach the screen only through updateData.
     */
    private val mFailList:MutableList<BleDevice> = mutableListOf()
    private lateinit var mBinding:DialogFailAddDeviceBinding
    private var retrySingleCallback:(mac:String) -> Unit = {}//重连当个设备
    private var retryAllCallback:() -> Unit = {}//全部重试
    private lateinit var mAdapter:FailAddDeviceAdapter
    override fun show(manager: FragmentManager, tag: String?) {
        // Shows only when the fragment is not yet added or resumed and the manager has not saved
        // its state, so repeat calls are ignored and no commit happens after onSaveInstanceState.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        // Dismisses only while added and resumed; in any other state the call is silently ignored.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        mBinding = DialogFailAddDeviceBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        // Consumes the back key so it neither cancels nor dismisses; with outside touches also
        // disabled, only the dialog's own buttons close it.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else {
                false
            }
        }

        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = wlp

        initView()
        addListener()
        return dialog
    }

    private fun addListener() {
        mAdapter.addChildClickViewIds(R.id.tv_retry,R.id.iv_assistant)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val device = mAdapter.getItem(position)
           when(view.id) {
                R.id.tv_retry -> {
                    // The mac is read before removeAt because removal shifts every later row up by
                    // one position.
                    retrySingleCallback.invoke(mAdapter.data[position].mac)
                    mAdapter.removeAt(position)
                    if (mAdapter.data.isEmpty()) {
                        dismiss()
                    }
                }
               R.id.iv_assistant -> {
                   RouterUtil.getInstance().routerActivity(requireContext(),"assistant/assistant")
                   dismiss()
               }
            }
        }

        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }

        mBinding.tvRetryAll.clickNoRepeat {
            retryAllCallback()
            dismiss()
        }
    }

     private fun initView() {

         mAdapter = FailAddDeviceAdapter()
         mAdapter.addData(mFailList)
        mBinding.rvFailDevice.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvFailDevice.adapter = mAdapter
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun showSafe(manager: FragmentManager,
                 failList: List<BleDevice>,
                 retryCallback: (mac:String) -> Unit,
                 retryAllCallback: () -> Unit) {
        mFailList.clear()
        mFailList.addAll(failList)
        this.retrySingleCallback = retryCallback
        this.retryAllCallback = retryAllCallback

        show(manager, TAG)
    }

    /**
     * Requires onCreateDialog to have run, since mAdapter is only assigned in initView.
     */
    fun updateData(failList:List<BleDevice>) {
        mAdapter.data.clear()
        mAdapter.addData(failList)
        mAdapter.notifyDataSetChanged()
    }
}
