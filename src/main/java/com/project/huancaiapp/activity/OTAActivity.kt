/*
 * Runs a device firmware upgrade screen. It reads the current firmware version and any cached
 * check or package results from the intent, asks the server for what is missing, and picks a
 * layout from whether the selected device supports OTA2.0, is a Wi-Fi device, and is online or
 * connected over Bluetooth. Tapping update starts one of three paths: an OTA2.0 command, a Wi-Fi
 * cloud upgrade, or a download followed by a Bluetooth transfer through OTAManager. Progress,
 * success and failure arrive as EventBus messages and OTACallBack calls, and all of them end in
 * onOTAStart, onOTAProgress, onOTASuccess and onOTAError. The shared flags isOtaStart and
 * isOtaSuccess decide whether connection events may redraw the idle layout, and two RxJava timers
 * end a run that stalls or runs too long.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityOtaBinding
import com.project.huancaiapp.databinding.ItemOtaUpdateNoteBinding
import com.project.huancaiapp.databinding.ItemOtaUpdateResultBinding
import com.th.common.CaiApplication
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.DevInteractionStatisticsBean
import com.th.common.bean.EventBusMessage
import com.th.common.bean.OtaUpdateStateBean
import com.th.common.command.AppCommandUtils
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.request.OTAApi
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DeviceStatsUploader
import com.th.common.utils.DialogUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ViewUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.ota.callback.OTACallBack
import com.th.ota.command.OtaCommandUtil
import com.th.ota.core.OTAManager
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Reached through the router path "app/ota". It implements OTACallBack, so the Bluetooth transfer
 * in OTAManager reports back to this activity and asks it to write each packet.
 */
@RouterAnno(hostAndPath = "app/ota")
class OTAActivity : BaseBindingActivity<ActivityOtaBinding>(), OTACallBack {

    /**
     * Package details (otaSrc, otaMD5, otaSrcTwo) taken from the intent or from a
     * "NEW_FIRMWARE_VERSION" event. While it is null, otaUpdateStart requests a package through
     * getOTA instead of starting.
     */
    private var mOtaBean: OTAApi.OTABean? = null

    /**
     * Server result of the update check. initView draws nothing while it is null, and its
     * isUpdateEnforcement flag makes leaving the idle screen post "MSG_CHECK_OTA_UPDATE".
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null

    /**
     * 固件版本
     */
    private var mFirmwareVersion: String? = null

    /**
     * 固件升级状态列表
     */
    private val mOtaUpdateStateList: MutableList<OtaUpdateStateBean> = mutableListOf()

    /**
     * 升级说明列表
     */
    private val mOtaUpdateNoteList: MutableList<String> = mutableListOf()

    /**
     * OTA进度超时时间
     */
    private val OTA_PROGRESS_TIME_OUT = 60 * 1000L

    /**
     * OTA2.0进度超时时间
     */
    private val OTA2_0_PROGRESS_TIME_OUT = 30 * 1000L

    /**
     * OTA全部流程总时间，超过这个时间判定为超时
     */
    private val OTA_TOTAL_TIME_OUT = 5 * 60 * 1000L

    /**
     * Kept so showKnowDialog and onOTAError can dismiss a visible prompt before opening the next
     * one, so a new prompt replaces the old one instead of stacking on it.
     */
    private var mErrorHintDailog: AlertDialog? = null

    /**
     * OTA是否开始了
     */
    private var isOtaStart = false

    /**
     * ota是否成功
     */
    private var isOtaSuccess = false

    /**
     * 是否点击OTA开始按钮
     */
    private var isClickOtaStart = false

    /**
     * Record for the current run, created by otaStatisticsStart and cleared by otaStatisticsEnd,
     * so each run is uploaded at most once even if a success is later followed by an error.
     */
    private var mStatisticsBean: DevInteractionStatisticsBean? = null

    /**
     * OTA进度超时定时器
     */
    private var mOtaProgressTimeOver: Disposable? = null

    /**
     * OTA全部流程总时间的超时定时器
     */
    private var mOtaTotalTimeOver: Disposable? = null

    override fun initViewBinding(): ActivityOtaBinding {
        return ActivityOtaBinding.inflate(layoutInflater)
    }

    override fun showTitleRightView(): Boolean {
        return false
    }

    override fun rightImgResId(): Int {
        return R.drawable.hao
    }

    override fun titleResId(): Int {
        return R.string.firmware_update
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back goes through leftClick, so the system back gesture gets the same confirmation and
        // cleanup as the title bar button.
        leftClick()
    }

    /**
     * Leaving the screen has three cases. After success it posts "MSG_OTA_COMPLETE" and closes.
     * During a run it asks for confirmation first. Otherwise it closes, and posts
     * "MSG_CHECK_OTA_UPDATE" only when the update is marked as enforced.
     */
    override fun leftClick() {
        if (isOtaSuccess) {
            //OTA完成的消息
            EventBus.getDefault().post(BlueMessage("MSG_OTA_COMPLETE"))
            super.leftClick()
        } else if (isOtaStart) {
            // The first lambda is the choice to keep going and does nothing. The second aborts the
            // run and then closes.
            DialogUtils.showContinueDialog(this,
                getString(R.string.cancel_ota_tip),
                {

                },
                {
                    // Only OTA2.0 devices get the stop command. The release, the Wi-Fi cancel and
                    // the service unbind run for every device type.
                    val dbBle = DeviceSessionManager.getInstance().selectedEqui
                    if (dbBle != null && dbBle.filter.isSupportSecondOta2_0) {

                        OtaCommandUtil.stopOTA()

                    }

                    // cancelWiFiDeviceOta acts only on configured Wi-Fi devices, so every device
                    // type passes through both steps.
                    OTAManager.getInstance().release()

                    cancelWiFiDeviceOta()

                    // The run ends here without reaching onOTASuccess or onOTAError, so the
                    // foreground service bound in onOTAStart has to be dropped here.
                    unbindForegroundService()

                    super.leftClick()
                })

        } else {
            if (null != mCheckOtaUpdateBean && mCheckOtaUpdateBean!!.isUpdateEnforcement) {
                //检测到有新固件的消息
                EventBus.getDefault()
                    .post(BlueMessage("MSG_CHECK_OTA_UPDATE"))
            }
            super.leftClick()
        }
    }

    /**
     * Wi-Fi upgrade events are mapped onto the same callbacks the Bluetooth path uses, with the 60
     * s progress timeout.
     */
    override fun onEvent(message: EventBusMessage) {
        super.onEvent(message)
        when (message.message) {
            "MSG_EVENT_WIFI_OTA_PROGRESS" -> {
                //OTA进度
                val progress = message.value as Int
                LogUtil.loge("WIFI=OTA进度=>$progress")
                // Each progress event re-arms the 60 s watchdog, so the run only times out after a
                // full minute with no progress.
                onOTAProgress(progress, OTA_PROGRESS_TIME_OUT)
            }

            "MSG_EVENT_WIFI_OTA_END" -> {
                //OTA成功
                onOTASuccess()
            }

            "MSG_EVENT_WIFI_OTA_FAIL" -> {
                //OTA失败
                LogUtil.loge("WIFI=固件升级失败=>")
                // A message id of -1 selects the generic failure text in onOTAError and skips the
                // failure analytics event, which needs a positive string id.
                onOTAError(-1, -1)
            }

            "MSG_EVENT_WIFI_OTA_START" -> {
                //OTA开始
                onOTAStart(OTA_PROGRESS_TIME_OUT)
            }

        }
    }

    /**
     * Bluetooth and device-state events. Most branches redraw the idle layout through initView
     * only when neither isOtaStart nor isOtaSuccess is set, so a running or finished progress view
     * stays on screen.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {

            "MSG_DISCONNECTED" -> {
                //断开连接
                val state = SharedPrefs.getTempItem()
                // Only a stored temp item of exactly 0 lets a disconnect go further. A null value
                // or any other number ignores the event.
                if (null == state || state != 0) {
                    return
                }
                val dbBle = DeviceSessionManager.getInstance().selectedEqui
                if (null == dbBle) {
                    return
                }
                if (isOtaSuccess || isOtaStart) {
                    return
                }
                initView()
            }

            "OTA-B1" -> {
                //升级包硬件信息
                OTAManager.getInstance().receiveOTAData((0xb0 or 1).toByte(), blueMessage.value as ByteArray)
            }

            "OTA-B2" -> {
                //升级包硬件信息
                OTAManager.getInstance().receiveOTAData((0xb0 or 2).toByte(), blueMessage.value as ByteArray)
            }

            "OTA-B3" -> {
                //升级包硬件信息
                OTAManager.getInstance().receiveOTAData((0xb0 or 3).toByte(), blueMessage.value as ByteArray)
            }

            "FIRMWARE_NO_NEW_VERSION" -> {
                //没有新固件的消息
                dismissLoading()
                // With the package cleared, a later tap goes through getOTA again instead of
                // starting.
                mOtaBean = null
                if (isOtaSuccess || isOtaStart) {
                    return
                }
                initView()
            }

            "NEW_FIRMWARE_VERSION" -> {
                //检测到有新固件的消息
                dismissLoading()
                // A null value is accepted here, and it leaves otaUpdateStart on the request path.
                mOtaBean = blueMessage.value as OTAApi.OTABean?

                if (!isOtaSuccess && !isOtaStart) {
                    initView()
                }

                // isClickOtaStart is set on every tap of the update button, so a package that
                // arrives after a tap starts the upgrade at once. Resetting the flag keeps a later
                // package event from starting another run.
                if (isClickOtaStart) {
                    otaUpdateStart()
                    isClickOtaStart = false
                }
            }

            "MSG_EVENT_START_OTA" -> {

                // The OTA2.0 start uses the 30 s progress timeout, not the 60 s one.
                onOTAStart(OTA2_0_PROGRESS_TIME_OUT)
            }

            "MSG_EVENT_OTA_PROGRESS" -> {
                val progress = blueMessage.value as Int
                // The progress value doubles as a status code. 0xFD ends the run in success, 0xFB
                // and 0xFC end it in failure, and any other value is shown as a percentage.
                when (progress) {
                    0xFB -> {
                        //OTA失败
                        onOTAError(-1, -1)
                    }
                    0xFD -> {
                        //OTA成功
                        onOTASuccess()
                    }
                    0xFC -> {
                        //OTA失败
                        onOTAError(-1, -1)
                    }
                    else -> {
                        LogUtil.loge("WIFI=OTA2.0进度=>$progress")
                        onOTAProgress(progress, OTA2_0_PROGRESS_TIME_OUT)
                    }
                }
            }

            "MSG_EVENT_WIFI_OFFLINE" -> {

            }

            "MSG_EVENT_WIFI_ONLINE" -> {
                // The same guard as the other redraws: a running or finished upgrade keeps its
                // view.
                if (isOtaSuccess || isOtaStart) {
                    return
                }
                initView()
            }

            "BLE_OFF" -> {
                val dbBle = DeviceSessionManager.getInstance().selectedEqui
                if (null == dbBle) {
                    return
                }
                if (!isOtaSuccess && !isOtaStart) {
                    initView()
                }
                //不支持OTA2.0的wifi设备不需要弹出蓝牙关闭的提示
                if (!(dbBle.filter.isSupportSecondOta2_0 || !dbBle.isWifiDevice)) {
                    return
                }

                val errorPrompt = getString(R.string.please_check_phone_bluetooth_tips)
                showKnowDialog(errorPrompt)

                // The engine is released, but the timers keep running, so a run already in
                // progress ends later through otaTimeOut or an error callback.
                OTAManager.getInstance().release()
            }

            "CONNECTION_FAIL" -> {
                //连接失败
                dismissLoading()
            }

            "MSG_EVENT_OTA_NETWORK_ERROR" -> {
                //OTA网络请求错误
            }

            "NOTIFY_FAIL" -> dismissLoading()
            "reconnection" -> {
                val dbBle = DeviceSessionManager.getInstance().selectedEqui
                if (null == dbBle) {
                    return
                }

                //重新连接中
                if (!isOtaSuccess && !isOtaStart) {
                    initView()
                }
                // The transfer engine is released on every reconnection. A started run still keeps
                // its progress view because the redraw above is skipped.
                OTAManager.getInstance().release()
            }

            "MSG_EVENT_OTA_RESTAET_DEVICE" -> {
                //重启了
            }

            "reconnectionScu" -> {
                dismissLoading()
                val dbBle = DeviceSessionManager.getInstance().selectedEqui
                if (null == dbBle) {
                    return
                }
                // After success, a reconnection shows the final done row and disposes both timers,
                // which stops the post-success watchdog. While a run is still in progress nothing
                // is redrawn.
                if (isOtaSuccess || isOtaStart) {
                    if (isOtaSuccess) {
                        updateOtaSuccessUI()

                        if (mOtaTotalTimeOver != null) {
                            mOtaTotalTimeOver!!.dispose()
                        }
                        if (mOtaProgressTimeOver != null) {
                            mOtaProgressTimeOver!!.dispose()
                        }

                    }
                } else {
                    initView()
                }
                // This runs in every case that gets past the device check, including while
                // isOtaStart is still true.
                OTAManager.getInstance().release()
            }

        }
    }

    /**
     * Draws the idle layout from mCheckOtaUpdateBean and the selected device, and does nothing
     * while the bean is null. With an update available it picks one of seven layouts: three for
     * OTA2.0 (online with Bluetooth, online without Bluetooth, offline), two for Wi-Fi devices
     * (online, offline) and two for Bluetooth devices (connected, not connected). The note list is
     * cleared and refilled in place before the note adapter is notified.
     */
    @SuppressLint("StringFormatMatches", "NotifyDataSetChanged")
    private fun initView() {

        mCheckOtaUpdateBean?.let {
            mBinding.rlCurrentVer.visibility = View.VISIBLE
            // rlUpdate holds the progress view opened by updateStartOtaUI. Hiding it brings back
            // the version view.
            mBinding.rlUpdate.visibility = View.INVISIBLE

            if (it.isUpdateEnable) {
                //有新固件
                mBinding.tvCurrentVersion.text = String.format(getString(R.string.current_firmware_ver,
                    mFirmwareVersion))

                mBinding.tvUpdate.visibility = View.VISIBLE
                mBinding.tvNewVersion.text = String.format(getString(R.string.new_firmware_ver, it.otaVersion))
                val dbBle = DeviceSessionManager.getInstance().selectedEqui

                // Without a selected device both versions are shown, and the button stays visible
                // with whatever text it had before.
                if (dbBle == null) {
                    return@let
                }


                // OTA2.0 needs Wi-Fi online and a Bluetooth link. Without the link the button
                // becomes a connect prompt, and a tap then makes otaUpdateStart connect instead of
                // upgrade.
                if (dbBle.filter.isSupportSecondOta2_0) {

                    if (dbBle.isWifiOnline) {
                        //在线
                        val isBleConnected = BleManager.getInstance().isConnected(dbBle.mac)
                        if (isBleConnected) {
                            // OTA2.0 shows six notes, plain Wi-Fi five and Bluetooth four.
                            // Clearing first keeps repeated redraws from appending duplicates.
                            mOtaUpdateNoteList.clear()
                            mOtaUpdateNoteList.add(getString(R.string.ota_note4))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note5))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note9))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note3))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note7))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note8))

                            mBinding.rvUpdateNote.visibility = View.VISIBLE
                            mBinding.rvUpdateNote.adapter?.notifyDataSetChanged()
                            mBinding.ivCloud.visibility = View.VISIBLE
                            mBinding.ivOtaBlenotconn.visibility = View.INVISIBLE
                            mBinding.tvBleNotConnTip.visibility = View.INVISIBLE
                            mBinding.tvUpdate.visibility = View.VISIBLE
                            mBinding.tvUpdate.text = getString(R.string.update_immediately)

                            mBinding.tvWifiOtaTip.visibility = View.INVISIBLE

                        } else {
                            mBinding.ivOtaBlenotconn.visibility = View.VISIBLE
                            mBinding.tvBleNotConnTip.visibility = View.VISIBLE
                            mBinding.ivCloud.visibility = View.INVISIBLE
                            mBinding.tvUpdate.visibility = View.VISIBLE
                            mBinding.tvUpdate.text = getString(R.string.progress_connect_device)

                            mBinding.rvUpdateNote.visibility = View.INVISIBLE

                            mBinding.tvWifiOtaTip.visibility = View.INVISIBLE
                        }
                    } else {
                        //离线
                        mBinding.ivCloud.visibility = View.VISIBLE
                        // An offline OTA2.0 device shows the Wi-Fi tip and hides the button, so no
                        // upgrade can be started from this state.
                        mBinding.tvWifiOtaTip.visibility = View.VISIBLE
                        mBinding.ivOtaBlenotconn.visibility = View.INVISIBLE
                        mBinding.tvBleNotConnTip.visibility = View.INVISIBLE
                        mBinding.tvUpdate.visibility = View.INVISIBLE

                        mBinding.rvUpdateNote.visibility = View.INVISIBLE
                    }
                } else if (dbBle.isWifiDevice) {
                    //是wifi设备
                    if (dbBle.isWifiOnline) {
                        //在线
                        mOtaUpdateNoteList.clear()
                        mOtaUpdateNoteList.add(getString(R.string.ota_note5))
                        mOtaUpdateNoteList.add(getString(R.string.ota_note2))
                        mOtaUpdateNoteList.add(getString(R.string.ota_note3))
                        mOtaUpdateNoteList.add(getString(R.string.ota_note7))
                        mOtaUpdateNoteList.add(getString(R.string.ota_note8))

                        mBinding.rvUpdateNote.visibility = View.VISIBLE
                        mBinding.rvUpdateNote.adapter?.notifyDataSetChanged()

                        mBinding.tvWifiOtaTip.visibility = View.GONE

                        mBinding.tvUpdate.visibility = View.VISIBLE
                        mBinding.tvUpdate.text = getString(R.string.update_immediately)

                    } else {
                        //离线
                        mBinding.rvUpdateNote.visibility = View.INVISIBLE
                        mBinding.tvWifiOtaTip.visibility = View.VISIBLE
                        mBinding.tvUpdate.visibility = View.INVISIBLE


                    }
                } else {
                    //蓝牙设备
                    val isBleConnected = BleManager.getInstance().isConnected(dbBle.mac)
                    if (isBleConnected) {
                        mOtaUpdateNoteList.clear()
                        //蓝牙连接了
                        mOtaUpdateNoteList.add(getString(R.string.ota_note1))
                        mOtaUpdateNoteList.add(getString(R.string.ota_note2))
                        mOtaUpdateNoteList.add(getString(R.string.ota_note3))
                        mOtaUpdateNoteList.add(getString(R.string.ota_note6))

                        mBinding.rvUpdateNote.visibility = View.VISIBLE
                        mBinding.rvUpdateNote.adapter?.notifyDataSetChanged()
                        mBinding.ivCloud.visibility = View.VISIBLE
                        mBinding.ivOtaBlenotconn.visibility = View.INVISIBLE
                        mBinding.tvBleNotConnTip.visibility = View.INVISIBLE

                        mBinding.tvUpdate.visibility = View.VISIBLE
                        mBinding.tvUpdate.text = getString(R.string.update_immediately)
                    } else {
                        //蓝牙没连接
                        mBinding.tvBleNotConnTip.visibility = View.VISIBLE
                        mBinding.rvUpdateNote.visibility = View.INVISIBLE
                        mBinding.ivCloud.visibility = View.INVISIBLE

                        mBinding.ivOtaBlenotconn.visibility = View.VISIBLE
                        mBinding.tvUpdate.visibility = View.VISIBLE
                        mBinding.tvUpdate.text = getString(R.string.progress_connect_device)
                    }

                }


            } else {
                //没有新固件
                updateNoFirmwareVerUI()
            }
        }
    }

    /**
     * Reads the intent extras and builds the two list adapters. It then either draws from the
     * cached check result, or shows the no-firmware state with a loading indicator while
     * checkOtaUpdate runs. getOTA returns nothing here; mOtaBean is set only from the intent or by
     * the "NEW_FIRMWARE_VERSION" event.
     */
    private fun initData() {
        mOtaBean = intent.getSerializableExtra("otaBean") as OTAApi.OTABean?
        mCheckOtaUpdateBean = intent.getSerializableExtra("checkOtaUpdateBean") as CheckOtaUpdateBean?
        mFirmwareVersion = intent.getStringExtra("firmwareVer")

        if (mOtaBean == null) {
            getOTA()
        }

        mBinding.rvUpdateState.layoutManager = LinearLayoutManager(this@OTAActivity)
        // The rest of the class only edits mOtaUpdateStateList in place and then calls
        // notifyDataSetChanged on this adapter.
        mBinding.rvUpdateState.adapter = object : CommonAdapter<OtaUpdateStateBean, ItemOtaUpdateResultBinding>(this@OTAActivity, mOtaUpdateStateList) {

            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemOtaUpdateResultBinding {
                return ItemOtaUpdateResultBinding.inflate(layoutInflater, parent, false)
            }

            override fun convert(v: ItemOtaUpdateResultBinding, t: OtaUpdateStateBean, position: Int) {
                v.tvState.text = t.state;
                // isRestart marks a step still in progress and shows a spinner instead of the
                // state icon. The success handlers set it false on every row before they add their
                // own.
                if (t.isRestart) {
                    v.ivState.visibility = View.INVISIBLE
                    v.progressBar.visibility = View.VISIBLE
                } else {
                    v.ivState.visibility = View.VISIBLE
                    v.progressBar.visibility = View.INVISIBLE
                }
            }
        }

        mBinding.rvUpdateNote.layoutManager = LinearLayoutManager(this@OTAActivity)
        mBinding.rvUpdateNote.adapter = object : CommonAdapter<String, ItemOtaUpdateNoteBinding>(this@OTAActivity, mOtaUpdateNoteList) {

            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemOtaUpdateNoteBinding {
                return ItemOtaUpdateNoteBinding.inflate(layoutInflater, parent, false)
            }

            override fun convert(v: ItemOtaUpdateNoteBinding, t: String, position: Int) {
                v.tvNote.text = t;
            }
        }

        if (mCheckOtaUpdateBean != null) {
            initView()
        } else {
            updateNoFirmwareVerUI()
            showLoading()
            checkOtaUpdate()
        }

        // The test-user label is hidden both for a user who is not a test user and when no user is
        // loaded.
        DeviceSessionManager.getInstance().getUser()?.let {
            if (it.isTestUser) {
                mBinding.tvTestUser.visibility = View.VISIBLE
            } else {
                mBinding.tvTestUser.visibility = View.GONE
            }
        } ?: run { mBinding.tvTestUser.visibility = View.GONE }
    }

    /**
     * Only the update button gets a handler.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addListener() {
        // After success, updateOtaSuccessUI relabels the button, so a tap closes the screen
        // through leftClick instead of starting again.
        ViewUtils.setPerViewClick(mBinding.tvUpdate) {
            // Set before the start attempt, so a package that arrives later can resume the tap in
            // the "NEW_FIRMWARE_VERSION" handler.
            isClickOtaStart = true
            if (isOtaSuccess) {
                leftClick()
            } else {
                otaUpdateStart()
            }
        }
    }

    /**
     * Sends the Wi-Fi cancel only when the selected device is both a Wi-Fi device and configured.
     * Bluetooth-only or unconfigured devices get nothing. Called on back during a run, on timeout
     * and on every error.
     */
    private fun cancelWiFiDeviceOta() {
        val dbBle = DeviceSessionManager.getInstance().selectedEqui

        if (dbBle == null) {
            return
        }

        val netDevice = if (dbBle.isWifiDevice && dbBle.isWifiConfig) {
            dbBle
        } else {
            null
        }

        netDevice?.let { it ->
            AppCommandUtils.cancelWifiDeviceOta()


        }
    }

    /**
     * Asks the server whether newer firmware exists for mFirmwareVersion. Success stores the
     * result and redraws through initView. Failure only logs and toasts the network message, so
     * the no-firmware state from initData stays on screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkOtaUpdate() {
        val equi = DeviceSessionManager.getInstance().selectedEqui ?: return
        val callBack = object : ResultCallback<CheckOtaUpdateBean> {
            override fun onSuccess(bean: CheckOtaUpdateBean) {
                dismissLoading()
                mCheckOtaUpdateBean = bean
                initView()
            }

            override fun onFailed(e: Exception) {
                dismissLoading()
                val errMsg = RequestHandler.getNetErrorMessage(this@OTAActivity, e)
                LogUtil.loge(errMsg)
                ToastUtils.show(errMsg)
            }
        }

        OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, callBack)
    }

    /**
     * Sends the package request for the selected device only when the current version is known.
     * With a null version nothing is sent, and mOtaBean stays null.
     */
    private fun getOTA() {
        mFirmwareVersion?.let {
            OtaManager.getInstance().checkDeviceOta(DeviceSessionManager.getInstance().selectedEqui, mFirmwareVersion)
        }
    }

    /**
     * Stops every row's spinner, adds the final done row if it is missing, and relabels the
     * button. This method is reached from reconnection, timeout and nowhere else, and the text
     * check keeps repeated calls from adding a second done row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateOtaSuccessUI() {
        var hasRestartItem = false
        mOtaUpdateStateList.forEach {
            it.isRestart = false
            // Rows are matched by their localized text. The check and the add read the same string
            // resource.
            if (it.state == getString(R.string.ota_upgrade_done_have_fun)) {
                hasRestartItem = true
            }
        }
        if (!hasRestartItem) {
            mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_upgrade_done_have_fun), false))
            mBinding.rvUpdateState.adapter?.notifyDataSetChanged()
        }

        mBinding.tvUpdate.visibility = View.VISIBLE
        mBinding.tvUpdate.text = getString(R.string.sure)
    }

    /**
     * Starts the upgrade by one of three paths chosen from the selected device. OTA2.0 and
     * Bluetooth devices first need Bluetooth on and connected; Wi-Fi devices need to be configured
     * and online. A missing link starts a connect or shows a prompt, and a missing package
     * triggers getOTA with loading shown.
     */
    private fun otaUpdateStart() {


        val dbBle = DeviceSessionManager.getInstance().selectedEqui

        if (dbBle == null) {
            return
        }

        if (dbBle.filter.isSupportSecondOta2_0) {
            if (BleManager.getInstance().isBlueEnable) {
                val isBleConnected = BleManager.getInstance().isConnected(dbBle.mac)
                if (!isBleConnected) {
                    // Only a connection is started here. The upgrade itself needs another tap,
                    // unless a package event resumes the earlier tap first.
                    showLoading()
                    val bleDevice = DeviceSessionManager.getInstance().toBleDevice(dbBle)
                    DeviceSessionManager.getInstance().connectDevice(bleDevice)
                } else {
                    if (mOtaBean != null) {
                        // updateStartOtaUI resets the progress view and opens the statistics
                        // record before the command goes out.
                        updateStartOtaUI(dbBle.filter.deviceMoldPid,
                            dbBle.cloudName)

                        //发送OTA数据包
                        OtaCommandUtil.startOTA(mCheckOtaUpdateBean!!.otaUpdateTypeValue.toByte(),
                            mOtaBean!!.otaSrcTwo)

                        // The order matters. otaTotalTimeOutTiming disposes the progress timer, so
                        // the progress timer has to be armed after it or it would be cancelled at
                        // once.
                        otaTotalTimeOutTiming()

                        otaProgressTimeOutTiming(OTA_PROGRESS_TIME_OUT)
                    } else {
                        showLoading()
                        getOTA()
                    }
                }
            } else {
                val errorPrompt = getString(R.string.app_need_open_ble)
                showKnowDialog(errorPrompt)
            }
        } else {
            // Analytics get the version labels exactly as shown on screen, before the Wi-Fi or
            // Bluetooth branch is chosen.
            FirebaseUtils.OTA.otaStartUpdate(dbBle.filter.deviceMoldPid,
                mBinding.tvCurrentVersion.text.toString(),
                mBinding.tvNewVersion.text.toString(),
            )
            if (dbBle.isWifiDevice) {
                if (dbBle.isWifiConfig) {
                    if (dbBle.isWifiOnline) {
                        showLoading()

                        // The progress view and both timers start in the result callback. Later
                        // progress arrives as the Wi-Fi EventBus messages handled in the first
                        // onEvent.
                        WifiDeviceManager.getInstance().startWifiDeviceOta(dbBle.cloudName,
                            dbBle.filter.deviceId,
                            object : RequestCallback<Boolean> {
                                override fun result(data: Boolean?) {
                                    dismissLoading()
                                    //开始OTA
                                    updateStartOtaUI(dbBle.filter.deviceMoldPid, dbBle.cloudName)
                                    otaTotalTimeOutTiming()
                                    otaProgressTimeOutTiming(OTA_PROGRESS_TIME_OUT)
                                }
                            })

                    } else {
                        ToastUtils.show(getString(R.string.net_error_tip_1031))
                    }
                } else {

                    val errorPrompt = getString(R.string.wifi_device_must_config)
                    showKnowDialog(errorPrompt)

                }
            } else {
                if (BleManager.getInstance().isBlueEnable) {
                    val isBleConnected = BleManager.getInstance().isConnected(dbBle.mac)
                    if (!isBleConnected) {
                        showLoading()
                        val bleDevice = DeviceSessionManager.getInstance().toBleDevice(dbBle)
                        DeviceSessionManager.getInstance().connectDevice(bleDevice)
                    } else {
                        // The download gets the package's MD5 along with its source. onStart opens
                        // the progress view as soon as the download begins, before the transfer
                        // starts.
                        if (mOtaBean != null) {
                            //下载OTA文件
                            OtaManager.getInstance().downloadOtaFile(this,
                                mOtaBean!!.otaSrc,
                                mOtaBean!!.otaMD5,
                                object : OnDownloadListener {
                                    override fun onComplete(file: File) {
                                        // Download callbacks can arrive after the activity has
                                        // closed. They are dropped then, so no transfer or timer
                                        // starts for a finished screen.
                                        if (isFinishing || isDestroyed) {
                                            return
                                        }
                                        // Earlier transfer state is released before the new
                                        // transfer starts. The write size comes from BleManager's
                                        // splitWriteNum, and this activity receives the callbacks.
                                        OTAManager.getInstance().release()
                                        //开始升级
                                        OTAManager
                                            .getInstance()
                                            .startOTA(file.absolutePath,
                                                BleManager.getInstance().splitWriteNum,
                                                this@OTAActivity)

                                        otaTotalTimeOutTiming()

                                        // This path arms the stall watchdog with OTAManager's
                                        // TIMEOUT_WAIT instead of the 60 s value.
                                        otaProgressTimeOutTiming(OTAManager.getInstance().TIMEOUT_WAIT)
                                    }

                                    override fun onStart(file: File) {

                                        // An empty cloud name is passed, so the statistics
                                        // virtualId is empty on this path.
                                        updateStartOtaUI(dbBle.filter.deviceMoldPid, "")

                                    }

                                    override fun onProgress(file: File, progress: Int) {
                                        //下载进度
                                    }

                                    override fun onError(file: File, e: Exception) {
                                        if (isFinishing || isDestroyed) {
                                            return
                                        }
                                        e.printStackTrace()
                                        // A failed download ends the run through the same generic
                                        // failure as the other paths.
                                        onOTAError(-1, -1)
                                    }

                                    override fun onEnd(file: File) {

                                    }
                                })
                        } else {
                            showLoading()
                            getOTA()
                        }
                    }
                } else {
                    val errorPrompt = getString(R.string.app_need_open_ble)
                    showKnowDialog(errorPrompt)
                }
            }
        }
    }

    /**
     * Switches to the progress view at 0% with a single in-progress row and opens the statistics
     * record. Clearing the state list drops rows left over from an earlier run.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateStartOtaUI(deviceMoldPid: String, cloudName: String) {
        mOtaUpdateStateList.clear()
        mBinding.tvUpdate.visibility = View.GONE
        mBinding.rlCurrentVer.visibility = View.GONE
        mBinding.rlUpdate.visibility = View.VISIBLE
        mBinding.waveView.progress = 0
        mBinding.tvPercent.setTextColor(getResColor(R.color.color_00A3F8))
        mBinding.tvPercent.text = "0%"

        mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_prepare_download_firmware),
            true))
        mBinding.rvUpdateState.adapter?.notifyDataSetChanged()


        otaStatisticsStart(deviceMoldPid, cloudName)
    }

    /**
     * Arms the 5-minute limit for the whole run. It also disposes the progress timer, so callers
     * have to arm that one afterwards. interval emits repeatedly, but its first emission calls
     * otaTimeOut, which disposes both timers.
     */
    private fun otaTotalTimeOutTiming() {

        if (null != mOtaTotalTimeOver) {
            mOtaTotalTimeOver!!.dispose()
        }
        if (null != mOtaProgressTimeOver) {
            mOtaProgressTimeOver!!.dispose()
        }

        mOtaTotalTimeOver = Observable
            .interval(OTA_TOTAL_TIME_OUT, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                otaTimeOut()
            }, {

            })
    }

    /**
     * Replaces the stall watchdog, so each call restarts the wait. For example, progress every 10
     * s keeps a 60 s watchdog from ever firing, while 60 s with no progress fires it.
     */
    private fun otaProgressTimeOutTiming(time: Long) {
        if (null != mOtaProgressTimeOver) {
            mOtaProgressTimeOver!!.dispose()
        }

        mOtaProgressTimeOver = Observable
            .interval(time, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                otaTimeOut()
            }, {

            })
    }

    /**
     * Runs when either timer fires. It stops the device side, releases the transfer engine and
     * disposes both timers before deciding what to show.
     */
    private fun otaTimeOut() {

        val dbBle = DeviceSessionManager.getInstance().selectedEqui
        if (dbBle != null && !isOtaSuccess) {
            // An OTA2.0 device receives a stop command. Any other device gets the Wi-Fi cancel,
            // which only acts on configured Wi-Fi devices. After success there is nothing to stop.
            if (dbBle.filter.isSupportSecondOta2_0) {
                OtaCommandUtil.stopOTA()
            } else {
                cancelWiFiDeviceOta()
            }
        }

        OTAManager.getInstance().release()

        if (null != mOtaTotalTimeOver) {
            mOtaTotalTimeOver!!.dispose()
        }
        if (null != mOtaProgressTimeOver) {
            mOtaProgressTimeOver!!.dispose()
        }

        // After success only the wait for the restarted device to reconnect has run out (a Wi-Fi
        // device may not reconnect over Bluetooth at all): the upgrade is shown as done.
        if (isOtaSuccess) {
            updateOtaSuccessUI()
            return
        }

        // A real timeout uploads failure statistics and opens a dialog. Confirming it resets both
        // flags and redraws the idle layout.
        val errorPrompt = getString(R.string.ota_timeout_prompt)
        showTimeOutKnowDialog(errorPrompt)
    }

    /**
     * Shows the current version with the no-new-firmware label, and hides the button and the Wi-Fi
     * tip. With a null version the views are left as they are.
     */
    @SuppressLint("StringFormatMatches")
    private fun updateNoFirmwareVerUI() {
        mFirmwareVersion?.let {
            mBinding.tvCurrentVersion.text = String.format(getString(R.string.current_firmware_ver, it))

            mBinding.tvUpdate.visibility = View.INVISIBLE
            mBinding.tvNewVersion.text = String.format(getString(R.string.no_firmware_ver))

            mBinding.tvWifiOtaTip.visibility = View.INVISIBLE
        }
    }

    /**
     * Writes one packet requested by OTAManager to the selected device's write characteristic. A
     * selected device is required here, and write results are not passed back.
     */
    private fun sendOTAData(data: ByteArray?) {
        val dbBle = DeviceSessionManager.getInstance().selectedEqui!!
        BleManager.getInstance()
            .write(DeviceSessionManager.getInstance().toBleDevice(dbBle),
                dbBle.filter.serviceUUID,
                dbBle.filter.writeUUID,
                data,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    }

                    override fun onWriteFailure(exception: BleException) {
                    }
                })
    }

    /**
     * The dialog is hosted by the activity that CaiApplication reports as current, not necessarily
     * by this one.
     */
    private fun showKnowDialog(errorPrompt: String) {
        if (null != mErrorHintDailog) {
            if (mErrorHintDailog!!.isShowing) {
                mErrorHintDailog!!.dismiss()
            }
        }

        mErrorHintDailog = DialogUtils.showKnowDialog(CaiApplication.getInstance().currentActivity,
            errorPrompt,
            getString(R.string.got_it)) {

        }
    }

    /**
     * Closes the statistics record as a failure (value 2) with the prompt as the reason. This
     * dialog is not stored in mErrorHintDailog.
     */
    private fun showTimeOutKnowDialog(errorPrompt: String) {

        otaStatisticsEnd(2, errorPrompt)

        DialogUtils.showKnowDialog(CaiApplication.getInstance().currentActivity,
            errorPrompt,
            getString(R.string.got_it)) {
            isOtaSuccess = false
            isOtaStart = false
            initView()
        }
    }

    /**
     * Marks the run as started and binds the foreground service, which onOTASuccess, onOTAError
     * and the back confirmation unbind. The download row is added only once, and the watchdog is
     * re-armed with outTime only on that first call.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onOTAStart(outTime: Long) {
        bindForegroundService()

        isOtaStart = true
        var hasDownItem = false
        mOtaUpdateStateList.forEach {
            it.isRestart = false
            if (it.state == getString(R.string.ota_download_firmware)) {
                hasDownItem = true
            }
        }
        if (!hasDownItem) {
            mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_download_firmware), true))
            mBinding.rvUpdateState.adapter?.notifyDataSetChanged()

            otaProgressTimeOutTiming(outTime)

        }

    }

    /**
     * The progress is a percentage for the wave view. Above 50 the label turns white: 51% is
     * white, while 50% keeps color_00A3F8.
     */
    @SuppressLint("SetTextI18n")
    override fun onOTAProgress(progress: Int, outTime: Long) {
        mBinding.waveView.progress = progress

        if (progress > 50) {
            mBinding.tvPercent.setTextColor(getResColor(R.color.white))
        } else {
            mBinding.tvPercent.setTextColor(getResColor(R.color.color_00A3F8))
        }

        mBinding.tvPercent.text = "$progress%"

        otaProgressTimeOutTiming(outTime)

    }

    /**
     * Fills the view to 100% if progress stopped short, sets the success flag, and adds the
     * download-done and restart rows once each. OTA2.0 devices are sent the restart command only
     * when the restart row is first added, so repeated success events restart the device at most
     * once.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onOTASuccess() {
        FirebaseUtils.OTA.otaUpdateResult(true,"")
        if (mBinding.waveView.progress < 100) {
            mBinding.waveView.progress = 100
            mBinding.tvPercent.setTextColor(getResColor(R.color.white))
            mBinding.tvPercent.text = "100%"
        }

        // From here on the event handlers leave the view alone. Only the timeout or error dialogs
        // reset isOtaSuccess.
        isOtaStart = false
        isOtaSuccess = true

        var hasDownSuccItem = false
        var hasRest1Item = false

        mOtaUpdateStateList.forEach {
            it.isRestart = false
            if (it.state == getString(R.string.ota_download_successfully)) {
                hasDownSuccItem = true
            } else if (it.state == getString(R.string.ota_dev_rest_keep_power_on)) {
                hasRest1Item = true
            }
        }
        if (!hasDownSuccItem) {
            mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_download_successfully), false))
            mBinding.rvUpdateState.adapter?.notifyDataSetChanged()
        }

        unbindForegroundService()

        val dbBle = DeviceSessionManager.getInstance().selectedEqui
        if (dbBle != null) {
            if (dbBle.filter.isSupportSecondOta2_0) {
                if (!hasRest1Item) {
                    mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_dev_rest_keep_power_on),
                        true))
                    mBinding.rvUpdateState.adapter?.notifyDataSetChanged()

                    OtaCommandUtil.restartDevice()
                }
            } else {
                if (!hasRest1Item) {
                    mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_dev_rest_keep_power_on),
                        true))
                    mBinding.rvUpdateState.adapter?.notifyDataSetChanged()
                }
            }
        }

        // The 30 s watchdog stays armed after success. If "reconnectionScu" does not arrive within
        // that time to dispose it, otaTimeOut shows the upgrade as done without a reconnection.
        otaProgressTimeOutTiming(OTA2_0_PROGRESS_TIME_OUT)

        // A success is recorded with value 1.
        otaStatisticsEnd(1, "OTA成功")

    }

    /**
     * Ends a run in failure. message is a string resource id, and a negative value selects the
     * generic text. It resets the progress view, cancels any Wi-Fi upgrade, disposes both timers
     * and replaces any open prompt. The flags stay set until the dialog is confirmed, so events
     * cannot redraw the idle layout behind it.
     */
    override fun onOTAError(code: Int, message: Int) {
        unbindForegroundService()

        if (message > 0) {
            FirebaseUtils.OTA.otaUpdateResult(false,getString(message))
        }

        mBinding.waveView.progress = 0
        mBinding.tvPercent.setTextColor(getResColor(R.color.color_00A3F8))
        mBinding.tvPercent.text = "0%"

        val errorPrompt = if (message < 0) {
            getString(R.string.firmware_upgrade_fail)
        } else {
            getString(message)
        }

        cancelWiFiDeviceOta()


        if (null != mOtaTotalTimeOver) {
            mOtaTotalTimeOver!!.dispose()
        }
        if (null != mOtaProgressTimeOver) {
            mOtaProgressTimeOver!!.dispose()
        }

        if (null != mErrorHintDailog) {
            if (mErrorHintDailog!!.isShowing) {
                mErrorHintDailog!!.dismiss()
            }
        }

        otaStatisticsEnd(2, errorPrompt)

        mErrorHintDailog = DialogUtils.showKnowDialog(this, errorPrompt) {
            isOtaStart = false
            isOtaSuccess = false
            initView()
        }
    }

    /**
     * OTAManager calls this for each packet it wants sent over Bluetooth.
     */
    override fun executeOTASend(data: ByteArray) {
        sendOTAData(data)
    }

    override fun isKeepScreenOn(): Boolean {
        return true
    }

    /**
     * Type 2 and the start time set up the record. The duration is measured from createTime when
     * the run ends.
     */
    private fun otaStatisticsStart(deviceMoldPid: String, cloudName: String) {
        mStatisticsBean = DevInteractionStatisticsBean().apply {
            createTime = System.currentTimeMillis()
            devicePid = deviceMoldPid

            this.virtualId = cloudName

            type = 2
        }
    }

    private fun otaStatisticsEnd(success: Int, failureReason: String) {
        mStatisticsBean?.let {
            it.success = success
            it.failureReason = failureReason

            // The duration is in milliseconds, cast to Int. For example, a run started 95,000 ms
            // earlier reports 95000.
            it.duration = (System.currentTimeMillis() - it.createTime).toInt()

            val statisticsList: MutableList<DevInteractionStatisticsBean> = ArrayList()
            statisticsList.add(it)

            DeviceStatsUploader.getInstance().uploadInteractionStats(statisticsList)
        }
        // Clearing after the upload turns any second end call into a no-op.
        mStatisticsBean = null
    }


    /**
     * initData builds the adapters and the first view before addListener enables the update
     * button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseUtils.trackActivity(localClassName)

        initData()
        addListener()
    }

    /**
     * Releases the transfer engine and both timers, so no timeout fires into a destroyed activity.
     */
    override fun onDestroy() {
        OTAManager.getInstance().release()

        if (null != mOtaTotalTimeOver) {
            mOtaTotalTimeOver!!.dispose()
        }
        if (null != mOtaProgressTimeOver) {
            mOtaProgressTimeOver!!.dispose()
        }
        super.onDestroy()

    }

}
