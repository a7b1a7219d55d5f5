/*
 * Edits a PIR light's photodiode settings: three buttons pick a brightness preset and an arc seek
 * bar sets the photodiode value. Every edit goes to one cached object from clone() of the global
 * photodiode mode, and saveToDevice sends that object through CommandUtil. isEdited marks unsaved
 * changes, so back asks before leaving, and onInvisible drops both the flag and the cached object.
 * initView draws from the cached object when one exists, otherwise from the global values, and
 * runs on each visibility and on each PIR info read event.
 */
package com.th.pir.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.DialogUtils
import com.th.common.utils.ViewUtils
import com.th.common.utils.ScreenUtil
import com.th.common.widget.ArcSeekBar
import com.th.pir.R
import com.th.pir.activity.PIRActivity
import com.th.pir.command.CommandUtil
import com.th.pir.databinding.FragmentPirPhotodiodeCBinding
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import com.th.common.protocol.pir.model.PirPhotodiodeMode
import io.reactivex.android.schedulers.AndroidSchedulers

class PirPhotodiodeD22116CFragment : BaseBindingLifeFragment<FragmentPirPhotodiodeCBinding>() {
    /**
     * Values written by the preset buttons; setBrightSelected ranks by ranges, not equality: 20 or
     * more highlights high, 6 to 19 highlights middle, anything else highlights low, so 10 lands
     * in middle and 5 in low.
     */
    private val BRIGHT_HIGH = 20
    private val BRIGHT_MIDDLE = 10
    private val BRIGHT_LOW = 5

    private var isEdited = false
    private var photodiodeMode: PirPhotodiodeMode? = null

    /**
     * The cloned object is cached, so every edit in one visible session lands on the same object
     * until onInvisible sets the field back to null.
     */
    private fun getPhotodiodeMode():PirPhotodiodeMode{
        if (photodiodeMode == null){
            photodiodeMode = GlobalLight.getInstance().pirLight.photodiodeMode().clone()
        }
        return photodiodeMode!!
    }

    /**
     * Assigned only when initDebounceListener subscribes, so reading either before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>
    private lateinit var mRefreshSubscriber: ObservableEmitter<() -> Unit>
    private val throttleDisposables = CompositeDisposable()

    override fun initViewBinding(inflater: LayoutInflater): FragmentPirPhotodiodeCBinding {
        return FragmentPirPhotodiodeCBinding.inflate(inflater)
    }

    // Actions pushed to the emitters run on the main thread, throttled to the last one per window
    private fun initDebounceListener() {
        // The create block runs when subscribe is called, and that is what assigns the emitter, so
        // subscription must come before any use of it.
        val flow1 = Observable.create<() -> Unit>({ emitter ->
            mDebounceSubscriber = emitter
        })
        throttleDisposables.add(flow1.throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.invoke()
            })
        val flow2 = Observable.create<() -> Unit>({ emitter ->
            mRefreshSubscriber = emitter
        })
        // Same pattern with a wider 500 ms window.
        throttleDisposables.add(flow2.throttleLast(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.invoke()
            })
    }

    /**
     * Assigned in initView; the twinkle event branch relies on initView having run first.
     */
    private lateinit var pirTwinkleTipsDialog: AlertDialog
    override fun onVisible() {
        super.onVisible()
        initView()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Closes a save prompt left open from this visit once the page is hidden.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        // The next visit starts from global values with no pending edit, so back will not prompt.
        isEdited = false
        photodiodeMode = null
    }

    override fun onEvent(blueMessage: BlueMessage) {
        when (blueMessage.type) {
            "MSG_EVENT_READ_PIR_INFO" -> {
                initView()
            }

            "MSG_EVENT_READ_PIR_TWINKLE" -> {
                // Shows the tip only while the page is visible, and never stacks a second copy.
                if (isVisibleToUser()) {
                    if (!pirTwinkleTipsDialog.isShowing) {
                        pirTwinkleTipsDialog.show()
                    }
                }
            }
        }
    }

    private var dialog: AlertDialog? = null
    /**
     * Returning false lets the event pass on when hidden; otherwise it runs the back button's
     * click handler, so the save prompt logic is shared.
     */
    override fun onBackPressed(): Boolean {
        if (!isVisibleToUser()) {
            return false
        }
        mBinding.back.callOnClick()
        return true
    }

    private fun initListener() {
        ViewUtils.setPerViewClick(mBinding.back) {
            if (!isEdited) {
                (activity as PIRActivity).switchMainFragment()
            } else {
                // The first callback leaves without saving; the second writes the working copy and
                // then leaves.
                dialog =
                    DialogUtils.showConfirmDialog(
                        requireActivity(),
                        getString(R.string.pir_save_edit),
                        {
                            (activity as PIRActivity).switchMainFragment()
                        }, {
                            saveToDevice()
                            (activity as PIRActivity).switchMainFragment()
                        }
                    )
            }
        }
        // Prompts even when nothing was edited; the empty first callback keeps the user on this
        // page.
        ViewUtils.setPerViewClick(mBinding.save) {
            dialog =
                DialogUtils.showConfirmDialog(
                    requireActivity(),
                    getString(R.string.pir_save_edit),
                    {

                    }, {
                        saveToDevice()
                        (activity as PIRActivity).switchMainFragment()
                    }
                )
        }
        mBinding.seekTemperature.setOnProgressChangeListener(
            object : ArcSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: ArcSeekBar,
                    progress: Int,
                    isUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(seekBar: ArcSeekBar) {

                }

                // Only the released position is stored, so dragging marks nothing until touch
                // ends, and setProgress from initView never sets isEdited.
                override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                    getPhotodiodeMode().photodiodeValue = seekBar.progress
                    isEdited = true
                }
            })

        // Each preset writes the brightness plus its preset range: high gives 20 with 5 to 40,
        // middle and low give 35 as the upper bound.
        ViewUtils.setPerViewClick(mBinding.tvHigh){
            isEdited = true
            getPhotodiodeMode().bright = BRIGHT_HIGH
            getPhotodiodeMode().presetLow = 5
            getPhotodiodeMode().presetHigh = 40
            setBrightSelected(getPhotodiodeMode().bright)
        }
        ViewUtils.setPerViewClick(mBinding.tvMiddle){
            isEdited = true
            getPhotodiodeMode().bright = BRIGHT_MIDDLE
            getPhotodiodeMode().presetLow = 5
            getPhotodiodeMode().presetHigh = 35
            setBrightSelected(getPhotodiodeMode().bright)
        }
        ViewUtils.setPerViewClick(mBinding.tvLow){
            isEdited = true
            getPhotodiodeMode().bright = BRIGHT_LOW
            getPhotodiodeMode().presetLow = 5
            getPhotodiodeMode().presetHigh = 35
            setBrightSelected(getPhotodiodeMode().bright)
        }
    }

    private fun initView() {
        // Adds a 40 dp top inset, converted to pixels.
        mBinding.root.setPadding(0, ScreenUtil.dpToPx(40f), 0, 0)
        val light = photodiodeMode ?: GlobalLight.getInstance().pirLight.photodiodeMode()
        setBrightSelected(light.bright)
        // This shows the working copy when one exists, otherwise the global values.
        mBinding.seekTemperature.setProgress(light.photodiodeValue)
        // Rebuilt on every initView call, replacing the previous dialog instance.
        pirTwinkleTipsDialog = DialogUtils.getKnowDialog(requireActivity(),
            getString(R.string.pir_photodiode_value_tips_10))
    }

    internal fun saveToDevice() {
        // With no edits made, this clones the global mode and sends that clone.
        CommandUtil.writePirPhotodiodeInfo(getPhotodiodeMode())
    }

    private fun setBrightSelected(bright: Int) {
        when {
            bright >= BRIGHT_HIGH -> {
                mBinding.tvHigh.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10)
                mBinding.tvMiddle.setBackgroundResource(R.color.color_000000_alpha100)
                mBinding.tvLow.setBackgroundResource(R.color.color_000000_alpha100)
            }

            // For example, bright 19 shows middle, while 20 falls into the first branch.
            bright >= 6 && bright < 20 -> {
                mBinding.tvHigh.setBackgroundResource(R.color.color_000000_alpha100)
                mBinding.tvMiddle.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10)
                mBinding.tvLow.setBackgroundResource(R.color.color_000000_alpha100)
            }

            else -> {
                mBinding.tvHigh.setBackgroundResource(R.color.color_000000_alpha100)
                mBinding.tvMiddle.setBackgroundResource(R.color.color_000000_alpha100)
                mBinding.tvLow.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing first assigns the emitters before any listener could use them.
        initDebounceListener()
        initListener()
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but keeps the container usable, so a later
        // onViewCreated can add new ones.
        throttleDisposables.clear()
        super.onDestroyView()
    }
}
