// Replacement for the map library's AmistadOsmTileProvider: raster tiles from a {z}/{x}/{y} URL
// template (through the app's ServerSetting, as its other remote URLs), kept on disk once downloaded.
package library.admistad.pl.map_library.TileProvider.AmistadOsm

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import pl.norririo.framework.core.network.ServerSetting
import java.io.File
import java.io.IOException

/**
 * Tiles are cached as directory/z/x/y; a tile that cannot be read or downloaded is NO_TILE.
 */
class AmistadOsmTileProvider(
    private val url: String,
    private val directory: String,
    private val tileSize: Int
) : TileProvider {

    fun getTileUrl(x: Int, y: Int, zoom: Int): String =
        url.replace("{z}", zoom.toString())
            .replace("{x}", x.toString())
            .replace("{y}", y.toString())

    override fun getTile(x: Int, y: Int, zoom: Int): Tile = try {
        val file = File(directory, "$zoom/$x/$y")
        if (!file.exists()) {
            val bytes = ServerSetting.resolve(getTileUrl(x, y, zoom)).readBytes()
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
        }
        Tile(tileSize, tileSize, file.readBytes())
    } catch (e: IOException) {
        TileProvider.NO_TILE
    }
}
