package pl.norririo.treespot.guideCommon.place

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.Positionable

/**
 * A place of the guide as lists show it. photoUrl and categoryIconUrl are the addresses of its
 * photo and of its category's icon, if it has them.
 */
data class Place(
    val id: ItemId,
    override val name: String,
    override val position: LatLngAlt,
    val address: String?,
    val city: String?,
    val postalCode: String?,
    val photoUrl: String?,
    val categoryIconUrl: String?
) : Named, Photographed, Positionable, IdentifiableEntity {

    override fun getPhoto(size: ImageSize, default: Photo): Photo = photoUrl?.let { Photo.Url(it) } ?: default

    fun getCategoryPhoto(size: ImageSize): Photo = categoryIconUrl?.let { Photo.Url(it) } ?: AppConstants.noPhoto

    override fun equalsById(other: IdentifiableEntity) = other is Place && other.id == id
}
