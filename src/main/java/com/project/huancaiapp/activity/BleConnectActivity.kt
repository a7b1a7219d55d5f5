/*
 * Runs the screen shown while one device is connected over Bluetooth during adding, and leaves it
 * for the next page once the connection succeeds. onCreate calls initView, which waits one second,
 * checks that Bluetooth is on and calls startConnect; startConnect resets the view and hands the
 * stored device to ConnectManager. Progress and failures come back as BlueMessage events in
 * onEvent. A successful "equip" handshake selects the device and may first fetch a socket auth
 * code, then ends in successAndRoutToPage, which keeps the animation up for at least two seconds
 * before navigateToActivity. The device, its timing beans and the selected device are shared
 * through SingleAddManager and DeviceSessionManager.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppActivityBleConnectBinding
import com.project.huancaiapp.utils.SingleAddManager
import com.th.analyses.AnalysesUtil
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.command.AppCommandUtils
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.loadDeviceIcon
import com.th.common.protocol.ProtocolManager
import com.th.common.storage.DBManager
import com.th.common.utils.ConnectManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The router opens this page by the path string in the annotation, not by a class reference.
 */
@RouterAnno(hostAndPath = "app/bleConnectPage")
class BleConnectActivity : BaseBindingActivity<AppActivityBleConnectBinding>() {

    //蓝牙未开启提示弹窗
    private var bleNotOpenTipsDialog : AlertDialog? = null

    //蓝牙连接失败是否自动重试过一次
    private var isAutoRetry = false

    //  BleConnectActivity 页面从引导页打开
    private var fromGuidePage = false

    /**
     * Created on the first invalid-auth-code event and shown again on later ones, so repeated
     * events never stack dialogs; its continue button calls retryConnect.
     */
    private var authCodeDialog : AlertDialog? = null//插座授权码无效提示弹窗

    /**
     * Set by every startConnect; successAndRoutToPage measures from it. If success arrived while
     * it was still 0, the elapsed time would be huge and navigation would be immediate.
     */
    private var mStartTime : Long = 0L

    override fun initViewBinding(): AppActivityBleConnectBinding {
        return AppActivityBleConnectBinding.inflate(layoutInflater)
    }

    /**
     * Retry goes through retryConnect rather than startConnect, so the Bluetooth check runs again
     * and the auto-retry flag is cleared.
     */
    private fun addListener() {
        mBinding.tvFeedback.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this,"app/feedback")
        }
        mBinding.tvRetry.clickNoRepeat {
            retryConnect()
        }
    }

    /**
     * 页面淡去动画后销毁
     */
    private fun animateAndFinish() {
        // Alpha is forced to 1 so the fade always starts from fully visible; finish runs only in
        // the end action, 500 ms later.
        mBinding.rootContainer.alpha = 1.0f
        // 整个根容器淡出
        mBinding.rootContainer.animate()
            .alpha(0.0f)
            .setDuration(500)
            .withEndAction {
                finish()
            }
            .start()
    }

    private fun connectBlueDevice(){
        // Does nothing when no device is stored. When Bluetooth is off, an existing dialog is
        // shown again instead of creating a second one. The start time goes into both timing beans
        // because the "equip" handler later picks which one gets the end time by device type.
        SingleAddManager.instance.mBleDevice?.let { bleDevice ->
            if (!BleManager.getInstance().isBlueEnable) {
                if(bleNotOpenTipsDialog == null){
                    bleNotOpenTipsDialog = DialogUtils.showKnowDialog(this, getString(R.string.please_open_blue))
                }else bleNotOpenTipsDialog?.show()
                connectFailViewState()
                return
            }
            LogUploader.getInstance().logStep(bleDevice.mac,"单添加连接动画页面，开始连接蓝牙")
            SingleAddManager.instance.analysesTimeBean?.bleStartTime = System.currentTimeMillis()
            SingleAddManager.instance.addBleAnalysesTimeBean?.startTime = System.currentTimeMillis()
            ConnectManager.getInstance().clickConnect(bleDevice)
        }
    }

    /**
     * This is the reverse of the view setup in startConnect: the error, prompt, feedback and retry
     * views are shown, and the GIF and sentence are hidden.
     */
    private fun connectFailViewState(){

        mBinding.tvConnectState.text = getString(R.string.connect_fail_tips)
        mBinding.clConnectPrompt.visibility = View.VISIBLE
        mBinding.tvFeedback.visibility = View.VISIBLE
        mBinding.tvRetry.visibility = View.VISIBLE
        mBinding.imgError.visibility = View.VISIBLE
        mBinding.ivConnectDevice.visibility = View.GONE

        mBinding.tvGoodEnglish.visibility = View.GONE
    }

    private fun initView() {
        // Read here and used in onDestroy to decide whether the stored device is cleared.
        fromGuidePage = intent.getBooleanExtra("fromGuidePage", false)

        mBinding.tvGoodEnglish.text = ResourceUtils.getRandomEnglishSentence()

        // Without a stored device the whole rest of setup is skipped, including the delayed
        // connect and the delayed back arrow.
        val bleDevice = SingleAddManager.instance.mBleDevice ?: return

        mBinding.tvTitle.text = bleDevice.filter.deviceMoldName
        mBinding.ivDevice.loadDeviceIcon(bleDevice.filter.deviceMoldPid, bleDevice.filter.deviceMoldIcon)
        // Example: a device named "A1" gets the transition name "ITEM_IMAGE_ANIMATION_A1".
        mBinding.ivDevice.transitionName = "ITEM_IMAGE_ANIMATION_" + bleDevice.name

        Glide.with(this).asGif().load(R.drawable.connect_device_gif).into(mBinding.ivConnectDevice)

        // The first attempt starts after a 1000 ms delay. Unlike connectBlueDevice, an already
        // created dialog is not shown again here.
        lifecycleScope.launch {
            delay(1000L)
            if (!BleManager.getInstance().isBlueEnable) {
                if(bleNotOpenTipsDialog == null){
                    bleNotOpenTipsDialog = DialogUtils.showKnowDialog(this@BleConnectActivity, getString(R.string.please_open_blue))
                }
                connectFailViewState()
                return@launch
            }
            LogUploader.getInstance().logStep(bleDevice.mac,"单添加连接动画页面，开始添加设备：${bleDevice.name}, Pid=${bleDevice.filter.deviceMoldPid}")
            startConnect()
        }

        // The back arrow becomes visible 2000 ms after setup.
        mBinding.ivLeft.postDelayed({ mBinding.ivLeft.visibility = View.VISIBLE }, 2000L)
    }

    fun navigateToActivity() {
        // selectedEqui is set by the "equip" handler; if it is missing, nothing happens and the
        // page stays as it is.
        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui ?: return
        // 预处理工具实例，避免重复获取
        val routerUtil = RouterUtil.getInstance()

        // For a WiFi device, the flags tell the WiFi list page where it was opened from and
        // whether it can scan SSIDs. This branch records no Bluetooth-add analytics and posts no
        // finish event.
        if (selectedEqui.isWifiDevice) {// 处理WiFi设备
            val bundle = Bundle().apply {
                putBoolean("fromBleConnectPage", true)
                putBoolean("supportScanSSID",selectedEqui.supportScanWiFi)
            }
            routerUtil.routerActivityWithAction(this, "app/WiFiList",bundle,null){
                LogUploader.getInstance().logStep(selectedEqui.mac,"单添加连接动画页面，添加的是WiFi设备，跳转WiFi列表页")
                animateAndFinish()
            }
        } else {// 处理蓝牙设备
            val targetPath = ProtocolManager.getControlPath(selectedEqui)
            // For a Bluetooth-only device, the control path comes from the device's protocol. The
            // trailing block records analytics with result 1, where the failure path uses 2, and
            // posts MSG_EVENT_NEED_FINISH for other listeners before fading out.
            routerUtil.routerActivityWithAction(this,targetPath,null){
                LogUploader.getInstance().logStep(selectedEqui.mac,"单添加连接动画页面，添加的是蓝牙设备，跳转控制页")
                AnalysesUtil.addBleDeviceAnalyse(selectedEqui.mac,selectedEqui.filter,1,selectedEqui.mRssi,SingleAddManager.instance.addBleAnalysesTimeBean)
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
                animateAndFinish()
            }
        }
    }

    private fun retryConnect(){
        // A manual retry clears the flag, so the next connection failure again gets one automatic
        // retry.
        isAutoRetry = false
        if (!BleManager.getInstance().isBlueEnable) {
            if(bleNotOpenTipsDialog == null){
                bleNotOpenTipsDialog = DialogUtils.showKnowDialog(this@BleConnectActivity, getString(R.string.please_open_blue))
            }else bleNotOpenTipsDialog?.show()
            connectFailViewState()
            return
        }
        startConnect()
    }

    private fun startConnect(){
        // Restarting the clock here means the two-second minimum counts from the latest attempt,
        // not from page creation.
        mStartTime = System.currentTimeMillis()
        mBinding.imgError.visibility = View.GONE
        mBinding.ivConnectDevice.visibility = View.VISIBLE
        mBinding.clConnectPrompt.visibility = View.GONE
        mBinding.tvFeedback.visibility = View.GONE
        mBinding.tvRetry.visibility = View.GONE

        mBinding.tvConnectState.text = getString(R.string.ble_connect_device_tips)
        mBinding.tvGoodEnglish.visibility = View.VISIBLE
        connectBlueDevice()
    }

    override fun leftClick() {
        onBackPressed()
    }

    override fun leftImgResId(): Int {
        return R.drawable.white_black
    }

    /**
     * Only a connection that has not yet succeeded is cancelled; an already connected device stays
     * connected. The timing beans are reset so an abandoned attempt is not reported.
     */
    override fun onBackPressed() {
        SingleAddManager.instance.mBleDevice?.let {bleDevice ->
            if (!BleManager.getInstance().isConnected(bleDevice.mac)){//断开还没有连接成功的蓝牙
                BleManager.getInstance().cancelConnect(bleDevice.mac)
            }
        }
        SingleAddManager.instance.resetAnalyseTimeBean()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun onDestroy() {
        // When the page was opened from the guide page, the device is left in SingleAddManager.
        if(!fromGuidePage){
            SingleAddManager.instance.mBleDevice = null
        }
        super.onDestroy()
    }

    /**
     * Events are told apart only by their type string; unknown types are ignored.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_SOCKET_BLE_AUTH_CODE" -> {//更新授权码成功
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    LogUploader.getInstance().logStep(it.mac,"单添加连接动画页面，插座设备，有效授权码，走后续流程")
                }
                successAndRoutToPage()
            }
            "equip" -> {
                // The value is cast to String, so a non-String value throws here. Handshakes for
                // any other MAC are ignored.
                val mac = blueMessage.value as String
                val mBleDevice = SingleAddManager.instance.mBleDevice ?: return
                if (TextUtils.equals(mBleDevice.mac, mac)) {
                    LogUploader.getInstance().logStep(mBleDevice.mac,"单添加连接动画页面，第二次握手成功")
                    // WiFi devices stamp the end time in analysesTimeBean, others in
                    // addBleAnalysesTimeBean; the retry count is 1 only if the automatic retry was
                    // used.
                    if(DBManager.get().isWifiDevice(mBleDevice.filter)) SingleAddManager.instance.analysesTimeBean?.bleEndTime = System.currentTimeMillis()
                    else {
                        SingleAddManager.instance.addBleAnalysesTimeBean?.let { bleTimeBean ->
                            bleTimeBean.endTime = System.currentTimeMillis()
                            bleTimeBean.bleRetryCnt = if (isAutoRetry) 1 else 0
                        }
                    }
                    // 设置当前选中设备并发送状态查询
                    DBManager.get().queryDevice(mac)?.let { equi ->
                        DeviceSessionManager.getInstance().setSelectedEqui(equi)
                        DeviceSessionManager.getInstance().sendStatusQuery()
                        // 处理特殊设备类型
                        if (mBleDevice.isSocket) {
                            // A socket's bit array must have exactly 8 entries; entry 1 is the
                            // flag logged as single-Bluetooth support. When it is true, the auth
                            // code is requested and onEvent returns, so navigation waits for
                            // EVENT_SOCKET_BLE_AUTH_CODE. A missing array, a different length or
                            // false falls through to navigation. A null entry 1 throws at the !!
                            // check.
                            mBleDevice.bitValueInByte
                                ?.takeIf { it.size == 8 }
                                ?.let { bits ->
                                    bits[1].also {
                                        LogUtil.log("---插座是否支持单蓝牙--$it---")
                                    }.takeIf { it!! }?.let {
                                        LogUploader.getInstance().logStep(mBleDevice.mac,"单添加连接动画页面，插座设备，去获取蓝牙授权码")
                                        AppCommandUtils.getSocketBleAuthCode(equi.mac)
                                        return
                                    }
                                }// 默认路由处理
                            successAndRoutToPage()
                        } else  successAndRoutToPage()
                    }
                }

            }
            "EVENT_SOCKET_03_BLE_AUTH_CODE" -> {//插座授权码回复需要重置，删除设备
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    SingleAddManager.instance.analysesTimeBean?.bleEndTime = System.currentTimeMillis()
                    LogUploader.getInstance().logStep(it.mac,"单添加连接动画页面，插座设备，获取授权码回复需要重置")
                    SingleAddManager.instance.uploadAnalyses(2,108)
                    BleManager.getInstance().disconnect(it.mac)
                    connectFailViewState()
                    DialogUtils.showKnowDialog(this@BleConnectActivity, getString(R.string.net_error_tip_1020)){
                        DBManager.get().deleteDevice(it)
                        DeviceSessionManager.getInstance().selectedEqui = null
                        finish()
                    }
                }
            }
            "EVENT_SOCKET_01_BLE_AUTH_CODE" -> {//插座授权码无效，断开设备后等用户重试
                // Reports result 2 with code 111 and both disconnects and cancels, so no pending
                // attempt survives. The page then waits for the user to continue, which runs
                // retryConnect.
                SingleAddManager.instance.mBleDevice?.let {bleDevice ->
                    SingleAddManager.instance.analysesTimeBean?.bleEndTime = System.currentTimeMillis()
                    LogUploader.getInstance().logStep(bleDevice.mac,"单添加连接动画页面，插座设备，无效授权码，断开设备，弹窗，然后等用户重试")
                    SingleAddManager.instance.uploadAnalyses(2,111)
                    BleManager.getInstance().disconnect(bleDevice.mac)
                    BleManager.getInstance().cancelConnect(bleDevice.mac)
                    connectFailViewState()
                    authCodeDialog?.let { dialog ->
                        if (!dialog.isShowing) dialog.show()
                    }?:run {
                        authCodeDialog = DialogUtils.showConfirmDialogWithTitle(
                            activity = this@BleConnectActivity,
                            getString(R.string.need_operation),
                            msg = getString(R.string.socket_ble_auth_code_tips),
                            cancelTxt = getString(R.string.cancel),
                            sureTxt = getString(R.string.continue_txt),
                            showMsg = true,
                            cancelAction = { },
                            sureAction = { retryConnect() }
                        )
                    }
                }
            }

            "BLE_OFF" -> {// 蓝牙关闭
                // Each BLE_OFF creates a new dialog and points the field at it, so BLE_ON
                // dismisses the most recent one.
                bleNotOpenTipsDialog = DialogUtils.showKnowDialog(this@BleConnectActivity, getString(R.string.please_open_blue))
                connectFailViewState()
            }

            "BLE_ON" -> {// 蓝牙打开
                bleNotOpenTipsDialog?.dismiss()
                bleNotOpenTipsDialog = null
            }

            "EVENT_AUTH_CODE_SHAKE_HANDS_FAIL",
            "NOTIFY_FAIL",
            "CONNECTION_FAIL" -> { // 蓝牙连接失败，自动重试一次
                // On the first failure the flag is set and clickConnect is called again after 1000
                // ms without resetting the view; the return leaves onEvent. With no stored device,
                // the failure state is shown at once.
                if (!isAutoRetry) {
                    SingleAddManager.instance.mBleDevice?.let {bleDevice ->
                        isAutoRetry = true
                        lifecycleScope.launch {
                            delay(1000L)
                            LogUtil.log(TAG,"蓝牙连接重试一次")
                            if (blueMessage.type == "EVENT_AUTH_CODE_SHAKE_HANDS_FAIL") LogUploader.getInstance().logStep(bleDevice.mac,"单添加连接动画页面，授权码握手失败，蓝牙连接再重试一次")
                            else LogUploader.getInstance().logStep(bleDevice.mac,"单添加连接动画页面，蓝牙连接失败，再重试一次")
                            ConnectManager.getInstance().clickConnect(bleDevice)
                        }
                        return
                    }
                    connectFailViewState()
                } else {
                    // On a repeated failure the failure state is shown, the end time is stamped
                    // and result 2 with retry count 1 is reported. WiFi devices report through
                    // deviceConfigNetAnalyse with code 100; the others use addBleDeviceAnalyse.
                    connectFailViewState()
                    SingleAddManager.instance.mBleDevice?.let {bleDevice ->
                        LogUploader.getInstance().logStep(bleDevice.mac,"单添加连接动画页面，蓝牙连接失败，已经重试过一次")
                        if(DBManager.get().isWifiDevice(bleDevice.filter)){
                            SingleAddManager.instance.analysesTimeBean?.apply {
                                this.bleEndTime = System.currentTimeMillis()
                                bleRetryCnt = 1
                                AnalysesUtil.deviceConfigNetAnalyse(
                                    bleDevice.mac,
                                    bleDevice.filter,
                                    null,
                                    2, 100,
                                    bleDevice.rssi.toInt(), 0,
                                    this
                                )
                            }
                        }else{
                            SingleAddManager.instance.addBleAnalysesTimeBean?.let { bleTimeBean->
                                bleTimeBean.endTime = System.currentTimeMillis()
                                bleTimeBean.bleRetryCnt = 1
                                AnalysesUtil.addBleDeviceAnalyse(bleDevice.mac, bleDevice.filter, 2, bleDevice.rssi.toInt(),bleTimeBean)
                            }
                        }
                    }
                }
            }

            "FIRMWARE_VERSION" -> {//回复的设备固件版本编码，只记录日志
                // The version is only logged; it does not affect the flow.
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    val version = blueMessage.value.toString()
                    LogUploader.getInstance().logStep(it.mac,"设备固件版本号：$version")
                }
            }

            "EVENT_FIRST_HAND_SHAKE" -> {//第一次握手
                // Only logged; the flow continues on the "equip" event.
                SingleAddManager.instance.mBleDevice?.let { bleDevice ->
                    LogUploader.getInstance().logStep(bleDevice.mac,"单添加连接动画页面，第一次握手成功")
                }
            }

            else -> {

            }
        }
    }

    /**
     * Keeps the connecting animation up for at least 2000 ms. Success after 800 ms waits another
     * 1200 ms; success after 2500 ms navigates at once, and exactly 2000 ms takes the delay branch
     * with a zero wait.
     */
    private fun successAndRoutToPage(){
        val elapsedTime = System.currentTimeMillis() - mStartTime
        if (elapsedTime > 2000L) {
            navigateToActivity()
        } else {
            lifecycleScope.launch {
                delay(2000 - elapsedTime)
                navigateToActivity()
            }
        }
    }
}
