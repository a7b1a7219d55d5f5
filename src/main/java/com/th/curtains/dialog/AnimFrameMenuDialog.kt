/*
 * Shows a bottom-sheet menu with sort, copy, delete and cancel entries, and passes the tapped
 * action to the caller before closing. The caller first uses one of the show overloads, which
 * store a listener and/or callback in fields. The view is inflated in onCreateView and the buttons
 * are wired in onViewCreated, so each handler reads whichever receivers were stored at show time.
 * The show and dismiss overrides act only when the fragment state allows it, and ignore repeated
 * or late calls.
 */
package com.th.curtains.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.curtains.databinding.DialogAnimFrameMenuBinding

class AnimFrameMenuDialog : BottomSheetDialogFragment() {
    private var mOnMenuItemClickListener: OnMenuItemClickListener? = null
    private var mCallback: Callback? = null
    private lateinit var mBinding: DialogAnimFrameMenuBinding
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already attached or the manager has saved its state,
        // so a double tap cannot add the fragment twice and no commit happens after state loss.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, l: OnMenuItemClickListener) {
        this.mOnMenuItemClickListener = l
        // tag is this fragment's own tag, which stays null until it has been added once.
        show(manager, tag)
    }

    /** The menu reports the chosen action (ACTION_*) to the callback, or to the listener when one is given. */
    fun show(manager: FragmentManager, callback: Callback, l: OnMenuItemClickListener? = null) {
        this.mCallback = callback
        this.mOnMenuItemClickListener = l
        show(manager, tag)
    }

    private fun addListener() {
        mBinding.cancelText.clickNoRepeat {
            dismissAllowingStateLoss()
        }
        mBinding.sortText.clickNoRepeat {
            // Sort has no callback route, so without a listener this tap only dismisses.
            mOnMenuItemClickListener?.onSort()
            dismissAllowingStateLoss()
        }
        mBinding.copyText.clickNoRepeat {
            // The elvis operator falls back to the callback only when no listener is set, because
            // a present listener's onCopy yields Unit, which is non-null. For example,
            // show(manager, callback) leaves the listener null, so copy sends
            // ACTION_COPY_AND_PASTE.
            mOnMenuItemClickListener?.onCopy() ?: mCallback?.frameMenuAction(ACTION_COPY_AND_PASTE)
            dismissAllowingStateLoss()
        }
        mBinding.deleteText.clickNoRepeat {
            mOnMenuItemClickListener?.onDelete() ?: mCallback?.frameMenuAction(ACTION_DELETE)
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(
            DialogFragment.STYLE_NORMAL, com.th.common.R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Removes the dialog's title bar; the dialog already exists by the time onCreateView runs.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = requireDialog().window
        mBinding = DialogAnimFrameMenuBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handlers use mBinding, so they are wired only after inflation.
        addListener()
    }

    interface Callback {
        fun frameMenuAction(action: Int)
    }

    companion object {
        /**
         * These are the codes passed to Callback.frameMenuAction; the menu itself sends only
         * ACTION_COPY_AND_PASTE and ACTION_DELETE.
         */
        const val ACTION_COPY = 0
        const val ACTION_PASTE = 1
        const val ACTION_DELETE = 2
        const val ACTION_COPY_AND_PASTE = 3
    }

    interface OnMenuItemClickListener {
        fun onCopy()
        fun onDelete()
        fun onSort()
    }
}
