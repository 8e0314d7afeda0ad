// Stand-in for the Google Maps SDK: tile overlays, kept with their options; no tile is fetched.
package com.google.android.gms.maps.model

class TileOverlayOptions {
    var tileProvider: TileProvider? = null
        private set
    var zIndex = 0f
        private set

    fun tileProvider(provider: TileProvider) = apply { tileProvider = provider }
    fun zIndex(value: Float) = apply { zIndex = value }
}

class TileOverlay internal constructor(
    val options: TileOverlayOptions,
    private val onRemove: (TileOverlay) -> Unit
) {
    fun remove() = onRemove(this)

    /** Nothing is cached here, so there is nothing to clear. */
    fun clearTileCache() = Unit
}
