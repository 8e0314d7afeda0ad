// Replacement for the map library's ClusterItem: an item that the PoiCreator puts on the map.
package library.admistad.pl.map_library.Clustering

interface ClusterItem {
    fun getLatitude(): Double
    fun getLongitude(): Double
    fun getTitle(): String?
    fun getSnippet(): String?
}
