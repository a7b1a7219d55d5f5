/*
 * Collects a Wi-Fi name and password for the selected device and passes them on to the
 * network-configuration progress screen. On creation, the form is either left blank for manual
 * entry or prefilled from the network chosen in WifiScanUtil. In that second case, any password
 * saved for that name is filled in too. Tapping confirm runs a chain of checks: the name is
 * present, the app is ready for devices using the 2.0 config flag, an empty password is confirmed,
 * and an optional length warning is shown. Any step can stop the flow or defer to a dialog before
 * executeWiFiConfig stores the credentials and routes onward. Timing fields on SingleAddManager's
 * analysesTimeBean are stamped on resume, on pause and at config start, and four bus event types
 * close the screen.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppActivityWifiInfoSetBinding
import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.WifiScanUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "app/wifiInfoSet")
class WiFiInfoSetActivity : BaseBindingActivity<AppActivityWifiInfoSetBinding>() {

    /**
     * Flipped by each eye-icon tap; true selects plain text and false the password mask.
     */
    private var isPwdVisible = false

    override fun initViewBinding(): AppActivityWifiInfoSetBinding {
        return AppActivityWifiInfoSetBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mBinding.ivChangeWifi.clickNoRepeat {
            val device = DeviceSessionManager.getInstance().selectedEqui
            // A missing device or flag counts as unsupported, so the list page then receives
            // false.
            val isSupported = device?.isSupportScanWiFi ?: false
            RouterUtil.getInstance().routerActivity(
                this,
                "app/WiFiList",
                bundleOf(
                    Pair("supportScanSSID",isSupported)
                )
            )
        }
        mBinding.tvSure.clickNoRepeat {
            val device = DeviceSessionManager.getInstance().selectedEqui
            // With no selected device the confirm tap does nothing at all.
            if(device != null) {
                if(mBinding.nameEdit.getText().isNullOrEmpty()) {
                    ToastUtils.show(getString(R.string.input_wifi_name_tip))
                    return@clickNoRepeat
                }
                // Devices with the 2.0 network flag are blocked while the application reports it
                // has not finished initialising, and the dialog offers a shortcut to the system
                // network settings instead of continuing.
                if (device.filter.isSupportConfigNet2_0 && !CaiApplication.getInstance().initDone) {
                    DialogUtils.showKnowDialogWithAction(
                        this,
                        getString(R.string.warning_net_off),
                        sureAction = {
                            AppUtils.openNetworkSettings(this)
                        }
                    )
                    return@clickNoRepeat
                }
                // the password itself is never written to the uploaded log
                LogUploader.getInstance().logStep(device.mac, "WiFi信息输入页面，用户点击连接按钮，WiFi名称：${mBinding.nameEdit.getText()}，WiFi密码：${if (mBinding.pwdEdit.getText().isNullOrEmpty()) "" else "******"}")
                // An empty password is allowed but needs explicit confirmation. The proceed action
                // then runs the same length check with an empty string, which can never trigger
                // the over-20 warning.
                if (mBinding.pwdEdit.getText().isNullOrEmpty()) {
                    DialogUtils.showConfirmDialog(
                        this,
                        msg = getString(R.string.wifi_config_pwd_empty_warning),
                        cancelTxt = getString(R.string.back),
                        sureTxt = getString(R.string.proceed),
                        {},
                        sureAction = {
                            checkPwdLength("")
                        }
                    )
                } else {
                    checkPwdLength(mBinding.pwdEdit.getText().toString())
                }
            }
        }
        mBinding.ivPwdState.clickNoRepeat {
            isPwdVisible = !isPwdVisible
            if (isPwdVisible) {
                mBinding.pwdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_show2)
            } else {
                mBinding.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_hide2)
            }
            // Moves the cursor to the end of the text after the transformation change; an empty
            // field gives position 0.
            mBinding.pwdEdit.setSelection(mBinding.pwdEdit.getText()?.length?:0)
        }
    }

    /**
     * Warns only when the product id requires the check and the password exceeds 20 characters.
     * For example, a 21-character password on such a product shows the dialog and continues only
     * on confirmation, while a 20-character one goes straight through. Cancel leaves the user on
     * the form.
     */
    fun checkPwdLength(pwd: String) {
        if (PidUtil.shouldCheckPwdLen(PidUtil.getPid()) && pwd.length > 20) {
            DialogUtils.showConfirmDialog(
                this,
                msg = getString(R.string.wifi_pwd_over_len20_tip),
                cancelTxt = getString(R.string.cancel),
                sureTxt = getString(R.string.continue_txt),
                {},
                sureAction = {
                    executeWiFiConfig(pwd)
                }
            )
        } else {
            executeWiFiConfig(pwd)
        }

    }

    private fun executeWiFiConfig(pwd: String) {
        // Resets the "startWifiConfig" flag before the progress page is opened.
        SharedPrefs.setBooleanValue("startWifiConfig", false)
        val ssid = mBinding.nameEdit.getText().toString()
        SharedPrefs.setStringValue("wifiName", ssid)
        // The password is stored under the SSID text itself as the key, besides the fixed
        // "wifiName" entry and the database copy.
        SharedPrefs.setStringValue(mBinding.nameEdit.getText().toString(), pwd)
        DBManager.get().saveWifiInfo(ssid, pwd)
        // Starts a fresh timing record for this attempt: the router MAC from the selected scan
        // result when one exists, the start time now, and the end time, BLE retry count and skip
        // type reset to zero. Skipped entirely when no bean exists.
        SingleAddManager.getInstance().analysesTimeBean?.let {
            WifiScanUtil.getInstance().selectedInfo?.let { info ->
                it.routerMac = info.bssid
            }
            it.startTime = System.currentTimeMillis()
            it.endTime = 0
            it.bleRetryCnt = 0
            it.skipType = 0
        }
        RouterUtil.getInstance().routerActivity(this,"app/configProgressPage")
    }

    private fun initView() {
        checkNetWork(false)
        // The "noMyWifi" extra selects manual entry: a blank editable name and no change-network
        // button.
        if (intent.getBooleanExtra("noMyWifi", false)) {
            mBinding.nameEdit.setText("")
            mBinding.nameEdit.isEnabled = true
            mBinding.ivChangeWifi.visibility = View.GONE
            mBinding.inputTip.setText(R.string.enter_wifi_information)
        } else {
            WifiScanUtil.getInstance().selectedInfo?.let {
                mBinding.nameEdit.setText(it.ssid)
                // The name stays editable only when the network is saved but not yet successfully
                // configured; otherwise it is locked to the scanned SSID.
                mBinding.nameEdit.isEnabled = it.isSaved && !it.savedAndConfigSuccess
                mBinding.ivChangeWifi.visibility = View.GONE
                mBinding.inputTip.setText(getString(R.string.enter_wifi_password))
                val pwd = SharedPrefs.getWifiPassword(it.ssid)!!
                // Only a non-empty saved password prefills the field, with the cursor placed after
                // its last character.
                if (pwd.isNotEmpty()) {
                    mBinding.pwdEdit.setText(pwd)
                    mBinding.pwdEdit.setSelection(pwd.length)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun titleResId() = R.string.wifi_connect
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Any of these four event types closes the screen; other types get only the base handling.
        when(blueMessage.type){
            "MSG_EVENT_NEED_FINISH",
            "EVENT_BACK_TO_WIFI_LIST",
            "EVENT_SKIP_CONFIG_NET",
            "EVENT_FAIL_SWITCH_WIFI" ->{
                finish()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        SingleAddManager.getInstance().analysesTimeBean?.let {
            // Each pause overwrites the previous stamp, so only the latest pause time is kept.
            it.wifiSetPagePauseTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        SingleAddManager.getInstance().analysesTimeBean?.let {
            // Like the pause stamp, only the most recent time the page became visible is kept.
            it.wifiSetPageShowTime = System.currentTimeMillis()
        }
    }

}
