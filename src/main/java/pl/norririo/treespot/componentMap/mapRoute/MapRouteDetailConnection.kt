package pl.norririo.treespot.componentMap.mapRoute

import pl.norririo.framework.core.id.Id

/**
 * Whether a route on the map leads to a detail screen, and to which trip.
 */
sealed class MapRouteDetailConnection {
    data class CanStartDetail(val tripId: Id) : MapRouteDetailConnection()

    object CannotStartDetail : MapRouteDetailConnection()
}
