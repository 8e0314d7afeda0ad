package pl.norririo.treespot.componentMap.cumulative.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

/**
 * What the cumulative map is told to do once: draw a loaded route, or move the camera.
 */
sealed class CumulativeFeatureViewEffect {
    data class MapRouteLoaded(val route: MapRoute, val startNavigation: Boolean) : CumulativeFeatureViewEffect()

    data class MoveToPosition(val position: LatLngAlt) : CumulativeFeatureViewEffect()
}
