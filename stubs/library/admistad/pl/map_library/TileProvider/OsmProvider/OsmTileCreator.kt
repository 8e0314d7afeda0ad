// Replacement for the map library's OsmTileCreator: where OSM tile overlays sit among overlays.
package library.admistad.pl.map_library.TileProvider.OsmProvider

object OsmTileCreator {
    /** Below the app's own overlays, which keep the default z-index 0. */
    const val Z_INDEX = -1f
}
