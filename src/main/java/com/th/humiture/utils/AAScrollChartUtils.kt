/*
 * Builds the AAChartModel and AAOptions for a scrollable line chart of one day of samples taken
 * every 5 minutes. initLabelList turns raw samples into time labels and values, with the string
 * "null" for gaps. searchScaleLabelList can thin both lists to a coarser interval. getLabelMax
 * finds the last real sample and a scroll ratio, which initAAChartModel and initAAOptions use to
 * build the chart and highlight that point on load. The object holds no state, so each call only
 * works on its arguments.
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
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis
import com.th.common.ext.toTime
import com.th.common.utils.CFConvertUtil
import com.xiaojinzi.component.support.LogUtil

import java.util.Calendar
import java.util.Locale

object AAScrollChartUtils {


    /**
     * isTempData is checked first, so a temperature value goes through formatTempToFloat with
     * cloudName and never through convertTemp; convertTemp applies only to non-temperature data
     * from calibrating devices.
     */
    private fun formatValue(
        isTempData: Boolean,
        value: Float,
        cloudName: String,
        isDeviceSupportDataCalibrate: Boolean
    ): Float {
        return when {
            isTempData -> CFConvertUtil.formatTempToFloat(value, cloudName)
            isDeviceSupportDataCalibrate -> CFConvertUtil.convertTemp(value)
            else -> value
        }
    }

    /**
     * 绑定图表事件
     */
    private fun getAAChartEvents(defaultSelectedIndex: Int): AAChartEvents {
        // On load, waits 500 ms, then hovers the point at defaultSelectedIndex in every series,
        // draws the crosshair at the first series' point and shows one tooltip for all of them;
        // every series must have a point at that index.
        val js = String.format("""
                function() {
                    let chart = this;
                    setTimeout(function() {
                        let points = [];
                        let series = chart.series;
                        let length = series.length;
                        for (let i = 0; i < length; i++) {
                            let pointElement = series[i].data[%s];
                            pointElement.onMouseOver();
                            points.push(pointElement);
                        }
                        chart.xAxis[0].drawCrosshair(null, points[0]);
                        chart.tooltip.refresh(points);
                    }, 500);
                }
                """, defaultSelectedIndex)
        return AAChartEvents().load(js)
    }

    /**
     * 获取图表 X 轴标签
     */
    private fun getXLabel(calendar: Calendar): String {
        val year = calendar[Calendar.YEAR]
        // Calendar months are zero-based, so January (0) becomes 1 here.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        // Locale.US keeps the digits ASCII, and %% yields the literal % in width:100%; the date
        // goes on the first line and the toTime hour and minute on a centered second line.
        return String.format(
            Locale.US,
            "<span>%04d/%02d/%02d</span><br/><span style='width:100%%;display:inline-block;text-align:center;font-size:16px;'>%s:%s</span>",
            year,
            month,
            day,
            hour.toTime(),
            minute.toTime()
        )
    }

    /**
     * 设置 X 轴标签
     */
    private fun initXAxisLabels(aaOptions: AAOptions, tickInterval: Int) {
        // 自定义标签样式
        val labels = AALabels().formatter(
            """function () {
    const xAxisCategory = this.value;
    if (xAxisCategory.length > 111) {
        return xAxisCategory.substr(xAxisCategory.length - 12, xAxisCategory.length - 7);
    } else {
        return xAxisCategory;
    }
}"""
        )

        // No left margin and a 45 px right margin, which is the side where initAAYAxis puts the
        // y-axis labels.
        aaOptions.chart?.marginLeft = 0
        aaOptions.chart?.marginRight = 45
        // Categories from getXLabel are longer than 111 characters, so the formatter keeps only
        // their last 12 characters (substr from length - 12), the tail holding the time and its
        // closing span; shorter categories are shown whole.
        aaOptions.xAxis?.labels(labels)

        // 添加日志：设置之前的属性值
        LogUtil.loge("AAChartDebug", "Before setting xAxis: lineWidth=${aaOptions.xAxis?.lineWidth}, labels.step=${aaOptions.xAxis?.labels?.step}")

        // Hides the x-axis line; the label step then shows only every tickInterval-th category
        // label.
        aaOptions.xAxis?.lineWidth(0)
        aaOptions.xAxis?.labels?.step(tickInterval)

        // 添加日志：设置之后的属性值
        LogUtil.loge("AAChartDebug", "After setting xAxis: lineWidth=${aaOptions.xAxis?.lineWidth}, labels.step=${aaOptions.xAxis?.labels?.step}")
    }

    /**
     * 查找传入数据中最后一个有效值的位置，并返回该值文本和 X 坐标比例。
     *
     * @param values 传入的数据列表。
     * @param callback 回调函数，包含有效值所在索引，值文本及比例参数。
     */

    fun getLabelMax(values: List<Any?>, callback: (maxIndex: Int, maxData: String, scrollPosition: Float) -> Unit) {
        // If no entry differs from the string "null", the callback gets -1 and "null", which
        // initAAOptions treats as "nothing to highlight".
        var maxIndex = -1
        var maxData = "null"

        // 遍历数据列表，找到最后一个非 "null" 数据所在的索引
        for (i in values.indices) {
            val value = values[i]
            if (value != "null") {
                maxIndex = i
                maxData = value.toString()
            }
        }

        // 计算 scrollPosition
        val scrollPosition = (if (values.isNotEmpty()) maxIndex.toFloat() / values.size else 0f) + when {
            // Branches are tried in order, and the first match wins. For example, size 289 with
            // maxIndex 280 gives 280/289 ≈ 0.969 + 0.003 ≈ 0.972, while size 289 with maxIndex 200
            // falls through to the second branch: 0.692 + 0.05 = 0.742. The sizes 289, 97, 49 and
            // 25 are the list lengths searchScaleLabelList makes for 5, 15, 30 and 60 minute
            // intervals. The result can exceed 1 (97 items, index 96 → about 1.04), and with all
            // "null" it is -1/size.
            values.size >= 289 && maxIndex > 260 -> 0.003f
            values.size >= 97 && maxIndex > 95 -> 0.05f
            values.size >= 49 && maxIndex > 45 -> 0.05f
            values.size >= 25 && maxIndex > 20 -> 0.050f
            else -> 0f
        }

        // 通过回调函数返回索引、值文本及比例参数
        callback(maxIndex, maxData, scrollPosition)
    }

    /**
     * 初始化 AAChart
     */
    fun initAAChart(maxIndex: Int, scrollPosition: Float): AAChart =
            AAChart().events(
                    AAChartEvents().load(
                            """
        function() {
            var chart = this;
            chart.xAxis[0].setExtremes(${scrollPosition}, ${scrollPosition} + chart.chartWidth);
            setTimeout(function() {
                var series = chart.series[0];
                if (series && series.data.length > ${maxIndex}) {
                    var maxPoint = series.data[${maxIndex}];
                    chart.tooltip.refresh(maxPoint);
                    chart.xAxis[0].drawCrosshair(null, maxPoint);
                } else {
                    console.error('Invalid maxIndex:', ${maxIndex});
                }
            }, 1000);
        }
    """.trimIndent()
                    )
            )

    /**
     * 初始化 AAChartModel
     */
    fun initAAChartModel(
        xLabelList: List<String>,
        values: List<Any>,
        scrollPosition: Float,
        minWidth: Int
    ): AAChartModel {
        // xLabelList and values are matched by index, one category per value. With minWidth 0 the
        // scrollable area is left unset; otherwise the plot is at least minWidth wide and opens at
        // scrollPosition.
        return AAChartModel()
            .chartType(AAChartType.Line)
            .legendEnabled(false)
            .categories(xLabelList.toTypedArray())
            .yAxisTitle("")
            .stacking(AAChartStackingType.Normal)
            .markerRadius(0f)
            .scrollablePlotArea(
                if (minWidth == 0) AAScrollablePlotArea() else AAScrollablePlotArea()
                    .minWidth(minWidth)
                    .scrollPositionX(scrollPosition)//设置最大值在哪儿
            )
            .series(
                arrayOf(
                    AASeriesElement()
                        .data(values.toTypedArray())
                        .color("#00A2E6")
                        .states(
                            AAStates()
                                .hover(
                                    AAHover().lineWidthPlus(0)
                                )
                        )
                        .marker(initAAMarker())
                )
            )
    }

    /**
     * A dotted 1 px line drawn at the hovered x position.
     */
    fun initAACrosshair(): AACrosshair = AACrosshair().color("#0AB1FE").width(1).dashStyle(AAChartLineDashStyleType.Dot)

    fun initAALabels(unit: String): AALabels {
       // The unit is put after the value placeholder, so "%" gives labels like "{value}%".
       return AALabels().enabled(true).format("{value}$unit")
    }

    /**
     * Points are drawn at radius 2.5 in the series color, and a hovered point grows to 4.5 with a
     * white fill and a blue outline.
     */
    fun initAAMarker(): AAMarker? {
        return AAMarker().enabled(true).radius(2.5f).fillColor("#00A2E6").states(
            AAMarkerStates().hover(
                AAMarkerHover().enabled(true).radius(4.5f) //大小过渡
                    .fillColor("#FFFFFF")
                    .lineWidth(1f)
                    .lineColor("#0AB1FE")
            )
        )
    }


    /**
     * Steps run in order on the options converted from the model: y axis, then x axis.
     */
    fun initAAOptions(
        aaChartModel: AAChartModel,
        trueData: Boolean,
        unit: String,
        maxIndex: Int,
        maxValue: String,
        tickInterval: Int,
    ): AAOptions {
        val aaOptions = aaChartModel.aa_toAAOptions()
        initAAYAxis(aaOptions.yAxis, trueData, unit)
        initXAxisLabels(aaOptions, tickInterval)

        // Crosshair and tooltip are set up only when getLabelMax found a real value.
        if (maxValue != "null") {
            aaOptions.xAxis?.crosshair(initAACrosshair())
            initAATooltip(aaOptions.tooltip, unit)
        }

        // The tooltip does not track a finger dragging across the chart, so touch drags are left
        // to the scrollable plot.
        aaOptions.tooltip?.followTouchMove = false

        // The -1 check keeps getAAChartEvents from indexing a point that does not exist.
        if (maxIndex != -1) {
            aaOptions.chart?.events(getAAChartEvents(maxIndex))
        }

        return aaOptions
    }

    fun initAATooltip(aaTooltip: AATooltip?, unit: String) {
        // The whole tooltip is this header: the point's y value with unit and its x category.
        // Point and footer formats are set empty, so nothing else is added.
        val headerFormat = "<div style='background: #0DBAFE; border-radius:2px; color:white; display:inline-flex; justify-content:center; align-items:center; padding:2px;'> <div style='font-weight:bolder;font-size:20px'>{point.y}$unit</div><div><div style='margin-left:4px;font-size:10px;'>{point.x}</div></div></div>"

        aaTooltip?.apply {
            enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .backgroundColor("#0DBAFE")
                    .borderRadius(8f)
                    .borderWidth(0)
                    .shadow(false)
                    .headerFormat(headerFormat)
                    .pointFormat("")
                    .footerFormat("")
        }
    }

    /**
     * The y axis sits on the right with a dashed grid; when the data is not real, the range is
     * fixed to 0..50.
     */
    fun initAAYAxis(aayAxis: AAYAxis?, trueData: Boolean, unit: String) {
        aayAxis?.apply {
            opposite(true)
                    .gridLineDashStyle("Dash")
                    .labels(initAALabels(unit))
            if (!trueData) max(50).min(0)
        }
    }

    /**
     * 时间轴
     */
    //isTemp 温度数据 采样点集合数据列表 true有值
    fun initLabelList(
        isTempData: Boolean,
        dataList: List<Float>,
        trueData: Boolean,
        cloudName: String,
        isDeviceSupportDataCalibrate: Boolean,
        callback: (xLabelList: List<String>, values: List<Any>) -> Unit
    ) {
        // Labels start 24 hours before now; minutes are then rounded down to a multiple of 5, e.g.
        // 14:37 becomes 14:35.
        val xLabelList = mutableListOf<String>()
        val values = mutableListOf<Any>()
        val calendar = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -24) }
        val calendarTemp = calendar.clone() as Calendar
        calendarTemp.add(Calendar.MINUTE, -(calendarTemp.get(Calendar.MINUTE) % 5))

        var yAxisPosition = 0
        // Each sample gets a label 5 minutes after the previous one, so dataList order must be
        // oldest first.
        repeat(dataList.size) {
            xLabelList.add(getXLabel(calendarTemp))
            val floatValue = dataList[yAxisPosition]
            // -1280 表示无效采样值
            if (trueData && floatValue != -1280f) {
                values.add(
                    formatValue(
                        isTempData,
                        floatValue,
                        cloudName,
                        isDeviceSupportDataCalibrate
                    )
                )
            } else {
                values.add("null")
            }
            calendarTemp.add(Calendar.MINUTE, 5)
            yAxisPosition++
        }
        callback(xLabelList, values)
    }

    fun searchScaleLabelList(
        xLabelList: List<String>,
        values: List<Any>,
        intervalMinutes: Int,
        callback: (xLabelList: List<String>, values: List<Any>) -> Unit
    ) {
        val xLabelListScale = mutableListOf<String>()
        val valuesScale = mutableListOf<Any>()
        var yAxisPosition = 0
        // For a 30-minute interval this gives 1440/30 + 1 = 49 entries taken every 6th item,
        // indices 0 to 288, so the input must hold at least 289 items. intervalMinutes should be a
        // multiple of 5: below 5 the step is 0 and index 0 repeats, and 0 throws on division.
        val totalIntervals = (60 * 24) / intervalMinutes + 1

        repeat(totalIntervals) {
            xLabelListScale.add(xLabelList[yAxisPosition])
            valuesScale.add(values[yAxisPosition])
            yAxisPosition += intervalMinutes / 5
        }

        callback(xLabelListScale, valuesScale)
    }

}
