/*
 * Lets the user pick one of three mic speeds, stores the chosen index per device or per group,
 * passes it as a byte to HCCommandUtil.setMicSpeed, and posts it on EventBus. initView loads the
 * saved index keyed by the selected device's MAC, or by the group id when no device is selected,
 * with 1 as the default. The list highlights mSelectPosition and row clicks move it, but nothing
 * is stored or sent until sure is tapped.
 */
package com.th.hc.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.th.common.adapter.CommonAdapter
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs
import com.th.hc.R
import com.th.hc.command.HCCommandUtil
import com.th.hc.databinding.ItemMicSpeedBinding
import org.greenrobot.eventbus.EventBus

class MicSpeedDialog : DialogFragment() {
    companion object {
        /**
         * Row positions in the speed list. When sure is tapped they map to the command bytes 0x01,
         * 0x02 and 0x03.
         */
        const val INDEX_HIGH = 0
        const val INDEX_MIDDLE = 1
        const val INDEX_SLOW = 2
    }

    /**
     * Current row, 0 to 2, read by both the adapter's highlight and the sure handler.
     */
    var mSelectPosition = 0

    private fun initView(dialog: Dialog) {
        val data =
            mutableListOf(R.string.rhythm_velocity_high, R.string.rhythm_velocity_middle, R.string.rhythm_velocity_slow)

        val deviceEntity = DeviceSessionManager.instance.selectedEqui

        if (deviceEntity != null) {
            // Without a selected device the group's saved speed is shown, else the middle one.
            mSelectPosition = SharedPrefs.getIntValue("micSpeedIndex_${deviceEntity.mac}", 1)
        }

        if (deviceEntity == null) {
            // A group with no saved value, or no group at all, falls back to 1, the middle speed.
            mSelectPosition = DeviceSessionManager.instance.group?.let { SharedPrefs.getIntValue("micSpeedIndex_${it.id}", 1) } ?: 1
        }


        // Views are looked up on the dialog, so initView must run after setContentView.
        val tvClose = dialog.findViewById<TextView>(R.id.tv_close)
        val tvSure = dialog.findViewById<TextView>(R.id.tv_sure)
        val animSpeed = dialog.findViewById<RecyclerView>(R.id.recycle_speed)


        tvClose.clickNoRepeat {
            dismiss()
        }

        tvSure.clickNoRepeat {
            // The key suffix is read again at tap time, in the same order as in initView: device
            // MAC first, then group id, and otherwise nothing is appended.
            SharedPrefs.setIntValue(
                "micSpeedIndex_${
                    if (DeviceSessionManager.instance.selectedEqui != null) DeviceSessionManager.instance.selectedEqui?.mac
                    else if (DeviceSessionManager.instance.group != null) DeviceSessionManager.instance.group?.id
                    else ""
                }", mSelectPosition
            )
            HCCommandUtil.setMicSpeed(
                when (mSelectPosition) {
                    INDEX_HIGH -> 0x01
                    INDEX_MIDDLE -> 0x02
                    else -> 0x03
                }.toByte()
            )
            // Subscribers receive the row index, not the command byte.
            EventBus.getDefault().post(BlueMessage("SET_MIC_SPEED", mSelectPosition))
            dismiss()
        }


        animSpeed.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        animSpeed.adapter = object : CommonAdapter<Int, ItemMicSpeedBinding>(requireContext(), data) {
            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemMicSpeedBinding {
                return ItemMicSpeedBinding.inflate(layoutInflater, parent, false)
            }

            override fun convert(v: ItemMicSpeedBinding, t: Int, position: Int) {
                v.speedText.setText(t)
                v.rlBg.setBackgroundResource(if (mSelectPosition == position) R.drawable.shape_f6f6 else R.color.transparent)
                v.speedText.setTextColor(animSpeed.resources.getColor(if (mSelectPosition == position) R.color.color_1FAEF8 else R.color.color_999999))
                v.rlBg.clickNoRepeat {
                    mSelectPosition = position
                    // Rebinding every row clears the old highlight, because each convert call
                    // compares its own position with mSelectPosition.
                    notifyDataSetChanged()
                }
            }
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.dialog_mic_speed)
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

        initView(dialog)

        return dialog
    }
}
