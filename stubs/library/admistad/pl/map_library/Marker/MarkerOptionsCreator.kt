// Replacement for the map library's MarkerOptionsCreator: how a single item's marker is built.
package library.admistad.pl.map_library.Marker

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

interface MarkerOptionsCreator {
    fun create(
        latLng: LatLng,
        markerIcon: BitmapDescriptor,
        markerSnippet: String?,
        markerTitle: String?
    ): MarkerOptions
}
