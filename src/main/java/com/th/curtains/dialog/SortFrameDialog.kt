/*
 * A bottom sheet that shows CurtainsDiyBean items in a three-column grid where the user drags them
 * into a new order. The caller's show overload copies the list into the adapter, keeps the
 * callback and then shows the sheet. When the dialog appears, its sheet is stretched to screen
 * height and expanded. After the view is created, the grid, the drag support and then the buttons
 * are set up. Confirming hands the adapter's list, in its current order, to the callback.
 * Cancelling only closes the sheet.
 */
package com.th.curtains.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.th.common.adapter.ItemMoveCallback
import com.th.common.bean.CurtainsDiyBean
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getResColor
import com.th.common.utils.ScreenUtil
import com.th.curtains.R
import com.th.curtains.adapter.SortFrameAdapter
import com.th.curtains.databinding.DialogSortFrameBinding

class SortFrameDialog : BottomSheetDialogFragment() {
    interface OnSortCallback {
        fun onSortCallback(newSortList: List<CurtainsDiyBean>)
    }

    /**
     * Created with the fragment, so show can fill its data before any view exists.
     */
    private val mAdapter = SortFrameAdapter()

    private var moveCallback: OnSortCallback? = null


    override fun show(manager: FragmentManager, tag: String?) {
        //避免重复加载的问题
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            // Same guard as the menu dialog: skip when already attached or after the host has
            // saved its state.
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager,
        bmpList: List<CurtainsDiyBean>,
        callback: OnSortCallback
    ) {

        // Clearing first means a second call replaces the items rather than appending to them.
        mAdapter.data.clear()
        mAdapter.data.addAll(bmpList)
        moveCallback = callback
        show(manager, tag)

    }


    private lateinit var mBinding: DialogSortFrameBinding

    private fun addListener() {
        mBinding.sureText.clickNoRepeat {
            // Passes the adapter's own list, so the callback receives the items in the order that
            // dragging left them.
            moveCallback?.onSortCallback(mAdapter.data)
            dismissAllowingStateLoss()
        }

        mBinding.cancelText.clickNoRepeat {
            dismissAllowingStateLoss()
        }


    }

    /**
     * RecyclerView-fondesa
     */
    private fun initView() {
        val recycleView = mBinding.frameList
        // A vertical grid with three items per row.
        val mLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        recycleView.layoutManager = mLayoutManager
        recycleView.adapter = mAdapter
        // A transparent 10dp divider adds spacing between the cells without drawing any lines.
        val divider = DividerDecoration.builder(requireContext())
            .color(Color.TRANSPARENT)
            .size(ScreenUtil.dpToPx(10f))
            .build()
        divider.addTo(mBinding.frameList)

        //拖拽
        val callback = ItemMoveCallback(mAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mBinding.frameList)
    }

    private fun setFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheet.setBackgroundColor(
            requireContext().getResColor(
                R.color.color_121117
            )
        )
        val layoutParams = bottomSheet.layoutParams
        if (layoutParams != null) {
            // Setting the height to the full screen height and then STATE_EXPANDED makes the sheet
            // open fully instead of at its peek height.
            layoutParams.height = ScreenUtil.getScreenHeight()
            bottomSheet.layoutParams = layoutParams
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun dismiss() {
        //避免重复关闭的操作
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing happens in the show listener because the sheet container is looked up from the
        // dialog once it is showing.
        dialog.setOnShowListener { di ->
            setFullHeight(di as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogSortFrameBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid is set up before the listeners, but neither depends on the other.
        initView()
        addListener()
    }


}
