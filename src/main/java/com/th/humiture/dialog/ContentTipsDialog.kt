/*
 * Shows a centered, untitled prompt whose text includes a device nickname, and reports the choice
 * through callback: true for confirm, false otherwise. The three-argument show stores the nickname
 * and callback before showing, because initView reads them once the view exists in onViewCreated.
 * Both show and dismiss are guarded, so repeated calls or calls at the wrong lifecycle point are
 * ignored.
 */
package com.th.humiture.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.ext.clickNoRepeat
import com.th.humiture.R
import com.th.humiture.databinding.DialogContentPromptBinding

/**
 * 内容提示对话框
 */
class ContentTipsDialog : DialogFragment() {
    /**
     * Set in onCreateView, so reading it before that throws.
     */
    lateinit var binding: DialogContentPromptBinding
    var callback: ((Boolean) -> Unit)? = null  //参数为true才是同确认按钮
    var deviceNickName: String = ""

    override fun show(manager: FragmentManager, tag: String?) {
        // Does nothing when the dialog is already added or resumed, so repeated calls don't add a
        // second copy.
        if (!isAdded && !isResumed) {
            // Once state is saved, the fragment transaction would throw on commit, so the request
            // is dropped silently instead.
            if (manager.isStateSaved) {
                return
            }
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, deviceNickName: String, callback: (Boolean) -> Unit) {
        this.deviceNickName = deviceNickName
        this.callback = callback
        show(manager, "")
    }

    /**
     * Sets neither nickname nor callback, so whatever values were set before are used.
     */
    fun show(manager: FragmentManager) {
        show(manager, "")
    }

    private fun initView() {
        binding.tvContent.text = getString(R.string.open_temperature_humidity_home_page_hint, deviceNickName)
        binding.tvCancel.clickNoRepeat {
            callback?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(true)
            dismiss()
        }
    }

    override fun dismiss() {
        // Ignored unless the dialog is added and resumed; the buttons call it while it is on
        // screen.
        if ((isAdded && isResumed)) {
            super.dismiss()
        }
    }

    /** Back or a tap outside cancels as the cancel button does. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The buttons call dismiss, which does not pass through onCancel, so each way out invokes
        // the callback once.
        callback?.invoke(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature must be requested before content is added; the dialog already
        // exists when onCreateView runs.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogContentPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog!!.window!!
        dialogWindow.attributes?.gravity = Gravity.CENTER
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replaces the default window background with the app's transparent drawable.
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
