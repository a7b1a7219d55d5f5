/*
 * Shows a bottom sheet that previews an animation of grid frames and lets the user choose its
 * playback duration with a seekbar. The show overload copies the frames, grid size, starting
 * duration and a result lambda into fields. Later, onViewCreated runs initView, which places the
 * seekbar and starts the preview, then addListener, which updates mDuration while the user drags.
 * The chosen duration reaches the caller only through the confirm button; the close button
 * discards it.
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
import com.th.common.bean.CurtainsDiyBean
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getResColor
import com.th.common.widget.GridPathView
import com.th.curtains.databinding.DialogAnimSpeedSetBinding
import java.util.Locale

class AnimSpeedSetDialog : BottomSheetDialogFragment() {
    private lateinit var mBinding: DialogAnimSpeedSetBinding
    /**
     * This is the dialog's own list, cleared and refilled on each show, so later changes to the
     * caller's list itself don't affect the preview.
     */
    private val mFrameData =
        mutableListOf<CurtainsDiyBean>()
    private var mDurationCallback: ((Int) -> Unit)? = null
    /**
     * Duration in milliseconds; the labels divide it by 1000 to show seconds.
     */
    private var mDuration = 1000
    /**
     * Grid width and height, passed to the preview view.
     */
    private var wSize = 20
    private var hSize = 20
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager,
        bmpList: List<CurtainsDiyBean>,
        w: Int,
        h: Int,
        duration: Int = 1000,
        call: (Int) -> Unit
    ) {
        mFrameData.clear()
        mFrameData.addAll(bmpList)
        this.mDuration = duration
        this.mDurationCallback = call
        this.wSize = w
        this.hSize = h
        show(manager, tag)
    }

    private fun addListener() {
        // Only changes reported as dragging update mDuration and the preview.
        mBinding.speedSeekbar.setOnProgressCallback { progress, isDragging, _ ->
            if (isDragging) {
                // The seekbar is inverted: a higher progress gives a shorter duration
                mDuration = mBinding.speedSeekbar.maxValue + mBinding.speedSeekbar.minValue - progress
                // For example, with a range of 100 to 3000, progress 500 gives 100 + 3000 − 500 =
                // 2600 ms, shown as 2.600s.
                mBinding.speedSeekbar.setProgressText(
                    String.format(
                        Locale.US,
                        "%.3fs",
                        mDuration / 1000F
                    )
                )
                // Applies the new speed to the running preview at once.
                mBinding.frameView.setDuration(mDuration.toLong())
            }
        }
        mBinding.sureText.clickNoRepeat {
            // Returns the current duration, which is still the starting value if the seekbar was
            // never dragged.
            mDurationCallback?.invoke(mDuration)
            dismissAllowingStateLoss()
        }
        mBinding.closeButton.clickNoRepeat {
            // Closes without invoking the callback, so the chosen duration is dropped.
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // Applies the same inversion in reverse, progress = max + min − duration: with a range of
        // 100 to 3000, a duration of 1000 gives progress 2100.
        mBinding.speedSeekbar.setProgress(mBinding.speedSeekbar.maxValue + mBinding.speedSeekbar.minValue - mDuration)
        mBinding.speedSeekbar.setProgressText(String.format(Locale.US, "%.3fs", mDuration / 1000F))
        // Each frame becomes one list of rectangles for the preview.
        val datas = mutableListOf<MutableList<GridPathView.ChildRectF>>()
        mFrameData.forEach {
            datas.add(it.getData())
        }
        // The preview gets its duration, frames, grid size and a color before start is called.
        mBinding.frameView.initAnimInfo(
            mDuration.toLong(), datas, wSize, hSize,
            requireContext().getResColor(com.th.curtains.R.color.color_353438)
        )
        mBinding.frameView.start()
    }

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL, com.th.common.R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = requireDialog().window
        mBinding = DialogAnimSpeedSetBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before addListener, so the initial setProgress happens before the progress
        // callback is registered.
        initView()
        addListener()
    }
}
