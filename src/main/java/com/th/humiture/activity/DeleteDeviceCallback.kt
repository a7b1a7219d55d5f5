package com.th.humiture.activity

import org.greenrobot.eventbus.EventBus
import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.humiture.R

/**
 * Delete-device callback. Dismisses loading and, on success, disconnects BLE,
 * unsubscribes the device, removes the local DB row, posts the delete
 * messages, clears the selected device and finishes the screen. A failed or
 * missing result shows the failure toast.
 */
class DeleteDeviceCallback(
    private val activity: HumitureSettingsActivity,
    private val equi: BlueEqui,
) : RequestCallback<Boolean> {

    override fun result(data: Boolean?) {
        activity.dismissLoading()
        // A null result and false both end in the delete_failed toast.
        data?.let {
            if (it) {
                FirebaseUtils.HUMITURE.humitureDeletDevice()
                // Uses the device captured when deletion started, even if the selection changed
                // since.
                BleManager.getInstance().disconnect(equi.mac)
                WifiDeviceManager.getInstance().unsubscribeDevice(equi.cloudName)
                // Local cleanup runs only after a true result; nothing local changes on failure.
                DBManager.get().deleteDevice(equi)
                EventBus.getDefault().post(BlueMessage("DELETE_HUMITURE_DEVICE"))
                EventBus.getDefault().post(BlueMessage("DELETE_DEVICE"))
                DeviceSessionManager.getInstance().setSelectedEqui(null)
                ToastUtils.show(activity.getString(R.string.delete_success))
                // Closes the screen last, after all cleanup and the toast.
                activity.finish()
            } else {
                ToastUtils.show(R.string.delete_failed)
            }
        } ?: ToastUtils.show(R.string.delete_failed)
    }
}
