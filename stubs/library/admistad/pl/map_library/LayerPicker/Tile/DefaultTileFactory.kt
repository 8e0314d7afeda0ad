// Replacement for the map library's DefaultTileFactory: gives the layer for a name picked in the
// layer picker.
package library.admistad.pl.map_library.LayerPicker.Tile

import android.content.Context

/**
 * tileNameList holds the names the picker offers; the OSM standard layer is the only built-in
 * one. Subclasses build the layers, so the context and the tile directory are theirs to use.
 */
abstract class DefaultTileFactory(
    context: Context,
    directory: String
) {

    val tileNameList: MutableList<String> = mutableListOf(OSM_STANDARD)

    abstract fun createDefaultTile(): Tile

    abstract fun createOsmStandardTile(name: String): Tile

    /** An unknown name falls back to the default layer. */
    open fun checkTile(name: String): Tile =
        if (name == OSM_STANDARD) createOsmStandardTile(name) else createDefaultTile()

    companion object {
        const val OSM_STANDARD = "OpenStreetMap"
    }
}
