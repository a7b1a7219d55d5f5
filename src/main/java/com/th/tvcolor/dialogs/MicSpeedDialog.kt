/*
 * Lets the user pick one of three rhythm speeds for the microphone, remembered per selected device
 * or group. onCreateDialog builds a centered, full-width window from the layout and then calls
 * initView. initView loads the saved index into mSelectPosition, wires the two buttons and fills a
 * vertical list. Row taps only move mSelectPosition and redraw the highlight. Nothing is saved or
 * sent until confirm, which stores the index, sends the matching byte through
 * TVColorCommandUtil.setMicSpeed, posts a BlueMessage and closes.
 */
package com.th.tvcolor.dialogs

import org.greenrobot.eventbus.EventBus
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
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorItemMicSpeedBinding

/**
 * 麦克风节奏速度
 */
internal class MicSpeedDialog : DialogFragment() {

    /**
     * Row indexes, in the same order as the string list built in initView; these are also the
     * values stored in SharedPrefs and posted on the EventBus.
     */
    companion object {
        const val INDEX_HIGH = 0
        const val INDEX_MIDDLE = 1
        const val INDEX_SLOW = 2
    }

    /**
     * Index of the highlighted row, shared by the row binder, the row click handler and the
     * confirm handler; it is reloaded from SharedPrefs each time initView runs.
     */
    internal var mSelectPosition = 0

    private fun initView(dialog: Dialog) {
        val list = mutableListOf(
            R.string.rhythm_velocity_high,
            R.string.rhythm_velocity_middle,
            R.string.rhythm_velocity_slow
        )
        val eq = DeviceSessionManager.getInstance().selectedEqui
        // The saved choice is read per selected device mac, or per group id when only a group
        // is selected. With neither selected, or nothing saved yet, the dialog starts on middle.
        mSelectPosition = if (eq != null)
            SharedPrefs.getIntValue("micSpeedIndex_${eq.mac}", INDEX_MIDDLE)
        else if (DeviceSessionManager.getInstance().group != null)
            SharedPrefs.getIntValue("micSpeedIndex_${DeviceSessionManager.getInstance().group.id}", INDEX_MIDDLE)
        else INDEX_MIDDLE
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = dialog.findViewById<TextView>(R.id.tv_sure)
        val recycleSpeed = dialog.findViewById<RecyclerView>(R.id.recycle_speed)
        tvCancel!!.clickNoRepeat {
            dismiss()
        }
        tvSure!!.clickNoRepeat {
            // The key is rebuilt at click time with the same device-then-group order used when
            // reading, so the stored value is where the next opening looks for it.
            SharedPrefs.setIntValue(
                "micSpeedIndex_${
                    when {
                        DeviceSessionManager.getInstance().selectedEqui != null -> DeviceSessionManager.getInstance().selectedEqui.mac
                        DeviceSessionManager.getInstance().group != null -> DeviceSessionManager.getInstance().group.id
                        else -> ""
                    }
                }",
                mSelectPosition
            )
            // Maps the row index to the byte sent to the device: high 0 gives 0x01, middle 1 gives
            // 0x02, slow 2 gives 0x03, and any other index also gives 0x03.
            val selectPos = when (mSelectPosition) {
                INDEX_HIGH -> 0x01.toByte()
                INDEX_MIDDLE -> 0x02.toByte()
                INDEX_SLOW -> 0x03.toByte()
                else -> 0x03.toByte()
            }
            TVColorCommandUtil.setMicSpeed(selectPos)
            // Listeners receive the row index, not the command byte.
            EventBus.getDefault().post(BlueMessage("SET_MIC_SPEED", mSelectPosition))
            dismiss()
        }
        recycleSpeed.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recycleSpeed.adapter = object : CommonAdapter<Int, TvcolorItemMicSpeedBinding>(requireContext(), list) {

            // Runs for each bound row; the row whose position equals mSelectPosition gets the
            // highlight background and blue text, and every other row gets a transparent
            // background and grey text.
            override fun convert(v: TvcolorItemMicSpeedBinding, t: Int, position: Int) {
                v.tvSpeed.setText(t)
                v.rlBg.setBackgroundResource(
                    if (mSelectPosition == position) R.drawable.shape_f6f6
                    else R.color.transparent
                )
                v.tvSpeed.setTextColor(
                    recycleSpeed.resources.getColor(
                        if (mSelectPosition == position) R.color.color_2C85FF
                        else R.color.color_3E3E3E
                    )
                )
                // Example: with middle (1) selected, tapping high (0) sets mSelectPosition to 0
                // and rebinds rows 1 and 0, so the old row loses its highlight and the new one
                // gains it; tapping the already selected row rebinds it twice.
                v.rlBg.clickNoRepeat {
                    var temp = mSelectPosition
                    mSelectPosition = position
                    notifyItemChanged(temp)
                    temp = mSelectPosition
                    notifyItemChanged(temp)
                }
            }

            override fun getViewBinding(parent: ViewGroup, viewType: Int): TvcolorItemMicSpeedBinding {
                return TvcolorItemMicSpeedBinding.inflate(layoutInflater, parent, false)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.tvcolor_dialog_mic_speed)
        // A touch outside does not close the dialog, so the buttons are the way out.
        dialog.setCanceledOnTouchOutside(false)
        val window: Window? = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        // initView must come after setContentView because it looks up its views in the dialog's
        // content.
        initView(dialog)
        return dialog
    }

}
