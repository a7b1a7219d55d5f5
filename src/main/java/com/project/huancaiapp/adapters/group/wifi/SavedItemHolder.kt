/*
 * Binds one saved Wi-Fi entry to its row, showing the SSID and one of two state icons.
 */
package com.project.huancaiapp.adapters.group.wifi

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppItemSavedWifiBinding
import com.th.common.bean.WiFiScanInfo

class SavedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: AppItemSavedWifiBinding = AppItemSavedWifiBinding.bind(itemView)

    fun render(item: WiFiScanInfo) {
        binding.tvSSID.text = item.ssid
        // Every render sets one icon or the other, so a recycled row never keeps the previous
        // item's icon.
        if (item.savedAndConfigSuccess) {
            binding.ivSavedState.setImageResource(R.drawable.ic_saved_good)
        } else {
            binding.ivSavedState.setImageResource(R.drawable.ic_saved_bad)
        }
    }



}
