/*
 * Binds one scanned Wi-Fi network to a list row. The row shows a lock icon for secured networks
 * and a signal drawable chosen from the RSSI band. Up to three extra icons are shown, and how many
 * depends on the band and on whether the item is a device scan. render is the only public entry
 * point: it calls isWifiLocked, then picks a band in a when chain that is checked from top to
 * bottom.
 */
package com.project.huancaiapp.adapters.group.wifi

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AdapterWifiBinding
import com.th.common.bean.WiFiScanInfo

class ScanWifiItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: AdapterWifiBinding = AdapterWifiBinding.bind(itemView)

    /**
     * This is a substring match, so a mode such as "WPA2-PSK" already counts as locked through the
     * WPA check, and an empty authMode returns false.
     */
    private fun isWifiLocked(scanResult: WiFiScanInfo): Boolean {
        return scanResult.authMode.contains("WEP") ||
                scanResult.authMode.contains("WPA") ||
                scanResult.authMode.contains("WPA2") ||
                scanResult.authMode.contains("WPA3")
    }

    @SuppressLint("SetTextI18n")
    fun render(item: WiFiScanInfo) {
        // The RSSI text is filled in but kept hidden.
        binding.firstText.visibility = View.GONE
        binding.firstText.text = item.rssi.toString()+"dBm"
        binding.secondText.text = item.ssid

        val wifiLocked = isWifiLocked(item)
        if (wifiLocked) {
            binding.iconSixth.visibility = View.VISIBLE
        } else {
            binding.iconSixth.visibility = View.GONE
        }
        val level = item.rssi
        // Bands are tested from strongest to weakest, so each branch covers a 10 dBm slice. For
        // example, -65 fails >= -60, lands in the >= -70 branch and shows ic_wifi_2.
        when {
            level >= -60 -> {
                binding.iconSecond.setImageResource(R.drawable.ic_wifi_3)
                // Only the two strongest bands can show iconFourth and iconFifth, and only for
                // deviceScan items.
                if (item.deviceScan) {
                    binding.iconThird.visibility = View.VISIBLE
                    binding.iconFourth.visibility = View.VISIBLE
                    binding.iconFifth.visibility = View.VISIBLE
                } else {
                    binding.iconThird.visibility = View.VISIBLE
                    binding.iconFourth.visibility = View.GONE
                    binding.iconFifth.visibility = View.GONE
                }
            }
            level>= -70 -> {
                binding.iconSecond.setImageResource(R.drawable.ic_wifi_2)


                if (item.deviceScan) {
                    binding.iconThird.visibility = View.VISIBLE
                    binding.iconFourth.visibility = View.VISIBLE
                    binding.iconFifth.visibility = View.VISIBLE
                } else {
                    binding.iconThird.visibility = View.VISIBLE
                    binding.iconFourth.visibility = View.GONE
                    binding.iconFifth.visibility = View.GONE
                }

            }
            level >= -80 -> {
                binding.iconSecond.setImageResource(R.drawable.ic_wifi_1)
                binding.iconThird.visibility = View.VISIBLE
                binding.iconFourth.visibility = View.GONE
                binding.iconFifth.visibility = View.GONE
            }
            else -> { // level < -80
                binding.iconSecond.setImageResource(R.drawable.ic_wifi_0)
                binding.iconThird.visibility = View.GONE
                binding.iconFourth.visibility = View.GONE
                binding.iconFifth.visibility = View.GONE
            }
        }

    }



}
