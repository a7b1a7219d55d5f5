/*
 * Shows the screen that follows a successful network setup and closes out the add-device flow.
 * onCreate marks the saved WiFi record as configured, fills the name and Alexa/Google views, sends
 * light configuration data to the selected device and uploads analytics. Renaming goes from the
 * dialog to an EventBus message, then to a cloud update and the local database. Each onResume
 * refreshes the Alexa/Google bind state into SharedPrefs and the view. Back is disabled, so the
 * flow normally ends through Done, which may route to the device control page and always finishes
 * by posting a finish event.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppActivityConfigNetSuccessBinding
import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.protocol.ProtocolManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AlexaAccountClient
import com.th.common.utils.AlexaAppUtil
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.wifi.WifiDeviceManager
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

@RouterAnno(hostAndPath = "app/configNetSuccessPage")
class ConfigNetSuccessActivity :
    BaseBindingActivity<AppActivityConfigNetSuccessBinding>() {


    /**
     * The base activity uses this binding as mBinding, so the views are only ready after
     * super.onCreate.
     */
    override fun initViewBinding(): AppActivityConfigNetSuccessBinding {
        return AppActivityConfigNetSuccessBinding.inflate(
            layoutInflater
        )
    }

    /**
     * One dialog instance is reused, and its arguments are replaced each time it is shown.
     */
    private val mEditNameDialog = EditNameDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
        // initView and addListener both run after super.onCreate, because they read mBinding.
        SingleAddManager.getInstance().uploadAnalyses(1)
    }

    private fun addListener() {
        // The dialog opens only when a device is selected, and it receives that device's current
        // name; the new name comes back later as EVENT_ADDDEV_EDIT_DEVICE_NAME.
        mBinding.deviceNameLayout.clickNoRepeat {
            val info = DeviceSessionManager.getInstance().selectedEqui
            info?.let {
                val bundle = Bundle()
                bundle.putInt("nametype", 4)
                bundle.putString("equipName", it.name)
                mEditNameDialog.arguments = bundle
                mEditNameDialog.show(supportFragmentManager, "EditNameDialog")
            }
        }
        mBinding.alexaGoogleView.setAlexaClick {
            // Once the stored state says Alexa is bound, taps on Alexa do nothing.
            if (!SharedPrefs.isAlexaState()) {
                bindAlexa()
            }
        }
        mBinding.alexaGoogleView.setGoogleClick {
            bindGoogle()
        }
        mBinding.doneText.clickNoRepeat {
            // Without an Alexa binding, the user must dismiss the notice before clickDone runs;
            // otherwise it runs at once.
            if (!SharedPrefs.isAlexaState()) {
                DialogUtils.showKnowDialog(this, getString(R.string.alexa_alexa_alexa_alexa_app), getString(R.string.got_it)) {
                    clickDone()
                }
            } else {
                clickDone()
            }
        }
    }

    private fun bindAlexa() {
        AlexaAppUtil.bindAlexa(this, { showLoading() }, { dismissLoading() })
    }

    private fun bindGoogle() {
        AppUtils.openGoogleHome()
    }

    /**
     * Every branch ends in finishWithEvent: directly, or after routing to the control page inside
     * the router's action callback.
     */
    fun clickDone() {
        val info = DeviceSessionManager.getInstance().selectedEqui
        if (info != null) {
            //重置TimeBean
            SingleAddManager.getInstance().resetAnalyseTimeBean()
            if (info.isSocket) {
                // A socket device goes to its control page only when BLE is still connected and it
                // has a positive auth code; otherwise it is disconnected and the screen closes
                // without routing.
                if (BleManager.getInstance().isConnected(info.mac)
                    && info.deviceAuthCode > 0
                ) {
                    //BLE设备需要发送握手命令
                    AppCommandUtils.shakeHandsByCode(info.mac, info.deviceAuthCode)
                    RouterUtil.getInstance().routerActivityWithAction(
                        this,
                        ProtocolManager.getControlPath(info),
                        null
                    ) {
                        finishWithEvent()
                    }
                } else {
                    //断开连接
                    BleManager.getInstance().disconnect(info.mac)
                    finishWithEvent()
                }
            } else {
                RouterUtil.getInstance().routerActivityWithAction(
                    this,
                    ProtocolManager.getControlPath(info),
                    null
                ) {
                    finishWithEvent()
                }
            }
        } else {
            finishWithEvent()
        }
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //不允许返回
    }

    private fun finishWithEvent() {
        // Other screens listening for this message can close as well, so the whole add-device
        // stack is removed.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
        finish()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_ADDDEV_EDIT_DEVICE_NAME" -> {
                // The label updates right away, but device.name and the database change only after
                // the cloud update succeeds.
                val newName = blueMessage.name
                mBinding.deviceNameText.text = newName
                val currentDbBle = DeviceSessionManager.getInstance().selectedEqui
                currentDbBle?.let { device ->
                    showLoading()
                    // The device is identified to the cloud by its cloudName and realName.
                    WifiDeviceManager.getInstance().updateWifiDeviceName(device.cloudName, device.realName, newName, object : ResultCallback<Boolean> {
                        public override fun onSuccess(t: Boolean) {
                            dismissLoading()
                            device.name = newName
                            DBManager.get().updateDevice(device)
                            ToastUtils.show(getString(R.string.modified_successfully))
                        }

                        public override fun onFailed(e: Exception) {
                            dismissLoading()
                            ToastUtils.show(RequestHandler.getNetErrorMessage(this@ConfigNetSuccessActivity, e))
                        }
                    })
                }
            }
            "EVENT_ALEXA_BIND_SUCCESS" -> {
                // EVENT_ALEXA_BIND_FAIL is received but causes no action.
                ToastUtils.show(R.string.bind_success)
            }
            "EVENT_ALEXA_BIND_FAIL" -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the Alexa or Google app refreshes the shown bind
        // state.
        getThirdPartyBindState()
    }

    private fun getThirdPartyBindState() {
        AlexaAccountClient
            .getInstance()
            .queryBindState(object : ResultCallback<ThirdPartyBindStateBean?> {
                public override fun onSuccess(t: ThirdPartyBindStateBean?) {
                    if (t != null) {
                        // Any status above zero counts as bound, so 0 gives false and 1 or 2 give
                        // true; a null result leaves the stored state and view unchanged, and a
                        // failure is only logged.
                        SharedPrefs.setAlexaState(t.alexaBingStatus > 0)
                        SharedPrefs.setGoogleState(t.googleBingStatus > 0)
                        mBinding.alexaGoogleView.setAlexaBindState(t.alexaBingStatus > 0)
                        mBinding.alexaGoogleView.setGoogleBindState(t.googleBingStatus > 0)

                    }
                }

                public override fun onFailed(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    private fun initView() {
        mBinding.titleBar.titleText.setText(R.string.link)

        // The SSID saved under "wifiName" finds the WiFi record that this setup used; if none
        // matches, nothing is marked.
        val ssid = SharedPrefs.getStringValue("wifiName")
        val info = DBManager.get().querySavedWiFiBySsid(ssid)
        if (info != null) {
            info.configSuccess = true//配网成功
            DBManager.get().savedWifiInfoDao.update(info)
        }
        val isAlexaState = SharedPrefs.isAlexaState()

        // With Alexa already bound, the link prompt is hidden and the texts ask only for a device
        // name.
        mBinding.alexaGoogleView.visibility = if(isAlexaState) View.GONE else View.VISIBLE
        mBinding.alexaGoogleView.setAlexaHelpState(true)
        mBinding.alexaGoogleView.setGoogleHelpState(true)

        if (isAlexaState) {
            mBinding.tipTitleText.text = getString(R.string.name_your_device)
            mBinding.descText.text = getString(R.string.multi_edit_name_tip)
        } else {
            mBinding.tipTitleText.text = getString(R.string.link_alexa_google_now)
            mBinding.descText.text = getString(R.string.multi_edit_name_tip2)
        }
        val currentEqui = DeviceSessionManager.getInstance().selectedEqui
        if (currentEqui != null) {
            mBinding.deviceNameText.text = currentEqui.name
            // 配网完成后发送灯光配置数据
            AppCommandUtils.sendConfigLightData(false, true)
            if (currentEqui.isHumiture) {
                // Humiture devices get a first-use flag that is keyed by their cloudName.
                SharedPrefs.setFirstUseHumiture(currentEqui.cloudName, true)
            }
        }
    }
}
