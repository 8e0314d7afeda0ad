// Replacement for MPAndroidChart's LineChart: keeps its data and settings and draws each data set
// as a line (filled below if asked) over the left axis range, with the axes' labels; no touch.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.ColorUtils

import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Draws each data set as a path scaled to the entries' x range and to the left axis range (the
 * data's y range where that is unset), then the labels and an optional border. Unlike
 * MPAndroidChart, it never draws the legend, the description or the right axis, and it takes no
 * touch.
 */
class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    val legend = Legend()
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()

    var data: LineData? = null

    var noDataText = "No chart data available."
        private set

    private var borderWidth = 1f
    private var drawBorders = false

    private val textSize = 10f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = this@LineChart.textSize }

    fun setNoDataText(text: String) {
        noDataText = text
    }

    /** Zooming and scaling are not supported; the chart always shows all its data. */
    fun setPinchZoom(enabled: Boolean) = Unit
    fun setScaleXEnabled(enabled: Boolean) = Unit
    fun setScaleYEnabled(enabled: Boolean) = Unit

    fun setBorderWidth(width: Float) {
        borderWidth = width
    }

    fun setDrawBorders(enabled: Boolean) {
        drawBorders = enabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val chartData = data
        val entries = chartData?.dataSets?.flatMap { it.values }.orEmpty()
        if (chartData == null || entries.isEmpty()) {
            paint.style = Paint.Style.FILL
            paint.color = description.textColor
            canvas.drawText(noDataText, width / 2f - paint.measureText(noDataText) / 2, height / 2f, paint)
            return
        }
        val xMin = entries.minOf { it.x }
        val xMax = entries.maxOf { it.x }
        val yMin = axisLeft.axisMinimum.takeUnless { it.isNaN() } ?: chartData.yMin
        val yMax = axisLeft.axisMaximum.takeUnless { it.isNaN() } ?: chartData.yMax
        val left = if (axisLeft.isEnabled) paint.measureText("0000 m") else 0f
        val bottom = height - if (xAxis.isEnabled) textSize * 1.5f else 0f
        fun px(x: Float) = left + (width - left) * if (xMax > xMin) (x - xMin) / (xMax - xMin) else 0f
        fun py(y: Float) = bottom - bottom * if (yMax > yMin) (y - yMin) / (yMax - yMin) else 0f

        chartData.dataSets.forEach { set -> drawSet(canvas, set, ::px, ::py, bottom) }

        paint.style = Paint.Style.FILL
        if (axisLeft.isEnabled) {
            paint.color = axisLeft.textColor
            axisLeft.labelValues(yMin, yMax).forEach {
                val label = axisLeft.valueFormatter.getFormattedValue(it, axisLeft)
                canvas.drawText(label, 0f, py(it).coerceIn(textSize, bottom), paint)
            }
        }
        // X labels always sit along the bottom edge, whatever xAxis.position says, while
        // MPAndroidChart puts them on top by default.
        if (xAxis.isEnabled) {
            paint.color = xAxis.textColor
            xAxis.labelValues(xMin, xMax).forEach {
                val label = xAxis.valueFormatter.getFormattedValue(it, xAxis)
                val x = (px(it) - paint.measureText(label) / 2).coerceIn(0f, width - paint.measureText(label))
                canvas.drawText(label, x, height.toFloat(), paint)
            }
        }
        if (drawBorders) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            canvas.drawRect(left, 0f, width.toFloat(), bottom, paint)
        }
    }

    private fun drawSet(canvas: Canvas, set: LineDataSet, px: (Float) -> Float, py: (Float) -> Float, bottom: Float) {
        if (set.values.isEmpty()) return
        val path = Path()
        set.values.forEachIndexed { index, entry ->
            if (index == 0) {
                path.moveTo(px(entry.x), py(entry.y))
            } else {
                val previous = set.values[index - 1]
                // Only HORIZONTAL_BEZIER curves; STEPPED and CUBIC_BEZIER come out as straight
                // segments here, unlike the library.
                if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    val middle = (px(previous.x) + px(entry.x)) / 2
                    path.cubicTo(middle, py(previous.y), middle, py(entry.y), px(entry.x), py(entry.y))
                } else {
                    path.lineTo(px(entry.x), py(entry.y))
                }
            }
        }
        if (set.isDrawFilledEnabled) {
            val fill = Path(path).apply {
                lineTo(px(set.values.last().x), bottom)
                lineTo(px(set.values.first().x), bottom)
                close()
            }
            paint.style = Paint.Style.FILL
            paint.color = ColorUtils.setAlphaComponent(set.fillColor, set.fillAlpha)
            canvas.drawPath(fill, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resources.displayMetrics.density
        paint.color = set.color
        canvas.drawPath(path, paint)
    }
}
