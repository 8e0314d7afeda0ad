/*
 * Holds the custom layer's name, and lazily builds once a tile provider that reads from "tiles"
 * using the application context, along with overlay options that wrap it.
 */
package pl.norririo.treespot.commonMap.tile

import com.google.android.gms.maps.model.TileOverlayOptions

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.guide.mapHelpers.CustomTileProvider

object ParkTileProvider {

    val CUSTOM_TILE = "Mapa parku"

    val provider: CustomTileProvider by lazy {
        val application = TreespotApplication.application
        CustomTileProvider(application.applicationContext, "tiles")
    }

    val tileOptions: TileOverlayOptions by lazy { TileOverlayOptions().tileProvider(provider) }
}
