package com.th.common.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialog fragments. Showing is skipped while the dialog is already added or
 * once the manager has saved its state, because committing then would throw; dismissing one
 * that was never shown is skipped.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        super.show(manager, tag)
    }

    /** Callers dismiss whether or not the dialog was shown: one never shown has no manager and is skipped. */
    @Suppress("DEPRECATION")
    override fun dismiss() {
        if (fragmentManager != null) super.dismiss()
    }

    /**
     * Whether the dialog is attached and on screen.
     */
    @get:JvmName("fragmentShowed")
    val isFragmentShowed: Boolean
        get() = isAdded && dialog?.isShowing == true

    fun isFragmentShowed(): Boolean = isFragmentShowed
}
