/*
 * Shows a full-screen, centred alert for one temperature and humidity warning push, with device
 * name, temperature, humidity and battery level, each coloured by its own warning flag. Callers
 * pass the push through show(), which stores it before the dialog exists. The dialog's show
 * listener then fills the views from it through initView(). setHumitureWarningPushData() reruns
 * initView() on a dialog that already exists. The only way to close it is the confirm button,
 * because the back key is consumed.
 */
package com.th.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.BlueEqui
import com.th.common.bean.HumitureWarningPush
import com.th.common.databinding.CommonDialogHumitureRemindBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getColor
import com.th.common.ext.sizeSpan
import com.th.common.storage.DBManager
import com.th.common.utils.CFConvertUtil
import androidx.fragment.app.FragmentManager
import java.util.Locale

class HumitureRemindDialog : BaseDialogFragment() {

    private lateinit var mBinding: CommonDialogHumitureRemindBinding
    /**
     * Stays null until show() or setHumitureWarningPushData() sets it; while null, initView()
     * fills no fields and only wires the confirm button.
     */
    private var mWarningPush: HumitureWarningPush? = null

    /**
     * Everything that reads the push runs inside one try block, so an exception part way through
     * leaves the fields after it unchanged. An example is temp being null at temp!! or the device
     * query returning null. The confirm button is wired after the try, so it still works.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        mWarningPush?.apply {
            try {
                val blueEqui = DBManager.get().queryDeviceByCloudName(deviceName)
                // Shows an empty name when no stored device has this cloud name.
                mBinding.tvPushDeviceName.text = blueEqui?.name ?: ""

                //温度报警
                val warnTemp = warnTemp
                if (!warnTemp.isNullOrEmpty() && warnTemp.equals("1")) {
                    mBinding.tvTemperature.setTextColor(getColor(R.color.color_DC3332))
                    mBinding.ivTemp.setImageResource(R.drawable.ic_temp_warning)
                } else {
                    mBinding.tvTemperature.setTextColor(getColor(R.color.color_00A3F8))
                    mBinding.ivTemp.setImageResource(R.drawable.ic_temp_y)
                }
                //云端数据
                val temp = temp
                val humi = humi
                val battery = battery.toInt()

                //当前设备的温度单位
                val isUnitLong = TextUtils.equals(tempDisplayType, "0")
                val carParkData = CFConvertUtil.formatTempFloatToString(
                    isUnitLong,
                    temp!!.toFloat(),
                    deviceName
                )
                // Draws the tail of the formatted text, the range from its last index up to its
                // length, at 0.6 of the normal size. For a 5-character string the range is 4..5.
                mBinding.tvTemperature.sizeSpan(
                    carParkData,
                    IntRange(carParkData.length - 1, carParkData.length),
                    0.6f
                )
                val temperatureTitle = if (!isUnitLong) {
                    String.format(
                        Locale.US,
                        "%s(%s)",
                        getString(R.string.temperature),
                        getString(R.string.unit_temperature_f)
                    )
                } else {
                    String.format(
                        Locale.US,
                        "%s(%s)",
                        getString(R.string.temperature),
                        getString(R.string.unit_temperature_c)
                    )
                }
                mBinding.tvTemperatureTitle.setText(temperatureTitle)

                //湿度报警
                val warnHumi = warnHumi
                if (!warnHumi.isNullOrEmpty() && warnHumi.equals("1")) {
                    mBinding.tvHumidity.setTextColor(getColor(R.color.color_DC3332))
                    mBinding.ivHumi.setImageResource(R.drawable.ic_humi_warning)
                } else {
                    mBinding.tvHumidity.setTextColor(getColor(R.color.color_00A3F8))
                    mBinding.ivHumi.setImageResource(R.drawable.ic_humidity_y)
                }
                val isCurrentHumiDev = isCurrentHumiDev(deviceName)
                // The humidity text is set only when a stored device matches the push's cloud
                // name; otherwise the layout's own text stays.
                if (isCurrentHumiDev != null) {
                    if (isCurrentHumiDev.filter.isDeviceSupportDataCalibrate) {
                        mBinding.tvHumidity.setText(CFConvertUtil.convertTemp(humi!!))
                    } else {
                        mBinding.tvHumidity.setText(humi)
                    }
                }
                // "%%" becomes a literal percent sign, giving for example "Humidity(%)".
                val humiTitel = String.format(Locale.US, "%s(%%)", getString(R.string.humidity))
                mBinding.tvHumidityTitle.setText(humiTitel)

                //电量
                mBinding.tvBattery.setText("$battery%")
                // Unlike the temperature and humidity flags, this comparison also treats a null
                // flag as not warning without a separate null check.
                if (TextUtils.equals(warnBattery, "1")) {
                    mBinding.ivBattery.setImageResource(R.drawable.ic_battery_low)
                    mBinding.tvBattery.setTextColor(getColor(R.color.color_DC3332))
                } else {
                    mBinding.ivBattery.setImageResource(R.drawable.ic_battery_full)
                    mBinding.tvBattery.setTextColor(getColor(R.color.color_00A2E6))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mBinding.tvSure.clickNoRepeat {
            dismiss()
        }
    }

    /**
     * Scans all stored devices in order and returns the first whose cloudName equals deviceName.
     * With duplicate names the earliest one wins, and it returns null when none match. The !!
     * throws if the query returns null; the caller's try block catches that.
     */
    private fun isCurrentHumiDev(deviceName: String): BlueEqui? {
        val allBlueDevice = DBManager.get().queryAllDevice()!!
        for (i in allBlueDevice.indices) {
            val device = allBlueDevice[i]
            if (device.cloudName != null && device.cloudName == deviceName) {
                return device
            }
        }
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(requireContext(), R.style.MyDialog)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = CommonDialogHumitureRemindBinding.inflate(layoutInflater)
        // The listener is attached before the dialog is shown, so initView() runs after mBinding
        // is inflated and mWarningPush is set.
        mDialog.setOnShowListener { initView() }
        mDialog.setContentView(mBinding.root)
        // Swallow the back key so the dialog is closed only through the confirm button
        mDialog.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        val window = mDialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        // MATCH_PARENT in both directions makes the window fill the screen, so the style's
        // background covers everything behind the card.
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wlp
        return mDialog
    }

    /**
     * Needs mBinding, which onCreateDialog sets; calling this before the dialog is created leaves
     * the lateinit property uninitialised when initView() reads it.
     */
    fun setHumitureWarningPushData(warningPush: HumitureWarningPush) {
        this.mWarningPush = warningPush
        initView()
    }

    fun show(fragmentManager: FragmentManager, warningPush: HumitureWarningPush) {
        this.mWarningPush = warningPush
        // The class's simple name is used as the fragment tag.
        super.show(fragmentManager, HumitureRemindDialog::class.java.simpleName)
    }
}
