package pl.norririo.treespot.guideCommon.trip

import android.util.Xml
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.treespot.coretreespotbridge.map.MapPoint
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * The route of a trip: its segments in order, each a track segment of the trip's GPX (the router
 * type of RouterSettings). A trip without a GPX has no segments.
 */
class TripTrace(val segments: List<StyledSegment>) {

    val points: List<MapPoint> get() = segments.flatMap { it.segment.points.filterIsInstance<MapPoint>() }

    /** Navigation along the route from its start; null when it has no points. */
    fun loadNavigation(type: NavigationType): Navigation? = points.takeIf { it.isNotEmpty() }?.let { Navigation(it, type) }

    /** Navigation along the route from its end back to its start; null when it has no points. */
    fun loadReversedNaviagtion(type: NavigationType): Navigation? =
        points.takeIf { it.isNotEmpty() }?.let { Navigation(it.reversed(), type) }

    class Segment(override val id: Int, override val points: List<MapPoint>) : MapSegment

    companion object {
        /**
         * Reads every `trkseg` (or `rte`) of [gpx] as one segment of `trkpt`/`rtept` points with
         * their `ele`; segment ids count from [firstId].
         */
        fun fromGpx(gpx: String?, firstId: Int = 0): TripTrace {
            if (gpx == null) return TripTrace(listOf())
            val parser = Xml.newPullParser().apply { setInput(StringReader(gpx)) }
            val segments = mutableListOf<StyledSegment>()
            var points = mutableListOf<MapPoint>()
            var lat = 0.0
            var lon = 0.0
            var elevation = 0.0
            var text = ""
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        "trkseg", "rte" -> points = mutableListOf()
                        "trkpt", "rtept" -> {
                            lat = parser.getAttributeValue(null, "lat").toDouble()
                            lon = parser.getAttributeValue(null, "lon").toDouble()
                            elevation = 0.0
                        }
                    }
                    XmlPullParser.TEXT -> text = parser.text
                    XmlPullParser.END_TAG -> when (parser.name) {
                        "ele" -> elevation = text.trim().toDouble()
                        "trkpt", "rtept" -> points.add(MapPoint(lat, lon, elevation))
                        "trkseg", "rte" -> if (points.isNotEmpty()) {
                            segments.add(StyledSegment(Segment(firstId + segments.size, points), listOf()))
                        }
                    }
                }
            }
            return TripTrace(segments)
        }
    }
}
