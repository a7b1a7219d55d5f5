/*
 * Shows a centered, full-width dialog that plays a video bundled as a raw resource and closes only
 * through its close button. It builds an ExoPlayer in onCreateDialog and attaches it to the
 * layout's player view so playback starts once the player is prepared. It then hands the same raw
 * resource to VideoUtils.saveVideoToGallery. The player lives from onCreateDialog until onDismiss,
 * which stops and releases it.
 */
package com.th.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.th.common.CaiApplication
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogDevAndLinkAlexaVideoBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.VideoUtils

class DevAndLinkAlexaVideoDialog : BaseDialogFragment() {
    private lateinit var mBinding: DialogDevAndLinkAlexaVideoBinding
    private var mPlayer:ExoPlayer? = null
    /**
     * Returns without showing if this fragment is already added or resumed, or if the manager has
     * saved its state. Committing after state is saved would throw IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || isResumed || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }
    /**
     * Passes this fragment's own tag, which is null until it has been added once.
     */
    fun show(manager: FragmentManager) = show(manager, tag)
    private fun addListener() {
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
    }
    private fun initPlayer(){
        // Builds an android.resource URI from the app package name and the raw resource's name.
        val videoUri: String = "android.resource://" + CaiApplication.getInstance().packageName + "/raw/connect_device_and_link_alexa"
        // Uses the application's base context, so the player is not built on the dialog's activity
        // context.
        mPlayer = ExoPlayer.Builder(CaiApplication.getInstance().baseContext).build()
        mPlayer?.let {
            val mediaItem:MediaItem =  MediaItem.fromUri(videoUri)
            it.setMediaItem(mediaItem)
            it.prepare()
            it.playWhenReady = true
            mBinding.styledPlayerView.player = mPlayer
        }
        // Runs on every dialog creation, including recreation after a configuration change.
        VideoUtils.saveVideoToGallery(CaiApplication.getInstance().baseContext, R.raw.connect_device_and_link_alexa, "connect_device_and_link_alexa.mp4")

    }
    /**
     * Ignores dismiss calls unless the fragment is both added and resumed.
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogDevAndLinkAlexaVideoBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        // Consumes the back key by returning true, so back never closes the dialog. Other keys
        // return false and get default handling.
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 不需要返回按钮退出时，执行
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false // 默认返回 false
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        val window: Window? = dialog.window
        window?.apply {
            val lp: WindowManager.LayoutParams? = this.attributes

            lp?.gravity = Gravity.CENTER
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Both calls read mBinding, so they must follow the inflate above.
        initPlayer()
        addListener()
        return dialog
    }

    /**
     * Depends on onCreateDialog having run initPlayer first. mPlayer is asserted non-null with !!.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mPlayer!!.stop()
        mPlayer!!.release()
    }
}
