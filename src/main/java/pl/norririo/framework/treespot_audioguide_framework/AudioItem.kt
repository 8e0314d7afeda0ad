package pl.norririo.framework.treespot_audioguide_framework

import com.google.android.gms.maps.model.LatLng

/**
 * One audio point of a trip: the sound ([id] is its multimedia row) of the place [itemId] at
 * [position], and whether the user has already heard it on this trip.
 */
data class AudioItem(
    val id: Int,
    val position: LatLng,
    val itemId: Int,
    val name: String,
    val url: String,
    val isVisited: Boolean
)
