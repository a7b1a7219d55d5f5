/*
 * Draws day, month and year history line charts of temperature or humidity readings on an
 * AAChartView and reports the touched point back to the caller as display strings. Each create
 * method turns the raw Float readings into a series list, using the string "null" for missing
 * slots and converted numbers for the rest, plus a parallel list of x-axis labels. It then builds
 * chart options and draws them, and it may attach a load event that pre-selects the last point
 * with data. Last, it installs a view callback. Touch messages come back through that callback and
 * run on the UI thread. There they index into the same lists that fed the chart, so the labels and
 * values always line up with what is drawn.
 */
package com.th.humiture.utils

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView.AAChartViewCallBack
import com.github.aachartmodel.aainfographics.aachartcreator.AAMoveOverEventMessageModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChartEvents
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAHalo
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAInactive
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates
import com.th.common.ext.attachZero
import com.th.common.ext.toTime
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.ThreadUtils
import com.xiaojinzi.component.support.LogUtil
import java.util.Calendar
import java.util.Locale

object HistoryDataUtil {
    /**
     * Text given to touch callbacks in place of a time or value whenever the touched slot holds
     * the "null" placeholder.
     */
    const val NULL_DATA_VALUE_STRING = "--"

    /**
     * Returns a JavaScript formatter that wraps each point's y value and the unit in a styled
     * rounded span. Kotlin substitutes $unit into the script before the chart receives it, so the
     * script sees the unit as literal text.
     */
    fun getDataLabelJs(unit: String): String {
        return """
        function(){
          const point = this.point;
          return '<span style=\"color:#FFFFFF;border-radius:10px;background:#0DBAFE;font-weight:thin;font-size:10px;padding-left:5px;padding-right:5px;padding-top:2px;padding-bottom:2px;\">'+point.y+'$unit</span>';
        }
      """.trimIndent()
    }
    /**
     * Builds a chart load handler that hovers the point at defaultSelectedIndex in every series.
     * It then draws the x-axis crosshair at the first of those points and refreshes the tooltip
     * with all of them, so the chart opens as if that point had been touched. The index must exist
     * in every series' data array, or the script reads an undefined point.
     */
    private fun getAAChartEvents(defaultSelectedIndex:Int): AAChartEvents {
        return  AAChartEvents().load("""
            function() {
                let points = [];
                let chart = this;
                let series = chart.series;
                let length = series.length;
                for (let i = 0; i < length; i++) {
                    let pointElement = series[i].data[$defaultSelectedIndex];
                    pointElement.onMouseOver();
                    points.push(pointElement);
                }
                chart.xAxis[0].drawCrosshair(null, points[0]);
                chart.tooltip.refresh(points);
                       }""")
    }

    /**
     * Plots one line of readings against hourly labels and reports the touched hour and value.
     * When trueData is false, the data list is ignored and an empty 25-slot day with a fixed 0 to
     * 50 axis is drawn instead.
     */
    fun createDayData(
        aaChartView: AAChartView,
        unit: String,
        data: List<Float>,
        trueData: Boolean = false,
        isHumidity: Boolean = false,
        isDeviceSupportDataCalibrate:Boolean,
        touchCallBack: (time: String, value: String) -> Unit
    ) {
        val time = arrayListOf<String>()

        // Only HOUR_OF_DAY is read from the calendar, so minutes and seconds left from getInstance
        // do not affect the labels.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        val soureData = arrayListOf<Any>()
        val max = 50
        val min = 0
        if (!trueData) {
            // 25 placeholder slots are produced. After 23:00 the calendar rolls into the next day,
            // so the 25th label reads hour 0 again and the day ends at midnight.
            repeat(25) {
                time.add("${calendar.get(Calendar.HOUR_OF_DAY).toTime()}:00")
                soureData.add("null")
                calendar.add(Calendar.HOUR_OF_DAY, 1)
            }
        } else {
            // One label and one value are added per reading, starting at hour 0. More than 24
            // readings make the hour labels wrap back to 0.
            data.forEach {
                time.add("${calendar.get(Calendar.HOUR_OF_DAY).toTime()}:00")
                soureData.add(if (isHumidity){
                    // Humidity readings below zero become the "null" placeholder. Other humidity
                    // values go through convertTemp only when the device supports calibration;
                    // otherwise the raw value is kept.
                    if (it < 0) "null"
                    else{
                        val resultData =  if(isDeviceSupportDataCalibrate){
                            CFConvertUtil.convertTemp(it)
                        }else it
                        resultData
                    }
                }else{
                    // -1280 marks a missing temperature reading
                    if (it != -1280f) {
                        // Non-missing temperatures go through convertTempC2F when the app is not
                        // set to Celsius, and through convertTemp otherwise.
                        if (!CFConvertUtil.isTemperatureC()) CFConvertUtil.convertTempC2F(it)
                        else CFConvertUtil.convertTemp(it)
                    } else "null"
                })
                calendar.add(Calendar.HOUR_OF_DAY, 1)
            }
        }

        // Points draw as small dots that grow to radius 5 in a brighter colour while hovered.
        val marker = AAMarker()
            .radius(1.2f)
            .fillColor("#0B92D1")
            .states(
                AAMarkerStates()
                    .hover(
                        AAMarkerHover()
                            .enabled(true)
                            .fillColor("#0AB1FE")
                            .lineColor("#0AB1FE")
                            .radius(5)
                    )
            )
        // The built-in tooltip is turned off here, so the touched value reaches the caller only
        // through the view callback.
        val aaChartModel: AAChartModel = AAChartModel()
            .chartType(AAChartType.Line)
            .legendEnabled(false)
            .touchEventEnabled(true)
            .tooltipEnabled(false)
            .categories(time.toTypedArray())
            .yAxisTitle("")
            .markerSymbol(AAChartSymbolType.Circle)
            .series(
                arrayOf(
                    AASeriesElement()
                        .data(soureData.toTypedArray())
                        .color("#0AB1FE")
                        .lineWidth(2.5f)
                        .marker(marker)
                        .states(
                            AAStates()
                                .hover(AAHover().lineWidthPlus(0).halo(AAHalo().size(0)))
                        )
                )
            )
        // Y-axis tick labels show the tick value followed by the unit, for example 20 and a unit
        // of %RH gives 20%RH.
        val dataLabels = AALabels()
                .enabled(true)
                .format("{value}$unit")

        val aaOption: AAOptions = aaChartModel.aa_toAAOptions()
        // The y axis is moved to the right-hand side with dashed grid lines. Each call in the
        // chain is null-safe, so missing axis options skip the rest quietly.
        aaOption.yAxis?.opposite(true)?.labels(dataLabels)?.gridLineDashStyle("Dash")

        if (!trueData) {
          // A fixed 0 to 50 range keeps the axis visible when every slot is a placeholder and
          // there is nothing to scale to.
          aaOption.yAxis?.max(max)?.min(min)
        }
        // Only every sixth category is labelled. With 25 hourly slots, that shows 00:00, 06:00,
        // 12:00, 18:00 and 00:00.
        aaOption.xAxis?.lineWidth(0)?.labels?.step(6)
        // the last point with data is selected initially
        var defaultIndex = -1
        // Converted readings are numbers and never equal the string "null", so only placeholders
        // fail this test. After the loop, defaultIndex holds the last slot with data, for example
        // 17 when readings stop after 17:00.
        soureData.forEachIndexed { index, s ->
            if (s != "null") {
                defaultIndex = index
            }
        }
        // With no real data the load event is left out, so no point is pre-selected.
        if (defaultIndex != -1){
            aaOption.chart?.events(getAAChartEvents(defaultIndex))
        }

        // The options are drawn first and the callback is assigned afterwards. Touch messages are
        // handled only once the callback is set.
        aaChartView.aa_drawChartWithChartOptions(aaOption)
        aaChartView.callBack = object : AAChartViewCallBack {
            override fun chartViewDidFinishLoad(aaChartView: AAChartView) {

            }

            override fun chartViewMoveOverEventMessage(
                aaChartView: AAChartView,
                messageModel: AAMoveOverEventMessageModel
            ) {
                // The move-over message is handed to the UI thread before touchCallBack runs, so
                // callers can update views directly.
                ThreadUtils.runOnUiThread {
                    // A message without an index is ignored.
                    val index: Int = messageModel.index?.toInt() ?: return@runOnUiThread
                    LogUtil.loge("==index==>$index")
                    // A placeholder slot reports "--" for both time and value. Otherwise the label
                    // and the value text plus unit are sent, for example "14:00" and 21.5 followed
                    // by the unit.
                    touchCallBack(
                        if (soureData[index] == "null") NULL_DATA_VALUE_STRING else time[index],
                        if (soureData[index] == "null") NULL_DATA_VALUE_STRING else soureData[index].toString() + unit)
                }
            }
        }
    }


    /**
     * Plots daily maximum and minimum lines for one month and reports both values and their date
     * labels for the touched day. Values are converted the same way as in createDayData, except
     * that humidity counts as missing only at exactly -1280.
     */
    fun createMonthData(
        aaChartView: AAChartView,
        unit: String,
        month: Int,
        dataMax: List<Float>,
        dataMin: List<Float>,
        trueData: Boolean,
        isHumidity: Boolean = false,
        isDeviceSupportDataCalibrate:Boolean,
        touchCallBack: (maxValue: String, minValue: String, maxTime: String, minTime: String) -> Unit
    ) {

        val time = arrayListOf<String>()
        val maxSourceData = arrayListOf<Any>()
        val minSourceData = arrayListOf<Any>()
        val max = 50
        val min = 0

        dataMax.forEachIndexed { index, data ->
            time.add(String.format(Locale.US, "%s/%s", month.attachZero(), (index + 1).attachZero()))
            maxSourceData.add(if (isHumidity){
                if (data == -1280f) "null" else{
                    val resultData= if(isDeviceSupportDataCalibrate){
                        CFConvertUtil.convertTemp(data)
                    }else data
                    resultData
                }
            }else{
                if (data != -1280f) {
                    if (!CFConvertUtil.isTemperatureC()) CFConvertUtil.convertTempC2F(data)
                    else CFConvertUtil.convertTemp(data)
                } else "null"
            })

        }
        // The minimum list is built with the same rules as the maximum list. The chart and the
        // callback read both lists by the same index, so they are expected to be the same length.
        dataMin.forEachIndexed { index, data ->
            time.add(String.format(Locale.US, "%s/%s", month.attachZero(), (index + 1).attachZero()))
            minSourceData.add(if (isHumidity){
                if (data == -1280f) "null" else{
                    val resultData= if(isDeviceSupportDataCalibrate){
                        CFConvertUtil.convertTemp(data)
                    }else data
                    resultData
                }
            }else{
                if (data != -1280f) {
                    if (!CFConvertUtil.isTemperatureC()) CFConvertUtil.convertTempC2F(data)
                    else CFConvertUtil.convertTemp(data)
                } else "null"
            })

        }

        // The maximum line uses the darker blue marker and the minimum line the lighter one.
        val marker = AAMarker()
            .radius(1.2f)
            .fillColor("#0B92D1")
            .states(
                AAMarkerStates().hover(
                    AAMarkerHover()
                        .enabled(true)
                        .radius(5)
                        .fillColor("#00A2E6")
                        .lineColor("#00A2E6")
                )
            )
        val marker1 = AAMarker()
            .radius(1.2f)
            .fillColor("#4CB9E5")
            .states(
                AAMarkerStates().hover(
                    AAMarkerHover()
                        .enabled(true)
                        .radius(5)
                        .fillColor("#7DDAFF")
                        .lineColor("#7DDAFF")
                )
            )

        // Series order matters: the first series is the maximum and the second the minimum.
        // Because the load handler hovers the same index in both, each needs data at that index.
        val aaChartModel: AAChartModel = AAChartModel()
            .chartType(AAChartType.Line)
            .legendEnabled(false)
            .touchEventEnabled(true)
            .categories(time.toTypedArray())
            .yAxisTitle("")
            .markerSymbol(AAChartSymbolType.Circle)
            .series(
                arrayOf(
                    AASeriesElement()
                        .data(maxSourceData.toTypedArray())
                        .color("#00A2E6")
                        .lineWidth(2.5f)
                        .marker(marker)
                        .states(
                            AAStates()
                                .hover(AAHover().lineWidthPlus(0).halo(AAHalo().size(0)))
                        ),
                    AASeriesElement()
                        .data(minSourceData.toTypedArray())
                        .color("#7DDAFF")
                        .lineWidth(2.5f)
                        .marker(marker1)
                        .states(
                            AAStates()
                                .hover(AAHover().lineWidthPlus(0).halo(AAHalo().size(0)))
                        )
                )
            )
        val dataLabels = AALabels()
                .enabled(true)
                .format("{value}$unit")

        val aaOption: AAOptions = aaChartModel.aa_toAAOptions()
        aaOption.yAxis?.opposite(true)?.labels(dataLabels)?.gridLineDashStyle("Dash")

        if (!trueData) {
            aaOption.yAxis?.max(max)?.min(min)
        }
        // Labels are shown on every sixth category, for example days 1, 7, 13, 19, 25 and 31 of a
        // 31-day month.
        aaOption.xAxis?.lineWidth(0)?.labels?.step(6)

        // The pre-selected day is the last one whose maximum has data. A day with a missing
        // maximum but a present minimum is not chosen.
        val defaultIndex = maxSourceData.indexOfLast {
            it != "null"
        }
        if (defaultIndex != -1){
            aaOption.chart?.events(getAAChartEvents(defaultIndex))
        }
        // Turning off the inactive state stops the other line fading while one is hovered.
        aaOption.plotOptions?.series?.states( AAStates()
            .inactive(AAInactive().enabled(false)))
        // The tooltip formatter returns false, so no tooltip box is drawn while hover still fires
        // move-over messages.
        aaOption.tooltip?.formatter(
            """
               function () {
                  return false;
               }
                """.trimIndent()
        )


        aaChartView.aa_drawChartWithChartOptions(aaOption)
        aaChartView.callBack = object : AAChartViewCallBack {
            override fun chartViewDidFinishLoad(aaChartView: AAChartView) {

            }

            override fun chartViewMoveOverEventMessage(
                aaChartView: AAChartView,
                messageModel: AAMoveOverEventMessageModel
            ) {
                ThreadUtils.runOnUiThread {
                    // The same touched index is looked up in both the maximum and minimum lists.
                    val index: Int = messageModel.index?.toInt() ?: return@runOnUiThread
                    val max = maxSourceData[index]
                    val min = minSourceData[index]
                    // Each present value is shown with one decimal in US format plus the unit, so
                    // 23.46 becomes "23.5" followed by the unit. A placeholder becomes "--".
                    val tempMax =
                        if (max == "null") NULL_DATA_VALUE_STRING else "${String.format(Locale.US, "%.1f", max)}$unit"
                    val tempMin =
                        if (min == "null") NULL_DATA_VALUE_STRING else "${String.format(Locale.US, "%.1f", min)}$unit"

                    // Each date is reported only when its own value is present. A day with a
                    // maximum but no minimum sends the label for maxTime and "--" for minTime.
                    touchCallBack(
                        tempMax,
                        tempMin,
                        if (tempMax == NULL_DATA_VALUE_STRING) NULL_DATA_VALUE_STRING else time[index],
                        if (tempMin == NULL_DATA_VALUE_STRING) NULL_DATA_VALUE_STRING else time[index])

                }
            }
        }
    }

    /**
     * Plots monthly maximum and minimum lines for the current year and reports the touched month's
     * values with year/month labels. When trueData is true, both lists must hold at least 12
     * entries, because months 1 to 12 read indices 0 to 11.
     */
    fun createYearData(
        aaChartView: AAChartView,
        unit: String,
        dataMax: List<Float>,
        dataMin: List<Float>,
        trueData: Boolean,
        isHumidity: Boolean = false,
        isDeviceSupportDataCalibrate:Boolean,
        touchCallBack: (maxValue: String, minValue: String, maxTime: String, minTime: String) -> Unit
    ) {

        val time = arrayListOf<String>()
        // The year is read once when the chart is built, and every touch reuses it in the reported
        // labels.
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        val maxSourceData = arrayListOf<Any>()
        val minSourceData = arrayListOf<Any>()
        // Twelve slots are always made, labelled by the month number through attachZero. When
        // trueData is false, every slot is a placeholder in both lists.
        for (i in 1..12) {
            time.add(String.format(Locale.US, "%s", i.attachZero()))
            if (!trueData) {
                maxSourceData.add("null")
                minSourceData.add("null")
            } else {
                // Month i reads index i - 1 from each list, so January comes from index 0.
                val max = dataMax[i - 1]
                val min = dataMin[i - 1]
                // A value of -1280 becomes the "null" placeholder, as in the month chart. Humidity
                // is calibrated only when supported, and temperature follows the Celsius or
                // Fahrenheit setting.
                maxSourceData.add(if (isHumidity){
                    if (max == -1280f) "null" else{
                        val resultData= if(isDeviceSupportDataCalibrate){
                            CFConvertUtil.convertTemp(max)
                        }else max
                        resultData
                    }
                }else{
                    if (max != -1280f) {
                        if (!CFConvertUtil.isTemperatureC()) CFConvertUtil.convertTempC2F(max)
                        else CFConvertUtil.convertTemp(max)
                    } else "null"
                })
                minSourceData.add(if (isHumidity){
                    if (min == -1280f) "null" else{
                        val resultData= if(isDeviceSupportDataCalibrate){
                            CFConvertUtil.convertTemp(min)
                        }else min
                        resultData
                    }
                }else{
                    if (min != -1280f) {
                        if (!CFConvertUtil.isTemperatureC()) CFConvertUtil.convertTempC2F(min)
                        else CFConvertUtil.convertTemp(min)
                    } else "null"
                })
            }
        }
        // Year markers are slightly larger at rest and slightly smaller when hovered than in the
        // month chart.
        val marker = AAMarker()
            .radius(1.3f)
            .fillColor("#0B92D1")
            .states(
                AAMarkerStates()
                    .hover(
                        AAMarkerHover()
                            .enabled(true)
                            .radius(4)
                            .fillColor("#00A2E6")
                            .lineColor("#00A2E6")
                    )
            )
        val marker2 = AAMarker()
            .radius(1.3f)
            .fillColor("#4CB9E5")
            .states(
                AAMarkerStates()
                    .hover(
                        AAMarkerHover()
                            .enabled(true)
                            .radius(4)
                            .fillColor("#7DDAFF")
                            .lineColor("#7DDAFF")
                    )
            )

        val aaChartModel: AAChartModel = AAChartModel()
            .chartType(AAChartType.Line)
            .legendEnabled(false)
            .touchEventEnabled(true)
            .categories(time.toTypedArray())
            .yAxisTitle("")
            .markerSymbol(AAChartSymbolType.Circle)
            .series(
                arrayOf(
                    AASeriesElement()
                        .data(maxSourceData.toTypedArray())
                        .color("#00A2E6")
                        .lineWidth(3)
                        .marker(marker)
                        .states(
                            AAStates()
                                .hover(AAHover().lineWidthPlus(0).halo(AAHalo().size(0)))
                        ),
                    AASeriesElement()
                        .data(minSourceData.toTypedArray())
                        .color("#7DDAFF")
                        .lineWidth(3)
                        .marker(marker2)
                        .states(
                            AAStates()
                                .hover(AAHover().lineWidthPlus(0).halo(AAHalo().size(0)))
                        )
                )
            )
        val dataLabels = AALabels()
                .enabled(true)
                .format("{value}$unit")

        val aaOption: AAOptions = aaChartModel.aa_toAAOptions()
        aaOption.yAxis?.opposite(true)?.labels(dataLabels)?.gridLineDashStyle("Dash")

        if (!trueData) {
            // An all-placeholder year gets the same fixed 0 to 50 axis as the other charts.
            aaOption.yAxis?.max(50)?.min(0)
        }
        // Every one of the 12 month labels is shown.
        aaOption.xAxis?.lineWidth(0)?.labels?.step(1)

        // The pre-selected month is the last one whose maximum has data.
        val defaultIndex = maxSourceData.indexOfLast {
            it != "null"
        }
        if (defaultIndex != -1){
            aaOption.chart?.events(getAAChartEvents(defaultIndex))
        }
        // The inactive fade and the tooltip box are suppressed here for the same reasons as in the
        // month chart.
        aaOption.plotOptions?.series?.states( AAStates()
            .inactive(AAInactive().enabled(false)))
        aaOption.tooltip?.formatter(
            """
               function () {
                  return false;
               }
                """.trimIndent()
        )
        aaChartView.aa_drawChartWithChartOptions(aaOption)
        aaChartView.callBack = object : AAChartViewCallBack {
            override fun chartViewDidFinishLoad(aaChartView: AAChartView) {

            }

            override fun chartViewMoveOverEventMessage(
                aaChartView: AAChartView,
                messageModel: AAMoveOverEventMessageModel
            ) {
                ThreadUtils.runOnUiThread {
                    // The touched index selects the matching month in both lists. A null index is
                    // ignored.
                    val index: Int = messageModel.index?.toInt() ?: return@runOnUiThread
                    val max = maxSourceData[index]
                    val min = minSourceData[index]
                    val tempMax =
                        if (max == "null") NULL_DATA_VALUE_STRING else "${String.format(Locale.US, "%.1f", max)}$unit"
                    val tempMin =
                        if (min == "null") NULL_DATA_VALUE_STRING else "${String.format(Locale.US, "%.1f", min)}$unit"

                    // The reported time joins the build-time year and the month label, for example
                    // the year then "/" then the attachZero form of 7. It is "--" when that value
                    // is missing.
                    touchCallBack(
                        tempMax,
                        tempMin,
                        if (tempMax == NULL_DATA_VALUE_STRING) NULL_DATA_VALUE_STRING else "$curYear/${time[index]}",
                        if (tempMin == NULL_DATA_VALUE_STRING) NULL_DATA_VALUE_STRING else "$curYear/${time[index]}"
                    )
                }
            }
        }
    }
}
