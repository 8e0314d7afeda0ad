package pl.norririo.treespot.coretreespotbridge.category

/**
 * The kinds of guide items; the guide database stores an item's kind by its name.
 */
enum class CategoryType {
    PLACE, TRIP, EVENT, ARTICLE
}
