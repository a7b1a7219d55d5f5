/*
 * Renders a Wi-Fi group section header. The section type chooses which parts of the layout are
 * visible, the title comes from the section, and the refresh icon spins while isSearching is true.
 * A per-holder map keeps the running rotation animator, so repeated renders during a search do not
 * start a second one. stopAnim cancels that animator and forgets it; render calls it when
 * searching ends.
 */
package com.project.huancaiapp.adapters.group.wifi

import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.project.huancaiapp.databinding.AppScanWifiItemHeaderBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.AnimUtils

class WiFiGroupHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: AppScanWifiItemHeaderBinding = AppScanWifiItemHeaderBinding.bind(itemView)

    private val animatorMap: MutableMap<Int, ObjectAnimator> = mutableMapOf()

    fun render(groupSection: WifiGroupSection,onSearchRefreshClick: () -> Unit) {
        // section types 1007 and 1009 use their own header layout, all others the default one
        when (groupSection.sectionType) {
            1007 -> {
                binding.helpTipText.visibility = View.GONE
                binding.rootLayout.visibility = View.VISIBLE
                binding.ivRefresh.visibility = View.GONE
                binding.searchingText.visibility = View.GONE
            }
            1009 -> {
                binding.helpTipText.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
            }
            else -> {
                binding.helpTipText.visibility = View.GONE
                binding.rootLayout.visibility = View.VISIBLE
                binding.ivRefresh.visibility = View.VISIBLE

            }
        }
        binding.groupTypeText.text = groupSection.sectionTxt

        if (groupSection.isSearching) {
            binding.ivRefresh.isEnabled = false
            binding.searchingText.visibility = View.VISIBLE
            // The key is the refresh view's hash code, so the map holds at most one animator for
            // this holder's icon.
            val animKey = binding.ivRefresh.hashCode()
            if (!animatorMap.containsKey(animKey)) {
                animatorMap[animKey] = AnimUtils.executeRotObjectAnimator(binding.ivRefresh)
            }
        } else {
            binding.ivRefresh.isEnabled = true
            binding.searchingText.visibility = View.GONE
            stopAnim()
            // This resets the angle left by a cancelled rotation, so the icon does not stay where
            // the animation stopped.
            binding.ivRefresh.rotation = 0f

        }
        // The click listener is attached again on every render, so it always invokes the callback
        // from the latest render.
        binding.ivRefresh.clickNoRepeat {
            onSearchRefreshClick.invoke()
        }


    }



    fun stopAnim() {
        val animKey = binding.ivRefresh.hashCode()
        val animator = animatorMap[animKey]
        animator?.cancel()
        animatorMap.remove(animKey)
    }

}
