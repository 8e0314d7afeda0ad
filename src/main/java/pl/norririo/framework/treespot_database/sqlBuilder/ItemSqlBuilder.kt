package pl.norririo.framework.treespot_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption

/**
 * Builds queries on item, the guide's places, trips, events and articles.
 */
class ItemSqlBuilder : BaseSqlBuilder() {
    override val tableName = "item"
    override fun idColumn() = "item.id"

    fun withSimple(): ItemSqlBuilder {
        columns.add("item.type")
        columns.add("item.name")
        return this
    }

    fun filterByType(func: ((String) -> FilterOption)): ItemSqlBuilder {
        filterCreator.addToFilter("item.type", func)
        return this
    }

    fun sortByDateAdd(func: ((String) -> SortOption)): ItemSqlBuilder {
        sortCreator.addToSorter("item.date_add", func)
        return this
    }
}
