/*
 * Builds map marker options from the given position, icon, snippet and title.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import library.admistad.pl.map_library.Marker.MarkerOptionsCreator

class MarkerCreator : MarkerOptionsCreator {

    override fun create(
        latLng: LatLng,
        markerIcon: BitmapDescriptor,
        markerSnippet: String?,
        markerTitle: String?
    ): MarkerOptions {
        // Anchors the icon at its centre, so the middle of the icon, not its bottom edge, sits on
        // the stop's position.
        return MarkerOptions()
            .position(latLng)
            .icon(markerIcon)
            .snippet(markerSnippet)
            .title(markerTitle)
            .anchor(0.5F, 0.5F)
    }
}
