package pl.norririo.library.navigationEngine.landmark

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * A point of a route where the user is told what to do, with its distance from the route's start
 * in metres.
 */
data class Landmark(
    val position: LatLngAlt,
    val command: Command,
    val distanceFromStart: Double
) {
    enum class Command { START, LEFT, RIGHT, FINISH }
}
