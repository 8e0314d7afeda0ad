package pl.norririo.treespot.componentMap.cumulative.longClickCloud

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * The spot of the map that was long clicked, as its cloud shows it.
 */
data class LocationInfo(val location: LatLngAlt)
