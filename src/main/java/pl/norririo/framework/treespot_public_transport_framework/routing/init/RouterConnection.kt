package pl.norririo.framework.treespot_public_transport_framework.routing.init

import java.util.Date

/**
 * A trip that the router found: when it leaves and arrives, and its legs in travel order.
 */
data class RouterConnection(val departure: Date, val arrival: Date, val legs: List<RouterLeg>)

/**
 * One ride on a direction from a stop to another, or a walk (directionId -1) of distance meters.
 * Times are "H:MM".
 */
data class RouterLeg(
    val directionId: Int,
    val firstStopId: Int,
    val lastStopId: Int,
    val startTime: String,
    val endTime: String,
    val durationMinutes: Long,
    val distance: Float
) {
    val isWalk: Boolean
        get() = directionId == -1
}
