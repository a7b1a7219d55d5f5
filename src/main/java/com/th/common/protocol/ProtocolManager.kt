/*
 * Maps a Bluetooth device to a protocol object, a control-screen route and a transport callback.
 * getProtocol and getControlPath test the device filter in the same leading order: P01B pid, then
 * the one-line and two-line checks, then deviceClass. A change to one of them usually needs a
 * matching change in the other. judgeType reads the stored temp item to pick group or
 * single-device mode, then runs one of two callbacks. All state it reads lives in SharedPrefs and
 * DeviceSessionManager, not in this class.
 */
package com.th.common.protocol

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.th.common.bean.BlueEqui
import com.th.common.protocol.curtain.CurtainProtocol
import com.th.common.protocol.humiture.HumitureProtocol
import com.th.common.protocol.line2.Line2Protocol
import com.th.common.protocol.p01b.P01BProtocol
import com.th.common.protocol.p02b.P02BProtocol
import com.th.common.protocol.pir.PIRLightProtocol
import com.th.common.protocol.qc.QCLightProtocol
import com.th.common.protocol.socket.SocketProtocol
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import protocol.MagicProtocol

/**
 * Holds no fields. The instance exists only for judgeType, while the lookups are companion
 * functions.
 */
class ProtocolManager private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): ProtocolManager = instance

        @get:JvmName("sharedInstance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProtocolManager()
        }

        /**
         * Branches are tried top to bottom, so pid and line checks take priority over deviceClass.
         * For example, a P01B pid with deviceClass 3 yields P01BProtocol, not PIRLightProtocol. A
         * null filter or an unlisted class falls back to QCLightProtocol.
         */
        fun getProtocol(filter: BleDeviceFilter?): IProtocol {
            return if (filter == null) {
                QCLightProtocol.getInstance()
            } else {
                when {
                    PidUtil.isP01B(filter.deviceMoldPid) -> P01BProtocol.getInstance()
                    // isQCBleOneLine filters share Line2Protocol with the two-line cases below,
                    // while isQCWiFiOneLine gets P02BProtocol.
                    BleDevice.isQCBleOneLine(filter) -> {
                        Line2Protocol.getInstance()
                    }
                    BleDevice.isQCWiFiOneLine(filter) -> P02BProtocol.getInstance()
                    BleDevice.isQCWiFiLine2(filter) || BleDevice.isQCBleLine2(filter) -> {
                        Line2Protocol.getInstance()
                    }
                    // Classes 2 and 48 share one protocol, but getControlPath sends them to
                    // different screens.
                    filter.deviceClass == 2 || filter.deviceClass == 48 -> MagicProtocol.getInstance()
                    filter.deviceClass == 3 -> PIRLightProtocol.getInstance()
                    filter.deviceClass == 1 -> QCLightProtocol.getInstance()
                    filter.deviceClass == 39 -> SocketProtocol.getInstance()
                    filter.deviceClass == 43 -> HumitureProtocol.getInstance()
                    filter.deviceClass == 42 -> CurtainProtocol.getInstance()
                    else -> QCLightProtocol.getInstance()
                }
            }
        }

        /**
         * "qc/control" is returned for a null device, a null filter or a filter that matches no
         * branch.
         */
        fun getControlPath(device: BlueEqui?): String {
            return if (device == null) {
                "qc/control"
            } else {
                var path = "qc/control"
                val filter = device.filter

                // Both values are read up front because the isQCBulbLine5 branch needs them. That
                // branch is reached only after the earlier checks fail, and it then requires a
                // non-null stored productId for this mac.
                val productId = SharedPrefs.getEnterBulbUi(device.mac)
                val item = SharedPrefs.getTempItem()
                // This is true unless the temp item is exactly 2, the value judgeType treats as
                // group mode.
                val isFromGroup = item == null || item != 2
                filter?.run {
                    if(PidUtil.isP01B(filter.deviceMoldPid)) {
                        path = "oneline/p01b_control"
                    }else if (BleDevice.isQCBleOneLine(filter)) {
                        path = "oneline/qc_ble_line1_control"
                    } else if (BleDevice.isQCWiFiOneLine(filter)) {
                        path = "oneline/control"
                    } else if (BleDevice.isQCWiFiLine2(filter) || BleDevice.isQCBleLine2(filter)) {
                        path = "oneline/line2_control"
                    } else if (BleDevice.isQCBulbLine5(filter, productId!!, isFromGroup)) {
                        path = "bulb/control"
                    } else if (filter.deviceClass == 2) {
                        path = "hc/control"
                    } else if (filter.deviceClass == 3) {
                        // 人体传感灯控制页
                        path = "pir/control"
                    } else if (filter.deviceClass == 1) {
                        // 标准灯泡控制页
                        path = "qc/control"
                    }  else if (filter.deviceClass == 39) {
                        path = "socket/control"
                    } else if (filter.deviceClass == 43) {
                        path = "humiture/control"
                    } else if (filter.deviceClass == 42) {
                        path = "curtains/curtainsMain"
                    } else if (filter.deviceClass == 48) {
                        // Class 48 chooses its screen from a per-mac flag: "colorTV/Preparation"
                        // while the flag is true, otherwise "colorTV/control".
                        var isFirstUsing = SharedPrefs.getSfIsFirstUsingColorTv(device.mac)
                        if (isFirstUsing) {
                            path = "colorTV/Preparation"
                        } else {
                            path = "colorTV/control"
                        }
                    }

                }
                path
            }
        }
    }

    /**
     * Runs at most one callback. Nothing runs when the relevant session bean is null.
     */
    fun judgeType(wifiAction: () -> Unit, blueAction: () -> Unit) {
        val item = SharedPrefs.getTempItem()
        // 群组
        if (item != null && item == 2) {
            val bean = DeviceSessionManager.getInstance().group
            bean?.run {
                if (this.isWiFiCommonGroup || this.isWiFiSameModel) {
                    wifiAction()
                } else {
                    blueAction()
                }
            }
        } else {
            val bean = DeviceSessionManager.getInstance().selectedEqui
            bean?.run {
                //优先蓝牙连接
                if (BleManager.getInstance().isConnected(bean.mac)) {
                    blueAction()
                } else if (bean.isWifiDevice && bean.isWifiConfig && bean.isWifiOnline) {
                    wifiAction()
                }
            }
        }
    }

}
