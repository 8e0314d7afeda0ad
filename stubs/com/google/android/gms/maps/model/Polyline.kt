// Stand-in for the Google Maps SDK: polylines, kept with the options they were added with.
package com.google.android.gms.maps.model

class PolylineOptions {
    private val pointList = mutableListOf<LatLng>()
    val points: List<LatLng> get() = pointList

    var width = 10f
        private set
    var color = 0xff000000.toInt()
        private set

    fun add(point: LatLng) = apply { pointList.add(point) }
    fun width(value: Float) = apply { width = value }
    fun color(value: Int) = apply { color = value }
}

class Polyline internal constructor(
    val options: PolylineOptions,
    private val onRemove: (Polyline) -> Unit
) {
    fun remove() = onRemove(this)
}
