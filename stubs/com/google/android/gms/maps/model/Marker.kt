// Stand-in for the Google Maps SDK: markers, kept with the options they were added with.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var anchorU = 0.5f
        private set
    var anchorV = 1f
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
    fun title(text: String?) = apply { title = text }
    fun snippet(text: String?) = apply { snippet = text }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
}

class Marker internal constructor(
    val options: MarkerOptions,
    private val onRemove: (Marker) -> Unit,
    private val onShowInfoWindow: (Marker) -> Unit
) {
    /** Whatever the code hangs on the marker, e.g. the item it shows. */
    var tag: Any? = null

    fun remove() = onRemove(this)

    /** The map opens the window its info window adapter builds for this marker. */
    fun showInfoWindow() = onShowInfoWindow(this)
}
