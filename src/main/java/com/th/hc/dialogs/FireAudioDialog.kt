/*
 * Lets the user pick a rise sound and a boom sound for one ModelItem from two spinners, plays a
 * preview of each choice as it is picked, and hands both positions back through a callback. show
 * stores the item. onCreateDialog then builds a centered, full-width window and calls initView,
 * which loads the saved positions for that item's modelId and wires up the spinners and buttons.
 * The dialog writes nothing to SharedPrefs itself; it only reports the choice when sure is tapped.
 */
package com.th.hc.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.CaiApplication
import com.th.common.bean.ModelItem
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SoundPoolUtil
import com.th.hc.R
import com.th.hc.databinding.DialogFireAudioBinding
import kotlin.random.Random

@Suppress("UNCHECKED_CAST")
class FireAudioDialog : DialogFragment() {

    private lateinit var mBinding: DialogFireAudioBinding
    /**
     * Receives the item, the rise position and the boom position, each 0 to 6.
     */
    private var selectedCallback: ((ModelItem, Int, Int) -> Unit)? = null
    private lateinit var mModelItem: ModelItem

    private fun initView() {
        // Seven entries: 0 is none, 1 to 5 are numbered effects, and 6 is random. Both spinners
        // share this list, and the listeners below look up sound keys by the same positions.
        val dataList = ArrayList<String>()
        dataList.add(getString(R.string.hc_yh_audio_none))
        for (i in 1..5) {
            dataList.add(getString(R.string.hc_yh_audio_sound_effect) + "${i}")
        }
        dataList.add(getString(R.string.random))
        mBinding.riseSpinner.attachDataSource(dataList)
        mBinding.boomSpinner.attachDataSource(dataList)

        // With nothing stored for this modelId, rise defaults to effect 1 and boom to effect 5.
        val riseAudio = SharedPrefs.getFireAudioRise(mModelItem.modelId, 1)
        mBinding.riseSpinner.setSelectedIndex(riseAudio)

        val boomAudio = SharedPrefs.getFireAudioBoom(mModelItem.modelId, 5)
        mBinding.boomSpinner.setSelectedIndex(boomAudio)

        mBinding.riseSpinner.setOnSpinnerItemSelectedListener { _, _, newIndex, _ ->
            if (newIndex < 6) {
                val key = CaiApplication.instance.riseSoundKeys[newIndex]
                if (key != null) SoundPoolUtil.instance.playRes(key)
            } else {
                // 随机选择一个音效试听
                val newIndex = Random.nextInt(1, 6)
                val key = CaiApplication.instance.riseSoundKeys[newIndex]
                if (key != null) SoundPoolUtil.instance.playRes(key)
            }
        }

        mBinding.boomSpinner.setOnSpinnerItemSelectedListener { _, _, newIndex, _ ->
            if (newIndex < 6) {
                val key = CaiApplication.instance.boomSoundKeys[newIndex]
                if (key != null) SoundPoolUtil.instance.playRes(key)
            } else {
                // 随机选择一个音效试听
                val newIndex = Random.nextInt(1, 6)
                val key = CaiApplication.instance.boomSoundKeys[newIndex]
                if (key != null) SoundPoolUtil.instance.playRes(key)
            }
        }

        mBinding.closeImage.clickNoRepeat {
            dismiss()
        }

        mBinding.sureText.clickNoRepeat {
            dismiss()
            // The callback gets the spinner positions, so choosing random passes 6 rather than the
            // effect heard in the preview.
            selectedCallback?.invoke(
                mModelItem,
                mBinding.riseSpinner.getSelectedIndex(),
                mBinding.boomSpinner.getSelectedIndex()
            )
        }
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mBinding = DialogFireAudioBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window
        val lp = window?.attributes

        if (lp != null) {
            lp.gravity = Gravity.CENTER
        }

        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        window?.attributes = lp

        initView()

        return dialog
    }

    fun setSelectedListener(listener: (ModelItem, Int, Int) -> Unit) {
        this.selectedCallback = listener
    }

    /**
     * initView reads mModelItem, so the dialog must be opened through this overload. super.show
     * only commits a fragment transaction, so the assignment still happens before onCreateDialog
     * runs.
     */
    fun show(manager: FragmentManager, modelItem: ModelItem) {
        super.show(manager, tag)
        mModelItem = modelItem
    }
}
