/*
 * Drives the Bluetooth-to-WiFi setup of the currently selected device and shows it as a five-step
 * progress list with a countdown that ticks once per second. The flow is driven by events:
 * initView opens the BLE link, and each BlueMessage or EventBusMessage handler checks state, sends
 * the next device command through AppCommandUtils or NewConfigNetUtil, then moves mStep and
 * mStepState forward and redraws with updateConfigStep. Certificate writing is handed to
 * CertManager, which sends bytes through executeCertSend, gets device replies through the
 * cert-A5/A6/A7 events and reports back through the CertCallBack methods. Shared state lives in
 * DeviceSessionManager's selected device, the SharedPrefs flags startWifiConfig and
 * noCloudNameRead, and SingleAddManager's timer and timing bean. Failures go through
 * wifiDeviceAddFailAfterBleConnected, which opens the fail page, and success routes to the success
 * page.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppActivityConfigNetProgressBinding
import com.project.huancaiapp.utils.MultiAddManager
import com.project.huancaiapp.utils.SingleAddManager
import com.th.analyses.AnalysesUtil
import com.th.cert.callback.CertCallBack
import com.th.cert.core.CertManager
import com.th.common.interfaces.RequestCallback
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.EventBusMessage
import com.th.common.command.AppCommandUtils
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ResourceUtils
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil
import com.th.common.utils.wifi.WifiDeviceManager
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Registered under the router path app/configProgressPage. It implements CertCallBack so that
 * CertManager.startCert can pass this activity as the callback and report success or error back
 * into the step list.
 */
@RouterAnno(hostAndPath = "app/configProgressPage")
class ConfigNetProgressActivity : BaseBindingActivity<AppActivityConfigNetProgressBinding>(),
    CertCallBack {

    override fun initViewBinding() =
        AppActivityConfigNetProgressBinding.inflate(layoutInflater)

    override fun isKeepScreenOn(): Boolean {
        return true
    }

    /**
     * Seconds elapsed on the countdown, kept between 0 and 99 by the tick handler. The label shows
     * getMaxProgress() minus this value.
     */
    private var progressCnt = 0
    /**
     * Subscription of the running countdown. It is disposed before a restart, on success routing,
     * on failure and in onDestroy, so no tick can touch the binding after the page is gone.
     */
    private var progressDispose: Disposable? = null

    /**
     * Index of the step that updateConfigStep draws as current: 0 BLE connect, 1 certificate
     * check, 2 router connect, 3 cloud register, 4 register result. updateAnalysesEndTime also
     * reads it to choose which timing field to stamp.
     */
    private var mStep = 0
    /**
     * State of step mStep: 0 shows the loading GIF, 1 the selected icon and 2 the fail icon. Set
     * both fields before calling updateConfigStep, because it reads them rather than taking
     * parameters.
     */
    private var mStepState = 0


    /**
     * initView runs after super.onCreate, so mBinding is already inflated when the step rows and
     * the countdown label are first drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)

        initView()
        addListener()
    }

    /**
     * The connect call runs in lifecycleScope, so the coroutine is cancelled when the activity is
     * destroyed. The outcome arrives later as SHAKE_SUCCESS or as one of the connection failure
     * messages handled in onEvent.
     */
    private fun bleConnect(bleDevice: BleDevice){
        lifecycleScope.launch {
            DeviceSessionManager.getInstance().connectDevice(bleDevice)
        }
    }

    override fun titleResId(): Int {
        return R.string.wifi_connect
    }

    /**
     * Back handling is overridden without calling super, so pressing back leaves the page where it
     * is. The page closes only through the finish() calls in the event handlers and the success
     * routing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

    }

    /**
     * Reads the selected device once. If none is selected, no connection is started, but the timer
     * and countdown still begin.
     */
    private fun initView() {
        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
        blueEqui?.let {
            LogUploader.getInstance()
                .logStep(it.mac,"进入配网进度页面")
            // An already open BLE link skips step 0 and goes straight into stepBleConnected.
            // initStep first draws whatever mStep and mStepState hold, which is step 0 loading on
            // a fresh instance, and stepBleConnected then redraws.
            if (BleManager.getInstance().isConnected(it.mac)) {
                initStep()
                stepBleConnected(it)
            } else {
                // No link yet: step 0 is shown as loading, and the reconnect budget is reset so
                // the MAX_RETRY_CONNECT_NUM count starts from zero for this attempt.
                mStep = 0
                mStepState = 0
                updateConfigStep()
                retryConnectCnt = 0
                bleConnect(DeviceSessionManager.getInstance().toBleDevice(it))
            }
        }
        // The SingleAddManager timer runs alongside the visual countdown. The success, fail,
        // BLE_OFF and destroy paths below each call cancelTimer.
        SingleAddManager.getInstance().startTimer()
        startProgressText()
    }

    /**
     * Puts the countdown back to its start, so the label shows the full getMaxProgress() value and
     * the ring is empty.
     */
    private fun resetProgressText() {
        progressCnt = 0
        mBinding.timeText.updateProgress(progressCnt)
        mBinding.timeText.text = "${mBinding.timeText.getMaxProgress() - progressCnt}"
    }

    /**
     * Restarts the countdown from zero and disposes any earlier subscription first, so a retry
     * never leaves two streams ticking. For example, if getMaxProgress() returned 100, the label
     * would read 100, then 99 after one second, and after 99 ticks it would stop at 1.
     */
    private fun startProgressText() {
        if (progressDispose != null) {
            progressDispose?.dispose()
        }
        resetProgressText()
        // interval emits 0, 1, 2 … every second and take(100) ends the stream after 100 emissions.
        // Updates are moved to the main thread because they write to views.
        progressDispose = Observable.interval(1, TimeUnit.SECONDS)
            .take(100)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                LogUtil.log(
                    TAG,
                    "--startProgressText---${progressCnt}"
                )
                // The tick's own value is ignored and progressCnt is the counter. The guard keeps
                // it at 99 or below, so the 100th tick changes nothing.
                if (progressCnt < 99) {
                    progressCnt++
                    mBinding.timeText.text = "${mBinding.timeText.getMaxProgress() - progressCnt}"
                    mBinding.timeText.updateProgress(progressCnt)
                }
            })
    }

    private fun addListener() {

    }

   /**
    * Draws the step list from mStep and mStepState when the link was already open on entry. For
    * steps 0 to 3 it draws the same result as updateConfigStep. For step 4 it shows every row with
    * the selected icon, whatever mStepState holds.
    */
   private fun initStep(){
        when(mStep){
            0->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.connectDeviceStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.connectDeviceStateImage)
                    }
                }
            }
            1->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.checkCertStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.checkCertStateImage)
                    }
                }
            }
            2->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.deviceConnectRouterStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceConnectRouterStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.deviceConnectRouterStateImage)
                    }
                }
            }
            3->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceConnectRouterStateImage)
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.deviceRegisterCloudStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceRegisterCloudStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.deviceRegisterCloudStateImage)
                    }
                }
            }
            4->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.VISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceConnectRouterStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceRegisterCloudStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceRegisterCloudResultStateImage)
            }
        }
    }

    /**
     * Redraws the step list for mStep. Rows up to and including mStep are VISIBLE, later rows are
     * INVISIBLE so they keep their layout space, and each earlier row gets the selected icon. Only
     * the current row's icon depends on mStepState. A state outside 0 to 2 leaves that icon as it
     * was, and an mStep outside 0 to 4 changes nothing.
     */
    private fun updateConfigStep(){
        when(mStep){
            0->{
                // Step 0 has no earlier rows, so only its own icon depends on the state.
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.connectDeviceStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.connectDeviceStateImage)
                    }
                }
            }
            1->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.checkCertStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.checkCertStateImage)
                    }
                }
            }
            2->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.INVISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.deviceConnectRouterStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceConnectRouterStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.deviceConnectRouterStateImage)
                    }
                }
            }
            // Step 3 is reached either through EVENT_WIFI_STATE once the router is joined, or
            // directly through EVENT_WIFI_CONFIG_STATE for devices without isSupportConfigNet2_0.
            3->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.INVISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceConnectRouterStateImage)
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.deviceRegisterCloudStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceRegisterCloudStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.deviceRegisterCloudStateImage)
                    }
                }
            }
            // Step 4 is the last row. With state 1 every icon in the list shows the selected
            // drawable.
            4->{
                mBinding.stepConnectDeviceLayout.visibility=View.VISIBLE
                mBinding.stepCheckCertLayout.visibility=View.VISIBLE
                mBinding.stepDeviceConnectRouterLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudLayout.visibility=View.VISIBLE
                mBinding.stepDeviceRegisterCloudResultLayout.visibility=View.VISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.connectDeviceStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.checkCertStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceConnectRouterStateImage)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceRegisterCloudStateImage)
                when(mStepState){
                    0->{
                        Glide.with(this).asGif().load(R.drawable.gif_loading3).into(mBinding.deviceRegisterCloudResultStateImage)
                    }
                    1->{
                        Glide.with(this).load(R.drawable.ic_selected).into(mBinding.deviceRegisterCloudResultStateImage)
                    }
                    2->{
                        Glide.with(this).load(R.drawable.ic_fail2).into(mBinding.deviceRegisterCloudResultStateImage)
                    }
                }
            }
        }
    }


    /**
     * 配 网 结 束
     */
    fun updateAnalysesEndTime(){
        // Stamps the finish time of a failed or ended run on the shared timing bean, if one
        // exists. The end time of the step where the run stopped is also stamped. For example,
        // with mStep 2 the same millisecond value goes into endTime and connectRouterEndTime.
        SingleAddManager.getInstance().analysesTimeBean?.let {
            val endTimeStr=System.currentTimeMillis()
            it.endTime=endTimeStr
            when(mStep){
                0->{
                    it.bleEndTime=endTimeStr
                }
                1->{
                    it.certEndTime=endTimeStr
                }
                2->{
                    it.connectRouterEndTime=endTimeStr
                }
                3->{
                    it.connectIoTEndTime=endTimeStr
                }
                4->{
                    it.registerToServiceEndTime=endTimeStr
                }
            }
            // The number of BLE reconnects used in this run is stored with the timings. The count
            // is reset to 0 on entry and on EVENT_RETRY_CONFIG_NET.
            it.bleRetryCnt=retryConnectCnt
        }
    }

    /**
     * 蓝牙连接成功后，判断是否需要重新发WiFi信息
     */
    private fun stepBleConnected(blueEqui: BlueEqui){
        // Called once the BLE link is up. If startWifiConfig is true, the WiFi credentials were
        // already sent before the link dropped. In that case the code either waits for the
        // device's answer, when the filter marks the disconnect as started by the device, or sends
        // the WiFi sequence again.
        if(SharedPrefs.getBooleanValue("startWifiConfig")) {
            // When this is true, the device dropped BLE on its own while joining the router, so
            // the credentials are not resent and the page waits for the next result event.
            if (blueEqui.filter.isDeviceDisconnectActively) {
                LogUtil.log(
                    TAG,
                    "onEvent: 配网过程设备断开后重连成功，不用处理逻辑，等配网结果"
                )
                LogUploader.getInstance()
                    .logStep(blueEqui.mac,"配网过程设备断开重连蓝牙成功，已经发过WiFi信息，该设备发起连接路由就会断开蓝牙，因此蓝牙重连成功，不需要重新发WiFi信息，等设备回复")
            } else {
                LogUtil.log(
                    TAG,
                    "onEvent: 配网过程设备断开后重连成功，重新开始发WiFi信息"
                )
                LogUploader.getInstance()
                    .logStep(blueEqui.mac,"设备蓝牙断开后重连成功，重新发送WiFi信息")
                executeWiFiConfig(blueEqui)
            }
        }else{
            // Fresh start: step 0 is marked done and step 1 is shown as loading, in that order,
            // because each updateConfigStep call reads the fields set just before it.
            SharedPrefs.setBooleanValue("startWifiConfig", false)
            mStep=0
            mStepState=1
            updateConfigStep()
            mStep=1
            mStepState=0
            updateConfigStep()
            LogUploader.getInstance()
                .logStep(blueEqui.mac,"用户所处时区：${TimeUtil.getTimeZoneOffsetHours()}")
            // Each command type comes from NewConfigNetUtil and depends on the setup protocol flag
            // and the device class. The time-zone command is sent before the bind-state read that
            // starts the chain.
            AppCommandUtils.setTimeZone(
                NewConfigNetUtil.getTimeZoneCmdType(
                    blueEqui.filter.isSupportConfigNet2_0,
                    blueEqui.filter.deviceClass
                )
            )
            LogUploader.getInstance()
                .logStep(blueEqui.mac,"读取设备绑定状态")
            // The reply comes back as EVENT_WIFI_BIND_USER, which continues the flow in the
            // EventBusMessage handler.
            AppCommandUtils.readWifiDeviceBindState(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    blueEqui.filter.isSupportConfigNet2_0,
                    blueEqui.filter.deviceClass
                )
            )
        }
    }


    /**
     * Handles Bluetooth-side messages by their type string. Types not listed here are left to the
     * super call.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_FAIL_SWITCH_WIFI" ->{
                finish()
            }
            "EVENT_BACK_TO_WIFI_LIST" ->{
                finish()
            }
            "EVENT_SKIP_CONFIG_NET"->{
                finish()
            }

            //第一次次握手
            "EVENT_FIRST_HAND_SHAKE"->{
                LogUploader.getInstance()
                    .logStep(blueMessage.value.toString(),"第一次握手成功")
            }

            //第二次握手
            "SHAKE_SUCCESS" -> {
                // A safe cast is used, so a value that is not a BlueEqui is ignored rather than
                // throwing.
                val blueEqui = blueMessage.value as? BlueEqui
                blueEqui?.let {
                    LogUploader.getInstance()
                        .logStep(it.mac,"第二次握手成功")
                    // BLE connect time is stamped here, before stepBleConnected, because a fresh
                    // start moves the step list on to step 1.
                    SingleAddManager.getInstance().analysesTimeBean?.bleEndTime=System.currentTimeMillis()
                    stepBleConnected(it)
                }
            }
            "EVENT_PROGRESS_MQTT"->{
                // Marks cloud registration (step 3) done and shows the register result (step 4) as
                // loading. The same timestamp closes the IoT phase and opens the server-register
                // phase, so the two intervals meet with no gap.
                mStep=3
                mStepState =1
                updateConfigStep()
                mStep=4
                mStepState =0
                updateConfigStep()
                val endTimeStr=System.currentTimeMillis()
                SingleAddManager.getInstance().analysesTimeBean?.let {
                    it.connectIoTEndTime=endTimeStr
                    it.registerToServiceStartTime=endTimeStr
                }
            }
            //回复获取滚动码等信号
            "EVENT_GET_ROLLING_CODE"->{
                val bean = DeviceSessionManager.getInstance().selectedEqui
                bean?.let {
                    LogUploader.getInstance()
                        .logStep(bean.mac,"获取到滚码，开始获取证书")
                    // The reply value is turned into text and used as the rolling code for
                    // MultiAddManager.initCertMID. That code path is reached after initCert calls
                    // NewConfigNetUtil.readRollingCode for devices with isSupportConfigNet2_0.
                    val rollingCode = blueMessage.value.toString()
                    MultiAddManager.getInstance().initCertMID(
                        this,
                        rollingCode,
                        {
                            // On success CertManager begins writing the certificate in chunks
                            // sized by BleManager's splitWriteNum, and it reports back through the
                            // CertCallBack methods of this activity.
                            CertManager.getInstance().startCert(it,
                                BleManager.getInstance().splitWriteNum, this)
                        },
                        { _ ->
                            mStepState = 2
                            // In the failure lambda the current step is marked failed before the
                            // timing and the fail page. mStep is left as it is, so the icon at the
                            // current step turns red.
                            updateConfigStep()
                            updateAnalysesEndTime()
                            wifiDeviceAddFailAfterBleConnected(R.string.cert_device_not_prepared)
                        }
                    )
                }
            }

            "EVENT_BACK_TO_SET_WIFI" -> {
                finish()
            }

            //后台无法获取设备IoTName
            "EVENT_NO_CLOUD_NAME_READ"->{
                // The flag is cleared before the cloud name is checked, whichever branch is then
                // taken.
                SharedPrefs.setBooleanValue("noCloudNameRead", false)
                val bean = blueMessage.value as BlueEqui
                // Release builds accept a cloud name that does not start with "device"; dev builds
                // accept only one that does. A name the rule rejects, such as "device01" in a
                // release build, sends the flow back into initCert to write a certificate.
                if (!AppUtils.isDev()) {
                    if (bean.cloudName.startsWith("device")) {
                        initCert()
                        return
                    }
                } else {
                    if (!bean.cloudName.startsWith("device")) {
                        initCert()
                        return
                    }
                }
                LogUploader.getInstance()
                    .logStep(bean.mac,"已获取设备虚拟id:${bean.cloudName}，开始配网")
                // The cloud name is accepted: step 1 is marked done, step 2 is shown as loading
                // and the certificate phase is closed in the timings before the WiFi credentials
                // go out.
                mStep=1
                mStepState =1
                updateConfigStep()
                mStep=2
                mStepState =0
                updateConfigStep()
                SingleAddManager.getInstance().analysesTimeBean?.certEndTime=System.currentTimeMillis()
                executeWiFiConfig(bean)
            }

            //设备蓝牙断开或连接失败，发起重连
            "CONNECTION_FAIL","NOTIFY_FAIL","MSG_DISCONNECTED"->{
                // Connection failures are ignored while the page is paused. The fields checked are
                // the base class's, so a failure that arrives then gets no reconnect from here.
                if (!isPaused) {
                    LogUtil.loge(TAG, "连接状态--${blueMessage.type}")
                    val device = blueMessage.value as? BleDevice
                    device?.let {
                        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                        blueEqui?.let {
                            // Only failures for the device being set up are handled. Messages for
                            // any other MAC fall through with no effect.
                            if (TextUtils.equals(blueEqui.mac, device.mac)) {
                                //重新开始连接
                                if (retryConnectCnt < MAX_RETRY_CONNECT_NUM) {
                                    // The old attempt is cancelled before the counter is raised
                                    // and a new connect starts. With the limit of 100, the failure
                                    // seen at count 99 raises it to 100 and reconnects, and the
                                    // next failure takes the give-up branch.
                                    BleManager.getInstance().cancelConnect(device)
                                    retryConnectCnt++
                                    LogUtil.loge(TAG, "retryConnectCnt-------$retryConnectCnt")
                                    // The log text differs for a dropped link and for a failed
                                    // connect or notify setup. The reconnect itself is the same in
                                    // both cases.
                                    if (TextUtils.equals(blueMessage.type,"MSG_DISCONNECTED")) {
                                        LogUploader.getInstance()
                                            .logStep(blueEqui.mac,"设备蓝牙断开，发起重连")
                                    }else{
                                        LogUploader.getInstance()
                                            .logStep(blueEqui.mac,"${blueMessage.type}--设备蓝牙连接失败，发起重连")
                                    }
                                    bleConnect(device)
                                } else {
                                    // The give-up branch marks the current step failed and opens
                                    // the fail page with the connection-failure text.
                                    LogUploader.getInstance()
                                        .logStep(blueEqui.mac,"设备蓝牙连接失败，重试次数${retryConnectCnt}, 不再重连")
                                    mStepState=2
                                    updateConfigStep()
                                    // Timing end fields are stamped here only for CONNECTION_FAIL
                                    // and NOTIFY_FAIL. A run ending on MSG_DISCONNECTED keeps
                                    // whatever end fields it already had.
                                    if (!TextUtils.equals(blueMessage.type,"MSG_DISCONNECTED")) {
                                        updateAnalysesEndTime()
                                    }
                                    wifiDeviceAddFailAfterBleConnected(R.string.connect_fail_tip)
                                }
                            }
                        }
                    }
                }
            }

            "EVENT_NOTIFY_DEVICE_CONFIG_RESULT" -> {
                // This handles the device's answer after NewConfigNetUtil.setBindResult told it
                // the outcome, which is part of the isSupportConfigNet2_0 flow in
                // EVENT_WIFI_CONFIG_STATE. The value is cast straight to Boolean.
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    val notifySuccess = blueMessage.value as Boolean
                    LogUtil.loge(TAG, "告知设备配网结果后，设备回复--$notifySuccess")
                    // The timer is stopped before either outcome, so it cannot fire while the page
                    // routes to success or failure.
                    SingleAddManager.getInstance().cancelTimer()
                    mStep=4
                    // Step 4 shows the device's answer: true gives the selected icon, false gives
                    // the fail icon.
                    mStepState = if (notifySuccess) 1 else 2
                    updateConfigStep()
                    if (notifySuccess) {
                        // Success is recorded before routing: the device is marked as the user's,
                        // saved through DBManager, and its name is sent through WifiDeviceManager.
                        blueEqui.belongsToMe = true
                        DBManager.get().updateDevice(blueEqui)
                        WifiDeviceManager.getInstance().updateWifiDeviceName(
                            blueEqui.cloudName,
                            blueEqui.realName,
                            blueEqui.name, null
                        )
                        LogUtil.loge(TAG, "onEvent: 配网成功-->${blueEqui.name}")
                        LogUploader.getInstance()
                            .logStep(blueEqui.mac,"配网2.0设备，给设备发送配网成功指令，设备回复值：成功，配网2.0流程结束")
                        progressDispose?.dispose()
                        // The countdown is disposed before routing. This page finishes itself
                        // inside the router's action callback, after the success page has been
                        // requested.
                        RouterUtil.getInstance().routerActivityWithAction(
                            this,
                            "app/configNetSuccessPage",
                            null
                        ) {
                            finish()
                        }
                    } else {
                        LogUploader.getInstance()
                            .logStep(blueEqui.mac,"配网2.0设备，给设备发送配网成功指令，设备回复值：失败，配网2.0流程结束")
                        updateAnalysesEndTime()
                        wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail)
                    }
                }

            }

            //配网失败
            "EVENT_WIFI_CONFIG_FAIL_DESC" -> {
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    // The message text, the failure byte and the string resource travel in value,
                    // arg1 and arg2. A different runtime type in any of them throws at these
                    // casts.
                    val msg = blueMessage.value as String
                    val failValue=blueMessage.arg1 as Byte
                    val failReasonRes=blueMessage.arg2 as Int
                    "EVENT_WIFI_CONFIG_FAIL_DESC---\nmsg=$msg\nfailValue=$failValue"
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"连接路由器，失败原因：${msg}")
                    // The step list is not redrawn here, and the fail page is opened directly with
                    // the resource carried by the message.
                    wifiDeviceAddFailAfterBleConnected(failReasonRes)
                }

            }

            "EVENT_RETRY_CONFIG_NET" -> {
                    // Sent when the user retries from the fail page. No finish() runs on failure,
                    // so this page is still alive to handle it.
                    val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                    blueEqui?.let {
                        LogUploader.getInstance()
                            .logStep(blueEqui.mac,"失败页面点击了重试，回到进度页----开始配网重试---")
                        // The reconnect budget is reset so the retry gets the full
                        // MAX_RETRY_CONNECT_NUM attempts again.
                        retryConnectCnt = 0
                        // A dropped link restarts from step 0 and clears the timings from step 0
                        // on. An open link clears them from step 1 and calls stepBleConnected.
                        // startWifiConfig was cleared by the failure path, so that call takes the
                        // fresh-start branch.
                        if(!BleManager.getInstance().isConnected(blueEqui.mac)) {
                            LogUploader.getInstance()
                                .logStep(blueEqui.mac,"设备蓝牙已断开")
                            mStep=0
                            mStepState =0
                            updateConfigStep()
                            SingleAddManager.getInstance().analysesTimeBean?.resetTimeByStep(0)
                            bleConnect(DeviceSessionManager.getInstance().toBleDevice(blueEqui))
                        }else{
                            LogUploader.getInstance()
                                .logStep(blueEqui.mac,"设备蓝牙没有断开，跳过连接")
                            SingleAddManager.getInstance().analysesTimeBean?.resetTimeByStep(1)
                            stepBleConnected(blueEqui)
                        }
                        // Both the SingleAddManager timer and the visual countdown start again,
                        // matching what initView does on first entry.
                        SingleAddManager.getInstance().startTimer()
                        startProgressText()
                    }


            }

            "EVENT_SINGLE_CONFIG_NET_TIMEOUT" -> {
                // Handles the overall timeout. For devices without isSupportConfigNet2_0, a
                // server-side reset of the device is also requested, and its result is only
                // logged.
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"WiFi设备添加超时了")
                    if (!blueEqui.filter.isSupportConfigNet2_0) {
                        LogUploader.getInstance()
                            .logStep(blueEqui.mac,"配网1.0设备，再请求一遍重置设备接口--")
                        WifiDeviceManager.getInstance().resetWifiDeviceWithCallback(blueEqui.mac, object : RequestCallback<Boolean> {
                            override fun result(result: Boolean?) {
                                LogUploader.getInstance()
                                    .logStep(blueEqui.mac,"resetWifiDevice--$result")
                            }
                        })
                    }
                }
                // The failure is applied at whatever step mStep currently holds, even when no
                // device is selected.
                mStepState=2
                updateConfigStep()
                updateAnalysesEndTime()
                wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_time_out)
            }
            "BLE_OFF"->{
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"手机蓝牙关闭")
                }
                // Turning off the phone's Bluetooth fails the current step with the
                // connection-failure text.
                mStepState=2
                updateConfigStep()
                updateAnalysesEndTime()
                wifiDeviceAddFailAfterBleConnected(R.string.connect_fail_tip)
                // The extra cancelTimer runs after wifiDeviceAddFailAfterBleConnected, which
                // cancels the timer too, so the timer stays stopped.
                SingleAddManager.getInstance().cancelTimer()
            }
            "cert-A5"->{
                // The three cert reply types forward the raw payload to CertManager with a
                // matching opcode byte. The value must be a ByteArray or the cast throws.
                CertManager.getInstance().receiveCertData(0xA5.toByte(),
                    blueMessage.value as ByteArray
                )
            }
            "cert-A6"->{
                CertManager.getInstance().receiveCertData(0xA6.toByte(),
                    blueMessage.value as ByteArray
                )
            }
            "cert-A7"->{
                CertManager.getInstance().receiveCertData(0xA7.toByte(),
                    blueMessage.value as ByteArray
                )
            }
            "MSG_WIFI_RSSI"->{
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    // The value is cast to Byte and only logged. Nothing in the flow depends on
                    // the signal strength.
                    val rssi = blueMessage.value as Byte
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"检测到的信号强度：${rssi}")
                }
            }
        }
    }


    /**
     * Handles device command replies. The WiFi credential sequence moves one reply per step: a
     * name reply sends the password, a password reply sends the user group id, and a group-id
     * reply sends the connect-to-router command.
     */
    override fun onEvent(message: EventBusMessage) {
        super.onEvent(message)
        when (message.message) {
            "EVENT_WIFI_NAME" -> {
                // The password is looked up by the same stored WiFi name that executeWiFiConfig
                // sent, so the two values must refer to the same network.
                val wifiName = SharedPrefs.getStringValue("wifiName")
                val wifiPassword = SharedPrefs.getWifiPassword(wifiName)

                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    val type = NewConfigNetUtil.getWiFiPwdCmdType(
                        blueEqui.filter.isSupportConfigNet2_0,
                        blueEqui.filter.deviceClass
                    )
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"发送WiFi密码：******")
                    AppCommandUtils.setWifiPwd(
                        wifiPassword,
                        type
                    )
                }
            }
            "EVENT_WIFI_PWD" -> {
                // The group id is read from the session user and sent as its string form.
                val devGroupId = DeviceSessionManager.getInstance().user.deviceGroupId
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    val type = NewConfigNetUtil.getGroupIdCmdType(
                        blueEqui.filter.isSupportConfigNet2_0,
                        blueEqui.filter.deviceClass
                    )
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"发送UserGroupId：$devGroupId")
                    AppCommandUtils.setUserGroupId(devGroupId.toString(), type)
                }

            }
            "EVENT_WIFI_GROUP_ID"->{
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    val type = NewConfigNetUtil.getStartStopWiFiCmdType(
                        blueEqui.filter.isSupportConfigNet2_0,
                        blueEqui.filter.deviceClass
                    )
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"开始连接路由器")
                    // Router connect time starts when the connect command is sent. It ends in the
                    // EVENT_WIFI_STATE handler.
                    AppCommandUtils.connectWifi(type)
                    SingleAddManager.getInstance().analysesTimeBean?.connectRouterStartTime=System.currentTimeMillis()
                }

            }
            "EVENT_WIFI_STATE" -> {
                // Router state is ignored unless startWifiConfig is set, so a reply left over from
                // an ended or failed run cannot move the steps.
                if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                    return
                }
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    // Devices with isSupportConfigNet2_0 begin the IoT phase when the router is
                    // joined. Other devices have no separate IoT phase: its fields are set to 0
                    // and server registration starts at once.
                    val endTimeStr=System.currentTimeMillis()
                    SingleAddManager.getInstance().analysesTimeBean?.let {
                        it.connectRouterEndTime=endTimeStr
                        if(blueEqui.filter.isSupportConfigNet2_0){
                            it.connectIoTStartTime=endTimeStr
                        }else{
                            it.connectIoTStartTime=0
                            it.connectIoTEndTime=0
                            it.registerToServiceStartTime=endTimeStr
                        }
                    }
                    // The value is cast to Boolean and then asserted non-null. A null value
                    // therefore throws instead of being treated as false.
                    val isWifiReady: Boolean? = message.value as Boolean
                    if (isWifiReady!!) {
                        LogUtil.loge(TAG, "热点连接----")

                        LogUploader.getInstance()
                            .logStep(blueEqui.mac,"设备连上路由器")
                        // Router joined: step 2 is marked done, step 3 is shown as loading and the
                        // device is asked for its WiFi RSSI, which arrives as MSG_WIFI_RSSI.
                        mStep=2
                        mStepState=1
                        updateConfigStep()
                        mStep = 3
                        mStepState = 0
                        updateConfigStep()
                        AppCommandUtils.readDeviceWiFiRSSI()
                    } else {
                        // Router not joined: step 2 is marked failed and the device is told to
                        // stop its WiFi attempt. No fail page is opened on this branch.
                        mStep=2
                        mStepState = 2
                        updateConfigStep()
                        disconnectWifi(blueEqui.filter)
                    }
                }
            }

            "EVENT_WIFI_CONFIG_STATE" -> {
                // The flag is checked and then cleared before the result is used, so only the
                // first result of a run is handled and any duplicate falls into the else branch.
                if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                    val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                    blueEqui?.let{
                        SharedPrefs.setBooleanValue("startWifiConfig", false)
                        val isConfigSuccess = message.value as Boolean
                        //设备是否支持2.0配网
                        if (blueEqui.filter.isSupportConfigNet2_0) {
                            LogUtil.loge(
                                TAG,
                                "配网结果--$isConfigSuccess"
                            )
                            // On success the timings are closed and the device is told the bind
                            // result through setBindResult with the message's auth code, or an
                            // empty string when it is null. The device's answer comes back as
                            // EVENT_NOTIFY_DEVICE_CONFIG_RESULT.
                            if (isConfigSuccess) {
                                SingleAddManager.getInstance().analysesTimeBean?.let {
                                    val endTimeStr=System.currentTimeMillis()
                                    it.registerToServiceEndTime=endTimeStr
                                    it.endTime=endTimeStr
                                    it.bleRetryCnt=retryConnectCnt
                                }

                                LogUploader.getInstance()
                                    .logStep(blueEqui.mac,"配网2.0设备，配网成功，告知设备配网成功")
                                NewConfigNetUtil.setBindResult(
                                    isConfigSuccess,
                                    message.authCode?:""
                                )
                            } else {
                                updateAnalysesEndTime()
                                wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail)
                            }
                        } else {
                            // Devices without isSupportConfigNet2_0 send no further confirmation,
                            // so steps 3 and 4 are both set from this single result.
                            mStep=3
                            mStepState = if (isConfigSuccess) 1 else 2
                            updateConfigStep()
                            mStep=4
                            mStepState = if (isConfigSuccess) 1 else 2
                            // The timer is cancelled between the two redraws, before either
                            // outcome is acted on.
                            SingleAddManager.getInstance().cancelTimer()
                            updateConfigStep()
                            if(isConfigSuccess){
                                blueEqui.belongsToMe = true
                                DBManager.get().updateDevice(blueEqui)
                                WifiDeviceManager.getInstance().updateWifiDeviceName(
                                    blueEqui.cloudName,
                                    blueEqui.realName,
                                    blueEqui.name,
                                    null
                                )
                                LogUtil.log(
                                    TAG,
                                    "onEvent: 配网成功-->${blueEqui.name}"
                                )
                                LogUploader.getInstance()
                                    .logStep(blueEqui.mac,"配网1.0设备，配网成功")
                                SingleAddManager.getInstance().analysesTimeBean?.let {
                                    val endTimeStr=System.currentTimeMillis()
                                    it.registerToServiceEndTime=endTimeStr
                                    it.endTime=endTimeStr
                                    it.bleRetryCnt=retryConnectCnt
                                }
                                // This success path mirrors EVENT_NOTIFY_DEVICE_CONFIG_RESULT:
                                // save the device, close the timings, stop the countdown, then
                                // route and finish in the callback.
                                progressDispose?.dispose()
                                RouterUtil.getInstance().routerActivityWithAction(
                                    this,
                                    "app/configNetSuccessPage",
                                    null
                                ) {
                                    finish()
                                }
                            }else{
                                updateAnalysesEndTime()
                                wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail)

                            }
                        }
                    }

                } else {
                    // The flag was already cleared by an earlier result or a failure, so this
                    // result is only logged.
                    val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                    blueEqui?.let {
                        LogUploader.getInstance()
                            .logStep(blueEqui.mac,"EVENT_WIFI_CONFIG_STATE--配网阶段的标识SF_START_WIFI_CONNECT已经重置，忽略这次结果")
                    }
                }
            }

            "EVENT_WIFI_BIND_USER" -> {
                // A null value counts as not bound.
                val isDeviceBind = message.value != null && message.value as Boolean
                "设备绑定状态---isBind=$isDeviceBind"
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                blueEqui?.let {
                    val type = NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                        blueEqui.filter.isSupportConfigNet2_0,
                        blueEqui.filter.deviceClass
                    )
                    if (!isDeviceBind) {
                        LogUploader.getInstance()
                            .logStep(blueEqui.mac,"设备回复未绑定，请求接口重置绑定关系")
                        // An unbound device gets its server binding reset first. Only when that
                        // reset succeeds is the certificate state read; otherwise the run fails.
                        NewConfigNetUtil.resetWifiDevice(blueEqui.mac) { success ->
                            if (success) {
                                AppCommandUtils.readWifiDeviceCertificateState(type)
                            } else {
                                wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail)
                            }
                        }
                        return
                    }
                    // The control value is 8 for devices that BleDevice.isQCDevice accepts and 120
                    // for any other, and it is passed as a byte to enableConfigDevice.
                    val control = if (BleDevice.isQCDevice(blueEqui.filter.getDeviceClass())) 8 else 120
                    LogUploader.getInstance()
                        .logStep(blueEqui.mac,"设备回复已绑定，请求接口{device/app/getDeviceMac}判断是否允许配网")
                    // The server is asked whether this already-bound device may be set up.
                    // Permission leads to the certificate-state read, and refusal opens the fail
                    // page.
                    NewConfigNetUtil.enableConfigDevice(
                        blueEqui.mac,
                        control.toByte(),
                        {
                            AppCommandUtils.readWifiDeviceCertificateState(type)
                        },
                        {
                            wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail)
                        }
                    )
                }
            }

            "EVENT_WIFI_CERTIFICATE_STATE" -> {
                // A true value means no certificate needs to be written. The device's cloud name
                // then decides between sending WiFi at once, writing a certificate, or reading the
                // name first.
                if (message.value as Boolean) {
                    val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                    blueEqui?.let {
                        when (true) {
                            !blueEqui.cloudName.isNullOrEmpty() -> {
                                // This is the same build rule as in EVENT_NO_CLOUD_NAME_READ.
                                // Release builds need a name without the "device" prefix, and dev
                                // builds need one with it.
                                if (!AppUtils.isDev()&&!blueEqui.cloudName.startsWith("device") ||
                                    AppUtils.isDev()&&blueEqui.cloudName.startsWith("device")
                                ) {
                                    mStep=1
                                    mStepState =1
                                    updateConfigStep()
                                    mStep=2
                                    mStepState =0
                                    updateConfigStep()
                                    SingleAddManager.getInstance().analysesTimeBean?.certEndTime=System.currentTimeMillis()
                                    LogUploader.getInstance()
                                        .logStep(blueEqui.mac,"设备不需要烧录证书，已经获取过虚拟id，去配网")
                                    executeWiFiConfig(blueEqui)
                                } else {
                                    initCert()
                                }
                            }

                            else -> {
                                // With no cloud name yet, noCloudNameRead is set before the read.
                                // The reply is handled as EVENT_NO_CLOUD_NAME_READ in the
                                // BlueMessage handler.
                                SharedPrefs.setBooleanValue("noCloudNameRead", true)
                                LogUploader.getInstance()
                                    .logStep(blueEqui.mac,"设备不需要烧录证书，去获取设备虚拟id")
                                readWifiDeviceCloudName()
                            }
                        }
                    }
                } else {
                    // A false value means a certificate must be written before setup can go on.
                    initCert()
                }
            }
        }
    }

    /**
     * Sends the stop-WiFi command, typed for the device's protocol flag and class. It is used when
     * router join fails and on every pass through the fail path.
     */
    private fun disconnectWifi(filter: BleDeviceFilter) {
        val type = NewConfigNetUtil.getStartStopWiFiCmdType(
            filter.isSupportConfigNet2_0, filter.deviceClass
        )
        AppCommandUtils.disconnectWifi(type)
    }

    /**
     * Starts the credential sequence: the setup light data first, then the WiFi name, whose reply
     * leads to the password in the EventBusMessage handler.
     */
    private fun executeWiFiConfig(
        device: BlueEqui
    ) {
        AppCommandUtils.sendConfigLightData(true, false)
        val wifiName = SharedPrefs.getStringValue("wifiName")
        val type = NewConfigNetUtil.getWiFiNameCmdType(
            device.filter.isSupportConfigNet2_0,
            device.filter.deviceClass
        )

        // startWifiConfig is set before the name is sent. Later router and result events, and
        // stepBleConnected after a reconnect, treat a true flag as a run in progress.
        SharedPrefs.setBooleanValue("startWifiConfig", true)
        LogUploader.getInstance()
            .logStep(device.mac,"发送WiFi名称：${wifiName}")
        SingleAddManager.getInstance().analysesTimeBean?.startTime=System.currentTimeMillis()
        AppCommandUtils.setWifiName(wifiName, type)
    }

    /**
     * CertManager calls this with each chunk to write. A null chunk, or no selected device, is
     * dropped without error.
     */
    override fun executeCertSend(data: ByteArray?) {
        data?.let {
            val blueEqui = DeviceSessionManager.getInstance().selectedEqui
            blueEqui?.let {
                DeviceSessionManager.getInstance()
                    .sendToMac(data, blueEqui.mac)
            }
        }

    }

    /**
     * 证书初始化
     */
    private fun initCert() {
        // Two certificate paths exist. Devices with isSupportConfigNet2_0 first read a rolling
        // code and continue in EVENT_GET_ROLLING_CODE. Other devices get their certificate from
        // MultiAddManager.initCert and start writing at once. Either path fails into the fail page
        // with the device-not-prepared text.
        LogUtil.log(TAG, "initCert: ----走烧录流程---")
        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
        blueEqui?.let {
            if (blueEqui.filter.isSupportConfigNet2_0) {
                NewConfigNetUtil.readRollingCode()
            } else {
                MultiAddManager.getInstance().initCert(this,{
                    CertManager.getInstance().startCert(it,
                        BleManager.getInstance().splitWriteNum, this)
                },{ _ ->
                    //证书失败文案 --  设备未准备好
                    mStepState = 2
                    updateConfigStep()
                    updateAnalysesEndTime()
                    wifiDeviceAddFailAfterBleConnected(R.string.cert_device_not_prepared)
                })
            }
        }
    }

    /**
     * 读取设备虚拟id
     */
    private fun readWifiDeviceCloudName() {
        // This cloud-name read is sent only when a device is selected, and its reply arrives as
        // EVENT_NO_CLOUD_NAME_READ.
        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
        blueEqui?.let {
            AppCommandUtils.readWifiDeviceCloudName(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    blueEqui.filter.isSupportConfigNet2_0,
                    blueEqui.filter.deviceClass
                )
            )
        }
    }


    override fun onCertStart() {

    }


    override fun onCertProgress(progress: Int) {
       "cert---$progress"
    }

    /**
     * After a successful write, step 1 is shown done and step 2 loading. The cloud name is then
     * read again through EVENT_NO_CLOUD_NAME_READ, which may still send the flow back into
     * initCert if the name fails the build rule.
     */
    override fun onCertSuccess() {
        mStep=1
        mStepState =1
        updateConfigStep()
        mStep=2
        mStepState =0
        updateConfigStep()
        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
        blueEqui?.let {
            LogUploader.getInstance()
                .logStep(blueEqui.mac,"证书烧录成功，获取一下设备虚拟id")
            // The flag is set before the read, in the same way as in the certificate-state branch.
            SharedPrefs.setBooleanValue("noCloudNameRead", true)
            AppCommandUtils.readWifiDeviceCloudName(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    blueEqui.filter.isSupportConfigNet2_0,
                    blueEqui.filter.deviceClass
                )
            )
        }

    }

    override fun onCertError(code: Int, messageRes: Int) {
        // A negative resource id falls back to the device-not-prepared string. The resolved text
        // is only logged, and the fail page always gets the device-not-prepared resource.
        val msg = if(messageRes<0) {
            getString(R.string.cert_device_not_prepared)
        } else {
            getString(messageRes)
        }
        LogUtil.loge(TAG, "onCertError----$msg")
        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
        blueEqui?.let {
            LogUploader.getInstance()
                .logStep(blueEqui.mac,"证书烧录失败")
        }
        // Certificate errors are drawn on step 1 explicitly instead of using the current mStep.
        mStep=1
        mStepState = 2
        updateConfigStep()
        updateAnalysesEndTime()
        wifiDeviceAddFailAfterBleConnected(R.string.cert_device_not_prepared)
    }


    /**
     * 配网失败，并且是在蓝牙连接成功之后
     */
    fun wifiDeviceAddFailAfterBleConnected(failMsgStringId: Int) {
        // configCode maps the string resource to the analytics code passed to the fail page under
        // configFailCode, and the resolved text is only used in logs.
        val configCode = AnalysesUtil.configCode(failMsgStringId)
        val failMessage = ResourceUtils.getStringById(failMsgStringId)
        LogUtil.loge(TAG, "--配网失败--$failMessage")
        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
        if (blueEqui != null) {
            LogUploader.getInstance()
                .logStep(blueEqui.mac,"配网失败，原因：${failMessage}")
            // When a device is selected, the stop-WiFi command is sent so the device does not keep
            // trying the router after the run has failed.
            disconnectWifi(blueEqui.filter)
        }
        // Clearing startWifiConfig makes later router or result events from this run be ignored.
        // It also makes a retry's stepBleConnected take the fresh-start branch.
        SharedPrefs.setBooleanValue("startWifiConfig", false)
        SingleAddManager.getInstance().cancelTimer()
        progressDispose?.dispose()
        // This page does not finish here. It stays alive under the fail page and handles
        // EVENT_RETRY_CONFIG_NET or the back events sent later.
        RouterUtil.getInstance().routerActivity(this,"app/configNetFailPage",Bundle().apply {
            putInt("configFailCode",configCode)
        })
    }

    /**
     * CertManager is released and both timers are stopped before super.onDestroy, so nothing
     * started by this page keeps running after it is destroyed.
     */
    override fun onDestroy() {
        CertManager.getInstance().release()
        progressDispose?.dispose()
        SingleAddManager.getInstance().cancelTimer()
        super.onDestroy()
    }

    companion object {
        //设备配网最大重连次数
        private const val MAX_RETRY_CONNECT_NUM = 100
        /**
         * The step and state constants hold the values used for mStep (0 to 4) and mStepState (0
         * to 2).
         */
        private const val STEP_CONNECT_DEVICE=0
        private const val STEP_CHECK_CERT=1
        private const val STEP_DEVICE_CONNECT_ROUTER=2
        private const val STEP_DEVICE_REGISTER_CLOUD=3
        private const val STEP_DEVICE_REGISTER_SUCCESS=4
        private const val STATE_LOADING=0
        private const val STATE_SUCCESS=1
        private const val STATE_FAIL=2
    }

    /**
     * BLE reconnects used in the current run, compared with MAX_RETRY_CONNECT_NUM in the
     * connection failure handler and copied into the timing bean as bleRetryCnt.
     */
    private var retryConnectCnt = 0

}
