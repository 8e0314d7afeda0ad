/*
 * Builds a Navigation over a fixed walking route with two corners and checks its turn commands,
 * its length, the progress reported for a point beside the route, and the navigations TripTrace
 * loads from GPX. All points are small latitude and longitude steps near 50° N, 19° E, so expected
 * distances come from distanceToPoint and are not written out as numbers.
 */
package pl.norririo.library.navigationEngine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.landmark.Landmark.Command
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.treespot.guideCommon.trip.TripTrace

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /** North, then east, then north again; the first corner is given twice, as where two GPX segments meet. */
    private val north = LatLngAlt.create(50.0, 19.0)
    private val corner = LatLngAlt.create(50.01, 19.0)
    private val east = LatLngAlt.create(50.01, 19.01)
    private val end = LatLngAlt.create(50.02, 19.01)
    /**
     * Five points make only three sections of real length, because the repeated corner forms a
     * section of zero length.
     */
    private val navigation = Navigation(listOf(north, corner, corner, east, end), NavigationTypes.foot)

    @Test
    fun turnsBecomeCommandsAndARepeatedPointIsNoTurn() {
        // Heading north then east is a right turn, and heading east then north is a left turn; the
        // duplicate point adds no landmark between them.
        assertEquals(listOf(Command.START, Command.RIGHT, Command.LEFT, Command.FINISH), navigation.landmarks.map { it.command })
        val length = north.distanceToPoint(corner).inMeters + corner.distanceToPoint(east).inMeters + east.distanceToPoint(end).inMeters
        assertEquals(length, navigation.length, 0.01)
        // Back the same way: south, west (a right turn), then south (a left turn).
        val back = Navigation(navigation.points.reversed(), NavigationTypes.foot).landmarks
        assertEquals(listOf(Command.START, Command.RIGHT, Command.LEFT, Command.FINISH), back.map { it.command })
        assertEquals(end, back.first().position)
    }

    @Test
    fun progressIsCountedFromTheNearestPlaceOfTheRoute() {
        // 100 m west of the middle of the first section
        val middle = LatLngAlt.create(50.005, 19.0)
        // A degree of longitude spans about 111,320 m times the cosine of the latitude, near
        // 71,560 m here, so subtracting 100 m divided by that moves the point about 0.0014° west.
        val beside = LatLngAlt.create(50.005, 19.0 - 100 / (111_320 * Math.cos(Math.toRadians(50.005))))
        val progress = navigation.progress(beside)
        assertEquals(100.0, progress.distanceFromRoute.inMeters, 1.0)
        // Distance left is counted from middle, the nearest place on the route, so it is the route
        // length less the roughly 556 m from north to middle.
        assertEquals(navigation.length - north.distanceToPoint(middle).inMeters, progress.distanceToEnd.inMeters, 1.0)
        // Time left is that distance divided by the foot speed, with the Duration read back in
        // seconds.
        assertEquals(progress.distanceToEnd.inMeters / NavigationTypes.foot.speedInMetresPerSecond, progress.timeToEnd.inWholeMilliseconds / 1000.0, 0.01)
        assertEquals(Command.RIGHT, progress.nextLandmarks.first().command)
        assertFalse(progress.isFinished)

        val atEnd = navigation.progress(end)
        assertTrue(atEnd.isFinished)
        assertEquals(0.0, atEnd.distanceToEnd.inMeters, 0.01)
    }

    @Test
    fun aTraceWithoutPointsHasNoNavigationAndTheReversedOneStartsAtItsEnd() {
        assertNull(TripTrace.fromGpx(null).loadNavigation(NavigationTypes.foot))
        assertNull(TripTrace.fromGpx(null).loadReversedNaviagtion(NavigationTypes.foot))
        // Two track segments are joined into one list of three points, so the shared longitude
        // 19.0 appears twice in the reversed order.
        val trace = TripTrace.fromGpx(
            "<gpx><trk><trkseg><trkpt lat=\"50.0\" lon=\"19.0\"/><trkpt lat=\"50.01\" lon=\"19.0\"/></trkseg>" +
                "<trkseg><trkpt lat=\"50.01\" lon=\"19.01\"/></trkseg></trk></gpx>"
        )
        val reversed = trace.loadReversedNaviagtion(NavigationTypes.bike)!!
        assertEquals(listOf(19.01, 19.0, 19.0), reversed.points.map { it.longitude })
        assertEquals(NavigationTypes.bike, reversed.type)
        assertEquals(50.0, trace.loadNavigation(NavigationTypes.foot)!!.points.first().latitude, 0.0)
    }
}
