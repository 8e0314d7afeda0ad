// Stand-in for the Google Maps SDK: a camera change, worked out against the map it is applied to.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(
    private val position: (GoogleMap) -> CameraPosition
) {
    internal fun positionOn(map: GoogleMap): CameraPosition = position(map)
}
