// Stand-in for AAChartCore's chart view (a Highcharts web view in the real library; no renderer
// here): it keeps the options it is given, reports the load, and a finger moving over it reports
// the category under the finger, as the renderer's move-over event does.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class AAChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface AAChartViewCallBack {
        fun chartViewDidFinishLoad(aaChartView: AAChartView)
        fun chartViewMoveOverEventMessage(aaChartView: AAChartView, messageModel: AAMoveOverEventMessageModel)
    }

    var callBack: AAChartViewCallBack? = null

    /** The options last drawn. */
    var aaOptions: AAOptions? = null
        private set

    fun aa_drawChartWithChartOptions(chartOptions: AAOptions) {
        aaOptions = chartOptions
        invalidate()
        post { callBack?.chartViewDidFinishLoad(this) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val count = aaOptions?.xAxis?.categories?.size ?: 0
        if (count == 0 || width == 0) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val index = (event.x / width * count).toInt().coerceIn(0, count - 1)
            callBack?.chartViewMoveOverEventMessage(this, AAMoveOverEventMessageModel().apply { this.index = index })
        }
        return true
    }
}
