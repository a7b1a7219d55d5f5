/*
 * Shows a centered dialog with two spinners that choose a rise sound and a boom sound for one
 * model, and previews a sound each time an entry is picked. The caller passes the model through
 * show, and onCreateDialog then builds the view and reads the saved choices for that model id. On
 * confirm, the dialog closes and hands the model and both spinner indices to the registered
 * listener.
 */
package com.th.tvcolor.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.CaiApplication
import com.th.common.bean.ModelItem
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SoundPoolUtil
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorDialogFireAudioBinding
import kotlin.random.Random

class FireAudioDialog : DialogFragment() {
    private lateinit var mBinding: TvcolorDialogFireAudioBinding
    private lateinit var mModelItem: ModelItem

    private fun initView() {
        // Builds the seven entries that both spinners share: index 0 is the none label, indices 1
        // to 5 are the effect label with a digit appended (index 3 reads as the label plus "3"),
        // and index 6 is the random label, so a spinner index can be used directly as the choice.
        val list = mutableListOf<String>()
        list.add(getString(R.string.hc_yh_audio_none))
        for (i in 1..5) {
            list.add(getString(R.string.hc_yh_audio_sound_effect) + i)
        }
        list.add(getString(R.string.random))
        mBinding?.let {
            it.spinnerRise.attachDataSource(list)
            it.spinnerBoom.attachDataSource(list)
            // Saved choices are keyed by model id, and the rise spinner falls back to 1 and the
            // boom spinner to 5 when nothing is stored; mModelItem must already be set when this
            // runs.
            val rise = SharedPrefs.getFireAudioRise(mModelItem!!.modelId, 1)
            it.spinnerRise.setSelectedIndex(rise)

            val boom = SharedPrefs.getFireAudioBoom(mModelItem!!.modelId, 5)
            it.spinnerBoom.setSelectedIndex(boom)

            // Picking an entry plays its sound key at once, and ?.let skips playback when the key
            // at that position is null.
            it.spinnerRise.setOnSpinnerItemSelectedListener { _, _, position, _ ->
                if (position < 6) {
                    CaiApplication.getInstance().riseSoundKeys[position]?.let{sound ->
                        SoundPoolUtil.getInstance().playRes(sound)
                    }
                } else {
                    // Last entry is "random": preview one of the five effects
                    val index = Random.nextInt(1, 6)
                    // nextInt(1, 6) yields 1 to 5, so the preview never lands on the none slot,
                    // while the spinner itself still holds index 6.
                    CaiApplication.getInstance().riseSoundKeys[index]?.let{sound ->
                        SoundPoolUtil.getInstance().playRes(sound)
                    }
                }
            }

            // Uses the same preview rule as the rise spinner, but reads boomSoundKeys.
            it.spinnerBoom.setOnSpinnerItemSelectedListener { _, _, position, _ ->
                if (position < 6) {
                    CaiApplication.getInstance().boomSoundKeys[position]?.let{sound ->
                        SoundPoolUtil.getInstance().playRes(sound)
                    }
                } else {
                    val index = Random.nextInt(1, 6)
                    CaiApplication.getInstance().boomSoundKeys[index]?.let{sound ->
                        SoundPoolUtil.getInstance().playRes(sound)
                    }
                }
            }

            it.ivClose.clickNoRepeat {
                dismiss()
            }

            // The dialog closes before the listener is called, and both indices stay in the 0 to 6
            // range; nothing in this class writes them back to SharedPrefs.
            it.tvSure.clickNoRepeat {
                dismiss()
                selectedCallback?.invoke(mModelItem, mBinding.spinnerRise.getSelectedIndex(), mBinding.spinnerBoom.getSelectedIndex())
            }
        }
    }

    /**
     * Returns false until onCreateDialog has created the dialog.
     */
    fun isShowing(): Boolean {
        return if(dialog != null){
            dialog!!.isShowing
        } else {
            false
        }
    }

    /**
     * initView runs last because it needs the inflated binding and the model item.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = TvcolorDialogFireAudioBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding!!.root)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        initView()
        return dialog
    }

    /**
     * 选中回调
     */
    private var selectedCallback:((item: ModelItem, riseIndex:Int, boomIndex: Int) -> Unit)? = null

    fun setSelectedListener(listener: ((item: ModelItem, riseIndex:Int, boomIndex: Int) -> Unit)){
        selectedCallback = listener
    }

    /**
     * super.show commits the fragment transaction asynchronously, so mModelItem, assigned right
     * after, is in place by the time onCreateDialog calls initView.
     */
    fun show(manager: FragmentManager, modelItem: ModelItem) {
        super.show(manager, this.tag)
        mModelItem = modelItem
    }
}
