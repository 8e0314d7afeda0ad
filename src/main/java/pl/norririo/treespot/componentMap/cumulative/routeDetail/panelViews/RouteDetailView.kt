package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import pl.norririo.treespot.componentMap.mapRoute.MapRoute

/**
 * A part of the route detail panel that shows something of the selected route.
 */
interface RouteDetailView {
    fun render(mapRoute: MapRoute)
}
