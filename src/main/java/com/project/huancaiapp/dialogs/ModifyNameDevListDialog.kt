/*
 * Shows a centered, full-width dialog that lists BlueEqui devices in a wrapping flex layout and
 * reports which one the user taps. setData copies the list into mDevData, and each time the dialog
 * is shown the show listener copies mDevData into the adapter, so the list shown is the one set
 * last before showing. Item taps go to the setOnItemClick callback. The action button runs the
 * bindOkClick callback and then closes the dialog, and back key and outside touches are blocked.
 */
package com.project.huancaiapp.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.DevNameListAdapter
import com.project.huancaiapp.databinding.DialogModifyNameDevlistBinding
import com.th.common.bean.BlueEqui
import com.th.common.ext.clickNoRepeat

class ModifyNameDevListDialog : DialogFragment() {

    private var mOkClick: () -> Unit = { }
    /**
     * Item clicks look up this list by adapter position, so it has to match the adapter's data in
     * order, which the show listener sets up.
     */
    private val mDevData = mutableListOf<BlueEqui>()
    private var mOnItemClick: (BlueEqui) -> Unit = { }

    private fun initView() {
        // The adapter is only created inside onCreateDialog, so calling notifyDataSetChanged
        // before the dialog is created throws.
        mDevNameListAdapter = DevNameListAdapter()
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        // Items run left to right, wrap to a new row when a row is full, are centered vertically
        // within the row and packed toward the start.
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.CENTER
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mBinding.recyclerViewDev.layoutManager = flexboxLayoutManager
        mBinding.recyclerViewDev.adapter = mDevNameListAdapter
        mBinding.tvAction.clickNoRepeat {
            // The callback runs before dismiss, so it still sees the dialog attached.
            mOkClick()
            dismiss()
        }
        mBinding.tvDesc.text = getString(R.string.modify_name_prompt)
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
        mDevNameListAdapter.setOnItemClickListener { l, v, i ->
            val data = mDevData[i]

            mOnItemClick(data)
        }
    }

    /**
     * 防止重复弹窗
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Ignores calls while the dialog is already attached or after state is saved, where a
        // commit would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * 防止重复弹窗
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    private lateinit var mBinding: DialogModifyNameDevlistBinding
    private lateinit var mDevNameListAdapter: DevNameListAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogModifyNameDevlistBinding.inflate(layoutInflater)

        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    /**不允许返回键 */
                    return@OnKeyListener true
                }
            }
            false
        })
        dialog.setOnShowListener {
            // Clearing first keeps entries from duplicating when the same instance is shown again.
            mDevNameListAdapter.data.clear()
            mDevNameListAdapter.data.addAll(mDevData)
            mDevNameListAdapter.notifyDataSetChanged()
        }
        val window = dialog.window
        val windowParams = window?.attributes
        windowParams?.gravity = Gravity.CENTER
        windowParams?.width = -1
        window?.attributes = windowParams
        initView()
        return dialog
    }

    fun setData(result: List<BlueEqui>) {
        // Replaces rather than appends, and the visible list picks up the change only on the next
        // show.
        mDevData.clear()
        mDevData.addAll(result)
    }

    fun bindOkClick(okClick: () -> Unit) {
        mOkClick = okClick
    }

    fun setOnItemClick(OnItemClick: (BlueEqui) -> Unit) {
        mOnItemClick = OnItemClick;
    }

    fun notifyDataSetChanged() {
        // Redraws from the adapter's current data only and does not recopy mDevData.
        mDevNameListAdapter.notifyDataSetChanged();
    }

}
