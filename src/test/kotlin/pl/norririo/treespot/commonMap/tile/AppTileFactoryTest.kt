/*
 * Builds the OSM standard layer through AppTileFactory with the app's tile URL, applies it to a
 * map and checks the single overlay's provider and the map type.
 */
package pl.norririo.treespot.commonMap.tile

import com.google.android.gms.maps.GoogleMap
import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory
import library.admistad.pl.map_library.TileProvider.AmistadOsm.AmistadOsmTileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.commonModel.configuration.AppConstants

@RunWith(RobolectricTestRunner::class)
class AppTileFactoryTest {

    @Test
    fun osmLayerLoadsTilesFromTheMapTileUrl() {
        val context = RuntimeEnvironment.getApplication()
        val factory = AppTileFactory(AppConstants.mapTileUrl, context, context.cacheDir.path)
        val map = GoogleMap()

        factory.checkTile(DefaultTileFactory.OSM_STANDARD).apply(map)

        // The cast fails with ClassCastException if the overlay uses any other provider.
        val provider = map.tileOverlays.single().options.tileProvider as AmistadOsmTileProvider
        // getTileUrl takes x, y and zoom, while the expected URL puts zoom first: 15/18130/11064.
        assertEquals(
            "http://tiles.example:8091/styles/basic-preview/15/18130/11064@2x.png",
            provider.getTileUrl(18130, 11064, 15)
        )
        // Applying the layer also switches the map to MAP_TYPE_NONE.
        assertEquals(GoogleMap.MAP_TYPE_NONE, map.mapType)
    }
}
