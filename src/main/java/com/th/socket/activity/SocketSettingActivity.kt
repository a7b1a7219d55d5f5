/*
 * Shows and edits the settings of the socket device selected in DeviceSessionManager, and lets the
 * user delete it. onCreate reads the firmware version and update result from the intent. initView
 * fills the rows from the selected device, SocketDevice and SharedPrefs, and addListener wires
 * each row to a command, a route or a dialog. Device toggles are sent through CommandUtil only
 * while DeviceSessionManager reports the device online. Later results, such as a firmware offer, a
 * new name or a Wi-Fi state change, arrive through onEvent as BlueMessage types and update
 * mOtaBean and the views.
 */
package com.th.socket.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.EditNameDialog
import com.th.common.dialog.OutageMemoryDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.socket.model.SocketDevice
import com.th.common.request.OTAApi
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AlexaAccountClient
import com.th.common.utils.AlexaAppUtil
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.socket.R
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySocketSettingBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus

/**
 * Reached through the router path socket/setting. Nearly every block here reads
 * DeviceSessionManager's selected device and returns or does nothing when it is null.
 */
@RouterAnno(hostAndPath = "socket/setting")
class SocketSettingActivity : BaseBindingActivity<ActivitySocketSettingBinding>() {
    /**
     * Latest firmware offer. It is set by a NEW_FIRMWARE_VERSION event and cleared by
     * FIRMWARE_NO_NEW_VERSION. While it is non-null, updatedNewVerTip may show the new-version
     * badge, and it is forwarded to the OTA screen as otaBean.
     */
    private var mOtaBean: OTAApi.OTABean? = null

    /**
     * Update check result. It is first taken from the launching intent, replaced by each
     * successful queryOtaUpdate in checkOtaUpdate, and passed on to the OTA screen.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null

    /** 断电记忆对话框 */
    private lateinit var mOutageMemoryDialog: OutageMemoryDialog

    override fun initViewBinding(): ActivitySocketSettingBinding = ActivitySocketSettingBinding.inflate(layoutInflater)


    /**
     * Attaches every click handler. It must run after initView, because the memory row uses the
     * dialog that initView creates.
     */
    private fun addListener() {

        mBinding.rlRightname.clickNoRepeat {
            // Shared devices cannot be renamed, so the click does nothing for them or when no
            // device is selected.
            val equipmentDb = DeviceSessionManager.getInstance().selectedEqui ?: return@clickNoRepeat
            if (equipmentDb.share) {
                return@clickNoRepeat
            }
            FirebaseUtils.getSOCKET().socketDevName()
            val mEditNametDialog = EditNameDialog()
            val bundle = Bundle()
            // The dialog starts with the name now on screen, or an empty string if the label text
            // is null. A new name is applied by the equipmentdeitname branch of onEvent.
            bundle.putString("equipName", mBinding.tvName.text?.toString() ?: "")
            bundle.putInt("nametype", -5)
            mEditNametDialog.arguments = bundle
            mEditNametDialog.show(supportFragmentManager, "mEditNametDialog")
        }

        // 插座信息
        mBinding.rlMoreInfo.clickNoRepeat {
            FirebaseUtils.getSOCKET().socketMoreInfo()
            RouterUtil.getInstance().routerActivity(this@SocketSettingActivity, "socket/moreInfo")
        }

        mBinding.rlFirmwareVersion.clickNoRepeat {
            // Runs only with a selected device. The loading indicator shown here is dismissed by
            // checkOtaUpdate on both success and failure.
            val item = DeviceSessionManager.getInstance().selectedEqui
            if (item != null) {
                showLoading()
                // 检查有无新版本
                checkOtaUpdate()
            }
        }

        // 删除设备
        mBinding.tvDelete.clickNoRepeat {
            val message = getString(R.string.delete_device_tip)
            val des = getString(R.string.delete_device_desc_about_state)
            // Asks for confirmation before deleting and passes the dialog whether the device is
            // Wi-Fi configured. Only the second lambda, the yes action, removes anything.
            DialogUtils.showConfirmDialogWithTitle(this@SocketSettingActivity, message, des, ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.yes), DeviceSessionManager.getInstance().selectedEqui?.isWifiConfig == true, {},
                    {
                        val equipmentDb = DeviceSessionManager.getInstance().selectedEqui
                        if (equipmentDb != null) {
                            // A device that is Wi-Fi configured and owned by this account must
                            // first be removed from its cloud group. Shared or unconfigured
                            // devices skip the network call and are deleted locally at once.
                            if (equipmentDb.isWifiConfig && equipmentDb.belongsToMe == true) {
                                showLoading("")
                                WifiDeviceManager.getInstance().deleteWifiDeviceGroup(equipmentDb.cloudGroupId, object : RequestCallback<Boolean?> {
                                    override fun result(isSuccess: Boolean?) {
                                        // Only a non-null result is acted on. It decides between
                                        // the full local cleanup and a failure toast that leaves
                                        // the device in place.
                                        isSuccess?.let {
                                            dismissLoading()
                                            if (isSuccess) {
                                                FirebaseUtils.getSOCKET().socketDeletDevice()

                                                // Cleanup runs in this order: drop the Bluetooth
                                                // link, stop the cloud subscription, delete the
                                                // stored record, notify other screens with
                                                // DELETE_DEVICE, clear the selection, then close
                                                // this screen so nothing here reads the removed
                                                // device.
                                                BleManager.getInstance().disconnect(equipmentDb.mac)
                                                // 删除Wifi设备
                                                WifiDeviceManager.getInstance().unsubscribeDevice(equipmentDb.cloudName)

                                                // 断开连接，并手动删除
                                                DBManager.get().deleteDevice(equipmentDb)
                                                EventBus.getDefault().post(BlueMessage("DELETE_DEVICE"))
                                                DeviceSessionManager.getInstance().selectedEqui = null
                                                ToastUtils.show(getString(R.string.delete_success))
                                                this@SocketSettingActivity.finish()
                                            } else {
                                                ToastUtils.show(R.string.delete_failed)
                                            }
                                        }
                                    }
                                })
                            } else {
                                // Same local cleanup as the cloud success path, but without the
                                // cloud unsubscribe.
                                BleManager.getInstance().disconnect(equipmentDb.mac)
                                DBManager.get().deleteDevice(equipmentDb)
                                EventBus.getDefault().post(BlueMessage("DELETE_DEVICE"))
                                DeviceSessionManager.getInstance().selectedEqui = null
                                ToastUtils.show(getString(R.string.delete_success))
                                this@SocketSettingActivity.finish()
                            }


                        }
                    })
        }


        // 分享管理
        mBinding.rlShareManage.clickNoRepeat {
            // AppUtils.checkUserType runs one of two lambdas. The first routes to account
            // completion; the second opens share management with type 1.
            AppUtils.checkUserType(
                    {
                        RouterUtil.getInstance().routerActivity(this@SocketSettingActivity, "app/completeAccount")
                    },
                    {
                        FirebaseUtils.getSOCKET().socketShareManage()
                        val type = 1
                        val bundle = Bundle()
                        bundle.putInt("type", type)
                        RouterUtil.getInstance().routerActivity(this@SocketSettingActivity, "share/shareDeviceManage", bundle)
                    }
            )
        }


        // 断电记忆
        mBinding.rlMemory.clickNoRepeat {
            // Only while online. The dialog opens with the stored memoryType preselected and
            // returns the chosen byte through the callback.
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                mOutageMemoryDialog.show(supportFragmentManager, SocketDevice.getInstance().memoryType,
                        object : RequestCallback<Byte> {
                            override fun result(result: Byte?) {
                                // A null choice changes nothing. memoryType is stored before
                                // setMemoryTypeText runs, because that method reads it back from
                                // SocketDevice. For example, choosing 2 stores 2, the label shows
                                // the memory text, and CommandUtil.setOutageType(2) sends it.
                                result?.also {
                                    // 记录下指令断电记忆的状态
                                    SocketDevice.getInstance().memoryType = it
                                    FirebaseUtils.getSOCKET().socketPowerOffMemory(it)
                                    setMemoryTypeText()
                                    CommandUtil.setOutageType(it)
                                }
                            }
                        })
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }

        // 童锁
        mBinding.cbChildLock.clickNoRepeat {
            // The checkbox state after the click is the value sent. When offline, the box is
            // flipped back so it keeps matching the device.
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                CommandUtil.setChildLock(mBinding.cbChildLock.isChecked)
                FirebaseUtils.getSOCKET().socketChildLock(mBinding.cbChildLock.isChecked)
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
                mBinding.cbChildLock.isChecked = !mBinding.cbChildLock.isChecked
            }
        }

        // 插座指示灯
        mBinding.cbPilotLamp.clickNoRepeat {
            // Same online gate and flip-back as the child lock, but no analytics event is logged.
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                CommandUtil.setPilotLamp(mBinding.cbPilotLamp.isChecked)
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
                mBinding.cbPilotLamp.isChecked = !mBinding.cbPilotLamp.isChecked
            }
        }

        // 网络状态指示灯
        mBinding.cbWifiStatePilotLamp.clickNoRepeat {
            // Same online gate and flip-back as the child lock.
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                CommandUtil.setNetStatePilotLamp(mBinding.cbWifiStatePilotLamp.isChecked)
                FirebaseUtils.getSOCKET().socketWifiStatePilotLamp(mBinding.cbWifiStatePilotLamp.isChecked)
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
                mBinding.cbWifiStatePilotLamp.isChecked = !mBinding.cbWifiStatePilotLamp.isChecked
            }
        }

        // 日志
        mBinding.rlLog.clickNoRepeat {
            FirebaseUtils.getSOCKET().socketLog()
            RouterUtil.getInstance().routerActivity(this@SocketSettingActivity, "socket/socketLog")
        }

        // The cached SharedPrefs flag decides the action: bound leads to a confirmed unbind,
        // unbound to bindAlexa. After a successful unbind, both the cached flag and the view are
        // set to false so they stay in step.
        mBinding.alexaGoogleView.setAlexaClick {
            if (SharedPrefs.isAlexaState()) {
                DialogUtils.showConfirmDialog(this@SocketSettingActivity, getString(R.string.third_party_unbind_alexa_tips), getString(R.string.cancel), getString(R.string.unlink), {}, {
                    showLoading()
                    AlexaAccountClient.getInstance().unbindSkill(object : ResultCallback<String> {
                        override fun onSuccess(s: String?) {
                            dismissLoading()
                            ToastUtils.show(R.string.unbound_sucess)
                            SharedPrefs.setAlexaState(false)
                            mBinding.alexaGoogleView.setAlexaBindState(false)
                        }

                        override fun onFailed(e: Exception?) {
                            dismissLoading()
                            ToastUtils.show(RequestHandler.getNetErrorMessage(this@SocketSettingActivity, e))
                        }
                    })
                })
            } else {
                bindAlexa()
            }
        }
        mBinding.alexaGoogleView.setGoogleClick {
            // Follows the Alexa flow, except that an unbound account goes to
            // AppUtils.openGoogleHome instead of a bind call.
            if (SharedPrefs.isGoogleState()) {
                DialogUtils.showConfirmDialog(this@SocketSettingActivity, getString(R.string.third_party_unbind_google_tips), {}, {
                    showLoading()
                    AlexaAccountClient.getInstance().unbindGoogle(object : ResultCallback<String> {
                        override fun onSuccess(s: String?) {
                            dismissLoading()
                            ToastUtils.show(R.string.unbound_sucess)
                            SharedPrefs.setGoogleState(false)
                            mBinding.alexaGoogleView.setGoogleBindState(false)
                        }

                        override fun onFailed(e: Exception?) {
                            dismissLoading()
                            ToastUtils.show(RequestHandler.getNetErrorMessage(this@SocketSettingActivity, e))
                        }
                    })
                })
            } else {
                AppUtils.openGoogleHome()
            }

        }


        // 配网
        mBinding.rlWifiSetting.clickNoRepeat {
            // Wi-Fi setup needs a live Bluetooth connection to the selected device's mac. Without
            // one, only a toast is shown.
            val equipmentDb = DeviceSessionManager.getInstance().selectedEqui ?: return@clickNoRepeat
            if (!BleManager.getInstance().isConnected(equipmentDb.mac)) {
                ToastUtils.show(R.string.ble_not_connect_tip)
                return@clickNoRepeat
            }
            FirebaseUtils.getSOCKET().socketWiFiSet()
            RouterUtil.getInstance().routerActivity(this@SocketSettingActivity, "app/wifiHcConfig")

        }
    }

    /**
     * 绑定Alexa账号
     */
    private fun bindAlexa() {
        // The two lambdas let AlexaAppUtil show and hide this screen's loading indicator around
        // its work.
        AlexaAppUtil.bindAlexa(this, { showLoading() }, { dismissLoading() })


    }

    /**
     * Version string sent with update queries and passed to the OTA screen. onCreate sets it from
     * the intent, and initView overwrites it with the version stored for the device's mac when
     * that is non-empty.
     */
    private var mFirmwareVersion = ""

    /**
     * 检查有无新版本
     */
    private fun checkOtaUpdate() {
        // The device captured here is the one handed to toOTAUpdate when the query answers, even
        // if the selection changes in the meantime.
        val equipmentDb = DeviceSessionManager.getInstance().selectedEqui ?: return
        OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, object : ResultCallback<CheckOtaUpdateBean> {
            override fun onSuccess(bean: CheckOtaUpdateBean) {
                dismissLoading()
                // 要更新固件
                mCheckOtaUpdateBean = bean
                // Any successful answer counts as an offer. toOTAUpdate then decides whether the
                // OTA screen can open for this device.
                toOTAUpdate(equipmentDb)
            }

            override fun onFailed(e: Exception) {
                dismissLoading()

                // A failure shows a generic toast and only logs the network error text.
                ToastUtils.show(R.string.get_firmware_info_failed)
                LogUtil.loge(RequestHandler.getNetErrorMessage(this@SocketSettingActivity, e))
            }
        })

    }

    /**
     * 获取Alexa,Google绑定状态
     */
    private fun getThirdPartyBindState() {
        // A status above zero counts as bound: alexaBingStatus 1 gives true, 0 gives false. The
        // result is cached in SharedPrefs and shown at once. A null bean or a failure leaves the
        // earlier cached state on screen.
        AlexaAccountClient.getInstance().queryBindState(object : ResultCallback<ThirdPartyBindStateBean> {
            override fun onSuccess(bean: ThirdPartyBindStateBean?) {
                bean?.let {
                    SharedPrefs.setAlexaState(bean.alexaBingStatus > 0)
                    SharedPrefs.setGoogleState(bean.googleBingStatus > 0)
                    mBinding.alexaGoogleView.setAlexaBindState(bean.alexaBingStatus > 0)
                    mBinding.alexaGoogleView.setGoogleBindState(bean.googleBingStatus > 0)
                }
            }

            override fun onFailed(e: Exception) {
                e.printStackTrace()
            }

        })

    }


    /**
     * Fills the screen from the selected device. With no selection, only the dialog is created and
     * the views keep their layout values.
     */
    private fun initView() {
        // 断电记忆
        mOutageMemoryDialog = OutageMemoryDialog()

        val equipmentDb = DeviceSessionManager.getInstance().selectedEqui
        if (equipmentDb != null) {
            // 设备名称
            mBinding.tvName.text = equipmentDb.name
            // 固件版本号
            val version = SharedPrefs.getFirmwareVersion(equipmentDb.mac)
            // A stored version replaces the intent value and starts a background OTA check. Wi-Fi
            // devices are checked only when Bluetooth is connected and Wi-Fi is configured and
            // online; other devices are checked whenever a version is stored. With no stored
            // version, no check starts here.
            if (!TextUtils.isEmpty(version)) {
                mBinding.tvFirmwareVersion.text = version
                mFirmwareVersion = version!!
                if (equipmentDb.isWifiDevice) {
                    if (BleManager.getInstance().isConnected(equipmentDb.mac) && equipmentDb.isWifiOnline && equipmentDb.isWifiConfig) {
                        OtaManager.getInstance().checkDeviceOta(equipmentDb, mFirmwareVersion)
                    }
                } else {
                    OtaManager.getInstance().checkDeviceOta(equipmentDb, mFirmwareVersion)
                }

            }
            // 连接设备wifi状态
            refreshWifiState()


            // 童锁
            mBinding.cbChildLock.isChecked = SocketDevice.getInstance().childLock

            // 插座指示灯
            mBinding.cbPilotLamp.isChecked = SocketDevice.getInstance().pilotLamp == 1.toByte()

            setMemoryTypeText()
            // Shared devices hide both share management and the firmware row. Owned devices show
            // the firmware row and offer sharing only once Wi-Fi is configured.
            if (equipmentDb.share) {
                // 分享管理
                mBinding.rlShareManage.visibility = View.GONE
                mBinding.rlFirmwareVersion.visibility = View.GONE
            } else {
                // 分享管理
                if (!equipmentDb.isWifiConfig) {
                    mBinding.rlShareManage.visibility = View.GONE
                } else {
                    mBinding.rlShareManage.visibility = View.VISIBLE
                }
                mBinding.rlFirmwareVersion.visibility = View.VISIBLE
            }


            // As with the indicator lamp above, only a byte value of 1 checks the box; any other
            // value leaves it unchecked.
            mBinding.cbWifiStatePilotLamp.isChecked = SocketDevice.getInstance().netStatePilotLamp == 1.toByte()
            // Bind states come from the SharedPrefs cache here. onResume then queries the server
            // and updates them.
            mBinding.alexaGoogleView.setAlexaBindState(SharedPrefs.isAlexaState())
            mBinding.alexaGoogleView.setGoogleBindState(SharedPrefs.isGoogleState())
            // The cloud name is read only over an active Bluetooth link; without one, this step is
            // skipped.
            if (BleManager.getInstance().isConnected(equipmentDb.mac)) {
                // 按设备支持的配网协议版本读取云端设备名
                if (equipmentDb.filter.isSupportConfigNet2_0) {
                    AppCommandUtils.readWifiDeviceCloudName((-118).toByte())
                } else {
                    AppCommandUtils.readWifiDeviceCloudName(121.toByte())
                }
            }
        }
    }

    /**
     * 刷新Wifi连接状态显示
     */
    private fun refreshWifiState() {
        val equipmentDb = DeviceSessionManager.getInstance().selectedEqui
        if (equipmentDb != null) {
            // Three outcomes: a device that is not Wi-Fi configured shows not connected, whatever
            // isWifiOnline says; configured and online shows online; configured but not online
            // shows offline.
            mBinding.tvWifiState.text = if (!equipmentDb.isWifiConfig) getString(R.string.wifi_not_connected) else if (equipmentDb.isWifiOnline) getString(R.string.wifi_online) else getString(R.string.wifi_offline)
        }

    }

    /**
     * Maps the stored byte to a label: 1 gives the switch_on text, 2 the memory text, and any
     * other value, including 0, the switch_off text.
     */
    fun setMemoryTypeText() {
        val memoryType = SocketDevice.getInstance().memoryType
        mBinding.tvMemory.text = if (memoryType == 1.toByte()) getString(R.string.switch_on) else if (memoryType == 2.toByte()) getString(R.string.memory) else getString(R.string.switch_off)
    }

    private fun showKnowDialog(tip: String) {
        DialogUtils.showKnowDialog(this@SocketSettingActivity, tip, getString(R.string.got_it)) {}
    }

    /**
     * 跳转到ota更新界面
     */
    private fun toOTAUpdate(currentDbBle: BlueEqui) {
        FirebaseUtils.getSOCKET().socketManageVersion()
        val bundle = Bundle()
        // Devices whose filter reports isSupportSecondOta2_0 go straight to the OTA screen with no
        // connection check. Other devices need a Bluetooth link or a configured, online Wi-Fi
        // link; otherwise a connect-failure dialog is shown.
        if (currentDbBle.filter.isSupportSecondOta2_0) {
            bundle.putSerializable("otaBean", mOtaBean)
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
            bundle.putString("firmwareVer", mFirmwareVersion)
            RouterUtil.getInstance().routerActivity(this@SocketSettingActivity, "app/ota", bundle)
            return
        }
        if (BleManager.getInstance().isConnected(currentDbBle.mac) || (currentDbBle.isWifiDevice && currentDbBle.isWifiConfig && currentDbBle.isWifiOnline)) {
            bundle.putSerializable("otaBean", mOtaBean)
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
            bundle.putString("firmwareVer", mFirmwareVersion)
            RouterUtil.getInstance().routerActivity(this@SocketSettingActivity, "app/ota", bundle)
        } else {
            DialogUtils.showKnowDialog(this@SocketSettingActivity, getString(R.string.connect_fail_tip))
        }
    }

    /**
     * Shows the new-version badge when mOtaBean is set. Wi-Fi devices also need Bluetooth
     * connected and Wi-Fi online and configured; when those fail, the badge keeps its current
     * visibility. A null mOtaBean hides it.
     */
    private fun updatedNewVerTip() {
        if (mOtaBean != null) {
            val equipmentDb = DeviceSessionManager.getInstance().selectedEqui ?: return
            if (equipmentDb.isWifiDevice) {

                if (BleManager.getInstance().isConnected(equipmentDb.mac) && equipmentDb.isWifiOnline && equipmentDb.isWifiConfig) {
                    mBinding.ivNewVerTip.visibility = View.VISIBLE
                }

            } else {
                mBinding.ivNewVerTip.visibility = View.VISIBLE

            }

        } else {
            mBinding.ivNewVerTip.visibility = View.GONE
        }
    }

    /**
     * Order matters. The intent values are read before initView, so mFirmwareVersion has a value
     * when none is stored, and initView runs before addListener so the memory dialog exists. The
     * !! means the launching intent must carry firmwareVer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        mFirmwareVersion = intent.getStringExtra("firmwareVer")!!
        mCheckOtaUpdateBean = intent.getSerializableExtra("checkOtaUpdateBean") as CheckOtaUpdateBean?
        initView()
        addListener()
    }


    /**
     * Dispatches on the BlueMessage type string after the base class has handled the message;
     * types not listed here are ignored.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {

            "NEW_FIRMWARE_VERSION" -> {
                // The message value must be an OTAApi.OTABean, or this cast throws.
                mOtaBean = blueMessage.value as OTAApi.OTABean
                updatedNewVerTip()
            }

            "FIRMWARE_NO_NEW_VERSION" -> {
                mOtaBean = null
                mBinding.ivNewVerTip.visibility = View.GONE
            }


            "MSG_EVENT_NEED_FINISH" ->
                finish()

            "MSG_OTA_COMPLETE" -> {
                finish()
            }

            "reconnection", "MSG_EVENT_WIFI_OFFLINE" -> {
                // On reconnection or Wi-Fi loss, the badge is hidden and the Wi-Fi label
                // refreshed. The badge returns only when a later online event re-runs
                // updatedNewVerTip.
                mBinding.ivNewVerTip.visibility = View.GONE
                refreshWifiState()
            }

            "equipmentdeitname" -> {
                val currentDbBle = DeviceSessionManager.getInstance().selectedEqui
                if (currentDbBle != null) {
                    // Owned, Wi-Fi-configured devices are renamed on the cloud first, and the
                    // local name, stored record and label change only on success. Other devices
                    // are renamed locally at once. Both paths post EVENT_CHANGE_NAME for other
                    // screens.
                    if (currentDbBle.isWifiConfig && currentDbBle.belongsToMe) {
                        showLoading("")
                        WifiDeviceManager.getInstance().updateWifiDeviceName(currentDbBle.cloudName, currentDbBle.realName, blueMessage.name,
                                object : ResultCallback<Boolean> {
                                    override fun onSuccess(t: Boolean) {
                                        dismissLoading()
                                        currentDbBle.name = blueMessage.name
                                        mBinding.tvName.text = blueMessage.name
                                        DBManager.get().updateDevice(currentDbBle)
                                        ToastUtils.show(getString(R.string.modified_successfully))
                                        EventBus.getDefault().post(BlueMessage("EVENT_CHANGE_NAME"))
                                    }

                                    override fun onFailed(e: Exception) {
                                        dismissLoading()
                                        ToastUtils.show(RequestHandler.getNetErrorMessage(this@SocketSettingActivity, e))
                                    }
                                })
                    } else {
                        currentDbBle.name = blueMessage.name
                        mBinding.tvName.text = blueMessage.name
                        DBManager.get().updateDevice(currentDbBle)
                        ToastUtils.show(getString(R.string.modified_successfully))
                        EventBus.getDefault().post(BlueMessage("EVENT_CHANGE_NAME"))
                    }


                }

            }

            "reconnectionScu", "MSG_EVENT_WIFI_ONLINE" -> {
                refreshWifiState()
                updatedNewVerTip()
            }

            "EVENT_ALEXA_BIND_SUCCESS" -> ToastUtils.show(R.string.bind_success)

            "MSG_REFRESH_WIFI_STATE" -> if (blueMessage.value as Boolean) {
                mBinding.tvWifiState.setText(R.string.wifi_online)
            } else {
                mBinding.tvWifiState.setText(R.string.wifi_offline)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the Alexa and Google bind states on every resume, so the toggles reflect
        // changes made while this screen was in the background.
        getThirdPartyBindState()
    }

    override fun titleResId(): Int {
        return R.string.app_settings
    }

}
