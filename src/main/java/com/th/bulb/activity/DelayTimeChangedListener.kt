/*
 * Stores the picked hour and minute in the activity's mDelayHour and mDelayMinute, then writes a
 * label to tvDelayTime. The mBinding cast requires an ActivityBulbBinding.
 */
package com.th.bulb.activity

import com.th.bulb.R
import com.th.bulb.databinding.ActivityBulbBinding
import com.th.common.ext.attachZero

class DelayTimeChangedListener(private val activity: BulbControlActivity) :
    (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        activity.mDelayHour = hour
        activity.mDelayMinute = minute
        (activity.mBinding as ActivityBulbBinding).apply {
            // Order matters: hour 0 is checked first, so 0 and 0 shows minutes only, and 0 and 5
            // also shows only minutes. Hour 2 with minute 0 shows hours only. Any other pair shows
            // both, each padded with attachZero.
            tvDelayTime.text = when {
                hour == 0 ->
                    String.format(
                        "%s" + activity.getString(R.string.minute_lowercase),
                        minute.attachZero()
                    )

                minute == 0 ->
                    String.format(
                        "%s" + activity.getString(R.string.hour_lowercase),
                        hour.attachZero()
                    )

                else ->
                    String.format(
                        "%s" + activity.getString(R.string.hour_lowercase)
                                + "%s" + activity.getString(R.string.minute_lowercase),
                        hour.attachZero(),
                        minute.attachZero()
                    )
            }
        }
    }
}
