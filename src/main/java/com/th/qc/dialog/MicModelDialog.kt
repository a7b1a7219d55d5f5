/*
 * Shows a dialog for picking one of four mic sub-modes for the light and applying it.
 * onCreateDialog builds an untitled, centered, full-width dialog from the layout and passes it to
 * initView. initView starts the selection from GlobalLight's stored subMusicMode and wires up the
 * list and buttons. Tapping a row only changes mSelectPosition and redraws the list; GlobalLight,
 * the device command and the event change only when the confirm button is pressed.
 */
package com.th.qc.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.th.common.adapter.CommonAdapter
import com.th.common.bean.EventBusMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.qc.model.GlobalLight
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.ItemMicModelBinding
import org.greenrobot.eventbus.EventBus

class MicModelDialog  : DialogFragment() {

    /**
     * Row index in the mode list, also used directly as the sub-mode value saved and sent, so
     * reordering the list changes which value each row applies.
     */
    var mSelectPosition = 0

    private fun initView(dialog: Dialog) {
        val mModelList = mutableListOf<Int>(
            R.string.qc_mic_classic,
            R.string.qc_mic_soft,
            R.string.qc_mic_dynamic,
            R.string.qc_mic_disco
        )
        // Starting from the stored sub-mode highlights the current mode on open; a value outside
        // 0..3 leaves no row highlighted.
        mSelectPosition = GlobalLight.instance.subMusicMode
        // The !! throws if the content view lacks these ids.
        val tvClose = dialog.findViewById<TextView>(R.id.tv_close)!!
        val tvSure = dialog.findViewById<TextView>(R.id.tv_sure)!!
        val recycleModel = dialog.findViewById<RecyclerView>(R.id.recycle_model)!!

        tvClose.clickNoRepeat {  // 关闭
            dismiss()
        }
        tvSure.clickNoRepeat{
            // Apply the selected mic mode, send it to the light and notify listeners
            GlobalLight.instance.light.subMode = mSelectPosition
            GlobalLight.instance.subMusicMode = mSelectPosition
            // Pairs the chosen sub-mode with the light's existing main mode.
            CommandUtil.sendLightSubMode(GlobalLight.instance.light.mode, mSelectPosition)
            EventBus.getDefault().post(EventBusMessage("MSG_EVENT_SET_MIC_MODE"))
            dismiss()
        }

        recycleModel.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
        recycleModel.adapter = object :
            CommonAdapter<Int, ItemMicModelBinding>(requireContext(), mModelList) {

            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemMicModelBinding {
                return ItemMicModelBinding.inflate(layoutInflater, parent, false)
            }

            override fun convert(binding: ItemMicModelBinding, item: Int, position: Int) {
                binding.tvModel.setText(item)
                binding.modelLayout.setBackgroundResource(if (mSelectPosition == position) R.drawable.shape_f6f6 else R.color.transparent)
                binding.tvModel.setTextColor(if (mSelectPosition == position) recycleModel.resources.getColor(R.color.color_1FAEF8) else recycleModel.resources.getColor(R.color.color_999999))
                binding.modelLayout.clickNoRepeat {
                    // The position is captured when the row is bound; notifyDataSetChanged rebinds
                    // every row, clearing the old highlight and drawing the new one.
                    mSelectPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = R.layout.dialog_mic_model
        dialog.setContentView(binding)
        // Touching outside the dialog does not dismiss it, so an unconfirmed selection is not
        // dropped by a stray tap.
        dialog.setCanceledOnTouchOutside(false)
        var window = dialog.window
        var attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        // Must run after setContentView, or the findViewById calls in initView find nothing.
        initView(dialog)
        return dialog
    }

}
