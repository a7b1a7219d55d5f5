// Stand-in for AAChartCore's option models (the chart renderer is not here): plain holders that
// keep the values the fluent setters are given, for the stand-in AAChartView.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType

class AAChart {
    var events: AAChartEvents? = null
    var marginLeft: Number? = null
    var marginRight: Number? = null
    fun events(prop: AAChartEvents): AAChart = apply { events = prop }
}

class AAChartEvents {
    /** JavaScript run by the renderer when the chart has loaded. */
    var load: String? = null
    fun load(prop: String): AAChartEvents = apply { load = prop }
}

class AACrosshair {
    var color: String? = null
    var width: Number? = null
    var dashStyle: AAChartLineDashStyleType? = null
    fun color(prop: String): AACrosshair = apply { color = prop }
    fun width(prop: Number): AACrosshair = apply { width = prop }
    fun dashStyle(prop: AAChartLineDashStyleType): AACrosshair = apply { dashStyle = prop }
}

class AALabels {
    var enabled: Boolean? = null
    var format: String? = null
    var formatter: String? = null
    var step: Int? = null
    fun enabled(prop: Boolean): AALabels = apply { enabled = prop }
    fun format(prop: String): AALabels = apply { format = prop }
    fun formatter(prop: String): AALabels = apply { formatter = prop }
    fun step(prop: Int): AALabels = apply { step = prop }
}

class AAXAxis {
    /**
     * Here categories can only be assigned directly, while the library's AAXAxis also has a fluent
     * categories setter that returns the axis.
     */
    var categories: Array<out String>? = null
    var labels: AALabels? = null
    var lineWidth: Number? = null
    var crosshair: AACrosshair? = null
    fun labels(prop: AALabels): AAXAxis = apply { labels = prop }
    fun lineWidth(prop: Number): AAXAxis = apply { lineWidth = prop }
    fun crosshair(prop: AACrosshair): AAXAxis = apply { crosshair = prop }
}

class AAYAxis {
    var title: String? = null
    var opposite: Boolean? = null
    var gridLineDashStyle: String? = null
    var labels: AALabels? = null
    var max: Number? = null
    var min: Number? = null
    fun opposite(prop: Boolean): AAYAxis = apply { opposite = prop }
    fun gridLineDashStyle(prop: String): AAYAxis = apply { gridLineDashStyle = prop }
    fun labels(prop: AALabels): AAYAxis = apply { labels = prop }
    fun max(prop: Number): AAYAxis = apply { max = prop }
    fun min(prop: Number): AAYAxis = apply { min = prop }
}

class AATooltip {
    var enabled: Boolean? = null
    var shared: Boolean? = null
    var useHTML: Boolean? = null
    var backgroundColor: String? = null
    var borderRadius: Number? = null
    var borderWidth: Number? = null
    var shadow: Boolean? = null
    var headerFormat: String? = null
    var pointFormat: String? = null
    var footerFormat: String? = null
    var formatter: String? = null
    var followTouchMove: Boolean? = null
    fun enabled(prop: Boolean): AATooltip = apply { enabled = prop }
    fun shared(prop: Boolean): AATooltip = apply { shared = prop }
    fun useHTML(prop: Boolean): AATooltip = apply { useHTML = prop }
    fun backgroundColor(prop: String): AATooltip = apply { backgroundColor = prop }
    fun borderRadius(prop: Number): AATooltip = apply { borderRadius = prop }
    fun borderWidth(prop: Number): AATooltip = apply { borderWidth = prop }
    fun shadow(prop: Boolean): AATooltip = apply { shadow = prop }
    fun headerFormat(prop: String): AATooltip = apply { headerFormat = prop }
    fun pointFormat(prop: String): AATooltip = apply { pointFormat = prop }
    fun footerFormat(prop: String): AATooltip = apply { footerFormat = prop }
    fun formatter(prop: String): AATooltip = apply { formatter = prop }
}

class AAMarker {
    var enabled: Boolean? = null
    var radius: Number? = null
    var fillColor: String? = null
    var states: AAMarkerStates? = null
    fun enabled(prop: Boolean): AAMarker = apply { enabled = prop }
    fun radius(prop: Number): AAMarker = apply { radius = prop }
    fun fillColor(prop: String): AAMarker = apply { fillColor = prop }
    fun states(prop: AAMarkerStates): AAMarker = apply { states = prop }
}

class AAMarkerStates {
    var hover: AAMarkerHover? = null
    fun hover(prop: AAMarkerHover): AAMarkerStates = apply { hover = prop }
}

class AAMarkerHover {
    var enabled: Boolean? = null
    var radius: Number? = null
    var fillColor: String? = null
    var lineColor: String? = null
    var lineWidth: Number? = null
    fun enabled(prop: Boolean): AAMarkerHover = apply { enabled = prop }
    fun radius(prop: Number): AAMarkerHover = apply { radius = prop }
    fun fillColor(prop: String): AAMarkerHover = apply { fillColor = prop }
    fun lineColor(prop: String): AAMarkerHover = apply { lineColor = prop }
    fun lineWidth(prop: Number): AAMarkerHover = apply { lineWidth = prop }
}

class AAStates {
    var hover: AAHover? = null
    var inactive: AAInactive? = null
    fun hover(prop: AAHover): AAStates = apply { hover = prop }
    fun inactive(prop: AAInactive): AAStates = apply { inactive = prop }
}

class AAHover {
    var lineWidthPlus: Number? = null
    var halo: AAHalo? = null
    fun lineWidthPlus(prop: Number): AAHover = apply { lineWidthPlus = prop }
    fun halo(prop: AAHalo): AAHover = apply { halo = prop }
}

class AAHalo {
    var size: Number? = null
    fun size(prop: Number): AAHalo = apply { size = prop }
}

class AAInactive {
    var enabled: Boolean? = null
    fun enabled(prop: Boolean): AAInactive = apply { enabled = prop }
}

class AAScrollablePlotArea {
    var minWidth: Int? = null
    var scrollPositionX: Number? = null
    fun minWidth(prop: Int): AAScrollablePlotArea = apply { minWidth = prop }
    fun scrollPositionX(prop: Number): AAScrollablePlotArea = apply { scrollPositionX = prop }
}

class AAPlotOptions {
    /**
     * This class has no fluent setters, unlike the library's AAPlotOptions, whose series(...) sets
     * the series options and returns the plot options.
     */
    var series: AASeries? = null
}

class AASeries {
    var stacking: String? = null
    var states: AAStates? = null
    fun states(prop: AAStates): AASeries = apply { states = prop }
}
