/*
 * Handles the update click on a firmware prompt. If a device is selected and BleManager still
 * reports its mac as connected, it routes to app/ota with the OTA bean and old firmware version in
 * a Bundle. If that device is not connected, it shows a know-dialog with the connection-failure
 * text instead.
 */
package com.th.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.clj.fastble.BleManager
import com.th.common.R
import com.th.common.request.OTAApi

class NewFirmwareFoundOtaClick(
    private val dialog: AlertDialog,
    private val otaBean: OTAApi.OTABean,
    private val oldVer: String,
    private val activity: Activity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val dev = DeviceSessionManager.getInstance().selectedEqui
        if (dev != null) {
            val cacheBean = otaBean
            val oldVer = this.oldVer
            val ctx = activity
            // Only open the OTA page while the selected device is still connected
            if (BleManager.getInstance().isConnected(dev.mac)) {
                val bundle = Bundle()
                bundle.putSerializable("otaBean", cacheBean)
                bundle.putString("firmwareVer", oldVer)
                RouterUtil.getInstance().routerActivity(ctx, "app/ota", bundle)
            } else DialogUtils.showKnowDialog(ctx, ctx.getString(R.string.connect_fail_tip))
        }
        // The prompt is dismissed after either branch, and also when no device is selected.
        dialog.dismiss()
    }
}
