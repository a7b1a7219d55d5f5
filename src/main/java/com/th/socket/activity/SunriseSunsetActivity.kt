/*
 * Lets the user edit a device's sunrise/sunset schedule: whether it is enabled, the power action
 * at sunrise and at sunset, and an offset in minutes for each. On creation it asks the selected
 * device for its current settings through CommandUtil and sends it a longitude/latitude pair.
 * Replies arrive as BlueMessage events in onEvent, which copies the values into the fields and
 * redraws through setView. Two shared dialogs write edits back into the same fields and mark the
 * screen unsaved. Saving sends every field in one setSunriseSunsetMode call, and the screen closes
 * when the device's set event comes back.
 */
package com.th.socket.activity

import android.os.Bundle
import android.view.View
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.SunriseSunset
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.LocationHelper
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySunriseSunsetBinding
import com.th.socket.dialog.MinuteSelectionDialog
import com.th.socket.dialog.SunriseSunsetSwitchDialog
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(
    hostAndPath = "socket/SunriseSunset"
)
/**
 * Holds the edited schedule in plain fields, and setView is the one place that copies them into
 * the views, so each change assigns fields first and then calls setView.
 */
class SunriseSunsetActivity : BaseBindingActivity<ActivitySunriseSunsetBinding>() {
    /**
     * Power action bytes: setView shows turn off for 0 and turn on for any other value, so the
     * defaults read as off at sunrise and on at sunset until a device reply replaces them.
     */
    private var sunriseAction:Byte = 0
    private var sunsetAction:Byte = 1
    private var mSunriseOffsetTime:Int = 0
    private var mSunsetOffsetTime:Int = 0
    /**
     * Set true by every user edit and cleared only by rightClick; while it is true, leaving the
     * screen asks to save first.
     */
    private var openSunriseSunsetNotSave = false
    /**
     * Mirrors the enable checkbox; setView writes it back into the checkbox, so it must be updated
     * before setView runs or the user's toggle would be undone.
     */
    private var enable = false
    companion object{
        // 1日出 2日落 3日出偏移 4日落偏移
        private const val SUNRISE_ACTION = 1
        private const val SUNSET_ACTION = 2
        private const val SUNRISE_OFFSET_ACTION = 3
        private const val SUNSET_OFFSET_ACTION = 4
        private const val SUNRISE_DELAY_ADVANEE = 5
        private const val SUNSET_DELAY_ADVANEE = 6

    }
    /**
     * Offset direction bytes: the minute callback sets 1 for a positive offset and 0 otherwise,
     * and a device read replaces them with the stored direction.
     */
    private var sunsetType = 0.toByte()
    /**
     * Records which row opened the shared switch dialog, so its single callback knows whether to
     * update the sunrise or the sunset field.
     */
    private var mSelectActionType = SUNRISE_ACTION

    override fun initViewBinding(): ActivitySunriseSunsetBinding {
        return ActivitySunriseSunsetBinding.inflate(layoutInflater)
    }

    private var sunriseType = 0.toByte()

    /**
     * initView must run before addListener because it creates the dialogs whose callbacks
     * addListener sets; the read request follows, so its reply finds the listeners in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
        getSunriseSunsetDetail()
        checkLatLng()
    }

    /**
     * Sends coordinates now if a GPS fix or an IP-based location is already known. Otherwise it
     * only requests the IP location, and the position goes out when EVENT_LOCATION_CHANGE reaches
     * onEvent.
     */
    private fun checkLatLng() {
        if (LocationHelper.getInstance().lastLocation == null && CaiApplication.getInstance().realIpBean == null){
            CheckNetUtil.getInstance().getRealIp()
        }else{
            sendLatLng()
        }
    }

    private fun getSunriseSunsetDetail() {
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            CommandUtil.readSunriseSunset()
        }
    }

    private fun addListener() {
        // Runs for user clicks only: marks the screen unsaved and copies the new checked state
        // into enable.
        mBinding.cbRepeatState.clickNoRepeat {
            openSunriseSunsetNotSave = true
            mBinding.titleBar.tvRight.visibility = View.VISIBLE
            enable = mBinding.cbRepeatState.isChecked
        }
        // Also fires when setView sets isChecked in code, so the cover over the settings follows
        // loaded values too: visible when disabled, gone when enabled.
        mBinding.cbRepeatState.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.groupCover.visibility = View.GONE
            } else {
                mBinding.groupCover.visibility = View.VISIBLE
            }
        }
        mBinding.rlSunriseState.clickNoRepeat {
            mSelectActionType = SUNRISE_ACTION
            mSunriseSunsetSwitchDialog.show(
                supportFragmentManager, getString(
                    R.string.sunrise),
                getString(R.string.turn_on),  getString(R.string.turn_off), sunriseAction
            )
        }
        mBinding.rlSunsetState.clickNoRepeat {
            mSelectActionType = SUNSET_ACTION
            mSunriseSunsetSwitchDialog.show(
                supportFragmentManager, getString(
                    R.string.sunset),
                getString(R.string.turn_on),  getString(R.string.turn_off), sunsetAction
            )
        }
        mSunriseSunsetSwitchDialog.callback = {
            openSunriseSunsetNotSave = true
            when (mSelectActionType) {
                SUNRISE_ACTION -> {
                    sunriseAction = it
                    setView()
                }
                SUNRISE_DELAY_ADVANEE -> {
                    sunriseType = it
                    setView()
                }
                SUNSET_ACTION -> {
                    sunsetAction = it
                    setView()
                }
                SUNSET_DELAY_ADVANEE -> {
                    sunsetType = it
                    setView()
                }
            }
        }
        mBinding.rlSunriseOffset.clickNoRepeat {
            mMinuteSelectionDialog.show(
                supportFragmentManager,  mSunriseOffsetTime,
                SUNRISE_OFFSET_ACTION)
        }
        mBinding.rlSunsetOffset.clickNoRepeat {
            mMinuteSelectionDialog.show(
                supportFragmentManager,  mSunsetOffsetTime,
                SUNSET_OFFSET_ACTION)
        }
        // The offset's direction is kept apart from its size: picking 15 gives offset 15 with type
        // 1, and picking 0 gives offset 0 with type 0.
        mMinuteSelectionDialog.callback = { minute, actionType ->
            openSunriseSunsetNotSave = true
            when (actionType) {
                SUNRISE_OFFSET_ACTION -> {
                    mSunriseOffsetTime = minute
                    if (mSunriseOffsetTime>0){
                        sunriseType = 1
                    }else{
                        sunriseType = 0
                    }
                    setView()
                }
                SUNSET_OFFSET_ACTION -> {
                    mSunsetOffsetTime = minute
                    if (mSunsetOffsetTime>0){
                        sunsetType = 1
                    }else{
                        sunsetType = 0
                    }
                    setView()
                }
            }
        }
        mBinding.closeCover.clickNoRepeat {

        }
        mBinding.closeCover2.clickNoRepeat {

        }
        mBinding.titleBar.tvRight.clickNoRepeat {
            rightClick()
        }
    }

    /**
     * Created in initView; any access before onCreate calls initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSunriseSunsetSwitchDialog: SunriseSunsetSwitchDialog
    private fun initView() {
        mSunriseSunsetSwitchDialog = SunriseSunsetSwitchDialog()
        mMinuteSelectionDialog = MinuteSelectionDialog()
        mBinding.titleBar.tvRight.setTextColor(getResColor(R.color.color_333333))
        mBinding.titleBar.tvRight.visibility = View.VISIBLE
        val bluetoothDevice = DeviceSessionManager.getInstance().selectedEqui
        bluetoothDevice?.apply {
            // A deviceClass of 39 gets the socket tip text and every other class gets the bulb
            // tip; with no selected device the tip keeps its layout text.
            if (bluetoothDevice.filter.deviceClass == 39){
                mBinding.tvSunriseSunsetSwitchTips.text = getString(R.string.sunrise_sunset_socket_enable_Tips)
            }else{
                mBinding.tvSunriseSunsetSwitchTips.text = getString(R.string.sunrise_sunset_bulb_enable_Tips)
            }
        }
        setView()
    }

    /**
     * With unsaved edits, a confirm dialog decides: the first lambda leaves without saving and the
     * trailing one saves through rightClick.
     */
    override fun leftClick() {
        if (openSunriseSunsetNotSave) {
            val msg: String = getString(R.string.save_sunrise_sunset)
            DialogUtils.showConfirmDialog(
                this,
                msg,
                { super.leftClick() }) { rightClick() }
            ToastUtils.show("")
        } else {
            super.leftClick()
        }
    }


    override fun onBackPressed() {
        if (openSunriseSunsetNotSave) {
            val msg: String = getString(R.string.save_sunrise_sunset)
            DialogUtils.showConfirmDialog(
                this,
                msg,
                { super.leftClick() }) { rightClick() }
            ToastUtils.show("")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clears the dirty flag before sending, and the screen stays open until the device answers
     * with EVENT_SET_SUNRISE_SUNSET. The checkbox state is sent rather than enable, and toByte
     * keeps only the low 8 bits of each offset.
     */
    override fun rightClick() {
        openSunriseSunsetNotSave = false
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            CommandUtil.setSunriseSunsetMode(mBinding.cbRepeatState.isChecked,sunriseType,mSunriseOffsetTime.toByte(),sunsetType,mSunsetOffsetTime.toByte(),sunriseAction,sunsetAction)
        }
    }

    override fun titleResId(): Int {
        return R.string.sunrise_and_sunset
    }

    override fun rightTextResId(): Int {
        return R.string.save
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_SET_SUNRISE_SUNSET" -> {
                finish()
            }
            "EVENT_LOCATION_CHANGE" -> {
                sendLatLng()
            }
            "EVENT_READ_SUNRISE_SUNSET" -> {
                // The cast runs before any assignment, so a value of the wrong type leaves every
                // field unchanged and is only logged.
                try {
                    val sunriseSunset = blueMessage.value as SunriseSunset
                    // A read replaces all seven schedule fields, enable included, but leaves the
                    // dirty flag as it was.
                    enable = sunriseSunset.enable
                    sunriseType = sunriseSunset.sunRiseOffSetDirect
                    mSunriseOffsetTime = sunriseSunset.sunRiseOffSet
                    sunriseAction = sunriseSunset.sunRisePowerState
                    sunsetType = sunriseSunset.sunSetOffSetDirect
                    mSunsetOffsetTime = sunriseSunset.sunSetOffSet
                    sunsetAction = sunriseSunset.sunSetPowerState
                    setView()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Redraws every row from the fields and changes none of them, so callers must assign first.
     * Offsets show as the number, a tab, then the minute label.
     */
    fun setView(){
        mBinding.cbRepeatState.isChecked = enable
        mBinding.tvSunriseState.text = getString(if (sunriseAction==0.toByte()) R.string.turn_off else R.string.turn_on)
        mBinding.tvSunsetState.text = getString(if (sunsetAction==0.toByte()) R.string.turn_off else R.string.turn_on)
        mBinding.tvSunriseOffset.text = "$mSunriseOffsetTime\t${getString(R.string.minute_lowercase)}"
        mBinding.tvSunsetOffset.text = "$mSunsetOffsetTime\t${getString(R.string.minute_lowercase)}"

        mBinding.titleBar.tvRight.visibility = if (openSunriseSunsetNotSave) View.VISIBLE else View.GONE
    }

    /**
     * Prefers the GPS fix over the IP-based location. Longitude is passed before latitude, each
     * turned into bytes by BluetoothByteUtils, and nothing is sent without a selected device.
     */
    private fun sendLatLng() {
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            val location = LocationHelper.getInstance().lastLocation
            if (location != null){
                val lngBytes = BluetoothByteUtils.convertLatLngToBytes(location.longitude)
                val latBytes = BluetoothByteUtils.convertLatLngToBytes(location.latitude)
                CommandUtil.sendLatLng(lngBytes, latBytes)
            }else{
                val realIpBean = CaiApplication.getInstance().realIpBean
                realIpBean?.apply {
                    val lngBytes = BluetoothByteUtils.convertLatLngToBytes(realIpBean.lng)
                    val latBytes = BluetoothByteUtils.convertLatLngToBytes(realIpBean.lat)
                    CommandUtil.sendLatLng(lngBytes, latBytes)
                }
            }

        }
    }

    /**
     * Created in initView; this one instance serves both offset rows, which it tells apart by the
     * action key passed to show and handed back to the callback.
     */
    private lateinit var mMinuteSelectionDialog: MinuteSelectionDialog
}
