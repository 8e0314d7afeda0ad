// Replacement for the map library's layer picker tiles: a named map layer that sets itself up on
// the map.
package library.admistad.pl.map_library.LayerPicker.Tile

import com.google.android.gms.maps.GoogleMap

abstract class Tile(val name: String) {
    abstract fun apply(map: GoogleMap)
}

/** A layer whose set-up is the given block. */
class MapTile(name: String, private val setUp: (GoogleMap) -> Unit) : Tile(name) {
    override fun apply(map: GoogleMap) = setUp(map)
}
