/*
 * Builds the inputs for a 24-hour line chart of sensor readings. initLabelList turns a list of
 * floats into hourly axis labels and values, marking invalid samples as the string "null".
 * getLabelMax finds the last real value. initAAChartModel and then initAAOptions turn the labels
 * and values into chart options. When a real value exists, initAAOptions adds a crosshair, a
 * styled HTML tooltip and a load script that opens the tooltip on that point.
 */
package com.th.humiture.utils

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartStackingType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChart
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChartEvents
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AACrosshair
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis
import com.th.common.ext.toTime
import com.th.common.utils.CFConvertUtil
import com.xiaojinzi.component.support.LogUtil
import java.util.Calendar
import java.util.Locale

object AAChartViewUtils {

    //取最后一个有效值（非 "null"）的索引和值
    fun getLabelMax(values: List<Any>, callback: (maxIndex: Int, maxValue: String) -> Unit) {
        var maxIndex = 0
        var maxValue = "null"
        for (i in 0..<values.size) {
            if (values[i] != "null") {
                maxIndex = i
                maxValue = values[i].toString()
            }
        }
        callback(maxIndex, maxValue)
    }

    fun initLabelList(
        isTempData: Boolean,
        dataList: List<Float>,
        trueData: Boolean,
        cloudName: String,
        isDeviceSupportDataCalibrate: Boolean,
        callback: (labelList: List<String>, valueList: List<Any>) -> Unit
    ) {
        val labelList = mutableListOf<String>()
        val valueList = mutableListOf<Any>()
        val calendar = Calendar.getInstance()
        // The first label is 24 hours before now, and each sample advances one hour. With 24
        // samples at 10:xx today, the labels run from yesterday 10:00 to today 09:00.
        calendar.add(Calendar.HOUR_OF_DAY, -24)
        for (i in 0..<dataList.size) {
            labelList.add(getXLabel(calendar))
            val value = dataList[i]
            // -1280 表示无效数据
            if (trueData && (value != -1280f)) {
                valueList.add(formatValue(isTempData, value, cloudName, isDeviceSupportDataCalibrate))
            } else {
                // When trueData is false, every value becomes "null", whatever the list holds, so
                // the chart gets labels but no line.
                valueList.add("null")
            }
            calendar.add(Calendar.HOUR_OF_DAY, 1)
        }
        callback(labelList, valueList)
    }

    fun initAAChartModel(xLabelList: List<String>, values: List<Any>): AAChartModel {
        return AAChartModel()
            .chartType(AAChartType.Line)
            .legendEnabled(false)
            .categories(xLabelList.toTypedArray())
            .yAxisTitle("")
            .stacking(AAChartStackingType.Normal)
            .series(
                arrayOf(
                    AASeriesElement()
                        .data(values.toTypedArray())
                        .color("#00A2E6")
                        .states(AAStates()
                            .hover(AAHover().lineWidthPlus(0))
                        ).marker(initAAMarker())
                )
            )
    }

    fun initAAOptions(aaChartModel: AAChartModel, trueData: Boolean, unit: String, maxIndex: Int, maxValue: String): AAOptions {
        val augustOptions = aaChartModel.aa_toAAOptions()
        initAAYAxis(augustOptions.yAxis, trueData, unit)
        initXAxisLabels(augustOptions)
        // Only when there is a real value are the crosshair, tooltip and load event added, since
        // the load script needs a valid point to highlight.
        if (maxValue != "null") {
            augustOptions.xAxis?.crosshair(initAACrosshair())
            initAATooltip(augustOptions.tooltip, unit)
            //图表初始化回调
            augustOptions.chart(initAAChart(maxIndex))
        }
        return augustOptions
    }

    /**
     * Temperature goes through formatTempToFloat with cloudName. Other data is passed to
     * convertTemp only when the device supports calibration, and otherwise stays unchanged.
     */
    private fun formatValue(isTempData: Boolean, value: Float, cloudName: String, isDeviceSupportDataCalibrate: Boolean) =
        if (isTempData) {
            CFConvertUtil.formatTempToFloat(value, cloudName)
        } else {
            if (isDeviceSupportDataCalibrate) {
                CFConvertUtil.convertTemp(value)
            } else {
                value
            }
        }

    private fun getXLabel(calendar: Calendar): String {
        // Locale.US keeps the digits in ASCII. "%%" gives a literal percent in the CSS. The month
        // gets +1 because Calendar months start at zero.
        return String.format(
            Locale.US,
            "<span>%04d/%02d/%02d</span><br/><span style='width:100%%;display:inline-block;text-align:center;font-size:16px;'>%s:00</span>",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY).toTime()
        )
    }

    private fun initAAYAxis(aaYAxis: AAYAxis?, trueData: Boolean, unit: String) {
        aaYAxis?.apply {
            // opposite(true) draws the y axis on the right side of the plot.
            opposite(true)
            gridLineDashStyle("Dash")
            labels(initAALabels(unit))
            if (!trueData) {
                // Without real data the axis range is fixed at 0 to 50, so an empty chart still
                // shows a scale.
                max(50)
                min(0)
            }
        }
    }

    private fun initXAxisLabels(aaOptions: AAOptions) {
        // JavaScript substr takes a start and a length. The length passed, len - 7, is larger than
        // what remains after len - 12, so labels longer than 111 characters are cut to their last
        // 12 characters, and shorter ones pass through unchanged.
        val aaLabels = AALabels()
            .formatter(
                "function () {\n" +
                        "    const xAxisCategory = this.value;\n" +
                        "    if (xAxisCategory.length > 111) {\n" +
                        "        return xAxisCategory.substr(xAxisCategory.length - 12, xAxisCategory.length - 7);\n" +
                        "    } else {\n" +
                        "        return xAxisCategory;\n" +
                        "    }\n" +
                        "}"
            )
        aaOptions.xAxis?.labels(aaLabels)

        LogUtil.loge("AAChartDebug", "Before setting xAxis: lineWidth=${aaOptions.xAxis?.lineWidth}, labels.step=${aaOptions.xAxis?.labels?.step}")
        // lineWidth 0 hides the axis line, and step 6 draws only every sixth label. For 24 hourly
        // labels that gives labels at offsets 0, 6, 12 and 18.
        aaOptions.xAxis?.lineWidth(0)
        aaOptions.xAxis?.labels?.step(6)
        LogUtil.loge("AAChartDebug", "After setting xAxis: lineWidth=${aaOptions.xAxis?.lineWidth}, labels.step=${aaOptions.xAxis?.labels?.step}")
    }

    private fun initAALabels(unit: String): AALabels {
        return AALabels()
            .enabled(true)
            .format("{value}$unit")
    }

    private fun initAAMarker(): AAMarker {
        // Markers stay hidden on the line and appear only on hover, as a white dot of radius 4.5
        // with a 1-pixel outline.
        return AAMarker()
            .enabled(false)
            .states(AAMarkerStates().hover(AAMarkerHover()
                .enabled(true)
                .radius(4.5f)
                .fillColor("#FFFFFF")
                .lineWidth(1f)
                .lineColor("#0AB1FE")))
    }

    private fun initAACrosshair(): AACrosshair {
        return AACrosshair()
            .color("#0AB1FE")
            .width(1)
            .dashStyle(AAChartLineDashStyleType.Dot)
    }

    private fun initAAChart(maxIndex: Int): AAChart {
        // maxIndex is put into the script as a literal number. After a 500 ms delay the script
        // opens the tooltip and draws the crosshair on that point, so the last real reading is
        // shown without a tap. An index past the end of the data is only logged.
        val event = """
            function() {
                var chart = this;
                setTimeout(function() {
                    console.log('maxIndex:', $maxIndex);
                    var series = chart.series[0];
                    if (series && series.data.length > $maxIndex) {
                        var maxPoint = series.data[$maxIndex];
                        chart.tooltip.refresh(maxPoint);
                        chart.xAxis[0].drawCrosshair(null, maxPoint);
                    } else {
                        console.error('Invalid maxIndex:', $maxIndex);
                    }
                }, 500);
            }
        """.trimIndent()


        val aaEvents = AAChartEvents()
            .load(event)
        return AAChart()
            .events(aaEvents)
    }

    private fun initAATooltip(aaTooltip: AATooltip?, unit: String) {
        // {point.y} and {point.x} are chart placeholders for the value and the category. The whole
        // tooltip is built in this header, because pointFormat and footerFormat are set to empty
        // below.
        val headerFormat = "<div style='background: #0DBAFE; " +
                "border-radius:2px; " +
                "color:white; " +
                "display:inline-flex; " +
                "justify-content:center; " +
                "align-items:center; " +
                "padding:2px;'> " +
                "<div style='font-weight:bolder;font-size:20px'>{point.y}$unit" +
                "</div>" +
                "<div>" +
                "<div style='margin-left:4px;font-size:10px;'>{point.x}" +
                "</div>" +
                "</div>" +
                "</div>"
        // If the options have no tooltip object, the safe calls do nothing and no tooltip styling
        // is applied.
        aaTooltip?.enabled(true)
            ?.shared(true)
            ?.useHTML(true)
            ?.backgroundColor("#0DBAFE")
            ?.borderRadius(8f)
            ?.borderWidth(0)
            ?.shadow(false)
            ?.headerFormat(
                headerFormat
            )
            ?.pointFormat("")
            ?.footerFormat("")
    }

}
