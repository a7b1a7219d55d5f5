/*
 * Runs a firmware update for the selected device from one screen. Intent extras give the current
 * version, the update check result and the firmware bean. initView draws the idle screen from
 * these and from the device's Wi-Fi and Bluetooth state. Tapping the button downloads the file,
 * starts two Rx timers and sends a command that carries the file length, the MD5 and a URL served
 * by a local HTTP server started in onCreate. Start, progress, success and error then arrive as
 * bus messages in onEvent or as OTACallBack calls. The isOtaStart and isOtaSuccess flags decide
 * whether redraws and the back action may proceed.
 */
package com.th.tvcolor.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.hjq.http.listener.OnDownloadListener
import com.th.common.CaiApplication
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.DevInteractionStatisticsBean
import com.th.common.bean.OtaUpdateStateBean
import com.th.common.request.HardwareOTAApi
import com.th.common.request.OtaManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ByteUtil
import com.th.common.utils.DeviceStatsUploader
import com.th.common.utils.DialogUtils
import com.th.common.utils.NetworkUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ViewUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.ota.callback.OTACallBack
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorActivityHardwareOtaBinding
import com.th.tvcolor.databinding.TvcolorItemOtaUpdateNoteBinding
import com.th.tvcolor.databinding.TvcolorItemOtaUpdateResultBinding
import com.th.tvcolor.utils.NanoHTTPDService
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Screen for the hardware update. It takes OTACallBack calls and bus messages, turns them into
 * status rows and a percentage wave, and stops at the first success, error or timeout.
 */
@SuppressLint("NotifyDataSetChanged")
@RouterAnno(hostAndPath = "app/hardwareOta")
class HardwareOTAActivity : BaseBindingActivity<TvcolorActivityHardwareOtaBinding>(),
    OTACallBack {
    /**
     * Current firmware version from the "firmwareVer" extra. While it is null, getHardwareOTA
     * gives up and updateNoFirmwareVerUI leaves the labels as they are.
     */
    private var mFirmwareVersion: String? = null
    /**
     * Firmware to install. It comes from the "otaBean" extra or from
     * MSG_NEW_HARDWARE_FIRMWARE_VERSION, and is cleared by MSG_NO_NEW_HARDWARE_FIRMWARE_VERSION.
     * When it is null, initView shows the no-new-firmware state and queries again.
     */
    private var mHardwareOtaBean: HardwareOTAApi.OTABean? = null
    /**
     * Update check result. initView returns at once when it is null. Its enforcement flag also
     * makes leftClick post MSG_CHECK_OTA_UPDATE.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null
    /**
     * Statistics record created by otaStatisticsStart. otaStatisticsEnd uploads it and clears it,
     * so only the first end call after a start reports anything.
     */
    private var mStatisticsBean: DevInteractionStatisticsBean? = null
    private var isClickOtaStart = false
    /**
     * Set only by onOTASuccess. While it is true, the button and the back action close the screen,
     * and reconnection events no longer redraw.
     */
    private var isOtaSuccess = false
    /**
     * True from updateStartOtaUI until success, error or timeout. While it is true, leaving the
     * screen asks for confirmation and connection events leave the screen alone.
     */
    private var isOtaStart = false
    /**
     * Handle of the five-minute overall timer. It is disposed on success, on error, on timeout and
     * in onDestroy.
     */
    private var mOtaTotalTimeOver: Disposable? = null
    /**
     * Handle of the progress timer. Each progress or start event replaces it, so it only fires
     * after a silent stretch of OTA_PROGRESS_TIME_OUT.
     */
    private var mOtaProgressTimeOver: Disposable? = null
    /**
     * Last error or notice dialog. It is kept so the next one can dismiss it first and only one is
     * visible.
     */
    private var mErrorHintDailog: AlertDialog? = null
    /**
     * Local HTTP server started in onCreate and stopped in onDestroy. Its address is what mOtaUrl
     * points at.
     */
    private var mNanoHTTPDServer: NanoHTTPDService? = null
    private var isStartServerSuccess = false


    /**
     * ota状态栏
     */
    private val mOtaUpdateStateList: MutableList<OtaUpdateStateBean> = mutableListOf()

    /**
     * ota升级注意事项
     */
    private val mOtaUpdateNoteList: MutableList<String> = mutableListOf()

    //OTA升级总时长 5分钟
    private val OTA_TOTAL_TIME_OUT = 5L * 60L * 1000L

    //OTA进度等待时间 30秒
    private val OTA_PROGRESS_TIME_OUT = 30L * 1000L
    /**
     * Port the local server listens on. The same value is put into mOtaUrl, so the two always
     * match.
     */
    private val mServerPort = 8080
    /**
     * Empty until startLocalServer fills it. onComplete appends its bytes to the start command, so
     * the device receives whatever is here at that moment.
     */
    private var mOtaUrl = ""


    /**
     * Inflates the screen layout for the base class, which exposes it as mBinding.
     */
    override fun initViewBinding(): TvcolorActivityHardwareOtaBinding {
        return TvcolorActivityHardwareOtaBinding.inflate(layoutInflater)
    }

    override fun rightImgResId(): Int {
        return R.drawable.hao
    }


    /**
     * The right-hand title image is never shown, so the drawable above is not displayed.
     */
    override fun showTitleRightView(): Boolean {
        return false
    }

    override fun titleResId(): Int {
        return R.string.hardware_update
    }

    /**
     * One click handler serves both phases. Before success it starts the download; after success
     * the same button, relabelled by updateOtaSuccessUI, closes the screen through leftClick.
     */
    private fun addListener() {
        ViewUtils.setPerViewClick(mBinding.tvUpdate) {
            isClickOtaStart = true
            if (isOtaSuccess) {
                leftClick()
            } else {
                downloadOTAFile()
            }
        }
    }

    /**
     * 下载ota升级文件
     */
    private fun downloadOTAFile() {
        // Returns silently when no device is selected, so the tap does nothing.
        val dbBle = DeviceSessionManager.getInstance().getSelectedEqui() ?: return
        //蓝牙未开启
        if (!BleManager.getInstance().isBlueEnable) {
            val string = getString(R.string.app_need_open_ble)
            // With Bluetooth off, only a notice is shown and no download starts.
            showKnowDialog(string)
            return
        }
        // Without a BLE link, this tap only starts a connection under a loading spinner. The
        // "reconnectionScu" event then redraws through initView, and the user taps again to start
        // the update.
        if (!BleManager.getInstance().isConnected(dbBle.mac)) {
            showLoading()
            val bleDevice = DeviceSessionManager.getInstance().toBleDevice(dbBle)
            DeviceSessionManager.getInstance().connectDevice(bleDevice)
            return
        }

        // Without a firmware bean there is nothing to download, so the tap ends here.
        val otaBean = mHardwareOtaBean ?: return
        OtaManager.getInstance()
            .downloadOtaFile(this, otaBean.otaSrc, otaBean.otaMD5, object : OnDownloadListener {
                override fun onStart(file: File) {
                    // An empty cloudName is passed here, so the statistics record gets an empty
                    // virtualId.
                    updateStartOtaUI(dbBle.filter.deviceMoldPid, "")
                }

                override fun onProgress(file: File, progress: Int) {}
                override fun onError(file: File, e: Exception) {
                    if (isFinishing || isDestroyed) return
                    e.printStackTrace()
                    // The -1 message makes onOTAError show the generic failure text and skip the
                    // Firebase report.
                    onOTAError(-1, -1)
                }
                override fun onComplete(file: File) {
                    if (isFinishing || isDestroyed) return
                    // The overall timer must start before the progress timer, because
                    // otaTotalTimeOutTiming disposes any progress timer. Reversing the two calls
                    // would leave no progress timeout at all.
                    otaTotalTimeOutTiming()
                    otaProgressTimeOutTiming(OTA_PROGRESS_TIME_OUT)
                    // Start payload, in order: 4-byte little-endian length, then the MD5 bytes
                    // decoded from hex, then the URL as bytes. For example, a 74565-byte file
                    // (0x00012345) gives 0x45, 0x23, 0x01, 0x00 as the first four bytes.
                    val fileLength = file.length().toInt()
                    val lengthByte = byteArrayOf(
                        (fileLength and 0xff).toByte(),
                        (fileLength shr 8 and 0xff).toByte(),
                        (fileLength shr 16 and 0xff).toByte(),
                        (fileLength shr 24 and 0xff).toByte()
                    )
                    val md5Byte = ByteUtil.hexToBytes(otaBean.otaMD5)
                    val urlBytes = mOtaUrl.toByteArray()
                    val array = lengthByte + md5Byte!! + urlBytes

                    // Only the command is sent here. Later stages arrive through onEvent and the
                    // OTACallBack methods.
                    TVColorCommandUtil.startCameraModuleOta(array)
                }

                override fun onEnd(file: File) {}
            })
    }

    /**
     * Asks OtaManager for a firmware check for the selected device. Without a known version it
     * only hides the spinner that initView showed.
     */
    private fun getHardwareOTA() {
        if (mFirmwareVersion == null) {
            dismissLoading()
            return
        }
        val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
        OtaManager.getInstance().checkHardwareOta(selectedEqui, mFirmwareVersion!!)
    }

    /**
     * Reads the three extras, attaches adapters over the two mutable lists and draws the first
     * state. Later code mutates those lists and calls notifyDataSetChanged to redraw.
     */
    private fun initData() {
        mHardwareOtaBean =
            if (intent.getSerializableExtra("otaBean") != null)
                // The extra is read twice: once to test for null and once to cast. A non-null
                // value of another type would fail the cast.
                intent.getSerializableExtra("otaBean") as HardwareOTAApi.OTABean
            else null
        mCheckOtaUpdateBean =
            if (intent.getSerializableExtra("checkOtaUpdateBean") != null)
                intent.getSerializableExtra("checkOtaUpdateBean") as CheckOtaUpdateBean
            else null
        mFirmwareVersion = intent.getStringExtra("firmwareVer")

        //状态栏
        mBinding.rvUpdateState.layoutManager = LinearLayoutManager(this)
        // Status rows. Each row shows the progress image while its step runs (isRestart true) and
        // the other image once the step is done.
        mBinding.rvUpdateState.adapter =
            object :
                CommonAdapter<OtaUpdateStateBean, TvcolorItemOtaUpdateResultBinding>(
                    this, mOtaUpdateStateList
                ) {
                override fun convert(
                    binding: TvcolorItemOtaUpdateResultBinding,
                    t: OtaUpdateStateBean,
                    position: Int
                ) {
                    binding.tvState.text = t.state
                    // isInvisible, unlike isGone, keeps the hidden image's space, so swapping the
                    // two images does not shift the row text.
                    if (t.isRestart == true) {
                        binding.ivProgress.isVisible = true
                        binding.ivRestart.isInvisible = true
                    } else {
                        binding.ivProgress.isInvisible = true
                        binding.ivRestart.isVisible = true
                    }
                }

                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): TvcolorItemOtaUpdateResultBinding {
                    return TvcolorItemOtaUpdateResultBinding.inflate(layoutInflater, parent, false)
                }

            }

        //注意事项
        mBinding.rvUpdateNote.layoutManager = LinearLayoutManager(this)
        // Notes list. Each string fills one row; initView fills the list only in the Wi-Fi-online,
        // BLE-connected case.
        mBinding.rvUpdateNote.adapter =
            object : CommonAdapter<String, TvcolorItemOtaUpdateNoteBinding>(
                this, mOtaUpdateNoteList
            ) {
                override fun convert(
                    binding: TvcolorItemOtaUpdateNoteBinding,
                    t: String,
                    position: Int
                ) {
                    binding.tvNote.text = t
                }

                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): TvcolorItemOtaUpdateNoteBinding {
                    return TvcolorItemOtaUpdateNoteBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                }

            }
        initView()
        //是否测试用户
        DeviceSessionManager.getInstance().user?.let {
            if (it.isTestUser) {
                mBinding.tvTestUser.isVisible = true
            } else {
                mBinding.tvTestUser.isVisible = false
            }
        }
            ?: let {
                mBinding.tvTestUser.isVisible = false
            }
    }

    /**
     * Redraws the idle screen. It is called at start, after reconnection events and when an error
     * or timeout dialog is dismissed. It does nothing without a check result and leaves the update
     * panel unchanged when isUpdateEnable is false.
     */
    private fun initView() {

        mCheckOtaUpdateBean ?: return

        mBinding.rlCurrentVer.isVisible = true
        // Brings back the version area and hides the progress area that updateStartOtaUI revealed,
        // so a failed attempt returns to the start view.
        mBinding.rlUpdate.isInvisible = true

        //可升级
        if (mCheckOtaUpdateBean!!.isUpdateEnable()) {
            mHardwareOtaBean?.let {
                // getString formats with the version first. The outer String.format then runs on
                // the finished text with no arguments.
                mBinding.tvCurrentVersion.text =
                    String.format(
                        getString(R.string.current_firmware_ver, mFirmwareVersion)
                    )
                mBinding.tvUpdate.isVisible = true
                mBinding.tvNewVersion.text =
                    String.format(getString(R.string.new_firmware_ver, it.getOtaNumber()))
                // Three cases. Wi-Fi online with BLE connected shows the notes and "update
                // immediately". Wi-Fi online without BLE turns the button into a connect prompt.
                // Wi-Fi offline hides the button and shows the Wi-Fi tip.
                DeviceSessionManager.getInstance().getSelectedEqui()?.let { dbBle ->
                    //连接情况：蓝牙,wifi在线，wifi未在线
                    //连接在线
                    if (dbBle.isWifiOnline) {
                        //连接蓝牙
                        if (BleManager.getInstance().isConnected(dbBle.mac)) {
                            // The list is cleared first, so repeated redraws do not add the five
                            // notes again.
                            mOtaUpdateNoteList.clear()
                            mOtaUpdateNoteList.add(getString(R.string.ota_note4))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note5))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note3))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note7))
                            mOtaUpdateNoteList.add(getString(R.string.ota_note8))
                            mBinding.rvUpdateNote.isVisible = true
                            mBinding.rvUpdateNote.adapter?.notifyDataSetChanged()
                            mBinding.ivCloud.isVisible = true
                            mBinding.ivOtaBleNotConn.isInvisible = true
                            mBinding.tvBleNotConnTip.isInvisible = true
                            //立即更新
                            mBinding.tvUpdate.isVisible = true
                            mBinding.tvUpdate.text = getString(R.string.update_immediately)
                            mBinding.tvWifiOtaTip.isInvisible = true
                        }
                        //蓝牙断开
                        else {
                            mBinding.ivOtaBleNotConn.isVisible = true
                            mBinding.tvBleNotConnTip.isVisible = true
                            mBinding.ivCloud.isInvisible = true
                            mBinding.tvUpdate.isVisible = true
                            // The label changes, but the click handler is the same. Tapping it
                            // runs downloadOTAFile, which in this state starts a connection.
                            mBinding.tvUpdate.text = getString(R.string.progress_connect_device)
                            mBinding.rvUpdateNote.isInvisible = true
                            mBinding.tvWifiOtaTip.isInvisible = true
                        }
                    }
                    //连接离线
                    else {
                        mBinding.ivCloud.isVisible = true
                        mBinding.tvWifiOtaTip.isVisible = true
                        mBinding.ivOtaBleNotConn.isInvisible = true
                        mBinding.tvBleNotConnTip.isInvisible = true
                        //立即更新
                        mBinding.tvUpdate.isInvisible = true
                        mBinding.rvUpdateNote.isInvisible = true
                    }
                } ?: let {
                    //无固件版本
                    updateNoFirmwareVerUI()
                }
            }
                ?: let {
                    //无固件版本
                    updateNoFirmwareVerUI()
                    // There is no firmware bean yet, so the server is asked again under a spinner.
                    // The bean comes back through the version messages handled in onEvent.
                    showLoading()
                    getHardwareOTA()
                }
        }
    }

    /**
     * ota升级进度超时，等待
     */
    private fun otaProgressTimeOutTiming(time: Long) {
        // Disposes the previous timer, so only one progress timer is ever live. interval would
        // fire every period, but otaTimeOut disposes the timer on the first tick.
        mOtaProgressTimeOver?.dispose()
        mOtaProgressTimeOver = Observable.interval(time, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                otaTimeOut()
            }, { })
    }

    /**
     * success is 1 on success and 2 for failure or timeout in the shown callers. Duration is the
     * time in milliseconds since otaStatisticsStart, and the record is uploaded as a one-item
     * list.
     */
    private fun otaStatisticsEnd(success: Int, failureReason: String) {
        mStatisticsBean?.let { bean ->
            bean.success = success
            bean.failureReason = failureReason
            bean.duration = (System.currentTimeMillis() - bean.createTime).toInt()
            val list = mutableListOf<DevInteractionStatisticsBean>()
            list.add(bean)
            DeviceStatsUploader.getInstance().uploadInteractionStats(list)
        }
        mStatisticsBean = null
    }

    private fun otaStatisticsStart(deviceMoldPid: String, cloudName: String) {
        // The record starts its clock here. Without this call, otaStatisticsEnd has nothing to
        // upload.
        mStatisticsBean = DevInteractionStatisticsBean().apply {
            this.createTime = System.currentTimeMillis()
            this.devicePid = deviceMoldPid
            this.type = 2
            this.virtualId = cloudName
        }
    }


    /**
     * ota升级超时
     */
    private fun otaTimeOut() {
        val string = getString(R.string.ota_timeout_prompt)
        TVColorCommandUtil.startCameraModuleOtaDuring(1)
        unbindForegroundService()
        mOtaTotalTimeOver?.dispose()
        mOtaProgressTimeOver?.dispose()
        showTimeOutKnowDialog(string)
    }

    /**
     * ota升级总时长等待
     */
    private fun otaTotalTimeOutTiming() {
        // The progress timer is disposed as well, so after a restart only the timers set up by the
        // caller are running.
        mOtaTotalTimeOver?.dispose()
        mOtaProgressTimeOver?.dispose()
        // Fires after 300000 ms, however much progress has been reported in the meantime.
        mOtaTotalTimeOver =
            Observable.interval(OTA_TOTAL_TIME_OUT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    otaTimeOut()
                }, { })
    }

    /**
     * 发送ota数据
     */
    private fun sendOTAData(data: ByteArray) {
        // Writes one data block to the selected device's service and write characteristics. Both
        // write results are ignored, so a failed block gets no retry.
        val dbBle = DeviceSessionManager.getInstance().getSelectedEqui()
        BleManager.getInstance().write(
            DeviceSessionManager.getInstance().toBleDevice(dbBle),
            dbBle.filter.serviceUUID,
            dbBle.filter.writeUUID,
            data,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray,
                ) {
                }

                override fun onWriteFailure(exception: BleException) {}
            }
        )
    }

    /**
     * Dismisses any open notice before showing the new one on the current foreground activity, so
     * two dialogs never stack.
     */
    private fun showKnowDialog(prompt: String) {
        if (mErrorHintDailog != null) {
            if (mErrorHintDailog!!.isShowing) {
                mErrorHintDailog!!.dismiss()
            }
        }
        mErrorHintDailog = DialogUtils.showKnowDialog(
            CaiApplication.getInstance().currentActivity, prompt,
            getString(R.string.got_it)
        ) {}
    }

    /**
     * Ends the statistics with failure code 2. Dismissing the dialog clears both flags and redraws
     * the idle screen. This dialog is not stored in mErrorHintDailog.
     */
    private fun showTimeOutKnowDialog(prompt: String) {
        otaStatisticsEnd(2, prompt)
        DialogUtils.showKnowDialog(
            CaiApplication.getInstance().currentActivity, prompt,
            getString(R.string.got_it)
        ) {
            isOtaSuccess = false
            isOtaStart = false
            initView()
        }
    }


    private fun startLocalServer() {
        mNanoHTTPDServer = NanoHTTPDService(
            mServerPort,
            object : NanoHTTPDService.ImageUploadCallback {
                override fun onUploadSuccess(
                    uploadedFile: File,
                    imgMd5: String,
                ) {
                }

                override fun onUploadError(errorMessage: String) {}

                override fun onDownloadProgress(progress: Int) {
                }
            })
        // A startup IOException is only logged, and the flag records the outcome. The URL below is
        // set in either case.
        try {
            mNanoHTTPDServer?.startServer()
            isStartServerSuccess = true
        } catch (e: IOException) {
            isStartServerSuccess = false
            LogUtil.loge("启动本地服务失败: ${e.message}")
        }
        mOtaUrl = "http://" + NetworkUtils.getIpAddress(this) + ":" + mServerPort + "/hc_otaFile.bin"
        LogUtil.loge("启动本地服务成功==>${mOtaUrl}")
    }

    /**
     * 无固件版本UI
     */
    @SuppressLint("StringFormatMatches")
    private fun updateNoFirmwareVerUI() {
        // With no known version nothing is changed. Otherwise the current version is shown, the
        // start button is hidden and the "no firmware" label is set.
        if (mFirmwareVersion != null) {
            mBinding.tvCurrentVersion.text =
                String.format(getString(R.string.current_firmware_ver, mFirmwareVersion))
            mBinding.tvUpdate.isInvisible = true
            mBinding.tvNewVersion.text =
                String.format(getString(R.string.no_firmware_ver))
            mBinding.tvWifiOtaTip.isInvisible = true
        }
    }

    /**
     * ota更新成功
     */
    private fun updateOtaSuccessUI() {
        // First marks every earlier row as finished, then adds the "done" row once. The text
        // comparison prevents a second row when success is reported twice.
        var isAdd = false
        mOtaUpdateStateList.forEach {
            it.isRestart = false
            if (it.state == getString(R.string.ota_upgrade_done_have_fun)) {
                isAdd = true
            }
        }
        //升级状态栏
        if (!isAdd) {
            mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_upgrade_done_have_fun), false))
            mBinding.rvUpdateState.adapter?.notifyDataSetChanged()
        }

        //升级进度UI
        mBinding.tvUpdate.isVisible = true
        // The button comes back labelled "sure". Tapping it while isOtaSuccess is true calls
        // leftClick, which closes the screen.
        mBinding.tvUpdate.text = getString(R.string.sure)
    }

    /**
     * 开始升级改变UI
     */
    private fun updateStartOtaUI(deviceMoldPid: String, cloudName: String) {
        isOtaStart = true
        mOtaUpdateStateList.clear()
        mBinding.tvUpdate.isGone = true
        mBinding.rlCurrentVer.isGone = true
        mBinding.rlUpdate.isVisible = true
        mBinding.waveView.setProgress(0)
        mBinding.tvPercent.setTextColor(getResColor(R.color.color_00A3F8))
        mBinding.tvPercent.text = "0%"
        //升级状态栏
        mOtaUpdateStateList.add(
            OtaUpdateStateBean(getString(R.string.ota_prepare_download_firmware), true)
        )
        mBinding.rvUpdateState.adapter?.notifyDataSetChanged()

        // From here on, an error, timeout or success will upload this record.
        otaStatisticsStart(deviceMoldPid, cloudName)
    }

    /**
     * initData runs before addListener so the beans exist for the first click. The local server
     * starts last and sets mOtaUrl before any download can finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initData()
        addListener()
        startLocalServer()
    }

    /**
     * Handles leaving the screen in three cases. After success it posts MSG_HARDWARE_OTA_COMPLETE
     * and closes. During an update it asks for confirmation first. Otherwise it closes, posting
     * MSG_CHECK_OTA_UPDATE first when the update is enforced.
     */
    override fun leftClick() {
        if (isOtaSuccess) {
            org.greenrobot.eventbus.EventBus.getDefault().post(BlueMessage("MSG_HARDWARE_OTA_COMPLETE"))
            super.leftClick()
            return
        }
        //OTA 升级过程中
        if (isOtaStart) {
            val string = getString(R.string.cancel_ota_tip)
            // Only the confirm action cancels. It sends the same command as a timeout, releases
            // the service and then closes. The first lambda does nothing, so the screen stays
            // open.
            DialogUtils.showContinueDialog(this, string, {}, {
                TVColorCommandUtil.startCameraModuleOtaDuring(1)
                // 解绑前台服务
                unbindForegroundService()
                super.leftClick()
            })
            return
        }

        //强制升级
        if (mCheckOtaUpdateBean != null && mCheckOtaUpdateBean!!.isUpdateEnforcement()) {
            //销毁前台服务
            unbindForegroundService()
            org.greenrobot.eventbus.EventBus.getDefault().post(BlueMessage("MSG_CHECK_OTA_UPDATE"))
        }
        super.leftClick()
    }

    /**
     * Sends the system back action through leftClick, so it gets the same confirmation and
     * messages as the title back button.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        leftClick()
    }


    /**
     * Stops both timers so they cannot fire on a destroyed screen, then shuts down the local
     * server.
     */
    override fun onDestroy() {
        mOtaTotalTimeOver?.dispose()
        mOtaProgressTimeOver?.dispose()
        mNanoHTTPDServer?.stopServer()
        super.onDestroy()
    }

    override fun isKeepScreenOn(): Boolean {
        return true
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // In the let blocks, return exits the whole onEvent. The reconnection cases therefore
        // redraw only when a device is selected and no update is running or finished.
        when (blueMessage.type) {
            "CONNECTION_FAIL", "NOTIFY_FAIL" -> {
                dismissLoading()
            }

            "reconnectionScu" -> {
                dismissLoading()
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    if (isOtaSuccess || isOtaStart) {
                        return
                    }
                    initView()
                }
            }

            "reconnection" -> {
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    if (isOtaSuccess || isOtaStart) {
                        return
                    }
                    initView()
                }
            }

            "BLE_OFF" -> {
                //手机蓝牙断开
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    if (!isOtaSuccess && !isOtaStart) {
                        initView()
                    }
                    val string = getString(R.string.please_check_phone_bluetooth_tips)
                    // The notice is shown even during an update, but the screen is redrawn only
                    // while idle.
                    showKnowDialog(string)
                }
            }

            "MSG_NEW_HARDWARE_FIRMWARE_VERSION" -> {
                dismissLoading()
                // A null value clears the bean. initView then shows the no-new-firmware state and
                // queries again.
                mHardwareOtaBean =
                    if (blueMessage.value != null) blueMessage.value
                            as HardwareOTAApi.OTABean else null
                initView()
            }

            "MSG_NO_NEW_HARDWARE_FIRMWARE_VERSION" -> {
                dismissLoading()
                // Only clears the bean, with no redraw. The screen keeps its current labels until
                // the next initView.
                mHardwareOtaBean = null
            }

            "MSG_EVENT_WIFI_ONLINE" -> {
                if (isOtaSuccess || isOtaStart) {
                    return
                }
                initView()
            }

            "MSG_DISCONNECTED" -> {
                // Redraws only when SharedPrefs.getTempItem() returns 0. Any other value ignores
                // the disconnect.
                val result = SharedPrefs.getTempItem()
                if (result == 0) {
                    DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                        if (isOtaSuccess || isOtaStart) {
                            return
                        }
                        initView()
                    }
                }
            }

            //wifi ota升级
            "MSG_EVENT_OTA_PROGRESS" -> {
                // The value must be an Int, or the cast throws. 251 and 252 both become an error
                // with the generic text, 253 becomes success, and any other value is shown as a
                // percentage.
                val progress = blueMessage.value as Int
                when (progress) {
                    251 -> {
                        //异常
                        onOTAError(-1, -1)
                    }

                    252 -> {
                        //异常
                        onOTAError(-1, -1)
                    }

                    253 -> {
                        //成功
                        onOTASuccess()
                    }

                    else -> {
                        //进度

                        LogUtil.loge("WIFI=OTA2.0进度=>$progress")
                        onOTAProgress(progress, OTA_PROGRESS_TIME_OUT)
                    }
                }
            }

            "MSG_EVENT_WIFI_OFFLINE" -> {
            }

            //重启设备
            "MSG_EVENT_OTA_RESTAET_DEVICE" -> {
            }

            "MSG_EVENT_START_OTA" -> {
                // The device reports that the update has started. This binds the foreground
                // service and adds the download row.
                onOTAStart(OTA_PROGRESS_TIME_OUT)
            }

            "MSG_EVENT_OTA_NETWORK_ERROR" -> {
            }
        }
    }

    /**
     * OTA成功
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onOTASuccess() {
        // Reports success to Firebase. The wave is raised to 100% only when it is below, so a full
        // bar is not redrawn.
        FirebaseUtils.getOTA().otaUpdateResult(true, "")
        if (mBinding.waveView.progress < 100) {
            mBinding.waveView.setProgress(100)
            //圆形中字体白色
            mBinding.tvPercent.setTextColor(getResColor(R.color.white))
            mBinding.tvPercent.text = 100.toString() + "%"
        }
        isOtaStart = false
        isOtaSuccess = true
        //升级状态栏
        var isAdd = false
        // Same pattern as in updateOtaSuccessUI. Earlier rows are marked finished, and the
        // "download successful" row is added once, before the "done" row that updateOtaSuccessUI
        // appends.
        mOtaUpdateStateList.forEach {
            it.isRestart = false
            if (it.state == getString(R.string.ota_download_successfully)) {
                isAdd = true
            }
        }
        //升级状态栏
        if (!isAdd) {
            mOtaUpdateStateList.add(OtaUpdateStateBean(getString(R.string.ota_download_successfully), false))
            mBinding.rvUpdateState.adapter?.notifyDataSetChanged()
        }
        updateOtaSuccessUI()
        //销毁ota总时长倒计时
        mOtaTotalTimeOver?.dispose()
        //销毁ota进度超时倒计时
        mOtaProgressTimeOver?.dispose()
        // 解绑前台服务
        unbindForegroundService()
        // Uploads the record with success code 1. A later error or timeout finds the record
        // already cleared and uploads nothing.
        otaStatisticsEnd(1, "硬件OTA成功")
    }

    /**
     * OTA异常
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onOTAError(code: Int, message: Int) {
        unbindForegroundService()
        if (message > 0) {
            //失败
            FirebaseUtils.getOTA().otaUpdateResult(false, getString(message))
        }
        mBinding.waveView.setProgress(0)
        //圆形中字体蓝色
        mBinding.tvPercent.setTextColor(getResColor(R.color.color_00A3F8))
        mBinding.tvPercent.text = "0%"
        // Both timers stop before the dialog opens, so a timeout cannot fire on top of this error.
        var prompt = if (message < 0)
            getString(R.string.firmware_upgrade_fail)
        else
            getString(message)
        //销毁ota总时长倒计时
        mOtaTotalTimeOver?.dispose()
        //销毁ota进度超时倒计时
        mOtaProgressTimeOver?.dispose()
        if (mErrorHintDailog != null) {
            if (mErrorHintDailog!!.isShowing) {
                mErrorHintDailog!!.dismiss()
            }
        }
        otaStatisticsEnd(2, prompt)
        // Until the user dismisses this dialog, both flags keep their old values. Dismissing it
        // clears them and redraws the idle screen.
        mErrorHintDailog =
            DialogUtils.showKnowDialog(
                this, prompt,
                {
                    isOtaStart = false
                    isOtaSuccess = false
                    initView()
                }
            )
    }

    /**
     * OTA新进度
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onOTAProgress(progress: Int, outTime: Long) {
        mBinding.waveView.progress = progress
        // 圆形中字体当进度小于50%，字体蓝色，大于50%字体白色
        if (progress > 50) {
            mBinding.tvPercent.setTextColor(getResColor(R.color.white))
        } else {
            mBinding.tvPercent.setTextColor(getResColor(R.color.color_00A3F8))
        }
        mBinding.tvPercent.text = progress.toString() + "%"
        otaProgressTimeOutTiming(outTime)
    }

    /**
     * OTA开始
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onOTAStart(outTime: Long) {
        // Binds the foreground service before the row is added. The row is added only once, and
        // the progress timer restarts only when the row is new, so a repeated start message does
        // not extend the timeout.
        bindForegroundService()
        var isAdd = false
        mOtaUpdateStateList.forEach {
            it.isRestart = false
            if (it.state == getString(R.string.ota_download_firmware)) {
                isAdd = true
            }
        }
        //升级状态栏
        if (!isAdd) {
            mOtaUpdateStateList.add(
                OtaUpdateStateBean(
                    getString(R.string.ota_download_firmware),
                    true
                )
            )
            mBinding.rvUpdateState.adapter?.notifyDataSetChanged()
            otaProgressTimeOutTiming(outTime)
        }
    }

    /**
     * OTA执行发送
     */
    override fun executeOTASend(data: ByteArray) {
        sendOTAData(data)
    }
}
