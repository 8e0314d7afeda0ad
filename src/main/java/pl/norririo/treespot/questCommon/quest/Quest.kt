/*
 * Quest item that the shared Named, Positionable and Photographed interfaces can display; two
 * quests count as the same entity when their ids match.
 */
package pl.norririo.treespot.questCommon.quest

import kotlin.time.Duration
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.Positionable

/**
 * A quest as lists show it. [photo] is the path of its photo on the device, if it has one.
 */
data class Quest(
    val id: QuestId,
    override val name: String,
    val photo: String?,
    override val position: LatLngAlt,
    val duration: Duration,
    val distance: Distance,
    val progress: QuestProgress
) : Named, Positionable, Photographed, IdentifiableEntity {
    /**
     * The size is ignored: the stored path is wrapped as Photo.Url, and default is returned when
     * there is no photo.
     */
    override fun getPhoto(size: ImageSize, default: Photo): Photo = photo?.let { Photo.Url(it) } ?: default

    /**
     * Anything that is not a Quest gives false.
     */
    override fun equalsById(other: IdentifiableEntity) = other is Quest && other.id == id
}
