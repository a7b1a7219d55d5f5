/*
 * Queues every device in the failure list again, finding each row's current adapter position by
 * its mac.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice

internal class OnEventFailListAction(private val failList: List<BleDevice>, private val activity: MultiAddDeviceActivity) :
    Function0<Unit> {
    override fun invoke() {
        for (device in failList) {
            activity.mAdapter.getItemPosition(device.mac) { index, item ->
                activity.addTask(index, item)
            }
        }
    }
}
