/*
 * Wraps a BusStop as a clustering map item. Its coordinates come from the stop's position, and
 * both title and snippet are the stop's name. The selected, first and last flags pick its map
 * icon.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.map

import library.admistad.pl.map_library.Clustering.ClusterItem

import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

data class BusStopMarker(
    var busStop: BusStop,
    val selected: Boolean = false,
    val first: Boolean = false,
    val last: Boolean = false
) : ClusterItem {


    override fun getSnippet(): String {
        return busStop.name
    }

    override fun getLongitude(): Double {
        return busStop.position.longitude
    }

    override fun getLatitude(): Double {
        return busStop.position.latitude
    }

    override fun getTitle(): String {
        return busStop.name
    }

}
