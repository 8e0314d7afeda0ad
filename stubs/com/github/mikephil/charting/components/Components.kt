// Replacement for MPAndroidChart's chart components (legend, description, axes): the settings
// LineChart reads when it draws.
package com.github.mikephil.charting.components

import android.graphics.Color

import com.github.mikephil.charting.formatter.IAxisValueFormatter

/** What every component of a chart has: whether it is drawn and its text colour. */
abstract class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
}

class Legend : ComponentBase()

class Description : ComponentBase()

/**
 * An axis: its range (the data's unless set), how many labels it gets and how they read.
 */
abstract class AxisBase : ComponentBase() {
    var axisLineColor = Color.GRAY
    var valueFormatter: IAxisValueFormatter = IAxisValueFormatter { value, _ -> value.toString() }

    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN

    var labelCount = 6
        private set

    /** The labels are always spread evenly from the minimum to the maximum, as with force. */
    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count
    }

    // The stand-in draws no axis line or grid, so these change nothing.
    fun setDrawAxisLine(enabled: Boolean) = Unit

    fun setDrawGridLines(enabled: Boolean) = Unit

    /** The values that get a label between min and max. */
    fun labelValues(min: Float, max: Float): List<Float> = when {
        labelCount <= 1 -> listOf(min)
        else -> (0 until labelCount).map { min + (max - min) * it / (labelCount - 1) }
    }
}

class XAxis : AxisBase() {
    var position = XAxisPosition.TOP

    enum class XAxisPosition { TOP, BOTTOM }
}

class YAxis : AxisBase()
