package pl.norririo.framework.guide.mapHelpers

import android.content.Context

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Tiles shipped in the app's assets as directory/z/x/y.png. loadTilesFromAssets reads them all
 * into memory ahead of use; until then a tile is read from the assets when it is asked for. A
 * tile that is not there is NO_TILE.
 */
class CustomTileProvider(
    private val context: Context,
    private val directory: String
) : TileProvider {

    private val tiles = ConcurrentHashMap<String, ByteArray>()

    fun loadTilesFromAssets() = load(directory)

    private fun load(path: String) {
        val children = context.assets.list(path).orEmpty()
        if (children.isEmpty()) {
            if (path.endsWith(".png")) read(path)?.let { tiles[path] = it }
        } else {
            children.forEach { load("$path/$it") }
        }
    }

    private fun read(path: String): ByteArray? = try {
        context.assets.open(path).use { it.readBytes() }
    } catch (e: IOException) {
        null
    }

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val path = "$directory/$zoom/$x/$y.png"
        val data = tiles[path] ?: read(path) ?: return TileProvider.NO_TILE
        return Tile(TILE_SIZE, TILE_SIZE, data)
    }

    companion object {
        const val TILE_SIZE = 256
    }
}
