/*
 * Shows a centred, content-sized single-button prompt and passes true to an optional callback when
 * it is confirmed. The fields title, content and callback are public, so they can be set directly
 * before show(manager) or passed through the four-argument show. onViewCreated then binds them
 * through initView.
 */
package com.th.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.databinding.DialogPromptSingleButtonBinding
import com.th.common.ext.clickNoRepeat

class PromptSingleButtonDialog : DialogFragment() {
    lateinit var binding: DialogPromptSingleButtonBinding
    var title: String = ""
    var content: String = ""
    var callback: ((Boolean) -> Unit)? = null


    /**
     * Skips the call when the dialog is already added or the state is saved, since a commit then
     * would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || isResumed) return
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager,
        title: String,
        content: String,
        callback: (Boolean) -> Unit
    ) {
        this.title = title
        this.content = content
        this.callback = callback
        show(manager, "")
    }

    fun show(
        manager: FragmentManager,
    ) {
        show(manager, "")
    }

    private fun initView() {
        // Set unconditionally, so an empty title or content shows blank text.
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(true)
            dismiss()
        }
    }

    override fun dismiss() {
        if (!isAdded || !isResumed) return
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after this method returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPromptSingleButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        // Window layout is applied after super.onStart, once the dialog exists; wrap-content in
        // both directions sizes the window to the layout.
        super.onStart()
        dialog!!.window!!.attributes?.gravity = Gravity.CENTER
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }
}
