/*
 * A test screen that builds vacation-mode, sunrise/sunset-mode and longitude/latitude commands
 * from form input and sends them through CommandUtil. onCreate calls initIp, vacationTest and
 * sunriseSunsetTest in that order, and each one wires listeners on the bound views. Radio-group
 * listeners store the current choice in byte variables, and the send buttons read those variables
 * when clicked. The IP button shows a loading state. onEvent ends that state and calls initIp
 * again when a BlueMessage of type "EVENT_LOCATION_CHANGE" arrives.
 */
package com.th.socket.activity

import android.os.Bundle
import android.view.View
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.LocationHelper
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivityVacationTestBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(
    hostAndPath = "socket/vacationTest"
)
class VacationTestActivity : BaseBindingActivity<ActivityVacationTestBinding>() {

    override fun initViewBinding(): ActivityVacationTestBinding =
        ActivityVacationTestBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(getLocalClassName())
        initIp()
        vacationTest()
        sunriseSunsetTest()
    }

    /**
     * Asks LocationHelper for the last location, shows realIpBean if it is present, and sets the
     * two button handlers. onEvent calls this again, so the handlers are set again on every
     * location-change event.
     */
    private fun initIp() {
        LocationHelper.getInstance().fetchLastLocation(this)
        val realIpBean = CaiApplication.getInstance().realIpBean
        realIpBean?.let {
            mBinding.tvIp.text = realIpBean.toString()
        }

        // Clears the IP text and shows loading. The loading state is dismissed only in onEvent,
        // after an "EVENT_LOCATION_CHANGE" message arrives.
        mBinding.btnGetIpAddress.clickNoRepeat {
            showLoading()
            mBinding.tvIp.text = ""
            CheckNetUtil.getInstance()
                .getRealIp()

        }

        mBinding.btnSendIpAddress.clickNoRepeat {
            // The device's last location is used first. If it is null, realIpBean's lng/lat are
            // used instead. If both are null, nothing is sent and a toast is shown. In both send
            // paths longitude is passed before latitude.
            var success = false
            val loc = LocationHelper.getInstance().getLastLocation()
            loc?.let {
                val lngBytes = BluetoothByteUtils.convertLatLngToBytes(loc.longitude)
                val latBytes = BluetoothByteUtils.convertLatLngToBytes(loc.latitude)
                CommandUtil.sendLatLng(lngBytes, latBytes)
                success = true
            }
            if (!success) {
                val realIpBean = CaiApplication.getInstance().realIpBean
                realIpBean?.let {
                    val lngBytes = BluetoothByteUtils.convertLatLngToBytes(realIpBean.lng)
                    val latBytes = BluetoothByteUtils.convertLatLngToBytes(realIpBean.lat)
                    CommandUtil.sendLatLng(lngBytes, latBytes)
                    success = true
                }
            }
            if (!success) {
                ToastUtils.show("经纬度获取异常，无法设置")
            }

        }
    }

    // 度假模式
    private fun vacationTest() {
        // Mapping: rb_double_time gives 0, rb_single_time gives 1, rb_sun_up_down gives 2,
        // rb_all_day gives 3. The time rows are visible only for modes that use them: both rows
        // for 0, only the first row for 1. The default of 3 matches the rb_all_day button checked
        // below.
        var type: Byte = 3

        mBinding.rgVacationMode.setOnCheckedChangeListener { _, index ->
            when (index) {
                R.id.rb_double_time -> {
                    type = 0
                    mBinding.llTime1.visibility = View.VISIBLE
                    mBinding.llTime2.visibility = View.VISIBLE
                }

                R.id.rb_single_time -> {
                    type = 1
                    mBinding.llTime1.visibility = View.VISIBLE
                    mBinding.llTime2.visibility = View.GONE
                }

                R.id.rb_sun_up_down -> {
                    type = 2
                    mBinding.llTime1.visibility = View.GONE
                    mBinding.llTime2.visibility = View.GONE
                }

                R.id.rb_all_day -> {
                    type = 3
                    mBinding.llTime1.visibility = View.GONE
                    mBinding.llTime2.visibility = View.GONE
                }
            }
        }

        // The listener is set before this check, so the check runs it and the row visibility
        // matches the selection from the start.
        mBinding.rgVacationMode.check(R.id.rb_all_day)

        // 0 means rb_not_random and 1 means rb_random. The listener and the check below keep this
        // value in step with the radio group.
        var random: Byte = 0

        mBinding.rgRandomOrNot.setOnCheckedChangeListener { _, index ->
            when (index) {
                R.id.rb_not_random -> {
                    random = 0
                }

                R.id.rb_random -> {
                    random = 1
                }
            }
        }

        mBinding.rgRandomOrNot.check(R.id.rb_not_random)

        mBinding.btnVacationSend.clickNoRepeat {
            val on = mBinding.cbVacation.isChecked
            val offLines = type
            val randomType = random
            // An empty field falls back to a default: 5 for min split, 60 for max split, 0 for
            // each time field. Text that is not an integer makes toInt() throw. toByte() keeps
            // only the low 8 bits, so an input of 300 is sent as 44 and an input of 200 is sent as
            // -56.
            val minSplit = if (mBinding.etMinSplit.text.isNotEmpty()) {
                mBinding.etMinSplit.text.toString().toInt().toByte()
            } else {
                5
            }
            val maxSplit = if (mBinding.etMaxSplit.text.isNotEmpty()) {
                mBinding.etMaxSplit.text.toString().toInt().toByte()
            } else {
                60
            }
            val t1Start = if (mBinding.etStart1.text.isNotEmpty()) {
                mBinding.etStart1.text.toString().toInt().toByte()
            } else {
                0
            }
            val t1End = if (mBinding.etEnd1.text.isNotEmpty()) {
                mBinding.etEnd1.text.toString().toInt().toByte()
            } else {
                0
            }
            val t2Start = if (mBinding.etStart2.text.isNotEmpty()) {
                mBinding.etStart2.text.toString().toInt().toByte()
            } else {
                0
            }
            val t2End = if (mBinding.etEnd2.text.isNotEmpty()) {
                mBinding.etEnd2.text.toString().toInt().toByte()
            } else {
                0
            }

            // type is passed as the offLines argument. The values read at click time are what get
            // sent.
            CommandUtil.setVacationMode(
                on,
                offLines,
                randomType,
                minSplit,
                maxSplit,
                t1Start,
                t1End,
                t2Start,
                t2End
            )
        }
    }

    /**
     * These field defaults match the initial checks in sunriseSunsetTest: delay (1) for both
     * sunrise and sunset, sunrise action off (0), sunset action on (1).
     */
    private var sunriseType: Byte = 1
    private var sunsetType: Byte = 1
    private var sunriseAction: Byte = 0
    private var sunsetAction: Byte = 1

    private fun sunriseSunsetTest() {
        // Delay maps to 1 and advance maps to 0. rgSunset below uses the same mapping.
        mBinding.rgSunrise.setOnCheckedChangeListener { _, index ->
            when (index) {
                R.id.rb_sunrise_delay -> {
                    sunriseType = 1
                }
                R.id.rb_sunrise_advance -> {
                    sunriseType = 0
                }
            }
        }
        mBinding.rgSunrise.check(R.id.rb_sunrise_delay)

        mBinding.rgSunset.setOnCheckedChangeListener { _, index ->
            when (index) {
                R.id.rb_sunset_delay -> {
                    sunsetType = 1
                }
                R.id.rb_sunset_advance -> {
                    sunsetType = 0
                }
            }
        }
        mBinding.rgSunset.check(R.id.rb_sunset_delay)

        // On maps to 1 and off maps to 0. rgSunsetOnOff below uses the same mapping.
        mBinding.rgSunriseOnOff.setOnCheckedChangeListener { _, index ->
            when (index) {
                R.id.rb_sunrise_on -> {
                    sunriseAction = 1
                }
                R.id.rb_sunrise_off -> {
                    sunriseAction = 0
                }
            }
        }
        mBinding.rgSunriseOnOff.check(R.id.rb_sunrise_off)

        mBinding.rgSunsetOnOff.setOnCheckedChangeListener { _, index ->
            when (index) {
                R.id.rb_sunset_on -> {
                    sunsetAction = 1
                }
                R.id.rb_sunset_off -> {
                    sunsetAction = 0
                }
            }
        }
        mBinding.rgSunsetOnOff.check(R.id.rb_sunset_on)

        mBinding.btnSunSend.clickNoRepeat {
            val on = mBinding.cbSunriseSunset.isChecked
            // These local vals shadow the fields and take a snapshot of them at click time.
            val sunriseType = sunriseType
            // An empty offset field defaults to 1. Other input follows the same toInt()/toByte()
            // rules as the vacation fields, so values above 127 wrap to negative bytes.
            val sunriseOffset = if (mBinding.etSunriseOffset.text.isNotEmpty()) {
                mBinding.etSunriseOffset.text.toString().toInt().toByte()
            } else {
                1
            }

            val sunsetType = sunsetType
            val sunsetOffset = if (mBinding.etSunsetOffset.text.isNotEmpty()) {
                mBinding.etSunsetOffset.text.toString().toInt().toByte()
            } else {
                1
            }
            CommandUtil.setSunriseSunsetMode(on, sunriseType, sunriseOffset, sunsetType, sunsetOffset, sunriseAction, sunsetAction)
        }
    }

    /**
     * Only "EVENT_LOCATION_CHANGE" is handled here. It ends the loading started by the IP button
     * and refreshes the displayed IP through initIp.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if (blueMessage.type == "EVENT_LOCATION_CHANGE") {
            dismissLoading()
            initIp()
        }
    }
}
