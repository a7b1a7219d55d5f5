/*
 * Shows Wi-Fi networks in sections, each with a header and no footer. mSectionList fixes the order
 * of the sections, while mGroupMap holds each section's networks keyed by its sectionType, so a
 * section fills only after updateSectionData is called with that sectionType. Rows in sections of
 * type 1007 use SavedItemHolder and all other rows use ScanWifiItemHolder. Row clicks go to the
 * listener from setOnItemClickListener and header refresh clicks go to the one from
 * setOnRefreshScan. Neither update method notifies the view, so callers must refresh it after
 * updating.
 */
package com.project.huancaiapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.group.wifi.SavedItemHolder
import com.project.huancaiapp.adapters.group.wifi.ScanWifiItemHolder
import com.project.huancaiapp.adapters.group.wifi.WiFiGroupHeaderHolder
import com.project.huancaiapp.adapters.group.wifi.WifiGroupSection
import com.th.common.bean.WiFiScanInfo
import com.th.common.ext.clickNoRepeat
import com.th.common.widget.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.xiaojinzi.component.support.LogUtil

class WiFiGroupSectionAdapter(private val mContext: Context) :
    SectionedRecyclerViewAdapter<WiFiGroupHeaderHolder, ViewHolder, ViewHolder>() {

    /**
     * Keyed by sectionType, not by section position.
     */
    private val mGroupMap = LinkedHashMap<Int, List<WiFiScanInfo>>()
    val mSectionList = mutableListOf<WifiGroupSection>()
    /**
     * The no-op defaults let rows and headers bind before any listener is set.
     */
    private var mItemClickListener: (WiFiScanInfo) -> Unit = {}
    private var onSearchRefreshClick: () -> Unit = {}

    override fun onBindSectionHeaderViewHolder(holder: WiFiGroupHeaderHolder, section: Int) {
        // Every header gets the same refresh callback.
        holder.render(mSectionList[section], onSearchRefreshClick)
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int) =
        WiFiGroupHeaderHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.app_scan_wifi_item_header, parent, false)
        )

    override fun getItemCountForSection(section: Int): Int {
        val wifiSectionType = mSectionList[section]
        // A sectionType with no stored list counts as 0 items, so its rows are never bound.
        return mGroupMap[wifiSectionType.sectionType]?.size ?: 0
    }

    override fun getSectionItemViewType(section: Int, position: Int): Int {
        // Sections of type 1007 get TYPE_SAVED_ITEM, which onCreateItemViewHolder maps to
        // SavedItemHolder; all other sections keep the base class's item type.
        if (mSectionList[section].sectionType == 1007) {
            return TYPE_SAVED_ITEM
        }
        return super.getSectionItemViewType(section, position)
    }

    override fun getSectionCount(): Int {
        return mSectionList.size
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun onBindItemViewHolder(holder: ViewHolder, section: Int, position: Int) {
        // The !! holds because getItemCountForSection returns 0 for any sectionType missing from
        // the map.
        val wifiInfo = mGroupMap[mSectionList[section].sectionType]!![position]
        when (holder) {
            is SavedItemHolder -> {
                holder.render(wifiInfo)
                holder.itemView.clickNoRepeat {
                    mItemClickListener.invoke(wifiInfo)
                }
            }
            else -> {
                // The cast relies on onCreateItemViewHolder building a ScanWifiItemHolder for
                // every view type other than TYPE_SAVED_ITEM.
                holder as ScanWifiItemHolder
                holder.render(wifiInfo)
                holder.itemView.clickNoRepeat {
                    mItemClickListener.invoke(wifiInfo)
                }
            }
        }
    }

    override fun onBindSectionFooterViewHolder(holder: ViewHolder?, section: Int) {

    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder = when (viewType) {
        TYPE_SAVED_ITEM -> SavedItemHolder(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.app_item_saved_wifi, parent, false)
        )
        else -> ScanWifiItemHolder(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.adapter_wifi, parent, false)
        )
    }

    /**
     * hasFooterInSection always returns false, so no footer holder is ever needed.
     */
    override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
        return null
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        try {
            if (holder is WiFiGroupHeaderHolder) {
                // Stops the header's animation when its view is recycled; any exception from this
                // is printed and ignored.
                holder.stopAnim()
                LogUtil.log("--onViewRecycled--stopAnim")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnItemClickListener(listener: (WiFiScanInfo) -> Unit) {
        mItemClickListener = listener
    }

    fun updateSectionList(sectionList: List<WifiGroupSection>) {
        mSectionList.clear()
        mSectionList.addAll(sectionList)
    }

    fun updateSectionData(section: Int, data: List<WiFiScanInfo>) {
        // section must be a sectionType from mSectionList, since lookups use that value as the
        // key; calling again with the same key replaces the previous list.
        mGroupMap[section] = data
    }

    fun setOnRefreshScan(refreshScan: () -> Unit) {
        onSearchRefreshClick = refreshScan
    }


    companion object {
        const val TYPE_SAVED_ITEM = -5
    }
}
