/*
 * Gathers the device's host firmware and camera module versions before calibration, and offers an
 * OTA update when the server reports one. On creation it checks the network and sends both version
 * queries; like the installation guide, it also subscribes the Wi-Fi device and registers a BLE
 * reconnect callback under TAG. Replies arrive as events: the host version is only stored, while
 * the camera module version starts a type 1 check, and a type 1 result with no update chains into
 * a type 2 check of the stored host version. An available update shows the shared hint dialog,
 * whose confirm routes by type to an OTA screen. The OTA-check and OTA-complete events resend both
 * queries, so the whole chain runs again.
 */
package com.th.tvcolor.activity

import android.os.Bundle
import android.text.TextUtils
import com.clj.fastble.BleManager
import com.hjq.http.config.IRequestApi
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.request.CheckOtaUpdateApi
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorActivityPreparationBinding
import com.th.tvcolor.dialogs.ScreenSizeSetDialog
import com.th.tvcolor.request.CheckTvColorFinderOtaUpdateApi
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "colorTV/Preparation")
class PreparationActivity : BaseBindingActivity<TvcolorActivityPreparationBinding>() {

    private val mScreenSizeSetDialog = ScreenSizeSetDialog()
    private var mOtaUpdateHintDialog = OtaUpdateHintDialog() //OTA通用弹窗
    private var mFirmwareVersion: String = "" //主机硬件版本
    private var mCameraModuleVersion: String = "" //相机模组版本

    override fun initViewBinding() = TvcolorActivityPreparationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        initView()
        addListener()
    }

    private fun addListener() {
        // Starting calibration routes on without finishing this screen; it closes only on a
        // calibration-completed event.
        mBinding.tvcolorStartCalibration.clickNoRepeat {
            RouterUtil.getInstance()
                    .routerActivity(this, "colorTV/LightInstallDirection")
        }
    }

    /**
     * The queries return nothing here; their replies come back later through onEvent, which drives
     * the update check.
     */
    private fun initView() {
        //检测网络
        checkNetWork(true)
        //发送主机指令
        DeviceSessionManager.getInstance().sendStatusQuery()
        //发送相机模组指令
        TVColorCommandUtil.redCameraModuleVersion()
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            //订阅
            if (equi.isWifiDevice && equi.isWifiConfig && !equi.isSubscribe) {
                WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
            }
            //蓝牙
            BlueScanTask.addInsertCallback(TAG) { bleDevice ->
                if (BleManager.getInstance().isBlueEnable && TextUtils.equals(bleDevice.mac, equi.mac)) {
                    DeviceSessionManager.getInstance().connectDevice(bleDevice)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addInsertCallback in initView, so a screen that is gone reconnects nothing.
        BlueScanTask.removeInsertCallback(TAG)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_CALIBRATION_COMPLETED" -> finish()
            "FIRMWARE_VERSION" -> {
                //主机硬件版本
                mFirmwareVersion = blueMessage.value.toString()
            }
            "MSG_CAMERA_MODULE_VERSION" -> {
                //相机模组版本
                mCameraModuleVersion = blueMessage.value.toString()
                // A reply that arrives while the screen is paused still stores the version but
                // starts no server check.
                if (!isPaused) {
                    checkOtaUpdate(mCameraModuleVersion, 1, CheckTvColorFinderOtaUpdateApi())
                }
            }
            "MSG_CHECK_OTA_UPDATE" -> {
                //发送主机指令
                DeviceSessionManager.getInstance().sendStatusQuery()
                //发送相机模组指令
                TVColorCommandUtil.redCameraModuleVersion()
            }
            "MSG_OTA_COMPLETE" -> {
                //发送主机指令
                DeviceSessionManager.getInstance().sendStatusQuery()
                //发送相机模组指令
                TVColorCommandUtil.redCameraModuleVersion()
            }
            "MSG_HARDWARE_OTA_COMPLETE" -> {
                //发送主机指令
                DeviceSessionManager.getInstance().sendStatusQuery()
                //发送相机模组指令
                TVColorCommandUtil.redCameraModuleVersion()
            }
        }
    }

    /**
     * Does nothing when no device is selected; the variable named mac holds that device. On
     * success the requested otaType is written onto the result, so toOtaUpdateSate and
     * toOtaActivity can tell which component it concerns, for example 1 for the camera module
     * check started by a version reply. Failures are only logged.
     */
    private fun checkOtaUpdate(otaVersion: String, otaType: Int, iRequestApi: IRequestApi) {
        val mac = DeviceSessionManager.getInstance().selectedEqui
        if (mac != null) {
            OtaManager.getInstance().checkOtaUpdate(otaVersion, iRequestApi, object : ResultCallback<CheckOtaUpdateBean> {
                override fun onSuccess(data: CheckOtaUpdateBean) {
                    //更新类型
                    data.otaType = otaType
                    toOtaUpdateSate(data)
                }

                override fun onFailed(errorException: Exception) {
                    LogUtil.loge(RequestHandler.getNetErrorMessage(this@PreparationActivity, errorException))
                }
            })
        }
    }

    /**
     * Passes the result and the last stored host version. Type 1 opens the hardware OTA route,
     * type 2 the host OTA route, and any other type routes nowhere.
     */
    private fun toOtaActivity(bean: CheckOtaUpdateBean) {
        val bundle = Bundle().apply {
            putSerializable("checkOtaUpdateBean", bean)
            putSerializable("firmwareVer", mFirmwareVersion)
        }
        if (bean.otaType == 1) {
            //相机模组升级
            RouterUtil.getInstance().routerActivity(
                    this@PreparationActivity,
                    "app/hardwareOta",
                    bundle
            )
        } else if (bean.otaType == 2) {
            //主机升级
            RouterUtil.getInstance().routerActivity(
                    this@PreparationActivity,
                    "app/ota",
                    bundle
            )
        }
    }

    /**
     * Example: a type 1 result with isUpdateEnable false calls checkOtaUpdate with the stored host
     * version as type 2, while a type 2 result with no update ends the chain. An enabled update
     * with neither pop-ups nor enforcement set shows nothing.
     */
    private fun toOtaUpdateSate(bean: CheckOtaUpdateBean) {
        val mac = DeviceSessionManager.getInstance().selectedEqui
        if (mac != null) {
            if (bean.isUpdateEnable) {
                if (bean.isUpdatePopUps || bean.isUpdateEnforcement) { //可更新
                    // The dialog's own show keeps a second result from opening the single shared
                    // dialog twice. No dialog appears unless the device is Wi-Fi online and
                    // configured.
                    if (!mOtaUpdateHintDialog.isVisible && mac.isWifiOnline && mac.isWifiConfig) {
                        mOtaUpdateHintDialog.show(supportFragmentManager, bean, {
                            toOtaActivity(bean)
                        }, {
                            //是否强制更新
                            if (bean.isUpdateEnforcement) {
                                // Dismissing an enforced update calls leftClick; dismissing an
                                // optional one keeps the user on this screen.
                                leftClick()
                            }
                        })
                    }
                }
            } else {
                //无需更新,再次检测升级包数据
                if(bean.otaType == 1){
                    checkOtaUpdate(mFirmwareVersion, 2, CheckOtaUpdateApi())
                }
            }
        }
    }

    override fun titleResId() = R.string.calibration_guidance
}
