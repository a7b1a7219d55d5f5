/*
 * Shows details of the device currently selected in DeviceSessionManager and lets the user copy
 * them or ask the device for live Wi-Fi data. initView fills the rows once and shows or hides them
 * by device kind, while each click handler reads the selection again at click time. The RSSI and
 * ping rows only send a request through AppCommandUtils, and the answers come back later as
 * BlueMessage events in onEvent, which updates the RSSI text or opens a PingDialog.
 */
package com.th.socket.activity

import android.os.Bundle
import android.view.View
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.PingDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.AnimUtils
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.databinding.ActivityMoreInfoBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "socket/moreInfo")
class MoreInfoActivity : BaseBindingActivity<ActivityMoreInfoBinding>() {

    override fun titleResId(): Int = R.string.more_device_info

    override fun initViewBinding() = ActivityMoreInfoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    private fun initView() {
        val curEquipment = DeviceSessionManager.getInstance().selectedEqui
        // With no selected device, every row keeps its layout defaults and nothing is filled in.
        if (curEquipment != null) {
            curEquipment.filter?.let { mBinding.tvPid.text = it.deviceMoldPid }
            mBinding.tvWlanMac.text = curEquipment.wlanMac
            // A null cloud name leaves the text view blank.
            var savedCloudName = curEquipment.cloudName?.takeIf { it.isNotEmpty() }.orEmpty()
            LogUtil.loge("MoreInfoActivity=>${savedCloudName}")
            mBinding.tvCloudName.text = savedCloudName
            // The WLAN MAC and virtual-id rows are shown only for Wi-Fi devices.
            if (curEquipment.isWifiDevice) {
                mBinding.rlWlanMac.visibility = View.VISIBLE
                mBinding.rlVirtualId.visibility = View.VISIBLE
            } else {
                mBinding.rlWlanMac.visibility = View.GONE
                mBinding.rlVirtualId.visibility = View.GONE
            }
            // Signal strength applies only to Wi-Fi devices that are not humiture devices.
            if (curEquipment.isWifiDevice && !curEquipment.isHumiture) {
                mBinding.rlRssi.visibility = View.VISIBLE
            } else {
                mBinding.rlRssi.visibility = View.GONE
            }
            // The ping row is hidden whenever a device is selected, so its click handler cannot be
            // reached from this screen in that case.
            mBinding.rlPing.visibility = View.GONE
        }
    }

    private fun addListener() {
        mBinding.rlPid.clickNoRepeat {
            // The selection is read again on each click rather than kept from initView, so the
            // copied value follows the current session.
            DeviceSessionManager.getInstance().selectedEqui?.let {
                it.filter?.let { filter -> AppUtils.copyText(filter.deviceMoldPid) }
            }
        }
        mBinding.rlWlanMac.clickNoRepeat {
            DeviceSessionManager.getInstance().selectedEqui?.let {
                AppUtils.copyText(it.wlanMac)
            }
        }
        mBinding.rlVirtualId.clickNoRepeat {
            DeviceSessionManager.getInstance().selectedEqui?.let {
                // Only a non-empty cloud name is copied; otherwise the click does nothing.
                val savedCloudName = it.cloudName?.takeIf { it.isNotEmpty() }
                if (savedCloudName != null) {
                    AppUtils.copyText(savedCloudName)
                }
            }
        }
        mBinding.rlRssi.clickNoRepeat {
            // The refresh icon spins for 500 ms as visual feedback; the reading itself arrives
            // later as MSG_WIFI_RSSI.
            AnimUtils.executeRotAnim(mBinding.ivRssiRefresh, 500L)
            AppCommandUtils.readDeviceWiFiRSSI()
        }
        mBinding.rlPing.clickNoRepeat {
            // The device answers with MSG_WIFI_IP, which opens the ping dialog in onEvent.
            AppCommandUtils.readDeviceWiFiIP()
        }

    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_WIFI_RSSI" -> {
                val value = blueMessage.value as Byte
                // A zero reading is shown as unknown; any other byte is printed signed, for
                // example -60 becomes "-60 dBm".
                if (0.toByte() != value) {
                    mBinding.tvWifiRssi.text = "%s dBm".format(value)
                } else {
                    mBinding.tvWifiRssi.setText(R.string.unknown)
                }
            }

            "MSG_WIFI_IP" -> {
                val ip = blueMessage.value.toString()
                // A new dialog is created for each IP reply, and the IP is passed as its fragment
                // tag.
                val mPingDialog = PingDialog()
                mPingDialog.show(supportFragmentManager, ip)
            }
        }
    }
}
