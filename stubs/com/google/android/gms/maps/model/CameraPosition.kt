// Stand-in for the Google Maps SDK: where the camera looks and how close.
package com.google.android.gms.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float)
