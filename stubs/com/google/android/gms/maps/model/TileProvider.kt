// Stand-in for the Google Maps SDK: the tile provider interface and the tile it hands out.
package com.google.android.gms.maps.model

interface TileProvider {
    fun getTile(x: Int, y: Int, zoom: Int): Tile?

    companion object {
        @JvmField
        val NO_TILE = Tile(-1, -1, null)
    }
}

/** One tile image, encoded (e.g. PNG) in data. */
class Tile(val width: Int, val height: Int, val data: ByteArray?)
