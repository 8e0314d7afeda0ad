package pl.norririo.treespot.guideCommon.article

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * An article of the guide as lists show it. photoUrl is the address of its photo, if it has one;
 * the guide serves one size of it; categoryId is the category it is filed under, where the query
 * reads it.
 */
data class Article(
    val id: ItemId,
    override val name: String,
    val photoUrl: String?,
    val categoryId: Int? = null
) : Named, Photographed, IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity) = other is Article && other.id == id

    override fun getPhoto(size: ImageSize, default: Photo): Photo = photoUrl?.let { Photo.Url(it) } ?: default
}
