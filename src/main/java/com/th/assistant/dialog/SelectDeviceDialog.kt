/*
 * A bottom-anchored dialog that lists every device stored in the local database, lets the user
 * toggle any number of them, and hands the chosen ones to a caller-supplied callback as new
 * AssistantDeviceBean objects. Callers use the two-argument show, which stores the callback before
 * the fragment is shown. After that, onCreateView inflates the layout, onViewCreated wires the
 * list and buttons through initView, and onStart sizes and places the window. The show and dismiss
 * overrides return without acting when the fragment's state would make the transaction fail.
 */
package com.th.assistant.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.th.assistant.R
import com.th.assistant.adapter.DeviceSelectAdapter
import com.th.assistant.databinding.DialogSelectDeviceBinding
import com.th.common.bean.AssistantDeviceBean
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager

class SelectDeviceDialog : DialogFragment() {

    private lateinit var mBinding: DialogSelectDeviceBinding
    /**
     * Set only by the two-argument show. If the plain show is used instead, Send just dismisses
     * the dialog.
     */
    private var sendClick: ((devices: List<AssistantDeviceBean>) -> Unit)? = null
    private lateinit var mDeviceAdapter: DeviceSelectAdapter

    //解决Can not perform this action after onSaveInstanceState
    override fun show(manager: FragmentManager, tag: String?) {
        // A repeated call while already attached or resumed, or any call after the manager saved
        // its state, is dropped instead of committing the transaction.
        if (isAdded || isResumed || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    fun show(manager: FragmentManager, sendClick: ((devices: List<AssistantDeviceBean>) -> Unit)) {
        this.sendClick = sendClick
        show(manager, "")
    }

    private fun initView() {
        mDeviceAdapter = DeviceSelectAdapter()
        mBinding.rvDevice.adapter = mDeviceAdapter
        mBinding.rvDevice.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // The device list is reloaded every time the view is created. An empty result shows the
        // empty-state layout in place of the list.
        val equis = DBManager.get().queryAllDevice()
        if (equis.isEmpty()) {
            mBinding.llEmpty.visibility = View.VISIBLE
            mBinding.rlDevice.visibility = View.GONE
        } else {
            mDeviceAdapter.addData(equis)
            mDeviceAdapter.notifyItemRangeInserted(0, equis.size)
            mBinding.llEmpty.visibility = View.GONE
            mBinding.rlDevice.visibility = View.VISIBLE
        }
        // A tap flips that row's isSelect flag and rebinds only that row, so several rows can be
        // selected at once.
        mDeviceAdapter.setOnItemClickListener { _, _, position ->
            mDeviceAdapter.data[position].isSelect =
                !mDeviceAdapter.data[position].isSelect
            mDeviceAdapter.notifyItemChanged(position)
        }
        // Selections are cleared on every dismiss, whether by send, close or outside touch. This
        // listener replaces the fragment's own, so it passes the dismissal on for the fragment to
        // be removed.
        dialog?.setOnDismissListener {
            mDeviceAdapter.clearSelect()
            onDismiss(it)
        }
        mBinding.tvSendDevice.clickNoRepeat {
            // Send is ignored while nothing is selected. Otherwise each selected item is copied
            // field by field, so two selected rows yield a list of two new beans in getSelectItems
            // order.
            if (mDeviceAdapter.getSelectItems().isNotEmpty()) {
                val beans = arrayListOf<AssistantDeviceBean>()
                mDeviceAdapter.getSelectItems().forEach {
                    val bean = AssistantDeviceBean()
                    bean.deviceName = it.name
                    bean.deviceClass = it.filter.deviceClass
                    bean.deviceClassName = it.filter.deviceClassName
                    bean.deviceType = it.filter.deviceType
                    bean.deviceTypeName = it.filter.deviceTypeName
                    bean.deviceMoldPid = it.filter.deviceMoldPid
                    beans.add(bean)
                }
                sendClick?.invoke(beans)
                dismiss()
            }
        }
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
    }

    override fun dismiss() {
        // A dismiss request made while the fragment is not both added and resumed is silently
        // dropped.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    fun isShowing(): Boolean {
        // Returns false before the dialog has been created.
        return dialog?.isShowing ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature has to be requested before the dialog's content is set, which happens
        // after this view is returned.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogSelectDeviceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start: a full-width, content-height window pinned to the bottom of the
        // screen, with a transparent background.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_transparent
            )
        )
        // A touch outside the dialog also closes it, so the dismiss listener clears the
        // selections.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView depends on mBinding and the dialog both existing, and both are set up by the
        // time this runs.
        initView()
    }
}
