package pl.norririo.library.panorama_view.model

/**
 * A place marked on a panorama: [x] its bearing from north in degrees (0..360), [y] its elevation
 * in degrees (-90..90, up is positive), [itemId] the item a tap on its cloud opens, if any.
 */
data class Marker(
    val name: String,
    val x: Float,
    val y: Float,
    val itemId: Int?
)
