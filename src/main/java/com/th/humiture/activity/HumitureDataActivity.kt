/*
 * Displays the selected device's recorded temperature and humidity as two line charts, for a
 * chosen day, month or year. Checking a tab in rgTab sets mTabType and the date label.
 * initHumitureData then requests that period through HumitureRequest and passes the parsed float
 * lists to the chart helpers, whose callbacks fill the max and min labels. Day data arrives either
 * inline as comma-separated strings or as an archive that is downloaded into filesDir per
 * year-month, unzipped and read by parseUnzipDayData. mYear, mMonth and mDay hold the chosen date
 * for every request, and the last export time is cached in HumitureSingleton and refreshed from
 * the server.
 */
package com.th.humiture.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hjq.http.listener.OnDownloadListener
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureRecordDayDataBean
import com.th.common.bean.HumitureRecordMonthYearDataBean
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.sizeSpan
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DownloadFileUtil
import com.th.common.utils.PopUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.StringUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.humiture.R
import com.th.humiture.bean.LastTimeBean
import com.th.humiture.data.HumitureSingleton
import com.th.humiture.databinding.ActivityHumitureDataBinding
import com.th.humiture.utils.HistoryDataUtil
import com.th.humiture.utils.HistoryScrollDataUtil
import com.th.humiture.utils.HumitureRequest
import com.xiaojinzi.component.anno.RouterAnno
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Makes the screen reachable through the router under the path "humiture/data", the same mechanism
 * this class uses to open "humiture/ExportEmail".
 */
@RouterAnno(hostAndPath = "humiture/data")
class HumitureDataActivity : BaseBindingActivity<ActivityHumitureDataBinding>() {
    /**
     * Tab codes stored in mTabType. initHumitureData branches on them, and so does the date-label
     * click handler.
     */
    companion object {
        private const val TAB_DAY = 0

        private const val TAB_MONTH = 1

        private const val TAB_YEAR = 2
    }

    /**
     * Starts as TAB_DAY to match the day tab that addListener checks first. It decides which
     * request initHumitureData sends and which picker a tap on tvDate opens.
     */
    private var mTabType = TAB_DAY

    /**
     * Selected year, month and day shared by every request and label. initView sets them to today,
     * and the pickers overwrite them. The month is stored from 1 to 12 and is the same value sent
     * in the request and used in cache folder names.
     */
    private var mYear = 0

    private var mMonth = 0

    private var mDay = 0

    /**
     * X position of the last ACTION_DOWN on the temperature chart. Each move is measured against
     * it to decide whether the gesture is horizontal enough to keep for the chart.
     */
    private var startChartTempX = 0f

    /**
     * Same as startChartTempX, but for the humidity chart, so that drags on the two charts are
     * tracked separately.
     */
    private var startChartHumiX = 0f

    override fun initViewBinding() = ActivityHumitureDataBinding.inflate(layoutInflater)

    /**
     * Overrides the base class hook with false for this screen. The code here has no other effect
     * on it.
     */
    override fun showBleWarning(): Boolean {
        return false
    }

    /**
     * Wires the tab group, the date picker, the export button and the chart touch handling. It
     * must run after initView, because checking the day tab below immediately loads data using
     * mYear, mMonth and mDay.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addListener() {
        // Each tab change clears all eight value labels first. That way, numbers from the previous
        // period are not left showing while the new request is in flight.
        mBinding.rgTab.setOnCheckedChangeListener { _, isOn: Int ->
            resetView()
            val instance = Calendar.getInstance()
            when (isOn) {
                R.id.rb_tab_day -> {
                    // The day chart callbacks only report a maximum, so every minimum view is
                    // hidden on this tab. The month and year tabs show them again.
                    mBinding.tvTemperatureMin.isVisible = false
                    mBinding.tvTemperatureMinTime.isVisible = false
                    mBinding.tvTemperatureLegendMin.isVisible = false
                    mBinding.tvHumidityMin.isVisible = false
                    mBinding.tvHumidityMinTime.isVisible = false
                    mBinding.tvHumidityLegendMin.isVisible = false
                    mTabType = TAB_DAY
                    mBinding.tvDate.isVisible = true
                    // Shows month/day, with the year in front when it is not the current year.
                    // Once initView has run, the stored fields are nonzero, so the Calendar
                    // fallback is used only before that.
                    mBinding.tvDate.text = String.format(
                        Locale.US,
                        "%s%s/%s",
                        if (mYear != 0 && mYear != instance.get(Calendar.YEAR)) "$mYear/" else "",
                        (if (mMonth != 0) mMonth else (instance.get(Calendar.MONTH) + 1)).attachZero(),
                        (if (mDay != 0) mDay else instance.get(Calendar.DAY_OF_MONTH)).attachZero()
                    )
                }

                // Month view shows max and min for both charts. The label reads year/month,
                // falling back to the current calendar values while the fields are still zero.
                R.id.rb_tab_month -> {
                    mBinding.tvTemperatureMin.isVisible = true
                    mBinding.tvTemperatureMinTime.isVisible = true
                    mBinding.tvTemperatureLegendMin.isVisible = true
                    mBinding.tvHumidityMin.isVisible = true
                    mBinding.tvHumidityMinTime.isVisible = true
                    mBinding.tvHumidityLegendMin.isVisible = true
                    mTabType = TAB_MONTH
                    mBinding.tvDate.isVisible = true
                    mBinding.tvDate.text = String.format(
                        Locale.US,
                        "%s/%s",
                        if (mYear != 0) mYear else instance.get(Calendar.YEAR).attachZero(),
                        (if (mMonth != 0) mMonth else (instance.get(Calendar.MONTH) + 1)).attachZero()
                    )
                }

                // The year request takes no date, so the date label is hidden and emptied. As a
                // result, tapping it cannot open a picker on this tab.
                R.id.rb_tab_year -> {
                    mBinding.tvTemperatureMin.isVisible = true
                    mBinding.tvTemperatureMinTime.isVisible = true
                    mBinding.tvTemperatureLegendMin.isVisible = true
                    mBinding.tvHumidityMin.isVisible = true
                    mBinding.tvHumidityMinTime.isVisible = true
                    mBinding.tvHumidityLegendMin.isVisible = true
                    mTabType = TAB_YEAR
                    mBinding.tvDate.isVisible = false
                    mBinding.tvDate.text = ""
                }
            }

            // Every tab switch reloads, including switching back to a tab already shown before,
            // because no per-tab result is kept.
            initHumitureData()
        }

        // The listener is attached before this line, so checking the day tab here is what triggers
        // the first load.
        mBinding.rbTabDay.isChecked = true

        // Only the day and month tabs open a picker. On the year tab nothing happens, and tvDate
        // is hidden there anyway.
        mBinding.tvDate.clickNoRepeat {
            if (mTabType == TAB_DAY) {
                // The picker is seeded with the current selection. Its callback stores the chosen
                // date, rewrites the label with the same year-hiding rule used by the tab
                // listener, and reloads.
                PopUtils.showDayOfMonthPop(this, mBinding.tvDate, mYear, mMonth, mDay) { year, month, day ->
                    mYear = year
                    mMonth = month
                    mDay = day
                    // Omits the year when the chosen date falls in the current year. For example,
                    // month 3 day 7 of this year shows month/day only, while the same date in
                    // another year gets "year/" in front.
                    if (year == Calendar.getInstance()[Calendar.YEAR]) {
                        mBinding.tvDate.text = "${month.attachZero()}/${day.attachZero()}"
                    } else {
                        mBinding.tvDate.text = "$year/${month.attachZero()}/${day.attachZero()}"
                    }
                    initHumitureData()
                }
            } else if (mTabType == TAB_MONTH) {
                // The month picker updates only mYear and mMonth. mDay keeps its old value, so
                // returning to the day tab later uses that day in the new month.
                PopUtils.showMonthPop(this, mBinding.tvDate, mYear, mMonth) { year, month ->
                    mYear = year
                    mMonth = month
                    mBinding.tvDate.text = "$year/${month.attachZero()}"
                    initHumitureData()
                }
            }
        }

        // Opens the export screen. When an export completes, the EVENT_EXPORT_DATA_SUCCESS event
        // handled in onEvent refreshes the last export time.
        mBinding.llExportData.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "humiture/ExportEmail")
        }

        // Lets the chart keep horizontal drags inside the vertical scroll view. Returning false
        // still passes every event on to the chart's own handling.
        mBinding.lineChartTemperature.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startChartTempX = event.x
                // Movement is measured from the down position. Down at x = 100 then a move to 103
                // gives 3, so the scroll view may still intercept. A move to 106 gives 6, which is
                // above 4, so the scroll view is told not to intercept.
                MotionEvent.ACTION_MOVE -> if (abs(event.x - startChartTempX) > 4f) {
                    mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                } else {
                    mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                }

                // Ending the gesture always releases the scroll view, so the next vertical swipe
                // outside the chart scrolls normally again.
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> mBinding.scrollView.requestDisallowInterceptTouchEvent(false)

                else -> Unit
            }

            // False means the touch is not consumed here, so the chart still receives it for
            // dragging and highlighting.
            return@setOnTouchListener false
        }

        // Same handling as for the temperature chart, with its own start position in
        // startChartHumiX.
        mBinding.lineChartHumidity.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startChartHumiX = event.x
                MotionEvent.ACTION_MOVE -> if (abs(event.x - startChartHumiX) > 4f) {
                    mBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                } else {
                    mBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> mBinding.scrollView.requestDisallowInterceptTouchEvent(false)

                else -> Unit
            }

            return@setOnTouchListener false
        }
    }

    /**
     * Fetches the last export time for the selected device's cloudName, stores it in
     * HumitureSingleton, then redraws the label from that cache. With no device selected it
     * returns without any request.
     */
    @SuppressLint("SetTextI18n")
    private fun getLastTime() {
        val bleDevice = DeviceSessionManager.getInstance().selectedEqui ?: return
        HumitureRequest.getLastTime(this, bleDevice.cloudName,
            object : RequestCallback<LastTimeBean> {
                override fun result(data: LastTimeBean?) {
                    data?.apply {
                        // A null or empty time leaves both the cache and the label untouched. The
                        // value from the previous updateLastTimeView stays shown.
                        if (exportTTime.isNullOrEmpty()) {
                            return
                        }

                        // The new time is written into the shared singleton first.
                        // updateLastTimeView reads it back from there instead of from the
                        // response.
                        HumitureSingleton.getData(bleDevice.cloudName)
                            .updateExportTimeData(exportTTime!!)

                        updateLastTimeView()
                    }
                }
            }
        )
    }

    /**
     * Draws the day humidity chart from humiDataList. trueData says whether the list holds fetched
     * readings or filler, and it is forwarded to the chart helper.
     */
    fun humiData(humiDataList: MutableList<Float>, trueData: Boolean) {
        // Only the four humidity labels are reset here. tempData's resetView clears all eight, so
        // the shown callers call tempData before humiData, otherwise tempData would wipe the
        // humidity values.
        mBinding.tvHumidityMax.text = "--"
        mBinding.tvHumidityMaxTime.text = "--"
        mBinding.tvHumidityMin.text = "--"
        mBinding.tvHumidityMinTime.text = "--"
        // Without a selected device it returns before dismissing the loading view, so the spinner
        // stays up.
        val currentDbBle = DeviceSessionManager.getInstance().selectedEqui ?: return
        mBinding.humidityLoadingView.dismiss()
        // More than 25 points uses the scrolling chart helper. A 288-entry list from an archive
        // goes there, while 24 inline points or the 25 filler entries from initHumitureData use
        // HistoryDataUtil.
        if (humiDataList.size > 25) {
            HistoryScrollDataUtil.createDayData(
                mBinding.lineChartHumidity,
                "%",
                humiDataList,
                trueData,
                true,
                currentDbBle.filter.isDeviceSupportDataCalibrate
            ) { time, value ->
                if (value == "--") {
                    mBinding.tvHumidityMax.text = value
                    mBinding.tvHumidityMaxTime.text = time
                } else {
                    // The value arrives with its unit appended. For "56.2%", indexOf("%") is 4 and
                    // the range 4..5 covers the unit, which sizeSpan applies 0.5f to.
                    mBinding.tvHumidityMax.sizeSpan(value, value.indexOf("%")..value.length, 0.5f)
                    mBinding.tvHumidityMaxTime.text = time
                }
            }
        } else {
            // Same callback handling as the scrolling branch, but for short lists.
            HistoryDataUtil.createDayData(
                mBinding.lineChartHumidity,
                "%",
                humiDataList,
                trueData,
                true,
                currentDbBle.filter.isDeviceSupportDataCalibrate
            ) { time, value ->
                if (value == "--") {
                    mBinding.tvHumidityMax.text = value
                    mBinding.tvHumidityMaxTime.text = time
                } else {
                    mBinding.tvHumidityMax.sizeSpan(value, value.indexOf("%")..value.length, 0.5f)
                    mBinding.tvHumidityMaxTime.text = time
                }
            }
        }
    }

    /**
     * Loads and draws data for the current tab and the selected date. Each branch shows both
     * loading views, sends one request and fills the charts in the callback. Without a selected
     * device nothing happens.
     */
    fun initHumitureData() {
        val currentDbBle = DeviceSessionManager.getInstance().selectedEqui ?: return
        // The temperature unit follows the user's Celsius or Fahrenheit setting. The same string
        // is later searched with indexOf to find where the label's unit starts.
        val unit = if (CFConvertUtil.isTemperatureC()) "℃" else "℉"
        when (mTabType) {
            TAB_DAY -> {
                mBinding.temperatureLoadingView.show()
                mBinding.humidityLoadingView.show()
                // Built from mYear, mMonth and mDay joined with hyphens, with month and day passed
                // through attachZero. The same string goes into the analytics event and the
                // request.
                val dateStr = "$mYear-${mMonth.attachZero()}-${mDay.attachZero()}"
                FirebaseUtils.HUMITURE.humitureData("查看日趋势图表$dateStr")

                // The third argument is chosen in order. It is 4 if the selected date is today, 2
                // if it is another day of the current month, and 3 otherwise. Because today is
                // checked first, a date that is today never gets 2.
                HumitureRequest.getDayData(this, dateStr,
                    if (CFConvertUtil.isCurrentDay(mDay, mMonth, mYear)) 4
                    else if (CFConvertUtil.isCurrentMonth(mMonth, mYear)) 2
                    else 3,
                    object : RequestCallback<HumitureRecordDayDataBean> {
                        override fun result(data: HumitureRecordDayDataBean?) {
                            // A null response draws both charts from empty lists flagged as not
                            // real. This also dismisses both loading views inside tempData and
                            // humiData.
                            if (data == null) {
                                tempData(mutableListOf(), false)
                                humiData(mutableListOf(), false)
                                return
                            }
                            data?.apply {
                                // When the response carries an archive URL, the day comes from a
                                // cached or downloaded archive, and the inline temps and humis
                                // below are skipped by the return at the end of this block.
                                compressUrl?.apply {
                                    // Cache names are keyed by year and month, not by day. Every
                                    // day of the same month therefore reuses one archive, and
                                    // parseUnzipDayData picks the day's row from it.
                                    val fileName = "${mYear}-${mMonth}" + StringUtils.getFileNameFromPath(this)
                                    val filePath = CaiApplication.getInstance().filesDir.toString() + File.separator + "${mYear}-${mMonth}"
                                    val directory = File(filePath)
                                    if (!directory.exists()) {
                                        directory.mkdirs()
                                    }

                                    // If the archive file is already present, no download happens.
                                    // If the extraction folder also has files, the first one is
                                    // parsed directly. Otherwise the archive is extracted first.
                                    val file = File(CaiApplication.getInstance().filesDir, fileName)
                                    if (file.exists()) {
                                        val files = directory.listFiles()
                                        // Only files[0] is read, so the folder is expected to hold
                                        // a single extracted file.
                                        if (files != null && files.isNotEmpty()) {
                                            CFConvertUtil.parseUnzipData(files[0]) { isSucc, dataList ->
                                                parseUnzipDayData(isSucc, dataList)
                                            }
                                        } else {
                                            // Extraction runs in lifecycleScope, so it is tied to
                                            // this activity's lifecycle. Parse results are
                                            // delivered through parseUnzipDayData either way.
                                            lifecycleScope.launch(Dispatchers.Main) {
                                                val success = DownloadFileUtil.unzip(file.path, directory.path)
                                                if (success) {
                                                    try {
                                                        // Any exception while listing or parsing, for
                                                        // example an empty folder making [0] fail, is
                                                        // reported as a failed load instead of leaving the
                                                        // loading views up.
                                                        CFConvertUtil.parseUnzipData(directory.listFiles()!![0]) { isSucc, dataList ->
                                                            parseUnzipDayData(isSucc, dataList)
                                                        }
                                                    } catch (e: Exception) {
                                                        // Falls back to a failed load, which draws empty
                                                        // charts flagged as not real.
                                                        e.printStackTrace()
                                                        parseUnzipDayData(false, mutableListOf<String>())
                                                    }
                                                } else {
                                                    // After a failed extraction, both the archive and
                                                    // any extracted files are deleted. The next load
                                                    // then finds no archive and downloads it again.
                                                    file.delete()
                                                    directory.listFiles()?.forEach { it.delete() }
                                                    parseUnzipDayData(false, mutableListOf<String>())
                                                }
                                            }
                                        }
                                    } else {
                                        // No local archive yet, so it is downloaded under
                                        // fileName. Completion runs the same extract-then-parse
                                        // steps as the cached branch.
                                        DownloadFileUtil.download(this@HumitureDataActivity,
                                            this,
                                            fileName,
                                            object : OnDownloadListener {
                                                override fun onStart(file: File?) {
                                                }

                                                override fun onProgress(file: File?, progress: Int) {
                                                }

                                                override fun onComplete(downloadFile: File?) {
                                                    downloadFile?.apply {
                                                        // Same extraction and failure handling as the cached
                                                        // branch: parse the first extracted file, or delete
                                                        // everything and report failure.
                                                        lifecycleScope.launch(Dispatchers.Main) {
                                                            val success = DownloadFileUtil.unzip(
                                                                file.path,
                                                                directory.path
                                                            )
                                                            if (success) {
                                                                try {
                                                                    CFConvertUtil.parseUnzipData(directory.listFiles()!![0]) { isSucc, dataList ->
                                                                        parseUnzipDayData(isSucc, dataList)
                                                                    }
                                                                } catch (e: Exception) {
                                                                    e.printStackTrace()
                                                                    parseUnzipDayData(false, mutableListOf<String>())
                                                                }
                                                            } else {
                                                                file.delete()
                                                                directory.listFiles()?.forEach { it.delete() }
                                                                parseUnzipDayData(false, mutableListOf<String>())
                                                            }
                                                        }
                                                    }
                                                }

                                                // A download error draws both charts from empty
                                                // lists flagged as not real, which also dismisses
                                                // the loading views.
                                                override fun onError(file: File?, e: java.lang.Exception?) {
                                                    tempData(mutableListOf(), false)
                                                    humiData(mutableListOf(), false)
                                                }

                                                override fun onEnd(file: File?) {
                                                }
                                            })
                                    }

                                    // Ends handling for archive responses, so the inline parsing
                                    // below runs only when compressUrl is null.
                                    return
                                }

                                // Inline data is one comma-separated string per measure. For
                                // example, "21.5,21.7" becomes [21.5, 21.7] and is drawn as real
                                // data.
                                val tempDataList = mutableListOf<Float>()
                                val humiDataList = mutableListOf<Float>()
                                // Temperature and humidity are handled independently, so one can
                                // be real while the other is filler.
                                if (!temps.isNullOrEmpty()) {
                                    val split = temps!!.split(",")
                                    for (s in split) {
                                        tempDataList.add(s.toFloat())
                                    }

                                    tempData(tempDataList, true)
                                } else {
                                    // 0..24 is inclusive, so 25 entries of -1280f are added. Since
                                    // 25 is not above 25, HistoryDataUtil draws them, with
                                    // trueData false.
                                    for (i in 0..24) {
                                        tempDataList.add(-1280f)
                                    }

                                    tempData(tempDataList, false)
                                }

                                // Same parsing and 25-entry filler rule as for temperature,
                                // applied to the humidity string.
                                if (!humis.isNullOrEmpty()) {
                                    val split = humis!!.split(",")
                                    for (s in split) {
                                        humiDataList.add(s.toFloat())
                                    }

                                    humiData(humiDataList, true)
                                } else {
                                    // Also 25 filler entries, to match the temperature filler.
                                    for (i in 0..24) {
                                        humiDataList.add(-1280f)
                                    }

                                    humiData(humiDataList, false)
                                }
                            }
                        }
                    }
                )
            }

            // The month request takes mYear and mMonth. The analytics label uses the same two
            // values without padding.
            TAB_MONTH -> {
                mBinding.temperatureLoadingView.show()
                mBinding.humidityLoadingView.show()
                FirebaseUtils.HUMITURE.humitureData("查看月趋势图表${mYear}-${mMonth}")
                HumitureRequest.getMonthData(this, mYear, mMonth,
                    object : RequestCallback<HumitureRecordMonthYearDataBean> {
                        override fun result(data: HumitureRecordMonthYearDataBean?) {
                            // Loading views are dismissed at the start of the callback, so they
                            // close even when data is null.
                            mBinding.temperatureLoadingView.dismiss()
                            mBinding.humidityLoadingView.dismiss()
                            val tempMaxList = mutableListOf<Float>()
                            val tempMinList = mutableListOf<Float>()
                            val humiMaxList = mutableListOf<Float>()
                            val humiMinList = mutableListOf<Float>()
                            var hasData = false
                            data?.apply {
                                // Real data requires all four strings to be non-empty. If any one
                                // is missing, all four lists are replaced by filler, so the max
                                // and min lines always have equal lengths.
                                hasData =
                                    !tempsMax.isNullOrEmpty() && !tempsMin.isNullOrEmpty() && !humisMax.isNullOrEmpty() && !humisMin.isNullOrEmpty()
                                if (hasData) {
                                    for (s in tempsMax!!.split(",")) {
                                        tempMaxList.add(s.toFloat())
                                    }

                                    for (s in tempsMin!!.split(",")) {
                                        tempMinList.add(s.toFloat())
                                    }

                                    for (s in humisMax!!.split(",")) {
                                        humiMaxList.add(s.toFloat())
                                    }

                                    for (s in humisMin!!.split(",")) {
                                        humiMinList.add(s.toFloat())
                                    }
                                }
                            }

                            // The filler has one entry per day of the selected month, taken from
                            // Calendar's actual maximum for mYear and mMonth. For example, mMonth
                            // = 4 gives 30 entries, and the value -1280f is passed with hasData
                            // false.
                            if (!hasData) {
                                val maxDayOfMonth = Calendar.getInstance().apply {
                                    set(Calendar.YEAR, mYear)
                                    set(Calendar.MONTH, mMonth - 1)
                                }.getActualMaximum(Calendar.DAY_OF_MONTH)
                                for (i in 0 until maxDayOfMonth) {
                                    tempMaxList.add(-1280f)
                                    tempMinList.add(-1280f)
                                    humiMaxList.add(-1280f)
                                    humiMinList.add(-1280f)
                                }
                            }

                            // Clears all eight labels right before drawing, so only values
                            // reported by the two callbacks below remain.
                            resetView()
                            // Draws the temperature chart with max and min lines. The callback
                            // returns the two formatted values and their times, with "--" meaning
                            // a value is shown as is.
                            HistoryDataUtil.createMonthData(
                                mBinding.lineChartTemperature,
                                unit,
                                mMonth,
                                tempMaxList,
                                tempMinList,
                                hasData,
                                false,
                                currentDbBle.filter.isDeviceSupportDataCalibrate
                            ) { maxAge, minAge, maxTime, minTime ->
                                if (maxAge == "--") {
                                    // A "--" value is written plainly. Otherwise the part from the
                                    // unit onward gets sizeSpan with 0.5f, for example from index
                                    // 4 in "23.1℃".
                                    mBinding.tvTemperatureMax.text = maxAge
                                    mBinding.tvTemperatureMaxTime.text = maxTime
                                } else {
                                    mBinding.tvTemperatureMax.sizeSpan(maxAge, maxAge.indexOf(unit)..maxAge.length, 0.5f)
                                    mBinding.tvTemperatureMaxTime.text = maxTime
                                }

                                // The minimum is handled the same way as the maximum, using the
                                // min labels made visible by the month tab.
                                if (minAge == "--") {
                                    mBinding.tvTemperatureMin.text = minAge
                                    mBinding.tvTemperatureMinTime.text = minTime
                                } else {
                                    mBinding.tvTemperatureMin.sizeSpan(minAge, minAge.indexOf(unit)..minAge.length, 0.5f)
                                    mBinding.tvTemperatureMinTime.text = minTime
                                }
                            }

                            // Draws the humidity chart the same way, with "%" as the unit and true
                            // as the flag argument, where the temperature call passes false.
                            HistoryDataUtil.createMonthData(
                                mBinding.lineChartHumidity,
                                "%",
                                mMonth,
                                humiMaxList,
                                humiMinList,
                                hasData,
                                true,
                                currentDbBle.filter.isDeviceSupportDataCalibrate
                            ) { maxAge, minAge, maxTime, minTime ->
                                if (maxAge == "--") {
                                    mBinding.tvHumidityMax.text = maxAge
                                    mBinding.tvHumidityMaxTime.text = maxTime
                                } else {
                                    mBinding.tvHumidityMax.sizeSpan(maxAge, maxAge.indexOf("%")..maxAge.length, 0.5f)
                                    mBinding.tvHumidityMaxTime.text = maxTime
                                }

                                if (minAge == "--") {
                                    mBinding.tvHumidityMin.text = minAge
                                    mBinding.tvHumidityMinTime.text = minTime
                                } else {
                                    mBinding.tvHumidityMin.sizeSpan(minAge, minAge.indexOf("%")..minAge.length, 0.5f)
                                    mBinding.tvHumidityMinTime.text = minTime
                                }
                            }
                        }
                    }
                )
            }

            // The year request takes no year argument. The analytics label uses the current
            // calendar year, not mYear.
            TAB_YEAR -> {
                mBinding.temperatureLoadingView.show()
                mBinding.humidityLoadingView.show()
                // This label reads the current year from Calendar, so it can differ from a year
                // picked earlier on the day or month tab.
                FirebaseUtils.HUMITURE.humitureData("查看年趋势图表${Calendar.getInstance()[Calendar.YEAR]}")
                // Response handling matches the month tab, except that the filler is 12 entries
                // and createYearData takes no month.
                HumitureRequest.getYearData(this,
                    object : RequestCallback<HumitureRecordMonthYearDataBean> {
                        override fun result(data: HumitureRecordMonthYearDataBean?) {
                            mBinding.temperatureLoadingView.dismiss()
                            mBinding.humidityLoadingView.dismiss()
                            val tempMaxList = mutableListOf<Float>()
                            val tempMinList = mutableListOf<Float>()
                            val humiMaxList = mutableListOf<Float>()
                            val humiMinList = mutableListOf<Float>()
                            var hasData = false
                            data?.apply {
                                hasData =
                                    !tempsMax.isNullOrEmpty() && !tempsMin.isNullOrEmpty() && !humisMax.isNullOrEmpty() && !humisMin.isNullOrEmpty()
                                if (hasData) {
                                    for (s in tempsMax!!.split(",")) {
                                        tempMaxList.add(s.toFloat())
                                    }

                                    for (s in tempsMin!!.split(",")) {
                                        tempMinList.add(s.toFloat())
                                    }

                                    for (s in humisMax!!.split(",")) {
                                        humiMaxList.add(s.toFloat())
                                    }

                                    for (s in humisMin!!.split(",")) {
                                        humiMinList.add(s.toFloat())
                                    }
                                }
                            }

                            // Missing data is filled with 12 entries of -1280f per list, with
                            // hasData false.
                            if (!hasData) {
                                for (i in 0 until 12) {
                                    tempMaxList.add(-1280f)
                                    tempMinList.add(-1280f)
                                    humiMaxList.add(-1280f)
                                    humiMinList.add(-1280f)
                                }
                            }

                            // The callback fills the temperature max and min labels, using the
                            // same "--" and unit-size rules as the month tab.
                            HistoryDataUtil.createYearData(
                                mBinding.lineChartTemperature,
                                unit,
                                tempMaxList,
                                tempMinList,
                                hasData,
                                false,
                                currentDbBle.filter.isDeviceSupportDataCalibrate
                            ) { maxAge, minAge, maxTime, minTime ->
                                if (maxAge == "--") {
                                    mBinding.tvTemperatureMax.text = maxAge
                                    mBinding.tvTemperatureMaxTime.text = maxTime
                                } else {
                                    mBinding.tvTemperatureMax.sizeSpan(maxAge, maxAge.indexOf(unit)..maxAge.length, 0.5f)
                                    mBinding.tvTemperatureMaxTime.text = maxTime
                                }

                                if (minAge == "--") {
                                    mBinding.tvTemperatureMin.text = minAge
                                    mBinding.tvTemperatureMinTime.text = minTime
                                } else {
                                    mBinding.tvTemperatureMin.sizeSpan(minAge, minAge.indexOf(unit)..minAge.length, 0.5f)
                                    mBinding.tvTemperatureMinTime.text = minTime
                                }
                            }

                            HistoryDataUtil.createYearData(
                                mBinding.lineChartHumidity,
                                "%",
                                humiMaxList,
                                humiMinList,
                                hasData,
                                true,
                                currentDbBle.filter.isDeviceSupportDataCalibrate
                            ) { maxAge, minAge, maxTime, minTime ->
                                if (maxAge == "--") {
                                    mBinding.tvHumidityMax.text = maxAge
                                    mBinding.tvHumidityMaxTime.text = maxTime
                                } else {
                                    mBinding.tvHumidityMax.sizeSpan(maxAge, maxAge.indexOf("%")..maxAge.length, 0.5f)
                                    mBinding.tvHumidityMaxTime.text = maxTime
                                }

                                if (minAge == "--") {
                                    mBinding.tvHumidityMin.text = minAge
                                    mBinding.tvHumidityMinTime.text = minTime
                                } else {
                                    mBinding.tvHumidityMin.sizeSpan(minAge, minAge.indexOf("%")..minAge.length, 0.5f)
                                    mBinding.tvHumidityMinTime.text = minTime
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Sets the title, sets the selected date to today, shows any cached last export time, then
     * asks the server for a newer one.
     */
    private fun initView() {
        setCenterTitle(R.string.historical_data)
        val instance = Calendar.getInstance()
        // These fields must be nonzero before addListener checks the day tab, because
        // initHumitureData builds its request from them.
        mYear = instance[Calendar.YEAR]
        mMonth = instance[Calendar.MONTH] + 1  // 返回的月份是从0开始，这里要+1
        mDay = instance[Calendar.DAY_OF_MONTH]
        // Shows the cached singleton value right away. getLastTime then replaces it once the
        // server answers with a non-empty time.
        updateLastTimeView()
        getLastTime()
    }

    /**
     * Turns an extracted month archive into the two day lists. dayDataArray holds one
     * comma-separated row per day, and row mDay - 1 is used, so day 7 reads index 6.
     */
    fun parseUnzipDayData(
        trueData: Boolean,
        dayDataArray: List<String>
    ) {
        val tempDataList = mutableListOf<Float>()
        val humiDataList = mutableListOf<Float>()
        if (trueData) {
            // The row holds temperature values first, then humidity values, in one comma-separated
            // string.
            val dayData = dayDataArray[mDay - 1]
            val split = dayData.split(",")
            // Rows longer than 288 values are split after the first 288. For example, 576 values
            // give 288 temperature and 288 humidity points, and both then use the scrolling chart.
            if (split.size > 288) {
                for (i in split.indices) {
                    if (i < 288) {
                        tempDataList.add(split[i].toFloat())
                    } else {
                        humiDataList.add(split[i].toFloat())
                    }
                }
            } else {
                // Shorter rows are split after the first 24. For example, 48 values give 24 of
                // each, which draws with HistoryDataUtil because 24 is not above 25.
                for (i in split.indices) {
                    if (i < 24) {
                        tempDataList.add(split[i].toFloat())
                    } else {
                        humiDataList.add(split[i].toFloat())
                    }
                }
            }

            // Temperature is drawn before humidity because tempData's resetView clears the
            // humidity labels too.
            tempData(tempDataList, true)
            humiData(humiDataList, true)
        } else {
            // Failure draws both charts from empty lists flagged as not real, which also dismisses
            // the loading views.
            tempData(tempDataList, false)
            humiData(humiDataList, false)
        }
    }

    /**
     * Sets all eight max and min value and time labels to "--". This covers both charts, not only
     * the one being redrawn.
     */
    private fun resetView() {
        mBinding.tvTemperatureMax.text = "--"
        mBinding.tvTemperatureMaxTime.text = "--"
        mBinding.tvTemperatureMin.text = "--"
        mBinding.tvTemperatureMinTime.text = "--"
        mBinding.tvHumidityMax.text = "--"
        mBinding.tvHumidityMaxTime.text = "--"
        mBinding.tvHumidityMin.text = "--"
        mBinding.tvHumidityMinTime.text = "--"
    }

    /**
     * Draws the day temperature chart. The flow is the same as humiData, but it resets every label
     * first and uses the Celsius or Fahrenheit unit.
     */
    fun tempData(tempDataList: MutableList<Float>, trueData: Boolean) {
        // Clears the humidity labels as well, so callers must draw humidity after this call.
        resetView()
        val currentDbBle = DeviceSessionManager.getInstance().selectedEqui ?: return
        val unit = if (CFConvertUtil.isTemperatureC()) "℃" else "℉"
        mBinding.temperatureLoadingView.dismiss()
        // Over 25 points selects the scrolling chart, for example 288 archive values. Otherwise
        // the fixed chart helper is used.
        if (tempDataList.size > 25) {
            HistoryScrollDataUtil.createDayData(
                mBinding.lineChartTemperature,
                unit,
                tempDataList,
                trueData,
                false,
                currentDbBle.filter.isDeviceSupportDataCalibrate
            ) { time, value ->
                if (value == "--") {
                    mBinding.tvTemperatureMax.text = value
                    mBinding.tvTemperatureMaxTime.text = time
                } else {
                    mBinding.tvTemperatureMax.sizeSpan(value, value.indexOf(unit)..value.length, 0.5f)
                    mBinding.tvTemperatureMaxTime.text = time
                }
            }
        } else {
            // The short-list path handles up to 25 points, which covers inline data, the 25 filler
            // entries and empty failure lists.
            HistoryDataUtil.createDayData(
                mBinding.lineChartTemperature,
                unit,
                tempDataList,
                trueData,
                false,
                currentDbBle.filter.isDeviceSupportDataCalibrate
            ) { time, value ->
                if (value == "--") {
                    mBinding.tvTemperatureMax.text = value
                    mBinding.tvTemperatureMaxTime.text = time
                } else {
                    mBinding.tvTemperatureMax.sizeSpan(value, value.indexOf(unit)..value.length, 0.5f)
                    mBinding.tvTemperatureMaxTime.text = time
                }
            }
        }
    }

    /**
     * Shows "last export time" followed by the cached time for the selected device.
     */
    @SuppressLint("SetTextI18n")
    fun updateLastTimeView() {
        val bleDevice = DeviceSessionManager.getInstance().selectedEqui ?: return
        // Reads from HumitureSingleton, not from the network, so it shows whatever getLastTime
        // stored last for this cloudName.
        val exportTimeData =
            HumitureSingleton.getData(bleDevice.cloudName).exportTimeData
        // An empty time leaves the view untouched. It is never hidden here, so a value shown
        // earlier stays on screen.
        if (exportTimeData.exportTime.isNotEmpty()) {
            mBinding.tvExportData.visibility = View.VISIBLE
            val showLastExportTime =
                getString(R.string.last_export_time) + " " + exportTimeData.exportTime
            mBinding.tvExportData.text = showLastExportTime
        }
    }

    /**
     * Tracks the screen, then runs initView before addListener, so the first load triggered by
     * checking the day tab uses today's date.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    /**
     * Forwards every event to the base class first. Only the export-success event triggers
     * anything here.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // After a successful export, the last export time is fetched again, and the label updates
        // if the server returns a non-empty time.
        when (blueMessage.type) {
            "EVENT_EXPORT_DATA_SUCCESS" -> {
                getLastTime()
            }

            else -> Unit
        }
    }
}
