// Stand-in for the Google Maps SDK: a marker icon, kept as the bitmap or drawable it was made from.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(
    val bitmap: Bitmap? = null,
    val resourceId: Int = 0
)

object BitmapDescriptorFactory {
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId = resourceId)

    fun fromBitmap(image: Bitmap) = BitmapDescriptor(bitmap = image)
}
