package com.th.common.protocol.pir.model

import java.util.Locale

/**
 * Labels for the PIR sensitivity (101 high, 102 middle, 103 low, else a percentage) and for a
 * delay in seconds.
 */
object PirTextFormat {
    fun sensitivityText(sensitivity: Int): String {
        return when (sensitivity) {
            101 -> "High"
            102 -> "Middle"
            103 -> "Low"
            else -> String.format(Locale.US, "%d%%", sensitivity)
        }
    }

    fun delayText(delay: Int): String {
        val minute = delay / 60
        val second = delay % 60
        return if (minute > 0) {
            String.format(Locale.US, "%dmin%ds", minute, second)
        } else {
            String.format(Locale.US, "%ds", second)
        }
    }
}
