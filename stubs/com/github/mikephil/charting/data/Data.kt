// Replacement for MPAndroidChart's line data: entries, a line data set with its look, and the
// chart data holding the sets with their y range.
package com.github.mikephil.charting.data

import android.graphics.Color

/** One point of a chart, with the object it stands for. */
open class Entry(val x: Float, val y: Float, val data: Any? = null)

class LineDataSet(val values: List<Entry>, val label: String) {
    var color = Color.BLUE
    var fillColor = Color.BLUE
    var fillAlpha = 85
    var mode = Mode.LINEAR

    var isDrawFilledEnabled = false
        private set

    /** Like the library: Float.MAX_VALUE and -Float.MAX_VALUE while there are no entries. */
    val yMin: Float get() = values.minOfOrNull { it.y } ?: Float.MAX_VALUE
    val yMax: Float get() = values.maxOfOrNull { it.y } ?: -Float.MAX_VALUE

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    // The stand-in draws no circles, values, dashes or highlight, so these change nothing.
    fun setDrawCircles(enabled: Boolean) = Unit

    fun setDrawCircleHole(enabled: Boolean) = Unit

    fun setDrawValues(enabled: Boolean) = Unit

    fun disableDashedLine() = Unit

    fun disableDashedHighlightLine() = Unit

    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) = Unit

    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }
}

class LineData(vararg sets: LineDataSet) {
    val dataSets: List<LineDataSet> = sets.toList()

    val yMin: Float get() = dataSets.minOfOrNull { it.yMin } ?: Float.MAX_VALUE
    val yMax: Float get() = dataSets.maxOfOrNull { it.yMax } ?: -Float.MAX_VALUE
}
