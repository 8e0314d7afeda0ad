/*
 * Supplies map layer tiles that turn the base map type off and draw from an OSM-style tile
 * overlay. It also adds a custom layer, which becomes the default and is placed first in the tile
 * name list. The OSM overlay options are built once, lazily, and shared by the standard OSM tile
 * and the custom tile. The custom tile stacks ParkTileProvider's overlay on top of the OSM
 * overlay. checkTile resolves the custom name here and passes every other name to the parent.
 */
package pl.norririo.treespot.commonMap.tile

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlayOptions

import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory
import library.admistad.pl.map_library.LayerPicker.Tile.MapTile
import library.admistad.pl.map_library.LayerPicker.Tile.Tile
import library.admistad.pl.map_library.TileProvider.AmistadOsm.AmistadOsmTileProvider
import library.admistad.pl.map_library.TileProvider.OsmProvider.CanvasTileProvider
import library.admistad.pl.map_library.TileProvider.OsmProvider.OsmTileCreator

class AppTileFactory(
    private val url: String,
    context: Context,
    private val directory: String
) :
    DefaultTileFactory(context, directory) {

    private val density: Float by lazy { context.resources.displayMetrics.density }
    private var tileProvider: TileOverlayOptions? = null

    init {
        // Index 0 puts the custom tile ahead of any names already in the list.
        tileNameList.add(0, ParkTileProvider.CUSTOM_TILE)
    }

    override fun createDefaultTile(): Tile = createCustomTile()

    override fun createOsmStandardTile(name: String): Tile = MapTile(name) {
        it.mapType = GoogleMap.MAP_TYPE_NONE
        it.addTileOverlay(getOSMTileProvider())
    }


    /**
     * Caches the options in tileProvider on the first call, so both tiles reuse one
     * TileOverlayOptions instance.
     */
    fun getOSMTileProvider() = tileProvider ?: createOSMTileProvider(density, directory).also {
        tileProvider = it
    }


    fun createOSMTileProvider(density: Float, directory: String): TileOverlayOptions {
        val osmTileProvider = AmistadOsmTileProvider(this.url, directory, 512)
        // High-density screens get tiles rendered at 1024 px
        val tileProvider =
            if (density > 2.5) CanvasTileProvider(osmTileProvider, 1024) else osmTileProvider
        return TileOverlayOptions().tileProvider(tileProvider).apply {
            zIndex(OsmTileCreator.Z_INDEX)
        }
    }

    override fun checkTile(name: String): Tile {
        if (name == ParkTileProvider.CUSTOM_TILE) {
            return createCustomTile()
        }
        return super.checkTile(name)
    }

    private fun createCustomTile(): Tile =
        MapTile(ParkTileProvider.CUSTOM_TILE) {
            it.mapType = GoogleMap.MAP_TYPE_NONE
            it.addTileOverlay(getOSMTileProvider())
            it.addTileOverlay(ParkTileProvider.tileOptions)
        }

}
