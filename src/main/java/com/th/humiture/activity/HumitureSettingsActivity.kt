/*
 * Shows and edits the settings of the humiture device currently selected in DeviceSessionManager.
 * onCreate runs initView, which fills the views it can from local state and starts getSettingData,
 * and then addListener, which wires the rows to dialogs, HumitureRequest calls or routed screens.
 * The fetched HumitureSettingsDataBean is kept in mHumitureSetDataBean and shared by the update*UI
 * methods; until it arrives, the reminder and calibration rows ignore taps, and the firmware row
 * only shows its offline notice. Temperature text depends on the unit held in CFConvertUtil
 * together with mUnit. Changes made elsewhere reach the screen through onEvent, and this screen
 * announces its own changes by posting BlueMessage events on EventBus.
 */
package com.th.humiture.activity

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureSettingsDataBean
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.dialog.CollectTypeDialog
import com.th.common.dialog.EditNameDialog
import com.th.common.dialog.NewSingleBtnPromptDialog
import com.th.common.dialog.WifiStateDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AlexaAccountClient
import com.th.common.utils.AlexaAppUtil
import com.th.common.utils.AppUtils
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.humiture.R
import com.th.humiture.data.HumitureSingleton
import com.th.humiture.databinding.ActivityHumitureSettingsBinding
import com.th.humiture.utils.HumitureRequest
import com.th.tvcolor.dialogs.SetBatteryRemindDialog
import com.th.tvcolor.dialogs.SetHumiRemindDialog
import com.th.tvcolor.dialogs.SetInterpDialog
import com.th.tvcolor.dialogs.SetTempRemindDialog
import com.xiaojinzi.component.anno.RouterAnno

import kotlin.math.roundToInt

@RouterAnno(hostAndPath = "humiture/settings")
class HumitureSettingsActivity : BaseBindingActivity<ActivityHumitureSettingsBinding>() {
    /**
     * Unit suffix appended to every temperature shown here; it stays empty until initTempUnit
     * runs, which initView does before any temperature text is built.
     */
    private var mUnit = ""
    /**
     * Last settings received from getSettingData; the reminder dialog callbacks also write into it
     * after a successful save, so it always mirrors what the device last accepted.
     */
    private var mHumitureSetDataBean: HumitureSettingsDataBean? = null
    /**
     * Collection intervals in minutes that updateSettingsUI accepts from the device; any other
     * value falls back to 5.
     */
    private val mCollectRange = intArrayOf(5,15,60,720,1440)
    /**
     * Interval in minutes used by getCustomTimeString; the value 5 stays in place until the
     * settings arrive or when the device reports a value outside mCollectRange.
     */
    var collectMinute = 5
    /**
     * Current collection mode as reported by the device (deviceCollectMode), passed to
     * CollectTypeDialog so it opens on that mode; 1 is used until the settings load.
     */
    var COLLECTION_MODE_TYPE = 1
    /**
     * Dialog instances are created once per activity and reused each time their row is tapped, so
     * each show call passes in the current bean values rather than relying on earlier state.
     */
    private val mNewSingleBtnPromptDialog = NewSingleBtnPromptDialog()
    private val mSetTempRemindDialog = SetTempRemindDialog()
    private var mSetHumiRemindDialog = SetHumiRemindDialog()
    private var mSetBatteryRemindDialog = SetBatteryRemindDialog()
    private var mSetInterpDialog = SetInterpDialog()
    private val wifiStateBinding = WifiStateDialog()

    /**
     * Inflates the view binding that the base class exposes as mBinding.
     */
    override fun initViewBinding(): ActivityHumitureSettingsBinding{
       return ActivityHumitureSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Returns false for this screen; any behaviour that depends on this flag lives in the base
     * class.
     */
    override fun showBleWarning(): Boolean {
        return false;
    }

    /**
     * Attaches the click handlers; called from onCreate after initView, so the handlers can read
     * the views initView has already filled.
     */
    private fun addListener() {
        FirebaseUtils.HUMITURE.humitureDevName()
        // Renaming only opens the dialog for devices the user owns; for shared devices the tap is
        // silently ignored. The new name is not applied here but comes back through the
        // "equipmentdeitname" event handled in onEvent.
        mBinding.rlRightname.clickNoRepeat {
            val dbBle = DeviceSessionManager.getInstance().selectedEqui
            dbBle?.let {
                if (!it.share) {
                    EditNameDialog().apply {
                        val bundle = Bundle()
                        bundle.putString("equipName", mBinding.tvDeviceName.text?.toString() ?: "")
                        // The dialog receives the current name for pre-filling and the nametype
                        // value -5, passed as it stands.
                        bundle.putInt("nametype", -5)
                        arguments = bundle
                        show(this@HumitureSettingsActivity.supportFragmentManager, "mEditNametDialog")
                    }
                }
            }
        }

        mBinding.rlMoreInfo.clickNoRepeat {
            FirebaseUtils.HUMITURE.humitureMoreInfo()
            RouterUtil.getInstance().routerActivity(this, "socket/moreInfo")
        }

        // A plain click listener is used here rather than clickNoRepeat.
        mBinding.rlWifiState.setOnClickListener{
            wifiStateBinding.show(supportFragmentManager, "mEditNametDialog")
        }

        // Firmware updates are offered only while the device is reachable over Wi-Fi; offline taps
        // show the connection notice instead. When online but the settings have not loaded, or no
        // newer firmware exists, the tap only records the analytics event.
        mBinding.rlFirmwareVersion.clickNoRepeat {
            DeviceSessionManager.getInstance().selectedEqui?.let { equi ->
                if (equi.isWifiOnline) {
                    mHumitureSetDataBean?.let {
                        FirebaseUtils.HUMITURE.humitureManageVersion(it.isHaveFirmware())
                        if (it.isHaveFirmware()) {
                            DialogUtils.showConfirmDialog(
                                this@HumitureSettingsActivity, getString(R.string.there_new_version_update),
                                { },
                                {
                                    this@HumitureSettingsActivity.showLoading()
                                    // Asks the cloud to push firmwareVersionNew to the device.
                                    // Whatever the result, the handler is told to run message 1
                                    // after 500 ms, which hides the loading view started just
                                    // above.
                                    HumitureRequest.setConfirmOTA(this@HumitureSettingsActivity, equi.cloudName, it.firmwareVersionNew,
                                        object :
                                            RequestCallback<Boolean> {
                                            override fun result(data: Boolean?) {
                                                handler.sendEmptyMessageDelayed(1, 500)
                                            }

                                        })
                                })
                        }
                    }
                }else{
                    getString(R.string.connect_fail_tip).apply {
                        DialogUtils.showKnowDialog(this@HumitureSettingsActivity, this)
                    }
                }
            }
        }

        // Deletion happens only after the user confirms; the confirm action is handed to
        // DeleteDeviceAction with this activity.
        mBinding.tvDelete.clickNoRepeat{
            getString(R.string.humiture_dev_delete_tip).apply {
                DialogUtils.showConfirmDialog(this@HumitureSettingsActivity, this,
                    ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.yes),
                    { },
                    DeleteDeviceAction(this@HumitureSettingsActivity))
            }
        }

        mBinding.rlShareManage.clickNoRepeat {
            FirebaseUtils.HUMITURE.humitureShareManage()
            RouterUtil.getInstance().routerActivity(
                this,
                "share/shareDeviceManage",
                Bundle().apply { putInt("type", 2) }
            )
        }

        // Click listener for the centigrade checkbox, which has already toggled when this runs;
        // taps are ignored while the device has no cloud name.
        mBinding.cbCentigrade.setOnClickListener {
            DeviceSessionManager.getInstance().selectedEqui?.let {
                if (it.cloudName != null && it.cloudName.isNotEmpty()) {
                    this@HumitureSettingsActivity.showLoading()
                    // Checked means Celsius, so the value sent is 0 for Celsius and 1 for
                    // Fahrenheit. Example: unticking the box sends 1, and on success
                    // initTempUnit(false) switches the suffix to the Fahrenheit string.
                    val isUncommon = if (!mBinding.cbCentigrade.isChecked) 1 else 0
                    HumitureRequest.setTemperatureUnit(
                        this,
                        it.cloudName,
                        isUncommon,
                        object : RequestCallback<Boolean> {
                            override fun result(data: Boolean?) {
                                if (data == true) {
                                    initTempUnit(isUncommon == 0)
                                }
                            }
                        }
                    )
                    // The loading view is closed by a timer rather than by the request callback:
                    // 600 ms after sending, handler message 1 dismisses it and posts
                    // CHANGE_TEMPERATURE_UNIT, even if the request has not finished or failed.
                    handler.sendEmptyMessageDelayed(1, 600)
                }
            }
        }

        mBinding.rlAcquisitionMode.clickNoRepeat {
            DeviceSessionManager.getInstance().selectedEqui?.let {
                if (it.cloudName != null && it.cloudName.isNotEmpty()) {
                    // Opens the mode picker on the current mode and the current interval text; the
                    // chosen mode is handled by CollectModeCallback, which receives this activity
                    // and the selected device.
                    CollectTypeDialog().show(
                        supportFragmentManager,
                        COLLECTION_MODE_TYPE,
                        getCustomTimeString(),
                        CollectModeCallback(this, it)
                    )
                }
            }
        }

        mBinding.cbShowAtMain.clickNoRepeat {
            DeviceSessionManager.getInstance().selectedEqui?.let {
                if (it.cloudName != null && it.cloudName.isNotEmpty()) {
                    showLoading()
                    // Sends 0 together with the new checkbox state (1 when checked, 0 when not);
                    // the reply is handled by HomepageDisplayDataCallback.
                    HumitureRequest.setHumitureHomepageDisplayVo(
                        this, it.cloudName,
                        0, if (mBinding.cbShowAtMain.isChecked) 1 else 0,
                        HomepageDisplayDataCallback(this, it)
                    )
                }
            }
        }

        //温度提醒
        mBinding.rlTempReminder.clickNoRepeat {
            // The dialog starts from the stored warn mode, single value and max/min values; after
            // the user confirms, the new values are sent to the cloud and only copied into the
            // bean when the request returns true, so a failed save leaves both the bean and the
            // text unchanged.
            DeviceSessionManager.getInstance().selectedEqui?.let {
                mHumitureSetDataBean?.let { bean ->
                    mSetTempRemindDialog.show(
                        supportFragmentManager,
                        bean.deviceTempWarn,
                        bean.deviceTempWarnValue,
                        bean.deviceTempWarnMaxValue,
                        bean.deviceTempWarnMinValue,
                        { warn, warnValue, maxValue, minValue ->
                            showLoading()
                            HumitureRequest.setTempRemind(this, it.cloudName, warn, warnValue, maxValue, minValue,
                                object : RequestCallback<Boolean> {
                                    override fun result(data: Boolean?) {
                                        dismissLoading()
                                        if (data == true) {
                                            bean.deviceTempWarn = warn
                                            // The bean stores the single threshold as a String, so
                                            // the value returned by the dialog is converted with
                                            // toString before being stored.
                                            bean.deviceTempWarnValue = warnValue.toString()
                                            bean.deviceTempWarnMaxValue = maxValue
                                            bean.deviceTempWarnMinValue = minValue
                                            updateTempReminderUI()
                                        }
                                    }
                                })
                        }
                    )
                }
            }
        }

        //湿度提醒
        mBinding.rlHumiReminder.clickNoRepeat {
            // Same flow as the temperature reminder: dialog values are sent first and copied into
            // the bean and the label only when the request returns true.
            DeviceSessionManager.getInstance().selectedEqui?.let {
                mHumitureSetDataBean?.let { bean ->
                    mSetHumiRemindDialog.show(
                        supportFragmentManager,
                        bean.deviceHumiWarn,
                        bean.deviceHumiWarnValue,
                        bean.deviceHumiWarnMaxValue,
                        bean.deviceHumiWarnMinValue,
                        { warn, warnValue, maxValue, minValue ->
                            showLoading()
                            HumitureRequest.setHumiRemind(this, it.cloudName, warn, warnValue, maxValue, minValue,
                                object : RequestCallback<Boolean> {
                                    override fun result(data: Boolean?) {
                                        dismissLoading()
                                        if (data == true) {
                                            bean.deviceHumiWarn = warn
                                            bean.deviceHumiWarnValue = warnValue.toString()
                                            bean.deviceHumiWarnMaxValue = maxValue
                                            bean.deviceHumiWarnMinValue = minValue
                                            updateHumiReminderUI()
                                        }
                                    }
                                })
                        }
                    )
                }
            }
        }
        //电池提醒
        mBinding.rlBatteryReminder.clickNoRepeat {
            // Battery reminder carries only an on/off mode and one threshold; as with the other
            // reminders, the bean changes only after the cloud reports success. The row itself is
            // only shown for owned devices that support data calibration.
            DeviceSessionManager.getInstance().selectedEqui?.let {
                mHumitureSetDataBean?.let { bean ->
                    mSetBatteryRemindDialog.show(
                        supportFragmentManager,
                        bean.deviceBaerttyWarn,
                        bean.deviceBaerttyWarnValue,
                        { warn, warnValue ->
                            showLoading()
                            HumitureRequest.setBatteryRemind(this, it.cloudName, warn, warnValue,
                                object : RequestCallback<Boolean> {
                                    override fun result(data: Boolean?) {
                                        dismissLoading()
                                        if (data == true) {
                                            bean.deviceBaerttyWarn = warn
                                            bean.deviceBaerttyWarnValue = warnValue
                                            updateBaerttyReminderUI()
                                        }
                                    }
                                })
                        }
                    )
                }
            }
        }
        mBinding.tvCalibration.clickNoRepeat {
            // Shows a help prompt only; its button callback does nothing.
            mNewSingleBtnPromptDialog.show(
                supportFragmentManager,
                getString(R.string.calibration_instructions),
                getString(R.string.calibration_help_prompt),
                { }
            )
        }

        //插值
        mBinding.clCalibration.clickNoRepeat {
            // Opens the offset dialog with the stored raw temperature and humidity differences;
            // the values the user picks go straight to uploadDifference.
            mHumitureSetDataBean?.let {
                mSetInterpDialog.show(
                    supportFragmentManager,
                    it.deviceTempDifference,
                    it.deviceHumiDifference,
                    { tempDifference, humiDifference -> uploadDifference(tempDifference, humiDifference) }
                )
            }
        }

        mBinding.thirdPartyBind.apply {
            // Alexa row: when the cached state says linked, the tap offers to unlink; otherwise it
            // starts the linking flow in bindAlexa.
            setAlexaClick {
                if (SharedPrefs.isAlexaState()){
                    DialogUtils.showConfirmDialog(
                        this@HumitureSettingsActivity, getString(R.string.third_party_unbind_alexa_tips),
                        getString(R.string.cancel), getString(R.string.unlink),
                        { },
                        {
                            this@HumitureSettingsActivity.showLoading()
                            // On success the view, the cached preference and other screens (via
                            // MSG_GET_THIRD_PARTY_BIND_STATE) are all switched to unlinked; on
                            // failure only the loading view is closed and the cached state is
                            // kept.
                            AlexaAccountClient.getInstance().unbind(AlexaAccountClient.Alexa,object :
                                ResultCallback<Boolean> {
                                override fun onSuccess(result: Boolean) {
                                    this@HumitureSettingsActivity.dismissLoading()
                                    mBinding.thirdPartyBind.setAlexaBindState(false)
                                    SharedPrefs.setAlexaState(false)
                                    EventBus.getDefault().post(BlueMessage("MSG_GET_THIRD_PARTY_BIND_STATE"))
                                    ToastUtils.show(getString(R.string.device_already_untethered_alexa))
                                }

                                override fun onFailed(ex: Exception) {
                                    this@HumitureSettingsActivity.dismissLoading()
                                }

                            })
                        })
                }else{
                    bindAlexa()
                }

            }

            // Google row works like the Alexa row, except that the unlinked case opens the Google
            // Home app through AppUtils instead of an in-app linking flow.
            setGoogleClick {
                if (SharedPrefs.isGoogleState()){
                    DialogUtils.showConfirmDialog(
                        this@HumitureSettingsActivity, getString(R.string.third_party_unbind_google_tips),
                        { },
                        {
                            this@HumitureSettingsActivity.showLoading()
                            AlexaAccountClient.getInstance().unbind(AlexaAccountClient.Google,object :
                                ResultCallback<Boolean> {
                                override fun onSuccess(result: Boolean) {
                                    this@HumitureSettingsActivity.dismissLoading()
                                    mBinding.thirdPartyBind.setGoogleBindState(false)
                                    SharedPrefs.setGoogleState(false)
                                    EventBus.getDefault().post(BlueMessage("MSG_GET_THIRD_PARTY_BIND_STATE"))
                                    ToastUtils.show(getString(R.string.device_already_untethered_google))
                                }

                                override fun onFailed(ex: Exception) {
                                    this@HumitureSettingsActivity.dismissLoading()
                                }

                            })
                        })
                }else{
                    AppUtils.openGoogleHome()
                }
            }
        }

        //历史数据
        mBinding.rlHistoryData.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "humiture/data")
        }
        //导出数据
        mBinding.rlExportData.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "humiture/ExportEmail")
        }
        // The radio buttons only send a request when the tapped unit differs from the current one,
        // so tapping the already selected unit does nothing. 1 requests Fahrenheit and 0 Celsius.
        mBinding.rbF.clickNoRepeat {
            if (CFConvertUtil.isTemperatureC()) {
                setTemperatureUnit(1)
            }
        }
        mBinding.rbC.clickNoRepeat {
            if (!CFConvertUtil.isTemperatureC()) {
                setTemperatureUnit(0)
            }
        }
    }

    private fun bindAlexa(){
        // Delegates the linking flow to AlexaAppUtil, giving it callbacks that show and hide this
        // screen's loading view.
        AlexaAppUtil.bindAlexa(this,{ showLoading() },{ dismissLoading() })
    }

    /**
     * Builds the interval label from collectMinute: below 60 it is shown in minutes, otherwise in
     * whole hours by integer division. Examples: 15 gives "15" plus the minute string, 720 gives
     * "12" plus the hour string and 60 gives "1" plus the hour string.
     */
    internal fun getCustomTimeString(): String {
        return if (collectMinute < 60)
            String.format(
                "%s%s",
                collectMinute.toString(),
                getString(R.string.minute_lowercase)
            ) else String.format(
            "%s%s",
            (collectMinute / 60).toString(), getString(R.string.hour_lowercase)
        )
    }

    // Message 1 hides the loading view and broadcasts the temperature unit change
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()){
        // Only message 1 is handled; other message codes are ignored. The handler runs on the main
        // looper, so the delayed messages sent from click handlers touch the views on the UI
        // thread.
        override fun handleMessage(msg: Message) {
            when(msg.what){
                1 -> {
                    this@HumitureSettingsActivity.dismissLoading()
                    EventBus.getDefault().post(BlueMessage("CHANGE_TEMPERATURE_UNIT"))
                }
            }
        }
    }
    
    @SuppressLint("SetTextI18n")
    private fun getLastTime() {
        DeviceSessionManager.getInstance().selectedEqui?.let {
            // Fetches the last export time for the selected device; the reply is handled by
            // LastTimeCallback with the device and this activity.
            HumitureRequest.getLastTime(this, it.cloudName, LastTimeCallback(it, this))
        }
    }

    /**
     * Loads the settings for the given cloud name and, on a non-null reply, replaces
     * mHumitureSetDataBean and redraws every section that depends on it. A null reply only hides
     * the loading view and leaves the old bean and text in place. Also called after
     * uploadDifference to pick up the new offsets.
     */
    internal fun getSettingData(deviceName: String) {
        showLoading()
        HumitureRequest.getSettingsData(this, deviceName,object  : RequestCallback<
                HumitureSettingsDataBean>{
            @SuppressLint("SetTextI18n")
            override fun result(data: HumitureSettingsDataBean?) {
                dismissLoading()
                data?.let {
                    mHumitureSetDataBean = it
                    // The unit must be applied before the UI updates below, because they read
                    // mUnit and CFConvertUtil.isTemperatureC() when they build their text.
                    initTempUnit(it.isTempTypeC())
                    updateSettingsUI()
                    updateTempReminderUI()
                    updateHumiReminderUI()
                    updateBaerttyReminderUI()
                }
            }

        })
    }

    private fun getThirdPartyBindState(){
        // Runs on every onResume so that links changed outside the app are picked up. Any status
        // above 0 counts as linked; the result is written both to SharedPrefs and to the view. On
        // failure the cached preferences shown by initView remain.
        AlexaAccountClient.getInstance().queryBindState(object :ResultCallback<ThirdPartyBindStateBean?>{
            override fun onSuccess(result: ThirdPartyBindStateBean?) {
                result?.let {
                    SharedPrefs.setAlexaState(it.alexaBingStatus>0)
                    SharedPrefs.setGoogleState(it.googleBingStatus>0)
                    mBinding.thirdPartyBind.setAlexaBindState(it.alexaBingStatus>0)
                    mBinding.thirdPartyBind.setGoogleBindState(it.googleBingStatus>0)
                }
            }

            override fun onFailed(e: Exception) {
                e.printStackTrace()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    internal fun initCalibrationUI() {
        mHumitureSetDataBean?.let {
            with(CFConvertUtil) {
                //校准
                var temperatureDeviation =
                    formatToFloat(it.deviceTempDifference.toFloat() / 10f)
                if (!isTemperatureC())
                    temperatureDeviation = interpolationConvertTempC2F(
                        temperatureDeviation
                    )
                mBinding.tvCalibrationTemp.visibility = if (temperatureDeviation.toFloat() == 0f) View.GONE else View.VISIBLE
                mBinding.tvCalibrationTemp.text = temperatureDeviation.toString() + mUnit
                val humiDeviation =
                    formatToFloat(it.deviceHumiDifference.toFloat() / 10f)
                mBinding.tvCalibrationHumi.visibility = if(humiDeviation.toFloat() == 0f) View.GONE else View.VISIBLE
                mBinding.tvCalibrationHumi.text = "$humiDeviation%"
                // Current temperature uses convertTemp in Celsius and convertTempC2F in
                // Fahrenheit, so it matches the unit of mUnit set earlier by initTempUnit.
                val currentTemperature = if (isTemperatureC()) convertTemp(
                    it.temp.toFloat()
                ) else convertTempC2F(
                    it.temp.toFloat()
                )
                mBinding.tvCurrentTemp.text = "$currentTemperature$mUnit"

                // Humidity is passed through convertTemp only for devices that support data
                // calibration; other devices show the raw humi value. If no device is selected
                // this label is left as it was.
                DeviceSessionManager.getInstance().selectedEqui?.let { equi->
                    if (equi.filter.isDeviceSupportDataCalibrate) {
                        val currentHumi = convertTemp(
                            it.humi.toFloat()
                        )
                        mBinding.tvCurrentHumi.text = "$currentHumi%"
                    } else {
                        mBinding.tvCurrentHumi.text = "${it.humi}%"
                    }
                }

            }
        }
    }

    /**
     * Sets the unit globally in CFConvertUtil and stores the matching suffix in mUnit; both must
     * agree, because the update methods read the global flag to choose the conversion and mUnit
     * for the text.
     */
    internal fun initTempUnit(isTempTypeC: Boolean) {
        CFConvertUtil.setTemperatureUnit(isTempTypeC)
        mUnit= if(isTempTypeC)
            getString(R.string.unit_temperature_c)
        else
            getString(R.string.unit_temperature_f)
    }

    /**
     * Fills everything that does not need the network: title, unit, device name, radio buttons,
     * Wi-Fi text and row visibility; then starts the settings and last-export-time requests.
     * Nothing is shown if no device is selected.
     */
    private fun initView() {
        mBinding.titleBar.tvTitle.text = getString(R.string.app_settings)
        initTempUnit(CFConvertUtil.isTemperatureC())
        DeviceSessionManager.getInstance().selectedEqui?.let {
            mBinding.tvDeviceName.text = it.name
            HumitureSingleton.getData(it.cloudName).humitureHomeData.let {homeDataBean->
                if (CFConvertUtil.isTemperatureC()) mBinding.rbC.isChecked =
                    true else mBinding.rbF.isChecked = true
            }
            refreshWifiState()
            // Shared devices hide every owner-only row, so none of their click handlers can be
            // reached.
            if (it.share) {
                mBinding.rlShareManage.visibility = View.GONE
                mBinding.rlFirmwareVersion.visibility = View.GONE
                mBinding.clCalibration.visibility = View.GONE
                mBinding.rlOwnerSetting.visibility = View.GONE
                mBinding.rlTempReminder.visibility = View.GONE
                mBinding.rlHumiReminder.visibility = View.GONE
                mBinding.rlBatteryReminder.visibility = View.GONE
                mBinding.rlAcquisitionMode.visibility = View.GONE
                mBinding.rlOwnerSettingMore.visibility = View.GONE
            } else {
                mBinding.rlShareManage.visibility = View.VISIBLE
                mBinding.rlFirmwareVersion.visibility = View.VISIBLE
                mBinding.rlOwnerSetting.visibility = View.VISIBLE
                mBinding.rlTempReminder.visibility = View.VISIBLE
                mBinding.rlHumiReminder.visibility = View.VISIBLE
                mBinding.rlAcquisitionMode.visibility = View.VISIBLE
                mBinding.rlOwnerSettingMore.visibility = View.VISIBLE
                // Calibration offsets and the battery reminder are only offered when the device
                // filter supports data calibration.
                if (it.filter.isDeviceSupportDataCalibrate) {
                    mBinding.clCalibration.visibility = View.VISIBLE //插值
                    mBinding.rlBatteryReminder.visibility = View.VISIBLE
                } else {
                    mBinding.clCalibration.visibility = View.GONE
                    mBinding.rlBatteryReminder.visibility = View.GONE
                }
            }
            // Without a cloud name the settings are never requested, so mHumitureSetDataBean stays
            // null and the rows that depend on it stay inert.
            if (!it.cloudName.isNullOrEmpty())
                getSettingData(it.cloudName)

            //alexa
            mBinding.thirdPartyBind.setAlexaBindState(SharedPrefs.isAlexaState())
            mBinding.thirdPartyBind.setGoogleBindState(SharedPrefs.isGoogleState())
            val calibrationUsePrompt =
                SharedPrefs.getCalibrationUsePrompt(it.cloudName)
            // The calibration hint is shown to owners only while the per-device preference is
            // true; pressing its button stores false, so it appears once per device.
            if (calibrationUsePrompt && !it.share) {
                mNewSingleBtnPromptDialog.show(
                    supportFragmentManager,
                    getString(R.string.hint),
                    getString(R.string.calibration_use_prompt),
                    { SharedPrefs.setCalibrationUsePrompt(it.cloudName, false) }
                )
            }

            // Shows the cached export time at once from HumitureSingleton, then getLastTime asks
            // for the current one.
            updateLastTimeView()
            getLastTime()
        }
    }

    /**
     * Uses the online flag already held by the selected device; later changes arrive through the
     * MSG_REFRESH_WIFI_STATE event.
     */
    private fun refreshWifiState(){
        DeviceSessionManager.getInstance().selectedEqui?.let {
            mBinding.tvWifiState.text = if (it.isWifiOnline) getString(R.string.wifi_online) else
                getString(R.string.wifi_offline)
        }
    }

    /**
     * Sends the unit chosen with the radio buttons: display 0 means Celsius, 1 means Fahrenheit.
     * Inside with(display), this is the requested display value and it is the request result.
     */
    private fun setTemperatureUnit(display: Int) {
        DeviceSessionManager.getInstance().selectedEqui?.let {
            showLoading()
            HumitureRequest.setTemperatureUnit(
                this, it.cloudName, display,
                object : RequestCallback<Boolean> {

                    @SuppressLint("SetTextI18n")
                    override fun result(data: Boolean?) {
                        dismissLoading()
                        data?.let {
                            with(display) {
                                // On success the global unit, the analytics event and the
                                // CHANGE_TEMPERATURE_UNIT broadcast follow the new unit.
                                if (it) {
                                    CFConvertUtil.setTemperatureUnit(this == 0)
                                    FirebaseUtils.HUMITURE.humitureCentigrade(this == 0)
                                    EventBus.getDefault().post(
                                        BlueMessage(
                                            "CHANGE_TEMPERATURE_UNIT"
                                        )
                                    )
                                } else {
                                    // On false the radio selection is reverted to the opposite
                                    // button: a rejected request for Celsius (0) checks rbF again,
                                    // and one for Fahrenheit checks rbC.
                                    if (this == 0) mBinding.rbF.isChecked =
                                        true else mBinding.rbC.isChecked = true
                                }
                            }
                        }
                            ?: kotlin.run {
                            // A null result is treated like a failure and reverts the radio
                            // selection the same way.
                            if (display == 0) mBinding.rbF.isChecked =
                                true else mBinding.rbC.isChecked = true
                        }
                    }

                })
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateBaerttyReminderUI() {
        mHumitureSetDataBean?.let { bean ->
            when (bean.deviceBaerttyWarn) {
                0 -> mBinding.tvBatteryReminder.text = getString(R.string.on_remind)
                1 -> {
                    mBinding.tvBatteryReminder.text = getString(R.string.set_is_reminder_threshold) + " : <" + bean.deviceBaerttyWarnValue + "%"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateHumiReminderUI() {
        mHumitureSetDataBean?.let { bean ->
            when (bean.deviceHumiWarn) {
                0 -> mBinding.tvHumiReminder.text = getString(R.string.on_remind)
                1 -> {
                    mBinding.tvHumiReminder.text = getString(R.string.set_is_reminder_threshold) + " : >" + " " + bean.deviceHumiWarnValue + "%"
                }

                2 -> {
                    mBinding.tvHumiReminder.text = getString(R.string.set_is_reminder_threshold) + " : <" + " " + bean.deviceHumiWarnValue + "%"
                }

                3 -> { //小于最小值 或 大于最大值
                    mBinding.tvHumiReminder.text = getString(R.string.set_is_reminder_threshold) + " : <" + " " + bean.deviceHumiWarnMinValue + "% " + getString(R.string.or) + " > " + bean.deviceHumiWarnMaxValue + "%"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateLastTimeView() {
        DeviceSessionManager.getInstance().selectedEqui?.let {
            HumitureSingleton.getData(it.cloudName).exportTimeData.let{
                if (it.exportTime.isNotEmpty()) {
                    mBinding.tvExportTime.visibility = View.VISIBLE
                    mBinding.tvExportTime.text = "${getString(R.string.last_export_time)} ${it.exportTime}"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSettingsUI() {
        mHumitureSetDataBean?.let {
            mBinding.ivFirmwareNew.visibility = if (it.isHaveFirmware()) View.VISIBLE else View.GONE
            mBinding.cbShowAtMain.isChecked = it.isDeviceHomeDisplay()
            mBinding.cbCentigrade.isChecked = it.isTempTypeC()
            // An empty firmware version is shown as "0.0.1".
            mBinding.tvFirmwareVersion.text = it.firmwareVersion.let {
                if (it.isEmpty()) "0.0.1" else it
            }
            COLLECTION_MODE_TYPE = it.deviceCollectMode
            // An empty interval string counts as 0, which is not in mCollectRange and so becomes
            // 5; likewise "30" becomes 5, while "720" is kept and labelled as 12 hours.
            val collectModeValue = if (it.deviceCollectModeValue.isEmpty()) 0 else it.deviceCollectModeValue.toInt()
            collectMinute = if(mCollectRange.contains(collectModeValue)) collectModeValue else 5
            // Mode 1 shows the energy-saving label, mode 2 the custom interval from
            // getCustomTimeString, and every other mode the economic label.
            when (it.deviceCollectMode) {
                1 -> mBinding.tvAcquisitionMode.text = getString(R.string.energy_saving_mode)
                2 -> mBinding.tvAcquisitionMode.text = getCustomTimeString()
                else -> mBinding.tvAcquisitionMode.text = getString(R.string.economic_model)
            }
            initCalibrationUI()
        }
    }

    @SuppressLint("SetTextI18n")
    internal  fun updateTempReminderUI() {
        mHumitureSetDataBean?.let { bean ->
            when (bean.deviceTempWarn) {
                0 -> {
                    mBinding.tvTempReminder.text = getString(R.string.on_remind)
                }

                1 -> { //高
                    // The single threshold goes through the same converters as the current
                    // temperature and is rounded to a whole degree before the unit suffix is
                    // added.
                    val convertTemp = if(CFConvertUtil.isTemperatureC())
                        CFConvertUtil.convertTemp(bean.deviceTempWarnValue.toFloat()).roundToInt()
                    else
                        CFConvertUtil.convertTempC2F(bean.deviceTempWarnValue.toFloat()).roundToInt()
                    mBinding.tvTempReminder.text = getString(R.string.set_is_reminder_threshold) + " : > " + convertTemp + mUnit
                }

                2 -> { //低
                    val convertTemp = if(CFConvertUtil.isTemperatureC())
                        CFConvertUtil.convertTemp(bean.deviceTempWarnValue.toFloat()).roundToInt()
                    else
                        CFConvertUtil.convertTempC2F(bean.deviceTempWarnValue.toFloat()).roundToInt()
                    mBinding.tvTempReminder.text = getString(R.string.set_is_reminder_threshold) + " : < " + convertTemp + mUnit
                }

                // The min and max values are stored in tenths, so they are divided by 10 first;
                // e.g. min 155 and max 305 in Celsius give 15.5 and 30.5, which roundToInt turns
                // into 16 and 31. In Fahrenheit the divided value goes through convertC2F before
                // rounding.
                3 -> {
                    val convertMinTemp = if(CFConvertUtil.isTemperatureC())
                        (bean.deviceTempWarnMinValue.toFloat()/10f).roundToInt()
                    else
                        CFConvertUtil.convertC2F((bean.deviceTempWarnMinValue.toFloat()/10f)).roundToInt()
                    val convertMaxTemp = if(CFConvertUtil.isTemperatureC())
                        (bean.deviceTempWarnMaxValue.toFloat()/10f).roundToInt()
                    else
                        CFConvertUtil.convertC2F((bean.deviceTempWarnMaxValue.toFloat()/10f)).roundToInt()
                    mBinding.tvTempReminder.text = (getString(R.string.set_is_reminder_threshold) + " : < " + convertMinTemp + mUnit + " " + getString(R.string.or) + " > " + convertMaxTemp + mUnit)
                }
            }
        }

    }

    /**
     * Sends the new offsets and then, whatever the result, reloads the settings so the calibration
     * section shows what the cloud now holds, and posts EVENT_UPLOAD_DIFFERENCE for other screens.
     * The loading view shown here is closed by getSettingData's reply.
     */
    internal fun uploadDifference(tempDifference: Int, humiDifference: Int) {
        DeviceSessionManager.getInstance().selectedEqui?.let {
            showLoading()
            HumitureRequest.uploadDifference(
                this,
                it.cloudName,
                tempDifference,
                humiDifference,
                object : RequestCallback<Boolean> {

                    override fun result(data: Boolean?) {
                        getSettingData(it.cloudName)
                        EventBus.getDefault().post(
                            BlueMessage(
                                "EVENT_UPLOAD_DIFFERENCE"
                            )
                        )
                    }
                })
        }
    }

    override fun leftClick() {
        super.leftClick()
    }

    /**
     * After the default back handling, leftClick is also called, which only forwards to the base
     * class.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        leftClick()
    }

    /**
     * The order matters: initView sets the unit and loads data before addListener attaches
     * handlers that read the same state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        initView()
        addListener()
    }

    /**
     * Handles events posted by dialogs and other screens after the base class has seen them;
     * unknown types are ignored here.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_REFRESH_WIFI_STATE" -> {
                // The event value is cast to Boolean, so senders of MSG_REFRESH_WIFI_STATE must
                // put a Boolean in it.
                val state = blueMessage.value as Boolean
                if (state) {
                    mBinding.tvWifiState.setText(R.string.wifi_online);
                } else {
                    mBinding.tvWifiState.setText(R.string.wifi_offline);
                }
            }

            "EVENT_EXPORT_DATA_SUCCESS" -> {
                // A finished export refreshes the last export time from the cloud.
                getLastTime()
            }

            "EVENT_ALEXA_BIND_SUCCESS" -> {
                ToastUtils.show(R.string.bind_success)
            }

            "equipmentdeitname" -> {
                // Result of the rename dialog: the name is changed in the cloud first, and only on
                // success is it written to the device object, the label and the local database,
                // and announced with EVENT_CHANGE_NAME. On failure a network error message is
                // shown and the old name stays everywhere.
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    showLoading("")
                    WifiDeviceManager.getInstance().updateWifiDeviceName(it.cloudName,it.realName,blueMessage.name,object:
                        ResultCallback<Boolean>{
                        override fun onSuccess(result: Boolean) {
                            dismissLoading()
                            it.name = blueMessage.name
                            mBinding.tvDeviceName.text = blueMessage.name
                            DBManager.get().updateDevice(it)
                            ToastUtils.show(getString(R.string.modified_successfully))
                            EventBus.getDefault().post(
                                BlueMessage(
                                    "EVENT_CHANGE_NAME"
                                )
                            )
                        }

                        override fun onFailed(e: Exception) {
                            dismissLoading()
                            ToastUtils.show(RequestHandler.getNetErrorMessage(this@HumitureSettingsActivity,e))
                        }
                    })
                }
            }
        }
    }

    /**
     * Refreshes the Alexa and Google link state each time the screen comes to the front, so a
     * return from the linking flow updates the rows.
     */
    override fun onResume() {
        super.onResume()
        getThirdPartyBindState()
    }
}
