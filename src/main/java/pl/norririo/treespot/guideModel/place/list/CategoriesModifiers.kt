package pl.norririo.treespot.guideModel.place.list

/**
 * The categories chosen to filter a list by.
 */
data class CategoriesModifiers(val categoryIds: List<Int>)
