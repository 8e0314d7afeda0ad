package pl.norririo.treespot.componentMap.mapRoute

/**
 * Gives the cumulative map a route that does not come from a guide trip.
 */
interface MapRouteProvider {
    suspend fun provideMapRoute(): MapRoute
}
