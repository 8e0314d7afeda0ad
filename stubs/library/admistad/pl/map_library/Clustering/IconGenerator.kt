// Replacement for the map library's IconGenerator: icons for single items and for clusters.
package library.admistad.pl.map_library.Clustering

import com.google.android.gms.maps.model.BitmapDescriptor

interface IconGenerator<T : ClusterItem> {
    var iconStyle: IconStyle

    fun getClusterItemIcon(clusterItem: T): BitmapDescriptor

    fun getClusterIcon(size: Int): BitmapDescriptor
}
