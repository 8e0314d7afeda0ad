package pl.norririo.treespot.guideCommon.category

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

/**
 * A category of guide items: a parent groups child categories, and items are filed under
 * children. iconUrl is the address of its icon, if it has one; the guide serves one size of it.
 */
sealed class Category {
    abstract val id: Int
    abstract val name: String
    abstract val type: CategoryType
    abstract val iconUrl: String?

    fun getIconPhoto(size: ImageSize): Photo = iconUrl?.let { Photo.Url(it) } ?: AppConstants.noPhoto

    data class Parent(
        override val id: Int,
        override val name: String,
        override val type: CategoryType,
        override val iconUrl: String?,
        val childCategories: List<Child>
    ) : Category()

    data class Child(
        override val id: Int,
        override val name: String,
        override val type: CategoryType,
        override val iconUrl: String?,
        val parentId: Int
    ) : Category()
}
