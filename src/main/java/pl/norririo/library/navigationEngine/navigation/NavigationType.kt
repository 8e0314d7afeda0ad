package pl.norririo.library.navigationEngine.navigation

/**
 * A way of going along a route, with the mean speed that the time left is counted from.
 */
data class NavigationType(val name: String, val speedInMetresPerSecond: Double)
