/*
 * Countdown timer that ticks every second, shows the remaining time on Line2Activity and posts it
 * over EventBus as a timing BlueMessage. When it finishes, it hides the countdown text, unchecks
 * the countdown switch and removes the saved countdown. That countdown is keyed by the selected
 * device's mac, or by the group id when the temp item is 2.
 */
package com.th.oneline.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import com.th.common.bean.BlueMessage
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs
import com.th.oneline.R
import com.th.oneline.databinding.ActivityLine2Binding
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.TimeZone

class SecondsCountDownTimer(private val line2Activity: Line2Activity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    @SuppressLint("SimpleDateFormat")
    override fun onTick(millisUntilFinished: Long) {
        val sdf = SimpleDateFormat(line2Activity.getString(R.string.format_time_hms))
        // The GMT zone stops the local offset from shifting the remaining milliseconds, so
        // 3,723,000 ms formats as 1 h 2 min 3 s.
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        line2Activity.mBinding.dumiaoText.text = java.lang.String.format(line2Activity.getString(R.string.execute), sdf.format(millisUntilFinished))
        val blueMessage = BlueMessage()
        blueMessage.datatime = millisUntilFinished
        blueMessage.setType("timing")
        EventBus.getDefault().post(blueMessage)
    }

    override fun onFinish() {
        line2Activity.mBinding.run {
            dumiaoText.setVisibility(View.GONE)
            switchCountdown.setChecked(false)
        }
        val tempItem = SharedPrefs.getTempItem()
        if (tempItem == null || tempItem != 2) {
            if (DeviceSessionManager.getInstance().selectedEqui != null) {
                val mac = DeviceSessionManager.getInstance().selectedEqui.mac
                SharedPrefs.removeCountDown(mac)
            }
        } else if (DeviceSessionManager.getInstance().group != null) {
            val id = DeviceSessionManager.getInstance().group.id
            SharedPrefs.removeCountDown(id.toString())
        }
    }

}
