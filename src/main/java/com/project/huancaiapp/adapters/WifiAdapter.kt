/*
 * Binds each scanned Wi-Fi network to a row showing its SSID, a signal-strength icon picked from
 * rssi, and a lock icon when authMode mentions WEP or WPA. Saved networks have both icons hidden.
 */
package com.project.huancaiapp.adapters

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.project.huancaiapp.R
import com.th.common.bean.WiFiScanInfo

class WifiAdapter : BaseQuickAdapter<WiFiScanInfo, BaseViewHolder>(R.layout.adapter_wifi) {
    override fun convert(holder: BaseViewHolder, item: WiFiScanInfo) {
        holder.setGone(R.id.ivRSSI, item.isSaved)
        holder.setGone(R.id.ivWifiLock, item.isSaved)
        holder.setText(R.id.tvSSID, item.ssid)
        val ivRSSI = holder.getView<AppCompatImageView>(R.id.ivRSSI)
        when {
            // Example: rssi -60 fails the -55 test but passes -70, so it shows ic_wifi_2; rssi -85
            // and below shows ic_wifi_0.
            item.rssi > -55 -> {
                ivRSSI.setImageResource(R.drawable.ic_wifi_3)
            }
            item.rssi > -70 -> {
                ivRSSI.setImageResource(R.drawable.ic_wifi_2)
            }
            item.rssi > -85 -> {
                ivRSSI.setImageResource(R.drawable.ic_wifi_1)
            }
            else -> {
                ivRSSI.setImageResource(R.drawable.ic_wifi_0)
            }
        }
        // Saved networks stay gone from the setGone calls above; for any other network the lock is
        // made visible or invisible.
        if (!item.isSaved && isWifiLocked(item)) {
            holder.setVisible(R.id.ivWifiLock, true)
        } else if (!item.isSaved) {
            holder.setVisible(R.id.ivWifiLock, false)
        }
    }

    private fun isWifiLocked(scanResult: WiFiScanInfo): Boolean {
        val authMode = scanResult.authMode
        // This is a substring match, so any authMode containing WEP or WPA counts as locked.
        return authMode.contains("WEP") ||
            authMode.contains("WPA") ||
            authMode.contains("WPA2") ||
            authMode.contains("WPA3")
    }
}
