/*
 * Shows live readings and one-day charts for the selected temperature and humidity device. The
 * device comes from DeviceSessionManager, and its values are cached in HumitureSingleton keyed by
 * cloudName. onCreate draws from that cache and starts a 20-second refresh spin. onResume then
 * asks the server for home data, the export time and the day history; each callback writes into
 * the cache and redraws from it. Live values also arrive from BLE advertisements and EventBus
 * messages, following the same write-cache-then-updateHumitureView path, while series of up to 25
 * points use a fixed chart and longer ones a scrolling chart whose last labels and values are kept
 * for interval zooming.
 */
package com.th.humiture.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureRecordDayDataBean
import com.th.common.bean.HumitureWarningPush
import com.th.common.bean.MainHumitureBean
import com.th.common.bean.MsgHumidityState
import com.th.common.dialog.HelpTipsDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AnimUtils
import com.th.common.utils.BlueScanTask
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScanRecordUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.humiture.R
import com.th.humiture.bean.LastTimeBean
import com.th.humiture.databinding.ActivityHumitureBinding
import com.th.humiture.dialog.FastDataDialog
import com.th.humiture.dialog.SelectScaleDialog
import com.th.humiture.dialog.SetUploadFrequencyDialog
import com.th.humiture.utils.AAChartViewUtils
import com.th.humiture.utils.AAScrollChartUtils
import com.th.humiture.utils.HumitureRequest
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Registered under the route humiture/control. mBinding comes from initViewBinding, and the base
 * class drives the title bar through leftClick, rightClick and the other overrides below.
 */
@RouterAnno(hostAndPath = "humiture/control")
class HumitureActivity : BaseBindingActivity<ActivityHumitureBinding>() {

    /**
     * True when at least one point in mHumiDataList is not the -1280 marker. It is set by the
     * day-chart and empty-fill methods and passed to the chart options with the points;
     * isTempValuable does the same for mTempDataList.
     */
    var isHumiValuable: Boolean = false
    var isTempValuable: Boolean = false

    override fun initViewBinding(): ActivityHumitureBinding = ActivityHumitureBinding.inflate(layoutInflater)

    /**
     * Each flag is set by one of the two first requests, home data and day history, and
     * loadDataEnd stops the spinner only when both are true. They are only ever set to true in
     * this class, so after the first pair of loads either later callback alone stops the spinner.
     */
    private var mIsChartDataLoadEnd: Boolean = false
    private var mIsHomeDataLoadEnd: Boolean = false

    /**
     * Handle returned by AnimUtils.executeRotAnim for the refresh icon, kept so
     * stopRefreshAnimator can cancel it.
     */
    private var mRefreshAnimator: ValueAnimator? = null
    /**
     * X positions recorded at ACTION_DOWN on each chart; ACTION_MOVE measures horizontal travel
     * from them.
     */
    private var startChartHumiX: Float = 0.toFloat()
    private var startChartTempX: Float = 0.toFloat()
    /**
     * Given the latest temperature, humidity and battery by updateHumitureView each time the
     * readings are redrawn.
     */
    private val mFastDataDialog: FastDataDialog = FastDataDialog()


    /**
     * Points of the one-day series, parsed from the cached comma-separated strings, with -1280
     * entries kept in place. With no history each list holds 25 markers so the chart still draws,
     * and the list size picks the fixed or scrolling chart in initTemperatureChart and
     * initHumidityChart.
     */
    private var mTempDataList: MutableList<Float> = mutableListOf()
    private var mHumiDataList: MutableList<Float> = mutableListOf()
    /**
     * True while no refresh spin is running, and the refresh button starts a fast sample only
     * then. The animator callback and stopRefreshAnimator set it back.
     */
    private var mIsRefreshAnimatorEnd = true


    /**
     * 添加监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addListener() {
        // The radio buttons only send a request when the tapped unit differs from the current one.
        // Fahrenheit is sent as 1 and Celsius as 0.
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

        mBinding.llExportData.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "humiture/ExportEmail")
        }
        mBinding.tvMoreData.clickNoRepeat {
            FirebaseUtils.HUMITURE.humitureMore()
            RouterUtil.getInstance().routerActivity(this, "humiture/data")
        }
        // The flag is cleared after every tap, even when a spin is already running. It becomes
        // true again from the animator callback or stopRefreshAnimator.
        mBinding.llRefresh.clickNoRepeat {
            if (mIsRefreshAnimatorEnd) {
                fastData()
            }
            mIsRefreshAnimatorEnd = false
        }
        mBinding.ivFastHelp.clickNoRepeat {
            DialogUtils.showKnowDialog(
                this,
                getString(R.string.fast_sampling_help_text),
                getString(R.string.got_it)
            ) {
            }
        }
        mBinding.ivFastHelp.clickNoRepeat {
            val dialog = HelpTipsDialog()
            dialog.show(supportFragmentManager)
        }

        // Registered under TAG and removed in onDestroy. Only a scan whose mac equals the selected
        // device's mac is parsed; a reading taken from it updates the cache, redraws and stops the
        // spinner, the same end state as an EVENT_HUMIDITY_STATE message.
        BlueScanTask.addInsertCallback(TAG) { bleDevice ->
            val equi: BlueEqui? = DeviceSessionManager.getInstance()
                .getSelectedEqui()
            if (equi != null) {
                if (TextUtils.equals(bleDevice.mac, equi.mac)
                ) {
                    // The manufacturer data is read as a sparse array; each entry is written as
                    // its key in hex, an '=', then its bytes in hex.
                    val array = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).getManufacturerSpecificData()
                    val builder = StringBuilder()
                    for (i in 0 until array.size()) {
                        // keyAt gives an int key, and %02X pads it to at least two upper-case hex
                        // digits, so 10 becomes "0A" and 0x1234 stays "1234".
                        val key = String.format(
                            "%02X",
                            array.keyAt(i)
                        )
                        builder.append(key).append("=")
                            .append(
                                BluetoothByteUtils.bytesToHex(array.valueAt(i))
                            )
                    }
                    val data = builder.toString()
                    LogUtil.loge("快速采样收到蓝牙广播===data==>$data")
                    // Splitting on '=' gives exactly two parts only when the array held a single
                    // entry. Scans with no entries, or with several concatenated entries, are
                    // skipped.
                    val split = data.split("=")
                    if (split.size == 2) {
                        // 跳过前8位十六进制字符, 其后8位为温度、湿度(及电量)
                        var result = split[1]
                        result = result.substring(8, result.length)
                        // Only a value of exactly 8 hex characters after the skip (16 before it)
                        // without FFFFFFFF is used. For "00E63C5A" without calibration: temp =
                        // 0x00E6 = 230 plus deviceTempDifference, humi = 0x3C = 60, battery = 0x5A
                        // = 90. With calibration the last four characters give humi = 0x3C5A =
                        // 15450 plus deviceHumiDifference, and no battery is read.
                        if (result.length == 8 && !result.contains("FFFFFFFF")) {
                            // The temperature offset from the cached home data is added in both
                            // branches; the humidity offset only when the device supports data
                            // calibration.
                            val data = com.th.humiture.data.HumitureSingleton.getData(equi.cloudName)
                                .humitureHomeData
                            if (equi.filter.isDeviceSupportDataCalibrate) {
                                val temp = Integer.parseInt(result.substring(0, 4), 16) + data.deviceTempDifference
                                val humi = Integer.parseInt(result.substring(4, 8), 16) + data.deviceHumiDifference
                                com.th.humiture.data.HumitureSingleton.getData(equi.cloudName)
                                    .updateTempHumiData(temp, humi)
                            } else {
                                val temp = Integer.parseInt(result.substring(0, 4), 16) + data.deviceTempDifference
                                val humi = Integer.parseInt(result.substring(4, 6), 16)
                                val battery = Integer.parseInt(result.substring(6, result.length), 16)
                                com.th.humiture.data.HumitureSingleton.getData(equi.cloudName)
                                    .updateTempHumiBatteryData(temp, humi, battery)
                            }
                            // The cache is written first so updateHumitureView reads the new
                            // values. Stopping the spinner here ends the fastData wait as soon as
                            // a matching scan arrives.
                            updateHumitureView()
                            stopRefreshAnimator()
                        }
                    }
                }
            }
        }

        // A horizontal drag of more than 4 px from the touch-down point asks the enclosing scroll
        // view not to intercept, so the chart can scroll sideways. A smaller travel hands the
        // gesture back for vertical scrolling, even within the same drag.
        mBinding.lineChartTemperature.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startChartTempX = event.x
                }

                MotionEvent.ACTION_MOVE -> {
                    val disX = abs(event.x - startChartTempX)
                    if (disX > 4) {
                        mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                    } else {
                        mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                    }
                }

                // Up and cancel always release the lock, so the scroll view intercepts again on
                // the next gesture.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event to the chart view's own handling.
            false
        }

        // Same gesture rule as the temperature chart, with its own touch-down x.
        mBinding.lineChartHumidity.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startChartHumiX = event.x
                }

                MotionEvent.ACTION_MOVE -> {
                    val disX = abs(event.x - startChartHumiX)
                    if (disX > 4) {
                        mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                    } else {
                        mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                    }
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // Zoom draws reuse the label list and values cached by the last non-zoom draw of
        // updateTempChart, which runs only for series above 25 points; before such a draw the
        // cached lists are empty. The chosen interval is stored, so the dialog reopens on it.
        mBinding.tvTempScale.clickNoRepeat {
            mSelectScaleDialog.show(supportFragmentManager, mTempInterval) { interval, scaleText ->
                mTempInterval = interval
                mBinding.tvTempScale.text = scaleText
                updateTempChart(true, interval)
            }
        }
        // Same flow for humidity, using mHumidityInterval and the humidity cache.
        mBinding.tvHumidityScale.clickNoRepeat {
            mSelectScaleDialog.show(supportFragmentManager, mHumidityInterval) { interval, scaleText ->
                mHumidityInterval = interval
                mBinding.tvHumidityScale.text = scaleText
                updateHumidityChart(true, interval)
            }
        }

    }

    /**
     * 快速采样
     */
    private fun fastData() {
        // The scan cache is cleared before asking for a fast sample. The spin started next lasts
        // until a matching reading arrives by scan or EVENT_HUMIDITY_STATE, or until AnimUtils
        // reports it ended.
        BlueScanTask.clearCache()
        FirebaseUtils.HUMITURE.humitureRefresh()
        startRefreshAnimator(20000)
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            HumitureRequest.fastData(this, equi.cloudName)
        }
    }


    /**
     * Resets the humidity series to 25 -1280 markers and draws it; used when the cached string
     * cannot be parsed. With 25 points initHumidityChart takes the fixed-chart path.
     */
    private fun fillHumiEmptyData() {
        mHumiDataList.clear()
        isHumiValuable = false
        for (i in 0 until 25) {
            mHumiDataList.add(-1280f)
        }
        initHumidityChart()
    }

    /**
     * Temperature counterpart of fillHumiEmptyData.
     */
    private fun fillTempEmptyData() {
        mTempDataList.clear()
        isTempValuable = false
        for (i in 0 until 25) {
            mTempDataList.add(-1280f)
        }
        initTemperatureChart()
    }

    /**
     * 获取设备首页数据
     */
    private fun getHomeData() {
        // With no selected device no request is sent, and mIsHomeDataLoadEnd stays as it was. A
        // null response still marks the load as ended, so the spinner can stop.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            HumitureRequest.getHomePageData(this, equi.cloudName, object : RequestCallback<MainHumitureBean> {
                override fun result(data: MainHumitureBean?) {
                    if (data != null) {
                        // The unit is applied before the cached data is updated and the view
                        // redrawn, so the numbers are formatted in the server's unit; a day chart
                        // drawn before in the other unit is drawn again. temp and humi are
                        // truncated to Int by toInt.
                        val unitChanged = CFConvertUtil.isTemperatureC() != data.isTempC()
                        CFConvertUtil.setTemperatureUnit(data.isTempC())

                        // Battery, warning settings and the calibration offsets are cached with
                        // the readings. The offsets are later added to scanned readings in
                        // addListener.
                        com.th.humiture.data.HumitureSingleton.getData(equi.cloudName).updateHumitureData(
                            data.isOnline(), data.temp.toInt(),
                            data.humi.toInt(), data.battery, data.deviceBaerttyWarnValue,
                            data.deviceHumiDifference, data.deviceTempDifference, data.isDeviceBaerttyWarn()
                        )
                        updateHumitureView()
                        if (unitChanged) initTemperatureChart()
                    }
                    mIsHomeDataLoadEnd = true
                    loadDataEnd()
                }
            })
        }
    }

    /**
     * 获取温湿度数据(最近一天)
     */
    @SuppressLint("NewApi")
    private fun getHumitureData() {
        // The request asks for one day's data using the current local time in yyyy-MM-dd HH:mm:ss
        // form. Each cached string is compared with the response, and a chart is rebuilt only when
        // its string changed, so a repeat onResume with equal data leaves the charts untouched.
        val blueEqui = DeviceSessionManager.getInstance().getSelectedEqui()
        if (blueEqui != null) {
            val calendar = Calendar.getInstance()
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val dateTime: String = LocalDateTime.now().format(formatter)
            HumitureRequest.getDayData(this, dateTime, 1,
                object : RequestCallback<HumitureRecordDayDataBean> {
                    override fun result(data: HumitureRecordDayDataBean?) {
                        if (data != null) {
                            val humitureHistoryData = com.th.humiture.data.HumitureSingleton.getData(blueEqui.cloudName).humitureHistoryData
                            if (humitureHistoryData.temps != data.temps) {
                                com.th.humiture.data.HumitureSingleton.getData(blueEqui.cloudName)
                                    .updateTempsHistoryData(data.temps)
                                updateTempDayChartView()
                            }
                            if (humitureHistoryData.humis != data.humis) {
                                com.th.humiture.data.HumitureSingleton.getData(blueEqui.cloudName)
                                    .updateHumisHistoryData(data.humis)
                                updateHumiDayChartView()
                            }
                        }
                        // Set even when the response is null, matching getHomeData.
                        mIsChartDataLoadEnd = true
                        loadDataEnd()
                    }
                })
        }
    }

    /**
     * 获取上次导出数据的时间
     */
    private fun getLastTime() {
        // Only a non-empty export time replaces the cached one, so a blank response keeps the
        // previous text on screen.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            HumitureRequest.getLastTime(this, equi.cloudName, object : RequestCallback<LastTimeBean> {
                override fun result(data: LastTimeBean?) {
                    if (data != null) {
                        if (!data.exportTTime.isNullOrEmpty()) {
                            com.th.humiture.data.HumitureSingleton.getData(equi.cloudName)
                                .updateExportTimeData(data.exportTTime)
                            updateLastTimeView()
                        }
                    }
                }
            })
        }
    }

    /**
     * 初始化湿度图表
     */
    private fun initHumidityChart() {
        // More than 25 points switch to the scrolling chart. Twenty-five or fewer, which includes
        // the empty fill, are drawn as a fixed chart: labels and values come back through a
        // callback, then getLabelMax supplies the axis maximum and gap.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            if (mHumiDataList.size > 25) {
                updateHumidityChart(false)
            } else {
                AAChartViewUtils.initLabelList(
                    false,
                    mHumiDataList,
                    true,
                    equi.cloudName,
                    equi.filter.isDeviceSupportDataCalibrate,
                ) { xLabelList, get14DHumidityValues ->
                    AAChartViewUtils.getLabelMax(get14DHumidityValues) { humidityLabelMax, humidityLabelGap ->
                        val aaChartModel = AAChartViewUtils.initAAChartModel(xLabelList, get14DHumidityValues)
                        val aaOptions = AAChartViewUtils.initAAOptions(
                            aaChartModel,
                            isHumiValuable,
                            "%",
                            humidityLabelMax,
                            humidityLabelGap
                        )
                        mBinding.lineChartHumidity.aa_drawChartWithChartOptions(aaOptions)
                    }
                }
            }
        }
    }

    /**
     * 初始化温度图表
     */
    private fun initTemperatureChart() {
        // Same split as initHumidityChart. The unit string is read from CFConvertUtil at draw
        // time, so this runs again after a unit change to relabel the axis, as the
        // CHANGE_TEMPERATURE_UNIT event and getHomeData do.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            if (mTempDataList.size > 25) {
                updateTempChart(false)
            } else {
                val unit = if (!CFConvertUtil.isTemperatureC()) {
                    "℉"
                } else {
                    "℃"
                }
                AAChartViewUtils.initLabelList(
                    true,
                    mTempDataList,
                    true,
                    equi.cloudName,
                    equi.filter.isDeviceSupportDataCalibrate,
                ) { xLabelList, get14DTemperatureValues ->
                    AAChartViewUtils.getLabelMax(get14DTemperatureValues) { temperatureLabelMax, temperatureLabelGap ->
                        val aaChartModel = AAChartViewUtils.initAAChartModel(xLabelList, get14DTemperatureValues)
                        val aaOptions = AAChartViewUtils.initAAOptions(
                            aaChartModel,
                            isTempValuable,
                            unit,
                            temperatureLabelMax,
                            temperatureLabelGap
                        )
                        mBinding.lineChartTemperature.aa_drawChartWithChartOptions(aaOptions)
                    }
                }
            }
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        setTitleName()
        mBinding.tvHumidityTitle.text = String.format(Locale.US, "%s(%%)", getString(R.string.humidity))
        val suffix = getString(R.string.minute_lowercase)
        // With the default interval of 5, the label reads 5 followed by the minute_lowercase text.
        mBinding.tvTempScale.text = String.format(Locale.US, "%s%s", mTempInterval.toString(), suffix)
        mBinding.tvHumidityScale.text = String.format(Locale.US, "%s%s", mHumidityInterval.toString(), suffix)
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            // On the first open of a device that is not shared, the upload-frequency dialog is
            // shown and the flag is cleared at once. It therefore appears once per cloudName, even
            // if the dialog is closed without a choice.
            val isFirstUse = SharedPrefs.getFirstUseHumiture(equi.cloudName)
            if (isFirstUse!! && !equi.share) {
                mSetUploadFrequencyDialog.show(supportFragmentManager) { mode, interval ->
                    setCollectMode(mode, interval)
                }
                SharedPrefs.setFirstUseHumiture(equi.cloudName, false)
            }
        }
        // Views are filled from the cached singleton data before any request returns. The spin
        // started here runs until loadDataEnd sees both first loads finish.
        updateHumitureView()
        updateLastTimeView()
        updateTempDayChartView()
        updateHumiDayChartView()
        startRefreshAnimator(20000)
    }

    /**
     * 数据加载完成
     */
    private fun loadDataEnd() {
        if (mIsHomeDataLoadEnd && mIsChartDataLoadEnd) {
            stopRefreshAnimator()
        }
    }

    /**
     * Both dialogs are created once with the activity and reused for every show.
     */
    private val mSelectScaleDialog = SelectScaleDialog()
    private val mSetUploadFrequencyDialog = SetUploadFrequencyDialog()
    /**
     * Chart intervals in minutes, 5 by default. Each is the value its scale dialog opens on and
     * the value passed to zoom draws.
     */
    var mTempInterval: Int = 5
    var mHumidityInterval: Int = 5


    /**
     * Labels and values from the last non-zoom scroll-chart draw; zoom draws filter these instead
     * of recomputing from the raw lists.
     */
    private var mXTempLabelList: List<String> = mutableListOf()
    private var mTempValues: List<Any> = mutableListOf()
    private var mXHumidityLabelList: List<String> = mutableListOf()
    private var mHumidityValues: List<Any> = mutableListOf()
    /**
     * 缩放计算
     */
    internal fun scaleData(values: List<Any>, callback: (scaleTime: Int, scaleX: Int) -> Unit) {
        // Picks the values passed as minWidth and tickInterval from the point count. 289 or more
        // keep 7800 and 3, 97 to 288 give 2800, 49 to 96 give 1550, 25 to 48 give 925, and 5 to 24
        // give 0 and 0. Fewer than 5 match no branch and keep 7800 and 3; for example, 120 points
        // give 2800 and 3.
        var scaleTime = 7800
        var scaleX = 3
        if (values.size < 289) {
            if (values.size >= 97) {
                scaleTime = 2800
            } else if (values.size >= 49) {
                scaleTime = 1550
            } else if (values.size >= 25) {
                scaleTime = 925
            } else if (values.size >= 5) {
                scaleTime = 0
                scaleX = 0
            }
        }
        callback(scaleTime, scaleX)
    }

    // 湿度
    internal fun updateHumidityChart(isZoomEvent: Boolean, intervalMinutes: Int = 5) {
        // A non-zoom draw builds labels from mHumiDataList and caches them with the values. A zoom
        // draw filters that cache by intervalMinutes through searchScaleLabelList, the only path
        // that reads intervalMinutes. Both paths then take the axis maximum, gap and scroll
        // position w from getLabelMax, and the width and tick interval from scaleData.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            if (!isZoomEvent) {
                AAScrollChartUtils.initLabelList(
                    false,
                    mHumiDataList,
                    true,
                    equi.cloudName,
                    equi.filter.isDeviceSupportDataCalibrate,
                ) { xLabelList, get14DHumidityValues ->
                    mXHumidityLabelList = xLabelList
                    mHumidityValues = get14DHumidityValues
                    AAScrollChartUtils.getLabelMax(get14DHumidityValues) { humidityLabelMax, humidityLabelGap, w ->
                        scaleData(get14DHumidityValues) { scaleTime, scaleX ->
                            val aaChartModel = AAScrollChartUtils.initAAChartModel(
                                xLabelList,
                                get14DHumidityValues,
                                scrollPosition = w,
                                minWidth = scaleTime
                            )
                            val aaOptions = AAScrollChartUtils.initAAOptions(
                                aaChartModel,
                                isHumiValuable,
                                "%",
                                humidityLabelMax,
                                humidityLabelGap,
                                tickInterval = scaleX
                            )
                            mBinding.lineChartHumidity.aa_drawChartWithChartOptions(aaOptions)
                        }
                    }
                }
            } else {
                AAScrollChartUtils.searchScaleLabelList(mXHumidityLabelList, mHumidityValues, intervalMinutes) { xLabelList, get14DHumidityValues ->
                    AAScrollChartUtils.getLabelMax(get14DHumidityValues) { humidityLabelMax, humidityLabelGap, w ->
                        scaleData(get14DHumidityValues) { scaleTime, scaleX ->
                            val aaChartModel = AAScrollChartUtils.initAAChartModel(
                                xLabelList,
                                get14DHumidityValues,
                                scrollPosition = w,
                                minWidth = scaleTime
                            )
                            val aaOptions = AAScrollChartUtils.initAAOptions(
                                aaChartModel,
                                isHumiValuable,
                                "%",
                                humidityLabelMax,
                                humidityLabelGap,
                                tickInterval = scaleX
                            )
                            mBinding.lineChartHumidity.aa_drawChartWithChartOptions(aaOptions)
                        }
                    }
                }
            }
        }
    }

    internal fun updateTempChart(isZoomEvent: Boolean, intervalMinutes: Int = 5) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            // The unit is read once per call, so a draw after a unit change labels the axis in the
            // new unit.
            val unit = if (!CFConvertUtil.isTemperatureC()) {
                "℉"
            } else {
                "℃"
            }
            // Mirrors updateHumidityChart: non-zoom draws refresh mXTempLabelList and mTempValues,
            // and zoom draws filter them.
            if (!isZoomEvent) {
                AAScrollChartUtils.initLabelList(
                    true,
                    mTempDataList,
                    true,
                    equi.cloudName,
                    equi.filter.isDeviceSupportDataCalibrate,
                ) { xLabelList, values ->
                    mXTempLabelList = xLabelList
                    mTempValues = values
                    AAScrollChartUtils.getLabelMax(values) { labelMax, labelGap, w ->
                        scaleData(values) { scaleTime, scaleX ->
                            val aaChartModel = AAScrollChartUtils.initAAChartModel(
                                xLabelList,
                                values,
                                scrollPosition = w,
                                minWidth = scaleTime
                            )
                            val aaOptions = AAScrollChartUtils.initAAOptions(
                                aaChartModel,
                                isTempValuable,
                                unit,
                                labelMax,
                                labelGap,
                                tickInterval = scaleX
                            )
                            mBinding.lineChartTemperature.aa_drawChartWithChartOptions(aaOptions)
                        }
                    }
                }
            } else {
                AAScrollChartUtils.searchScaleLabelList(mXTempLabelList, mTempValues, intervalMinutes) { xLabelList, values ->
                    AAScrollChartUtils.getLabelMax(values) { labelMax, labelGap, w ->
                        scaleData(values) { scaleTime, scaleX ->
                            val aaChartModel = AAScrollChartUtils.initAAChartModel(
                                xLabelList,
                                values,
                                scrollPosition = w,
                                minWidth = scaleTime
                            )
                            val aaOptions = AAScrollChartUtils.initAAOptions(
                                aaChartModel,
                                isTempValuable,
                                unit,
                                labelMax,
                                labelGap,
                                tickInterval = scaleX
                            )
                            mBinding.lineChartTemperature.aa_drawChartWithChartOptions(aaOptions)
                        }
                    }
                }
            }

        }
    }


    /**
     * 设置采集模式
     */
    private fun setCollectMode(mode: Int, minute: Int) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            // The loading indicator is dismissed on any response, true, false or null; the result
            // itself is not checked.
            showLoading()
            HumitureRequest.setCollectMode(this, equi.cloudName, mode, minute, object : RequestCallback<Boolean> {
                override fun result(data: Boolean?) {
                    dismissLoading()
                }
            })
        }
    }

    /**
     * 设置温度单位
     */
    private fun setTemperatureUnit(displayUnit: Int) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            // displayUnit 0 means Celsius and 1 Fahrenheit, as the radio buttons send and as
            // CFConvertUtil.setTemperatureUnit(displayUnit == 0) stores it.
            showLoading()
            HumitureRequest.setTemperatureUnit(this, equi.cloudName, displayUnit, object : RequestCallback<Boolean> {
                @SuppressLint("SetTextI18n")
                override fun result(data: Boolean?) {
                    dismissLoading()
                    // Only an explicit true applies the unit locally and posts
                    // CHANGE_TEMPERATURE_UNIT. When this activity receives that post, onEvent
                    // redraws the readings and the temperature chart.
                    if (data == true) {
                        CFConvertUtil.setTemperatureUnit(displayUnit == 0)
                        FirebaseUtils.HUMITURE.humitureCentigrade((displayUnit == 0))
                        EventBus.getDefault().post(BlueMessage("CHANGE_TEMPERATURE_UNIT"))
                    } else {
                        // On false or null the radio button of the other unit is checked again,
                        // undoing the tap: a failed switch to Celsius (0) re-checks rbF.
                        if (displayUnit == 0) {
                            mBinding.rbF.isChecked = true
                        } else {
                            mBinding.rbC.isChecked = true
                        }
                    }
                }
            })
        }
    }

    private fun setTitleName() {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        // Shared devices hide the export entry. With no selected device, the title falls back to
        // the thermometer string and export is hidden too.
        if (equi != null) {
            setCenterTitle(equi.name)
            if (equi.share) {
                mBinding.llExportData.visibility = View.GONE
            } else {
                mBinding.llExportData.visibility = View.VISIBLE
            }
        } else {
            setCenterTitle(R.string.thermometer)
            mBinding.llExportData.visibility = View.GONE
        }
    }

    /**
     * 启动刷新动画
     */
    private fun startRefreshAnimator(totalDuration: Long) {
        // The callback's Boolean is stored in mIsRefreshAnimatorEnd, which gates the refresh
        // button.
        mRefreshAnimator = AnimUtils.executeRotAnim(mBinding.ivRefresh, 800, totalDuration) {
            mIsRefreshAnimatorEnd = it
        }
    }

    /**
     * 关闭刷新动画
     */
    private fun stopRefreshAnimator() {
        // The spin is marked as ended before cancelling, so the refresh button works again at
        // once.
        mIsRefreshAnimatorEnd = true
        mRefreshAnimator?.cancel()
        AnimUtils.removeCallbacksAndMessages()
    }

    /**
     * 更新相对湿度图(最近一天)
     */
    private fun updateHumiDayChartView() {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            val humitureHistoryData = com.th.humiture.data.HumitureSingleton.getData(equi.cloudName).humitureHistoryData

            // Parses the cached comma-separated humidity string into mHumiDataList. For example,
            // "55,-1280,56" gives [55, -1280, 56] with isHumiValuable true, while a string of only
            // "-1280" entries leaves it false. An empty string hides the scale label (INVISIBLE
            // keeps its space) and draws 25 markers; a non-numeric item throws and falls to
            // fillHumiEmptyData.
            try {
                mHumiDataList.clear()
                val humis = humitureHistoryData.humis.length
                if (humis > 0) {
                    mBinding.tvHumidityScale.visibility = View.VISIBLE
                    isHumiValuable = false
                    for (item in humitureHistoryData.humis.split(",")) {
                        if (item != "-1280") {
                            isHumiValuable = true
                        }
                        mHumiDataList.add(item.toFloat())
                    }
                    initHumidityChart()
                } else {
                    mBinding.tvHumidityScale.visibility = View.INVISIBLE
                    isHumiValuable = false
                    for (i in 0 until 25) {
                        mHumiDataList.add(-1280f)
                    }
                    initHumidityChart()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fillHumiEmptyData()
            }
        }
    }

    /**
     * 更新温度图数据(最近一天)
     */
    private fun updateTempDayChartView() {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            val humitureHistoryData = com.th.humiture.data.HumitureSingleton.getData(equi.cloudName).humitureHistoryData

            // Same parsing for the temperature string into mTempDataList, showing or hiding
            // tvTempScale.
            try {
                mTempDataList.clear()
                val temps = humitureHistoryData.temps.length
                if (temps > 0) {
                    mBinding.tvTempScale.visibility = View.VISIBLE
                    isTempValuable = false
                    for (item in humitureHistoryData.temps.split(",")) {
                        if (item != "-1280") {
                            isTempValuable = true
                        }
                        mTempDataList.add(item.toFloat())
                    }
                    initTemperatureChart()
                } else {
                    mBinding.tvTempScale.visibility = View.INVISIBLE
                    isTempValuable = false
                    for (i in 0 until 25) {
                        mTempDataList.add(-1280f)
                    }
                    initTemperatureChart()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fillTempEmptyData()
            }
        }
    }

    /**
     * 更新温湿度、电池电量数据
     */
    private fun updateHumitureView() {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            val humitureHomeData = com.th.humiture.data.HumitureSingleton.getData(equi.cloudName).humitureHomeData

            // Readings come from the cached home data, and any value equal to -1280 is shown as
            // "--".
            val isTempC = CFConvertUtil.isTemperatureC()
            if (humitureHomeData.temp == -1280) {
                mBinding.tvTemperature.text = "--"
            } else {
                // The cached temperature is an integer; CFConvertUtil formats it for the selected
                // unit and device.
                val tempFloat = humitureHomeData.temp.toFloat()
                mBinding.tvTemperature.text =
                    CFConvertUtil.formatTempFloatToString(isTempC, tempFloat, equi.cloudName)
            }
            val temperatureUnit = if (!isTempC) {
                String.format(
                    Locale.US, "%s(%s)",
                    getString(R.string.temperature),
                    getString(R.string.unit_temperature_f)
                )
            } else {
                String.format(
                    Locale.US, "%s(%s)",
                    getString(R.string.temperature),
                    getString(R.string.unit_temperature_c)
                )
            }
            mBinding.tvTemperatureTitle.text = temperatureUnit

            if (humitureHomeData.humi == -1280) {
                mBinding.tvHumidity.text = "--"
            } else {
                // Devices with data calibration pass humidity through CFConvertUtil.convertTemp;
                // others show the integer as it is.
                if (equi.filter.isDeviceSupportDataCalibrate) {
                    mBinding.tvHumidity.text = CFConvertUtil.convertTemp(humitureHomeData.humi.toString())
                } else {
                    mBinding.tvHumidity.text = humitureHomeData.humi.toString()
                }

            }
            mBinding.tvHumidityTitle.text = String.format(Locale.US, "%s(%%)", getString(R.string.humidity))

            if (humitureHomeData.battery == -1280) {
                mBinding.tvBattery.text = "--"
                mBinding.tvBattery.setTextColor(getResColor(R.color.white))
                mBinding.ivBattery.setImageResource(R.drawable.ic_battery)
            } else {
                mBinding.tvBattery.text = String.format(
                    Locale.US,
                    "%s %d%%",
                    getString(R.string.battery_level),
                    humitureHomeData.battery
                )
                // The low-battery look needs both a battery strictly below the warning value and
                // warnings enabled. A battery of 15 against 20 turns red; 20 against 20 does not.
                if (humitureHomeData.battery < humitureHomeData.deviceBaerttyWarnValue && humitureHomeData.isDeviceBaerttyWarn
                ) {
                    mBinding.tvBattery.setTextColor(getResColor(R.color.color_F44336))
                    mBinding.ivBattery.setImageResource(R.drawable.ic_battery_low)
                } else {
                    mBinding.tvBattery.setTextColor(getResColor(R.color.white))
                    mBinding.ivBattery.setImageResource(R.drawable.ic_battery)
                }
            }
            // The fast-sample dialog gets the raw cached values, including -1280 markers, not the
            // formatted text.
            mFastDataDialog.setSamplingData(
                humitureHomeData.temp.toString(),
                humitureHomeData.humi.toString(),
                humitureHomeData.battery
            )
            // The radio buttons follow the stored unit, so they match after a server reply or a
            // failed change.
            if (!isTempC) {
                mBinding.rbF.isChecked = true
            } else {
                mBinding.rbC.isChecked = true
            }
        }
    }

    /**
     * 更新上次导出数据时间
     */
    @SuppressLint("SetTextI18n")
    internal fun updateLastTimeView() {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            val exportTimeData = com.th.humiture.data.HumitureSingleton.getData(equi.cloudName).exportTimeData
            // The text is only ever shown here, never hidden; an empty export time leaves the view
            // as it was.
            if (exportTimeData.exportTime.isNotEmpty()) {
                mBinding.tvExportData.visibility = View.VISIBLE
                mBinding.tvExportData.text = this@HumitureActivity.getString(R.string.last_export_time) + " " + exportTimeData.exportTime
            }
        }
    }

    override fun leftClick() {
        // Clearing the selected device first means callbacks that arrive afterwards find no device
        // and do nothing.
        DeviceSessionManager.getInstance().setSelectedEqui(null)
        stopRefreshAnimator()
        super.leftClick()
    }

    override fun rightClick() {
        FirebaseUtils.HUMITURE.humitureManage()
        RouterUtil.getInstance().routerActivity(this, "humiture/settings")
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes through leftClick, so it clears the selection and stops the spin the same way
        // as the title-bar button.
        leftClick()
    }

    override fun rightImgResId(): Int = R.drawable.icon_one_key_more

    override fun showBleWarning(): Boolean = false

    override fun showTitleRightView(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        checkNetWork(false)
        // initView runs before addListener, so cached readings are drawn and the spin started
        // before scan, click and touch callbacks are attached.
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "equipmentdeitname" -> {
                // Renames the selected device in place and in the title.
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                if (equi != null) {
                    equi.name = blueMessage.name
                    setCenterTitle(equi.name)
                }
            }

            "EVENT_EXPORT_DATA_SUCCESS" -> {
                getLastTime()
            }

            "EVENT_HUMIDITY_STATE" -> {
                // The cast assumes this message type always carries a MsgHumidityState. The
                // reading is used only when its deviceName equals the selected cloudName, and it
                // also ends the refresh spin.
                val stateBtn = blueMessage.value as MsgHumidityState
                val deviceName = stateBtn.deviceName
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                if (equi != null && equi.cloudName != null && equi.cloudName.equals(deviceName)) {
                    com.th.humiture.data.HumitureSingleton.getData(equi.cloudName).updateTempHumiBatteryData(
                        stateBtn.temp,
                        stateBtn.humi,
                        stateBtn.battery
                    )
                    updateHumitureView()
                    stopRefreshAnimator()
                }
            }

            "DELETE_DEVICE" -> {
                // Closes this screen on any DELETE_DEVICE message; no device name is checked.
                finish()
            }

            "CHANGE_TEMPERATURE_UNIT" -> {
                updateHumitureView()
                initTemperatureChart()
            }

            "EVENT_BATTERY_REMINDER_STATE" -> {
                // Battery-reminder changes reload home data, which carries the warning value and
                // flag that updateHumitureView uses.
                getHomeData()
            }

            "EVENT_UPLOAD_DIFFERENCE" -> {
                // A calibration change refetches both home data, which holds the offsets, and the
                // day history.
                getHomeData()
                getHumitureData()
            }

            "EVENT_SHOW_HUMITURE_WARNING" -> {
                // The cast assumes a HumitureWarningPush. A push for the selected device updates
                // the cache, with each value truncated by toInt, and redraws; unlike
                // EVENT_HUMIDITY_STATE, it leaves the spin running.
                val pushBean = blueMessage.value as HumitureWarningPush
                val deviceName = pushBean.deviceName
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                if (equi != null && equi.cloudName.equals(deviceName)) {
                    com.th.humiture.data.HumitureSingleton.getData(equi.cloudName).updateTempHumiBatteryData(
                        pushBean.temp.toInt(),
                        pushBean.humi.toInt(),
                        pushBean.battery.toInt()
                    )
                    updateHumitureView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen repeats the three requests; getHumitureData redraws a chart
        // only when its data changed.
        getHomeData()
        getLastTime()
        getHumitureData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addInsertCallback in addListener, so a screen that is gone reads no scans.
        BlueScanTask.removeInsertCallback(TAG)
    }
}
