/*
 * Stores a fetched export time in the per-device data that HumitureSingleton holds, then has the
 * activity redraw it.
 */
package com.th.humiture.activity

import com.th.common.bean.BlueEqui
import com.th.common.interfaces.RequestCallback
import com.th.humiture.bean.LastTimeBean
import com.th.humiture.data.HumitureSingleton

/**
 * 最近导出报表成功时间 回调
 */
class LastTimeCallback(private val equi: BlueEqui, private val activity: HumitureSettingsActivity) :
    RequestCallback<LastTimeBean> {
    override fun result(data: LastTimeBean?) {
        // A null bean, or a null or empty exportTTime, leaves both the stored time and the view
        // unchanged.
        if (data != null && !data.exportTTime.isNullOrEmpty()) {
            HumitureSingleton.getData(equi.cloudName).updateExportTimeData(data.exportTTime)
            activity.updateLastTimeView()
        }
    }
}
