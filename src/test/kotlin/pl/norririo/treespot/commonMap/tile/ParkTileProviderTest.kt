/*
 * Loads the park tiles from the app's assets, applies the custom park layer and checks that its
 * provider returns an asset's bytes unchanged, and NO_TILE where no asset exists.
 */
package pl.norririo.treespot.commonMap.tile

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.commonModel.configuration.AppConstants

@RunWith(RobolectricTestRunner::class)
class ParkTileProviderTest {

    @Test
    fun parkLayerTilesComeFromTheAssets() {
        val context = RuntimeEnvironment.getApplication()
        val map = GoogleMap()
        // Loads the tiles the provider serves; it has to run before getTile below.
        ParkTileProvider.provider.loadTilesFromAssets()

        AppTileFactory(AppConstants.mapTileUrl, context, context.cacheDir.path)
            .checkTile(ParkTileProvider.CUSTOM_TILE).apply(map)

        // The OSM overlay first, the park overlay over it
        val park = map.tileOverlays[1].options.tileProvider!!
        // Asset paths follow tiles/zoom/x/y.png, matching getTile(18130, 11064, 15).
        val asset = context.assets.open("tiles/15/18130/11064.png").use { it.readBytes() }
        assertArrayEquals(asset, park.getTile(18130, 11064, 15)!!.data)
        // Tile 0/0 at zoom 15 has no asset, so the provider answers with the NO_TILE sentinel,
        // compared by identity.
        assertSame(TileProvider.NO_TILE, park.getTile(0, 0, 15))
    }
}
