// Stand-in for AAChartCore's chart model side (the renderer is not here): chart/series models that
// keep the values they are given and turn into the options the stand-in AAChartView keeps.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChart
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AASeries
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

/**
 * Only Line here; AAChartCore's AAChartType also lists column, bar, area, spline, pie and other
 * chart types.
 */
enum class AAChartType(val value: String) { Line("line") }

/**
 * Only Normal here; AAChartCore also has a no-stacking value and a percent value.
 */
enum class AAChartStackingType(val value: String) { Normal("normal") }

enum class AAChartSymbolType(val value: String) { Circle("circle") }

enum class AAChartLineDashStyleType(val value: String) { Dot("Dot") }

/**
 * Holds only these five properties; AAChartCore's series element also has name, type and many
 * more.
 */
class AASeriesElement {
    var data: Array<out Any?>? = null
    var color: String? = null
    var lineWidth: Number? = null
    var marker: AAMarker? = null
    var states: AAStates? = null
    fun data(prop: Array<out Any?>): AASeriesElement = apply { data = prop }
    fun color(prop: String): AASeriesElement = apply { color = prop }
    fun lineWidth(prop: Number): AASeriesElement = apply { lineWidth = prop }
    fun marker(prop: AAMarker?): AASeriesElement = apply { marker = prop }
    fun states(prop: AAStates): AASeriesElement = apply { states = prop }
}

class AAChartModel {
    var chartType: AAChartType? = null
    var legendEnabled: Boolean? = null
    var categories: Array<out String>? = null
    var yAxisTitle: String? = null
    var stacking: AAChartStackingType? = null
    var series: Array<out Any>? = null
    var markerRadius: Number? = null
    var markerSymbol: AAChartSymbolType? = null
    var scrollablePlotArea: AAScrollablePlotArea? = null
    var tooltipEnabled: Boolean? = null
    var touchEventEnabled: Boolean? = null
    fun chartType(prop: AAChartType): AAChartModel = apply { chartType = prop }
    fun legendEnabled(prop: Boolean): AAChartModel = apply { legendEnabled = prop }
    fun categories(prop: Array<out String>): AAChartModel = apply { categories = prop }
    fun yAxisTitle(prop: String): AAChartModel = apply { yAxisTitle = prop }
    fun stacking(prop: AAChartStackingType): AAChartModel = apply { stacking = prop }
    fun series(prop: Array<out Any>): AAChartModel = apply { series = prop }
    fun markerRadius(prop: Number): AAChartModel = apply { markerRadius = prop }
    fun markerSymbol(prop: AAChartSymbolType): AAChartModel = apply { markerSymbol = prop }
    fun scrollablePlotArea(prop: AAScrollablePlotArea): AAChartModel = apply { scrollablePlotArea = prop }
    fun tooltipEnabled(prop: Boolean): AAChartModel = apply { tooltipEnabled = prop }
    fun touchEventEnabled(prop: Boolean): AAChartModel = apply { touchEventEnabled = prop }
}

class AAOptions {
    var chart: AAChart? = null
    var xAxis: AAXAxis? = null
    var yAxis: AAYAxis? = null
    var tooltip: AATooltip? = null
    var plotOptions: AAPlotOptions? = null
    var series: Array<out Any>? = null
    var legendEnabled: Boolean? = null
    var chartType: AAChartType? = null
    var scrollablePlotArea: AAScrollablePlotArea? = null
    var touchEventEnabled: Boolean? = null
    fun chart(prop: AAChart): AAOptions = apply { chart = prop }
}

/** The options for this model: its categories on the x axis, its series, title, tooltip and stacking. */
fun AAChartModel.aa_toAAOptions(): AAOptions {
    val model = this
    return AAOptions().apply {
        chart = AAChart()
        chartType = model.chartType
        xAxis = AAXAxis().apply { categories = model.categories; labels = AALabels() }
        yAxis = AAYAxis().apply { title = model.yAxisTitle }
        tooltip = AATooltip().apply { enabled = model.tooltipEnabled ?: true }
        plotOptions = AAPlotOptions().apply { series = AASeries().apply { stacking = model.stacking?.value } }
        series = model.series
        legendEnabled = model.legendEnabled
        scrollablePlotArea = model.scrollablePlotArea
        touchEventEnabled = model.touchEventEnabled
    }
}

/** The point the finger is over (index into the categories). */
class AAMoveOverEventMessageModel {
    /**
     * Only the index here; AAChartCore's message model also carries the point's name, category, x,
     * y and offset.
     */
    var index: Int? = null
}
