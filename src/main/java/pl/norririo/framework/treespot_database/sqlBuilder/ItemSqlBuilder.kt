package pl.norririo.framework.treespot_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.Clauses.InnerJoin
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Builds queries on item, the guide's places, trips, events and articles.
 */
class ItemSqlBuilder : BaseSqlBuilder() {
    override val tableName = "item"
    override fun idColumn() = "item.id"

    /**
     * What lists show of an item: its kind, name, photo, position and address, and the icon of one
     * of its categories (category_icon).
     */
    fun withSimple(): ItemSqlBuilder {
        columns.add("item.type")
        columns.add("item.name")
        columns.add("item.photo")
        columns.add("item.lat")
        columns.add("item.lon")
        columns.add("item.address")
        columns.add(
            "(SELECT category.icon FROM item_has_category JOIN category ON category.id = item_has_category.category_id " +
                "WHERE item_has_category.item_id = item.id ORDER BY category.id LIMIT 1) AS category_icon"
        )
        return this
    }

    fun withPostalCode(): ItemSqlBuilder {
        columns.add("item.postal_code")
        return this
    }

    fun withCity(): ItemSqlBuilder {
        columns.add("item.city")
        return this
    }

    fun withDescription(): ItemSqlBuilder {
        columns.add("item.description")
        return this
    }

    /**
     * An event's dates and the id of the item (e.g. a place) it takes place at.
     */
    fun withEventAttributes(): ItemSqlBuilder {
        columns.add("item.object_id")
        columns.add("item.date_start")
        columns.add("item.date_end")
        return this
    }

    /**
     * A trip's length in metres (distance), its time in seconds (duration) and its difficulty.
     */
    fun withTripAttributes(): ItemSqlBuilder {
        columns.add("item.distance")
        columns.add("item.duration")
        columns.add("item.difficulty")
        return this
    }

    fun filterByType(func: ((String) -> FilterOption)): ItemSqlBuilder {
        filterCreator.addToFilter("item.type", func)
        return this
    }

    /**
     * Events held at the item that [func] gives.
     */
    fun filterEventsByObjectId(func: () -> ItemId): ItemSqlBuilder {
        filterByType { FilterOption.EQ(it, "EVENT") }
        filterCreator.addToFilter(FilterOption.EQ("item.object_id", func().rawValue))
        return this
    }

    /**
     * Items in any of the categories; an item in several of them comes once.
     */
    fun filterByCategoryIds(categoryIds: List<Int>): ItemSqlBuilder {
        joins.add(InnerJoin("item_has_category", "item_has_category.item_id", "item.id"))
        filterCreator.addToFilter(FilterOption.IN("item_has_category.category_id", categoryIds))
        groupCreator.addToGroup("item.id")
        return this
    }

    /**
     * Only items that have multimedia of [type]; each item comes once. The multimedia rows are
     * joined, so filterByMultimediaType can narrow them further.
     */
    fun withHasMultimediaType(type: MultimediaType): ItemSqlBuilder {
        joins.add(InnerJoin("multimedia", "multimedia.item_id", "item.id"))
        filterCreator.addToFilter(FilterOption.EQ("multimedia.type", type))
        groupCreator.addToGroup("item.id")
        return this
    }

    /**
     * Filters on the type of the multimedia that withHasMultimediaType joins.
     */
    fun filterByMultimediaType(func: ((String) -> FilterOption)): ItemSqlBuilder {
        filterCreator.addToFilter("multimedia.type", func)
        return this
    }

    /**
     * Events held on [day] (yyyy-MM-dd): started by then and not ended before; an event without an
     * end date lasts its start day.
     */
    fun filterEventsByDay(day: String): ItemSqlBuilder {
        filterCreator.addToFilter(
            FilterOption("(item.date_start <= ? AND IFNULL(item.date_end, item.date_start) >= ?)", listOf(day, day))
        )
        return this
    }

    fun sortByDateAdd(func: ((String) -> SortOption)): ItemSqlBuilder {
        sortCreator.addToSorter("item.date_add", func)
        return this
    }

    fun sortByDateStart(func: ((String) -> SortOption)): ItemSqlBuilder {
        sortCreator.addToSorter("item.date_start", func)
        return this
    }

    fun sortByWeight(func: ((String) -> SortOption)): ItemSqlBuilder {
        sortCreator.addToSorter("item.weight", func)
        return this
    }

    fun sortByName(func: ((String) -> SortOption)): ItemSqlBuilder {
        sortCreator.addToSorter("item.name", func)
        return this
    }
}
