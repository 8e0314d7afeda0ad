// Replacement for the map library's AbstractClusterInfoAdapter: the map's info window adapter,
// handing subclasses the item behind the marker.
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The item is the marker's tag (set by the PoiCreator); a cluster marker gives null.
 */
abstract class AbstractClusterInfoAdapter<T>(context: Context) : GoogleMap.InfoWindowAdapter {

    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    abstract fun getInfoWindow(marker: Marker, item: T?): View?

    abstract fun getInfoContents(marker: Marker, itemFromMarker: T?): View?

    override fun getInfoWindow(marker: Marker): View? = getInfoWindow(marker, itemOf(marker))

    override fun getInfoContents(marker: Marker): View? = getInfoContents(marker, itemOf(marker))

    @Suppress("UNCHECKED_CAST")
    private fun itemOf(marker: Marker): T? = marker.tag as? T
}
