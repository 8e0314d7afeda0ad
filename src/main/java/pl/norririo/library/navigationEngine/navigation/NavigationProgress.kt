package pl.norririo.library.navigationEngine.navigation

import kotlin.time.Duration
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.units.distance.Distance

/**
 * Where the user is on a route: what is left of it, how far they are from it, and the landmarks
 * still ahead, the next one first.
 */
data class NavigationProgress(
    val distanceToEnd: Distance,
    val timeToEnd: Duration,
    val distanceFromRoute: Distance,
    val nextLandmarks: List<Landmark>,
    val isFinished: Boolean
)
