/*
 * Shows a full-screen, untitled loading dialog that plays the gif_scan drawable through Glide. All
 * of its setup happens in onCreateDialog: it inflates the binding, blocks the back key, starts the
 * animation and stretches the window to fill the screen.
 */
package com.project.huancaiapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppDialogSearchingWifiBinding
import com.th.common.base.BaseDialogFragment

class SearchingLoadingDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mBinding = AppDialogSearchingWifiBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        //不可取消
        dialog.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        // Glide.with(this) ties the load to this fragment's lifecycle, so the animation stops when
        // the fragment is gone.
        Glide.with(this).load(R.drawable.gif_scan).into(mBinding.ivLoading)
        //设置弹窗居中全屏
        val window = dialog.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        return dialog
    }

}
