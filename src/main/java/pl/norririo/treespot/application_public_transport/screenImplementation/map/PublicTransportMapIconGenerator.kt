/*
 * Picks each bus stop marker's icon from its flags, so the map can tell first and last stops apart
 * from the rest.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.map

import android.content.Context

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import library.admistad.pl.map_library.Clustering.DefaultIconGenerator

import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings
import pl.norririo.treespot.framework_public_transport.R

class PublicTransportMapIconGenerator(
    val context: Context,
    val settings: AbstractPublicTransportSettings?
) : DefaultIconGenerator<BusStopMarker>(context) {
    override fun getClusterItemIcon(clusterItem: BusStopMarker): BitmapDescriptor {
        // Flags are checked in the order selected, first, last. A marker that is both selected and
        // first gets the plain stop icon, not the first-stop icon. One with none of the flags set
        // also gets the plain icon.
        return if (clusterItem.selected) {
            BitmapDescriptorFactory.fromResource(R.drawable.bus_stop_marker)
        } else if (clusterItem.first) {
            BitmapDescriptorFactory.fromResource(R.drawable.first_bus_stop)
        } else if (clusterItem.last) {
            BitmapDescriptorFactory.fromResource(R.drawable.last_bus_stop)
        } else {
            BitmapDescriptorFactory.fromResource(R.drawable.bus_stop_marker)
        }
    }
}
