/*
 * Runs the connecting screen for the device held by DeviceSessionManager: a Bluetooth connection
 * is started when Bluetooth is on, and a Wi-Fi cloud check runs as well as, or instead of,
 * Bluetooth when the device is Wi-Fi capable, configured and owned. startConnect resets the shared
 * flags and shows the animation, then connectBlueDevice picks the channels; Bluetooth results
 * arrive through onEvent and Wi-Fi results through the RequestCallback in connectWifiDevice. The
 * isDualConnect, isDualBleConFail and isDualWifiConFail flags make a failure screen appear in dual
 * mode only once both channels have failed. On success, navigation waits until at least 2000 ms
 * have passed since the attempt began, runs once, then fades the content and finishes. Back
 * cancels the connections and returns the list position to the caller.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityConnectDeviceBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckWifiDeviceBean
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.loadDeviceIcon
import com.th.common.protocol.ProtocolManager
import com.th.common.storage.DBManager
import com.th.common.utils.ConnectManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ResourceUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.common.interfaces.RequestCallback
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "app/ConnectDevice")
class ConnectDeviceActivity : BaseBindingActivity<ActivityConnectDeviceBinding>() {

    /**
     * Retry calls startConnect, which does nothing while isConnecting is true; the buttons are
     * only shown after setViewVisible has cleared that flag, so a tap there starts a new attempt.
     */
    private fun addListener() {
        mBinding.tvFeedback.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this@ConnectDeviceActivity, "app/feedback")
        }

        mBinding.tvRetry.clickNoRepeat {
            startConnect()
        }
    }

    /**
     * Read from the intent in onCreate, default true; when false, a successful connection only
     * fades and finishes instead of opening the control page.
     */
    private var isStartActivity = true  //是否跳转控制页
    /**
     * Set by startConnect and used in onEvent to keep the connecting animation on screen for at
     * least 2000 ms.
     */
    private var mStartTime = 0L  //开始连接时间
    /**
     * Holds the delayed navigation posted in onEvent; onDestroy removes its callbacks so
     * navigation cannot run after the activity is destroyed.
     */
    private val mDelayHandler = Handler(Looper.getMainLooper())  //动画延时Handler

    /**
     * Alpha is reset to 1 first so the 500 ms fade always starts from fully visible; finish runs
     * only after the fade ends.
     */
    private fun animateAndFinish() {
        mBinding.contentLayout.alpha = 1f
        mBinding.contentLayout.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                finish()
            }
            .start()
    }

    /**
     * If no device is selected, nothing is started and the connecting animation keeps running with
     * no failure view.
     */
    private fun connectBlueDevice() {
        // 连接设备
        DeviceSessionManager.getInstance().getSelectedEqui()?.let {
            val isOpenBle = BleManager.getInstance().isBlueEnable()
            if (!isOpenBle) { // 蓝牙未打开的情况下，如果目标连接设备有绑定支持wifi连接，则开始连接wifi设备
                // Bluetooth is unusable here, so the Bluetooth channel is marked failed up front;
                // any Wi-Fi failure then calls setConnectFailView(true) and shows the failure view
                // at once.
                if (it.isWifiDevice() && it.isWifiConfig && it.belongsToMe) {
                    isDualBleConFail = true
                    connectWifiDevice(it.mac, it.cloudName)
                } else {
                    // A new dialog is created only when none is showing, and it is dismissed when
                    // BLE_ON arrives.
                    if (bleNotOpenTipsDialog?.isShowing != true) {
                        val alertDialog = DialogUtils.showKnowDialog(
                            this@ConnectDeviceActivity,
                            getString(R.string.please_open_blue)
                        )
                        bleNotOpenTipsDialog = alertDialog
                    }
                }
            } else { // 蓝牙开启状态下，如果目标设备有绑定支持WIFI功能，则蓝牙与WIFI同时连接
                // Shows the Bluetooth icon and text; in dual mode connectWifiDevice immediately
                // replaces them with the Wi-Fi ones.
                mBinding.connectTypeImage.setImageResource(R.drawable.ic_connect_ble)
                mBinding.connectStateText.text = getString(R.string.ble_connect_device_tips)
                // This class learns the Bluetooth outcome only through the BlueMessage cases
                // handled in onEvent.
                ConnectManager.getInstance().clickConnect(it)
                if (it.isWifiDevice && it.isWifiConfig && it.belongsToMe) {
                    // With this set, a Bluetooth failure in onEvent waits for the Wi-Fi result
                    // instead of showing the Bluetooth failure view.
                    isDualConnect = true
                    // 连接WIFI
                    connectWifiDevice(it.mac, it.cloudName)
                }
            }
        }
    }

    /**
     * True once the Bluetooth channel has failed, or when Bluetooth is off and only Wi-Fi is
     * tried.
     */
    private var isDualBleConFail = false
    /**
     * True once the cloud check has ended in any outcome other than a subscription.
     */
    private var isDualWifiConFail = false
    private var isDualConnect = false
    /**
     * Set when the device is owned and bound but isType is not 1; setConnectFailView then shows
     * the offline view.
     */
    private var isWifiDevOffline = false
    /**
     * Only isOwn == 1, isBind == 1 and isType == 1 lead to a subscription; success is then
     * expected as an onEvent message. For example, in dual mode a null result arriving first marks
     * Wi-Fi failed but shows nothing, because isDualBleConFail is still false; a later
     * CONNECTION_FAIL calls setConnectFailView(true) and the failure view appears.
     */
    private fun connectWifiDevice(macAddress: String, cloudName: String) {
        mBinding.connectTypeImage.setImageResource(R.drawable.ic_connect_wifi)
        mBinding.connectStateText.text = getString(R.string.wifi_connect_device_tips)
        WifiDeviceManager.getInstance().checkDeviceState(
            this@ConnectDeviceActivity,
            macAddress,
            object : RequestCallback<CheckWifiDeviceBean?> {
                override fun result(data: CheckWifiDeviceBean?) {
                    if (data != null) {
                        if (data.isOwn == 1 && data.isBind == 1) {
                            if (data.isType == 1) {
                                // Stored before subscribing; this class never reads it back.
                                SharedPrefs.setBooleanValue("establishJump", true)
                                WifiDeviceManager.getInstance().subscribeDevice(cloudName)
                            } else {
                                isDualWifiConFail = true
                                isWifiDevOffline = true
                                setConnectFailView(isDualBleConFail)
                            }
                        } else {
                            isDualWifiConFail = true
                            setConnectFailView(isDualBleConFail)
                        }
                    } else {
                        isDualWifiConFail = true
                        setConnectFailView(isDualBleConFail)
                    }
                }
            })
    }

    /**
     * Set true by setViewGONE and false by setViewVisible and BLE_ON; it stops startConnect from
     * overlapping attempts, for example when the network callback arrives mid-attempt.
     */
    private var isConnecting = false

    private fun initView() {
//找一个英文
        mBinding.titleBar.tvTitle.setTextColor(getResColor(R.color.white))
        mBinding.titleBar.ivLeft.setColorFilter(getResColor(R.color.white))
        mBinding.goodEnglishText.text = ResourceUtils.getRandomEnglishSentence()

        // The title prefers the name stored in the local database for this mac and falls back to
        // the session device's name.
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { it ->
            val familyDBDevice = toLocalDevice(it.mac)
            if (null != familyDBDevice) {
                mBinding.titleBar.tvTitle.setText(familyDBDevice.name)
            } else {
                mBinding.titleBar.tvTitle.setText(it.name)
            }
            setDeviceImg(it.id, it.filter.deviceMoldPid, it.filter.deviceMoldIcon)
        }
    }

    private fun setDeviceImg(deviceId: Long, pid: String, url: String?) {
        mBinding.ivDevice.loadDeviceIcon(pid, url)
        // A shared-element transition pairs views by this name, e.g. device id 42 gives
        // ITEM_IMAGE_ANIMATION_42.
        mBinding.ivDevice.transitionName = "ITEM_IMAGE_ANIMATION_$deviceId"
    }

    /**
     * Taken from the item_position extra and sent back as return_position when leaving with back.
     */
    private var mItemPosition = 0

    override fun leftClick() {
        onBackPressed()
    }

    /**
     * Cancels an in-progress Bluetooth connect before disconnecting; for Wi-Fi devices it
     * unsubscribes only when Wi-Fi is configured, then clears and releases the Wi-Fi manager
     * before returning RESULT_OK.
     */
    override fun onBackPressed() {

        DeviceSessionManager.getInstance().getSelectedEqui()?.let {
            if (BleManager.getInstance().isDeviceConnecting(it.mac)) {
                BleManager.getInstance().cancelConnect(it.mac)
            }
            BleManager.getInstance().disconnect(it.mac)
            if (it.isWifiDevice()) {
                if (it.isWifiConfig) WifiDeviceManager.getInstance()
                    .unsubscribeDevice(it.cloudName)
                WifiDeviceManager.getInstance().clearInstructions()
                WifiDeviceManager.getInstance().release()
            }
        }

        val intent = Intent()
        intent.putExtra("return_position", mItemPosition)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before startConnect, whose success path depends on isStartActivity.
        isStartActivity = intent.getBooleanExtra("isStartActivity", true)
        mItemPosition = intent.getIntExtra("item_position", 0)

        checkNetWork(true)
        initView()
        addListener()
        // If the network callback also fires, the isConnecting guard makes its startConnect call a
        // no-op during this attempt.
        startConnect()

    }

    override fun initViewBinding(): ActivityConnectDeviceBinding {
        return ActivityConnectDeviceBinding.inflate(layoutInflater)
    }

    private var bleNotOpenTipsDialog: AlertDialog? = null
    private lateinit var spannableString: SpannableString

    /**
     * Re-runs the connection when the network becomes available, unless an attempt is still in
     * progress.
     */
    override fun doSomethingWhenNetAvailable() {
        super.doSomethingWhenNetAvailable()
        startConnect()
    }

    private fun startConnect() {
        if (!isConnecting) {
            // The dual-connect flags are reset only when a new attempt starts.
            isDualConnect = false
            isDualBleConFail = false
            isDualWifiConFail = false
            isWifiDevOffline = false
            mStartTime = System.currentTimeMillis()
            mBinding.errorImage.visibility = View.GONE
            mBinding.connectDeviceImage.visibility = View.VISIBLE
            mBinding.goodEnglishText.visibility = View.VISIBLE
            Glide.with(this@ConnectDeviceActivity).asGif().load(R.drawable.connect_device_gif)
                .into(mBinding.connectDeviceImage)
            // Sets isConnecting before connectBlueDevice, so repeated calls during this attempt
            // are ignored.
            setViewGONE()
            connectBlueDevice()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setWifiConnectFailView() {
        setViewVisible()
        mBinding.connectStateText.text = getString(R.string.connect_fail_tips)
        mBinding.prompt1Text.text = getString(R.string.wifi_connect_device_fail_tips_1)
        mBinding.prompt2Text.text = getString(R.string.wifi_connect_device_fail_tips_2)
        mBinding.prompt3Text.text = getString(R.string.wifi_connect_device_fail_tips_3)
        mBinding.prompt4Text.text = getString(R.string.connect_device_fail_tips_4)
        mBinding.connectDeviceImage.visibility = View.GONE
        mBinding.errorImage.visibility = View.VISIBLE
        mBinding.errorImage.setImageDrawable(getDrawable(R.drawable.ic_state_fail))
        mBinding.goodEnglishText.visibility = View.GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setWifiConnectOfflineView() {
        setViewVisible()
        mBinding.connectStateText.text = getString(R.string.device_offline)
        mBinding.prompt1Text.text = getString(R.string.wifi_connect_device_fail_tips_1)
        mBinding.prompt2Text.text = getString(R.string.wifi_connect_device_fail_tips_2)
        mBinding.prompt3Text.text = getString(R.string.wifi_connect_device_fail_tips_3)
        mBinding.prompt4Text.text = getString(R.string.connect_device_fail_tips_4)
        mBinding.connectDeviceImage.visibility = View.GONE
        mBinding.errorImage.visibility = View.VISIBLE
        mBinding.errorImage.setImageDrawable(getDrawable(R.drawable.ic_state_offline))
        mBinding.goodEnglishText.visibility = View.GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setBleConnectFailView() {
        setViewVisible()
        mBinding.connectStateText.text = getString(R.string.connect_fail_tips)
        mBinding.prompt1Text.text = getString(R.string.connect_device_fail_tips_1)
        mBinding.prompt2Text.text = getString(R.string.connect_device_fail_tips_2)
        mBinding.prompt3Text.text = getString(R.string.connect_device_fail_tips_3)
        mBinding.prompt4Text.text = getString(R.string.connect_device_fail_tips_4)
        mBinding.connectDeviceImage.visibility = View.GONE
        mBinding.errorImage.visibility = View.VISIBLE
        mBinding.errorImage.setImageDrawable(getDrawable(R.drawable.ic_state_fail))
        mBinding.goodEnglishText.visibility = View.GONE
    }

    /**
     * Does nothing when isFail is false; when the device is offline, the offline view is applied
     * after the fail view and overwrites its status text and icon.
     */
    fun setConnectFailView(isFail: Boolean) {
        if (isFail) {
            setWifiConnectFailView()
            if (isWifiDevOffline) {
                setWifiConnectOfflineView()
            }
        }
    }

    /**
     * Every failure view passes through here, which ends the attempt and lets retry or a network
     * callback start a new one.
     */
    private fun setViewVisible() {
        isConnecting = false
        mBinding.prompt1Text.visibility = View.VISIBLE
        mBinding.prompt2Text.visibility = View.VISIBLE
        mBinding.prompt3Text.visibility = View.VISIBLE
        mBinding.prompt4Text.visibility = View.VISIBLE
        mBinding.tvFeedback.visibility = View.VISIBLE
        mBinding.tvRetry.visibility = View.VISIBLE
    }

    private fun setViewGONE() {
        isConnecting = true
        mBinding.prompt1Text.visibility = View.GONE
        mBinding.prompt2Text.visibility = View.GONE
        mBinding.prompt3Text.visibility = View.GONE
        mBinding.prompt4Text.visibility = View.GONE
        mBinding.tvFeedback.visibility = View.GONE
        mBinding.tvRetry.visibility = View.GONE
    }

    fun toLocalDevice(mac: String): BlueEqui? {
        // Returns null when the database has no device for this mac, which makes initView use the
        // session device's name.
        return DBManager.get().queryDevice(mac)
    }

    /**
     * Color, underline and click spans cover the trailing characters matching the literal's
     * length, e.g. a 12-character text gives span 8 to 12; a text shorter than the literal gives a
     * negative start.
     */
    private fun tvPrompt3(clickableText: String) {
        spannableString = SpannableString(clickableText)
        //文字颜色
        spannableString.setSpan(
            ForegroundColorSpan(getResColor(R.color.color_00A3F8)),
            clickableText.length - "重置方式".length,
            clickableText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            UnderlineSpan(),
            clickableText.length - "重置方式".length,
            clickableText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ToastUtils.show("点击了重置方式")
            }

            // The final paint state is underlined and drawn in the accent color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = getResColor(R.color.color_00A3F8)
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(
            clickableSpan,
            clickableText.length - "重置方式".length,
            clickableText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.prompt3Text.setText(spannableString)
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mBinding.prompt3Text.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun onDestroy() {
        unregisterEventBus()
        mDelayHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "BLE_ON" -> {
                // Clearing isConnecting forces startConnect to run even if an attempt was already
                // marked in progress.
                bleNotOpenTipsDialog?.dismiss()
                isConnecting = false
                startConnect()
            }

            "NOTIFY_FAIL",
            "EVENT_AUTH_CODE_SHAKE_HANDS_FAIL",
            "CONNECTION_FAIL" -> {
                // 如果是蓝牙与wifi同时连接的情况，要判断当前两种通道是否都连接失败
                isDualBleConFail = true
                // Without dual mode the Bluetooth failure view appears immediately; in dual mode a
                // view appears only if Wi-Fi has already failed.
                if (isDualConnect) {
                    setConnectFailView(isDualWifiConFail)
                } else {
                    setBleConnectFailView()
                }
            }

            "MSG_ESTABLISH_SUCCESS",
            "equip" -> {
                // Events carry the mac as a String; any other device's event is ignored by the
                // comparison below.
                val macId = blueMessage.value as String
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    if (TextUtils.equals(macId, it.mac)) {
                        FirebaseUtils.HOME.homeItemClick(it, true)
                        LogUtil.log("DayBetter", "接收连接成功通知，跳转控制页--${it.name}--${it.mac}")
                        // Example: 800 ms elapsed posts navigation after 1200 ms; 2500 ms elapsed
                        // navigates at once.
                        val duration = System.currentTimeMillis() - mStartTime

                        if (duration > 2000) {
                            navigateToActivity(it)
                        } else {
                            mDelayHandler.postDelayed({
                                navigateToActivity(it)
                            }, 2000 - duration)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both channels may report success, so only the first call to navigateToActivity takes effect.
     */
    private var isNavigated = false  //控制页已打开：蓝牙与WiFi两个通道都会通知连接成功

    private fun navigateToActivity(equi: BlueEqui) {
        if (isNavigated) return
        isNavigated = true
        if (isStartActivity) {
            val bundle = Bundle()
            bundle.putBoolean("isTransitionAnim", true)
            // The finish animation runs in the router callback, after the control page has been
            // requested with isTransitionAnim set.
            RouterUtil.getInstance().routerActivityWithAction(
                this,
                ProtocolManager.getControlPath(equi),
                bundle,
                null
            ) {
                animateAndFinish()
            }
        } else {
            animateAndFinish()
        }
    }
}
