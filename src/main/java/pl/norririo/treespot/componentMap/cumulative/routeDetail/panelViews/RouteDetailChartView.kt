/*
 * Draws a route's elevation profile as a filled, smoothed line chart inside an inflated layout.
 * render takes the route's chart points and drops those whose elevation is exactly zero. It turns
 * the rest into entries, with cumulative distance on x and altitude on y. It then attaches the
 * data and sizes the left axis before redrawing. setupChart runs once at construction for the
 * static styling. setupAxis runs on every render because it depends on the data's range.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import android.content.Context
import android.graphics.Color

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import pl.norririo.library.units.distance.getMeters
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.getLayoutInflater
import pl.norririo.library.view_utils_library.color.loadColorAttr
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.coretreespotbridge.map.MapPoint

class RouteDetailChartView(context: Context) : ConstraintLayout(context, null), RouteDetailView {
    init {
        getLayoutInflater(this).inflate(R.layout.route_detail_chart_view, this, true)

        clipChildren = false
        // With clipping off, the chart can draw into the 6 dp padding set below instead of being
        // cut at the view edge.
        clipToPadding = false

        with(findViewById<LineChart>(R.id.route_detail_chart)) {
            setupChart(this)
        }

        with(dip(6)) { setPadding(this, this, this, this) }
    }

    private fun setupChart(chart: LineChart) {
        with(chart) {
            val fontColor = context.loadColorAttr(R.attr.colorOnBackground).colorValue

            legend.isEnabled = false
            legend.textColor = fontColor

            description.isEnabled = false
            description.textColor = fontColor

            // All zoom and scale gestures are turned off, so the profile always fills the chart at
            // its fitted size.
            setPinchZoom(false)
            setScaleXEnabled(false)
            setScaleYEnabled(false)

            setBorderWidth(0f)
            setDrawBorders(false)

            with(xAxis) {
                if (this != null) {
                    isEnabled = true
                    axisLineColor = Color.TRANSPARENT
                    setLabelCount(1, true)
                    setDrawAxisLine(false)
                    setDrawGridLines(false)
                    textColor = fontColor

                    // A zero x value gets no label, so the origin stays blank. Any other value is
                    // read as metres and shown as km/m text.
                    valueFormatter = IAxisValueFormatter { value, _ ->
                        if (value == 0f)
                            ""
                        else
                            value.getMeters().toStringKmMetres()
                    }
                }
            }
        }
    }

    override fun render(mapRoute: MapRoute) {
        with(mapRoute.getPointsForChart()) {
            // An empty list leaves the chart without data, so it shows the no-data text.
            if (this.isEmpty()) {
                findViewById<LineChart>(R.id.route_detail_chart).setNoDataText("No data")
                findViewById<LineChart>(R.id.route_detail_chart).data = null
                return findViewById<LineChart>(R.id.route_detail_chart).invalidate()
            }

            val set = createSet(mapToEntries(this))
            val data = LineData(set)

            findViewById<LineChart>(R.id.route_detail_chart).data = data

            setupAxis(data)

            findViewById<LineChart>(R.id.route_detail_chart).invalidate()
        }
    }

    private fun setupAxis(data: LineData) {
        with(findViewById<LineChart>(R.id.route_detail_chart)) {
            // Only the left axis shows altitude; the right one is hidden so the scale is not drawn
            // twice.
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            axisRight.isEnabled = false

            with(axisLeft) {
                val difference = data.yMax - data.yMin
                textColor = context.loadColorAttr(R.attr.colorOnBackground).colorValue

                // Worked example: with yMin 200 and yMax 250 the difference is 50, so the axis
                // runs 200 to 300. With yMax 450 the difference is 250, so it runs 200 to 450. A
                // span under 100 m is stretched to 100 m so small changes do not look steep.
                axisMinimum = data.yMin

                axisMaximum =
                    if (difference > 100f) data.yMax else data.yMin + 100

                // Forcing two labels puts them at exactly the axis minimum and maximum.
                setLabelCount(2, true)
                valueFormatter = IAxisValueFormatter { value, _ ->
                    "${value.toInt()} m"
                }
            }
        }
    }

    private fun createSet(entries: List<Entry>): LineDataSet {
        val color = context.loadColorAttr(R.attr.colorPrimary)

        // The legend is disabled in setupChart, so this label is never shown.
        return LineDataSet(entries, "TEST").apply {
            fillColor = color.applyAlpha(200).colorValue
            setDrawCircles(false)
            setDrawCircleHole(false)
            disableDashedLine()
            disableDashedHighlightLine()

            this.color = color.colorValue

            fillAlpha = 255
            setDrawFilled(true)
            setDrawValues(false)
            // Horizontal bezier smooths the line between points without overshooting vertically
            // past neighbouring x positions.
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawHorizontalHighlightIndicator(false)
        }
    }

    /**
     * Each point's x is the running sum of distances between consecutive kept points. For example,
     * gaps of 120 m and 80 m give x values 0, 120 and 200. Each MapPoint is attached as the
     * entry's data object.
     */
    private fun mapToEntries(points: List<MapPoint>): List<Entry> {
        val entries = mutableListOf<Entry>()
        var distanceSum = 0f

        // Filtering happens before distances are summed, so each distance is measured between
        // neighbours that both remain, not between the original neighbours.
        val keptPoints = removePointsWithoutElevation(points)
        keptPoints
            .forEachIndexed { index, point ->
                if (index == 0) {
                    entries.add(Entry(0f, point.altitude.toFloat(), point))
                } else {
                    val distance = keptPoints[index - 1].distanceToPoint(point)

                    distanceSum += distance.inMeters.toFloat()
                    entries.add(Entry(distanceSum, point.altitude.toFloat(), point))
                }
            }

        return entries
    }

    private fun removePointsWithoutElevation(points: List<MapPoint>): List<MapPoint> =
        points.filterIndexed { _, mapPoint ->
            mapPoint.elevation != 0.0
        }
}
