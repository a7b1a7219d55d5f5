/*
 * Draws a horizontally scrollable line chart of one day's readings in an AAChartView and reports
 * the touched point through a callback. createDayData builds 289 five-minute time labels and a
 * matching value list, with the string "null" marking gaps. It then turns the chart model into
 * AAOptions and adjusts the axes and margins. selectPosition finds the last real reading; that
 * index sets both the initial scroll offset and, via getAAChartEvents, the point that is
 * highlighted on load. The touch callback reads the same xValues and yValues lists that were used
 * to draw the chart.
 */
package com.th.humiture.utils

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAMoveOverEventMessageModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChartEvents
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAHalo
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates
import com.th.common.ext.toTime
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.ThreadUtils
import com.xiaojinzi.component.support.LogUtil
import java.util.Calendar
import java.util.Locale

object HistoryScrollDataUtil {

    const val NULL_DATA_VALUE_STRING = "--"

    /**
     * @param defaultSelectedIndex 默认选择哪个Series集合中的哪个点
     *
     * 针对数据点数比较多的折线图表，默认选中某个点
     */
    private fun getAAChartEvents(defaultSelectedIndex: Int): AAChartEvents {
        // The returned event runs this script when the chart loads. For every series it takes the
        // point at defaultSelectedIndex, triggers its hover state, draws the x-axis crosshair at
        // the first such point and refreshes the tooltip. The index is inserted into the script
        // with %s, so it must exist in each series' data.
        val aaChartEvents = AAChartEvents()
        //JS脚本
        val js = java.lang.String.format(
            "\n" +
                    "            function() {\n" +
                    "                let points = [];\n" +
                    "                let chart = this;\n" +
                    "                let series = chart.series;\n" +
                    "                let length = series.length;\n" +
                    "                for (let i = 0; i < length; i++) {\n" +
                    "                    let pointElement = series[i].data[%s];\n" +
                    "                    pointElement.onMouseOver();\n" +
                    "                    points.push(pointElement);\n" +
                    "                }\n" +
                    "                chart.xAxis[0].drawCrosshair(null, points[0]);\n" +
                    "                chart.tooltip.refresh(points);\n" +
                    "                       }", defaultSelectedIndex
        )
        return aaChartEvents.load(js)
    }

    /**
     * @param trueData 是否是真实数据
     * @param isHumidity 是否是湿度数据
     * @param isDeviceSupportDataCalibrate 该设备是否支持温度湿度校准功能
     * */
    fun createDayData(
        aaChartView: AAChartView,
        unit: String,
        data: List<Float>,
        trueData: Boolean = false,
        isHumidity: Boolean = false,
        isDeviceSupportDataCalibrate: Boolean,
        touchCallBack: (String, String) -> Unit
    ) {
        // Holds 24 hours × 12 five-minute slots = 288 labels, plus a closing "00:00", for 289
        // categories in total.
        val xValues = ArrayList<String>()
        val yValues = ArrayList<Any>()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        // 获取今日0点到23点的网格点
        for (i in 0..23) {
            val hour = calendar[Calendar.HOUR_OF_DAY]
            for (j in 0..11) {
                // Only j = 0 and j = 1 give values below 9 ("0" and "5"), so they are padded to
                // "00" and "05". The value 10 and every later one already has two digits.
                var minute = (j * 5).toString()
                if (minute.toInt() < 9) {
                    minute = "0$minute"
                }
                xValues.add(String.format(Locale.US, "%s:%s",hour.toTime(), minute))
            }
            calendar.add(Calendar.HOUR_OF_DAY, 1)
        }
        // The closing label marks midnight at the end of the day, so the last slot's line has an
        // end point.
        xValues.add("00:00")
        // 转换为该图表所需的数值
        run {
            data.forEach {
                val value = it
                // -1280f marks a missing reading, and it becomes the string "null" just like every
                // value when trueData is false. Humidity goes through convertTemp only when the
                // device supports calibration. Temperature goes through convertTempC2F when the
                // unit setting is not Celsius, and through convertTemp otherwise.
                if (trueData && value != -1280f) {
                    val finalValue = if (isHumidity) if (isDeviceSupportDataCalibrate)
                                        CFConvertUtil.convertTemp(value)
                                     else
                                        value
                    else
                        if (!CFConvertUtil.isTemperatureC()) CFConvertUtil.convertTempC2F(value) else CFConvertUtil.convertTemp(value)

                    yValues.add(finalValue)
                } else {
                    yValues.add("null")
                }
            }
            // The trailing "null" pairs with the closing "00:00" label, so 288 input values give
            // 289 points, one per category.
            yValues.add("null")
        }
        // Marker style for the points. This local shadows the data parameter from here on.
        val data =
            AAMarker().radius(1.2f).fillColor("#0B92D1") // 设置折线图连接点的半径和颜色
                .states(
                    AAMarkerStates().hover( // 点击态
                        AAMarkerHover().enabled(true)
                            .fillColor("#0AB1FE")
                            .lineColor("#0AB1FE")
                            .radius(5)
                    )
                )
        val aaChartModel: AAChartModel = AAChartModel() // 创建模型
            .chartType(AAChartType.Line)
            .legendEnabled(false)
            .touchEventEnabled(true)
            .tooltipEnabled(false)
            .categories(xValues.toTypedArray())
            .yAxisTitle("")
            .markerSymbol(AAChartSymbolType.Circle) // 设置折线连接点为圆形
            .scrollablePlotArea( // 滚动绘图区域
                AAScrollablePlotArea().apply {
                    minWidth(7500)
                    // Scrolls so the last real reading is in view. For example, if the last real
                    // index is 144 out of 289 points, the offset is 144/289 ≈ 0.498. Indices above
                    // 260 get an extra 0.002. When every value is "null", position -1 gives a
                    // small negative offset.
                    var myScrollPositionX = selectPosition(yValues).toFloat() / yValues.size
                    if (selectPosition(yValues) > 260) {
                        myScrollPositionX += 0.002f
                    }
                    scrollPositionX(myScrollPositionX)
                }

            )
            .series(
                arrayOf( // 图表数据
                    AASeriesElement()
                        .data(yValues.toTypedArray())
                        .color("#0AB1FE")
                        .lineWidth(2.5f)
                        .marker(data)
                        .states(
                            AAStates().hover(
                                AAHover().lineWidthPlus(0)
                                    .halo(AAHalo().size(0))
                            )
                        )
                )
            )
        val aaLabels = AALabels()
            .enabled(true)
            .format("{value}$unit")
        val aaOptions: AAOptions = aaChartModel.aa_toAAOptions()
        aaOptions.yAxis?.opposite(true)?.labels(aaLabels)?.gridLineDashStyle("Dash")
        if (!trueData) {
            // Without real data, the y-axis is pinned to 0–50 so the empty chart still shows a
            // scale.
            aaOptions.yAxis?.max(50)?.min(0)
        }
        aaOptions.chart?.marginLeft = 0
        aaOptions.chart?.marginRight = 50
        aaOptions.xAxis?.lineWidth(0)?.labels?.step(3)
        // -1 means no real reading exists, so no load event is attached and no point is
        // preselected.
        val position = selectPosition(yValues)
        if (position != -1) {
            aaOptions.chart?.events(getAAChartEvents(position))
        }
        aaChartView.aa_drawChartWithChartOptions(aaOptions)

        aaChartView.callBack = object : AAChartView.AAChartViewCallBack {
            override fun chartViewDidFinishLoad(aaChartView: AAChartView) {
            }

            override fun chartViewMoveOverEventMessage(aaChartView: AAChartView, messageModel: AAMoveOverEventMessageModel) {
                ThreadUtils.runOnUiThread {
                    // The index from the move-over message selects the entries with the same index
                    // in both lists. A "null" value reports "--" for both the time and the value.
                    // Otherwise the callback receives the time label and the value with the unit
                    // appended. The callback runs on the UI thread.
                    messageModel.index?.toInt()?.let {
                        LogUtil.loge("==index==>$it")

                        touchCallBack.invoke(
                            if (yValues[it] == "null") {
                                NULL_DATA_VALUE_STRING
                            } else {
                                xValues[it]
                            },
                            if (yValues[it] == "null") NULL_DATA_VALUE_STRING
                            else "${yValues[it]}$unit"
                        )
                    }
                }

            }
        }

    }

    /**
     * Returns the index of the last element that is not the string "null", or -1 for an empty or
     * all-"null" list. Float entries never equal "null", so every converted reading counts.
     */
    fun selectPosition(values: List<Any>): Int {
        var position = -1
        for (idx in values.indices) {
            if (values[idx] != "null") {
                position = idx
            }
        }
        return position
    }

}
