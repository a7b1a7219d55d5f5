/*
 * A bottom sheet menu that offers edit, delete and cancel for an item that was long-pressed. The
 * caller calls show(manager, listener), which stores the listener and then goes through the
 * guarded show. Once the view exists, each button is wired up. Edit and delete report to the
 * listener first and then close the sheet. The listener lives only in a field and is not saved to
 * the instance state.
 */
package com.th.curtains.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.th.common.R
import com.th.common.ext.clickNoRepeat
import com.th.curtains.databinding.DialogItemLongClickMenuBinding

class ItemLongClickMenuDialog : BottomSheetDialogFragment() {

    interface ItemLongClickMenuListener {
        fun onEdit()
        fun onDelete()
    }

    /**
     * Null until the listener overload of show is called, so the buttons then just close the
     * sheet.
     */
    private var onClickMenuListener: ItemLongClickMenuListener? = null

    override fun show(manager: FragmentManager, tag: String?) {
        //避免重复加载的问题
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, l: ItemLongClickMenuListener) {
        onClickMenuListener = l
        // Passes the fragment's own tag, which is null until it has been added once.
        show(manager, tag)
    }

    private fun addListener() {
        mBinding.cancelText.clickNoRepeat {
            // The buttons use dismissAllowingStateLoss, which does not pass through the guarded
            // dismiss override below.
            dismissAllowingStateLoss()
        }
        mBinding.editText.clickNoRepeat {
            onClickMenuListener?.onEdit()
            dismissAllowingStateLoss()
        }
        mBinding.deleteText.clickNoRepeat {
            onClickMenuListener?.onDelete()
            dismissAllowingStateLoss()
        }

    }

    override fun dismiss() {
        //避免重复关闭的操作
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    private lateinit var mBinding: DialogItemLongClickMenuBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, so that the custom bottom sheet
        // theme is applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.requestWindowFeature(STYLE_NO_TITLE)
        val window = dialog!!.window
        mBinding = DialogItemLongClickMenuBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListener()
    }


}
