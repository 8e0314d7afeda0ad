// Replacement for the map library's CanvasTileProvider: re-renders another provider's tiles at a
// given size, for dense screens.
package library.admistad.pl.map_library.TileProvider.OsmProvider

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import java.io.ByteArrayOutputStream

class CanvasTileProvider(
    private val provider: TileProvider,
    private val tileSize: Int
) : TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val tile = provider.getTile(x, y, zoom)
        val data = tile?.data ?: return tile
        val source = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return TileProvider.NO_TILE
        val scaled = Bitmap.createScaledBitmap(source, tileSize, tileSize, true)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Tile(tileSize, tileSize, out.toByteArray())
    }
}
