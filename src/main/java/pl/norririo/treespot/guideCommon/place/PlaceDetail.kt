package pl.norririo.treespot.guideCommon.place

import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia

/**
 * A place with what its own screen shows: its description and its multimedia.
 */
data class PlaceDetail(
    val place: Place,
    val description: String?,
    val multimedia: List<ItemMultimedia>
)
