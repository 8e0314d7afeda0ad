package pl.norririo.library.navigationEngine.navigation

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.units.distance.Distance

/**
 * A route followed point by point: its landmarks (the start, every turn of more than
 * [TURN_DEGREES] and the finish) and, for a location, the progress along it.
 */
class Navigation(val points: List<LatLngAlt>, val type: NavigationType) {

    /** The points without repeats, so that a section always has a direction. */
    private val route: List<LatLngAlt> = points.filterIndexed { i, point ->
        i == 0 || point.latitude != points[i - 1].latitude || point.longitude != points[i - 1].longitude
    }

    /** Distance along the route from the start to each point, in metres. */
    private val distances: List<Double> =
        route.zipWithNext { a, b -> a.distanceToPoint(b).inMeters }.runningFold(0.0) { sum, d -> sum + d }

    val length: Double get() = distances.lastOrNull() ?: 0.0

    val landmarks: List<Landmark> = buildList {
        if (route.isEmpty()) return@buildList
        add(Landmark(route.first(), Landmark.Command.START, 0.0))
        for (i in 1 until route.size - 1) {
            val turn = normalize(bearing(route[i], route[i + 1]) - bearing(route[i - 1], route[i]))
            when {
                turn > TURN_DEGREES -> add(Landmark(route[i], Landmark.Command.RIGHT, distances[i]))
                turn < -TURN_DEGREES -> add(Landmark(route[i], Landmark.Command.LEFT, distances[i]))
            }
        }
        add(Landmark(route.last(), Landmark.Command.FINISH, length))
    }

    /**
     * The progress of a user at [location]: they are put on the nearest place of the route, and
     * what is left is counted from there.
     */
    fun progress(location: LatLngAlt): NavigationProgress {
        var travelled = 0.0
        var fromRoute = Double.MAX_VALUE
        if (route.size == 1) {
            fromRoute = location.distanceToPoint(route.first()).inMeters
        }
        for (i in 0 until route.size - 1) {
            val (fraction, distance) = project(location, route[i], route[i + 1])
            if (distance < fromRoute) {
                fromRoute = distance
                travelled = distances[i] + fraction * (distances[i + 1] - distances[i])
            }
        }
        val left = (length - travelled).coerceAtLeast(0.0)
        return NavigationProgress(
            distanceToEnd = Distance(left),
            timeToEnd = (left / type.speedInMetresPerSecond).seconds,
            distanceFromRoute = Distance(fromRoute),
            nextLandmarks = landmarks.filter { it.distanceFromStart > travelled },
            isFinished = left < FINISH_METRES
        )
    }

    /**
     * The place of [point] on the section [a]-[b] (0 at a, 1 at b) and its distance from it, in a
     * flat plane around a (enough for the length of a section).
     */
    private fun project(point: LatLngAlt, a: LatLngAlt, b: LatLngAlt): Pair<Double, Double> {
        val scale = cos(Math.toRadians(a.latitude))
        val bx = (b.longitude - a.longitude) * scale
        val by = b.latitude - a.latitude
        val px = (point.longitude - a.longitude) * scale
        val py = point.latitude - a.latitude
        val lengthSquared = bx * bx + by * by
        val fraction = if (lengthSquared == 0.0) 0.0 else ((px * bx + py * by) / lengthSquared).coerceIn(0.0, 1.0)
        val nearest = LatLngAlt.create(a.latitude + fraction * by, a.longitude + fraction * (b.longitude - a.longitude))
        return fraction to point.distanceToPoint(nearest).inMeters
    }

    private fun bearing(from: LatLngAlt, to: LatLngAlt): Double = Math.toDegrees(
        atan2((to.longitude - from.longitude) * cos(Math.toRadians(from.latitude)), to.latitude - from.latitude)
    )

    private fun normalize(degrees: Double): Double {
        var value = degrees % 360
        if (value > 180) value -= 360
        if (value <= -180) value += 360
        return value
    }

    private companion object {
        const val TURN_DEGREES = 30.0
        const val FINISH_METRES = 20.0
    }
}
