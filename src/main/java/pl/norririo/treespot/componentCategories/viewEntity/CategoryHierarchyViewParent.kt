/*
 * Wraps a parent category together with a checkable copy of each of its children for the category
 * list. The parent's isChecked is stored apart from the children's. Callers keep the two in step,
 * either through setIsCheckedForAll or by reading allChildrenChecked after they change the
 * children.
 */
package pl.norririo.treespot.componentCategories.viewEntity

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

/**
 * A parent category in the category list with its children, each of which can be checked.
 */
class CategoryHierarchyViewParent(
    val parentCategory: Category.Parent,
    val childList: List<CheckableCategoryChild> = parentCategory.childCategories.map { CheckableCategoryChild(it) },
    var isChecked: Boolean = false
) {
    // Fetched from the category on each read, not cached.
    val photo: Photo
        get() = parentCategory.getIconPhoto(ImageSize.MEDIUM)

    // True for an empty child list, because all over no elements is true. noneChildrenChecked is
    // also true in that case.
    val allChildrenChecked: Boolean
        get() = childList.all { it.isChecked }

    val noneChildrenChecked: Boolean
        get() = childList.none { it.isChecked }

    // Sets the parent and every child to the same value in one call.
    fun setIsCheckedForAll(isChecked: Boolean) {
        this.isChecked = isChecked
        childList.forEach { it.isChecked = isChecked }
    }
}
