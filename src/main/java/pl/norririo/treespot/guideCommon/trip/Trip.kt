/*
 * Holds one trip row as the lists and the map use it, with the distance as a Distance and the
 * duration as a kotlin Duration. Photos resolve from the stored URLs, and identity for list
 * diffing is the item id alone.
 */
package pl.norririo.treespot.guideCommon.trip

import kotlin.time.Duration
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.Positionable

/**
 * A trip of the guide as lists show it: its start position, length, time and difficulty.
 */
data class Trip(
    val id: ItemId,
    override val name: String,
    override val position: LatLngAlt,
    val distance: Distance,
    val duration: Duration,
    val difficulty: TripDifficulty,
    val photoUrl: String?,
    val categoryIconUrl: String?
) : Named, Photographed, Positionable, IdentifiableEntity {

    /**
     * A trip without a photo URL gets the default the caller passes.
     */
    override fun getPhoto(size: ImageSize, default: Photo): Photo = photoUrl?.let { Photo.Url(it) } ?: default

    /**
     * Without an icon URL, the app-wide noPhoto placeholder is returned instead of a caller
     * default.
     */
    fun getCategoryPhoto(size: ImageSize): Photo = categoryIconUrl?.let { Photo.Url(it) } ?: AppConstants.noPhoto

    /**
     * Two trips with the same id match even when their other fields differ.
     */
    override fun equalsById(other: IdentifiableEntity) = other is Trip && other.id == id
}
