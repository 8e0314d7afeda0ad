package pl.norririo.treespot.guideCommon.category.checkable

import pl.norririo.treespot.guideCommon.category.Category

/**
 * A child category in a list where it can be checked, e.g. to filter items by it.
 */
class CheckableCategoryChild(val child: Category.Child, var isChecked: Boolean = false)
