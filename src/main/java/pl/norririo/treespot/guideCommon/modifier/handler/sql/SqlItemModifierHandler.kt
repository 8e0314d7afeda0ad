package pl.norririo.treespot.guideCommon.modifier.handler.sql

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * Puts the modifiers that SQL can express into a query from [sqlBuilderFactory] and hands it to
 * [databaseExecute]. Id modifiers together select those items; category ids select the items in
 * any of the categories (none for an empty list); sorts apply in their order. Sorting by distance
 * is left to the caller.
 */
class SqlItemModifierHandler(
    private val sqlBuilderFactory: () -> ItemSqlBuilder,
    private val databaseExecute: (RawSql) -> Unit
) {
    fun handle(modifiers: List<ItemModifier>) = databaseExecute(buildSql(modifiers))

    fun buildSql(modifiers: List<ItemModifier>): RawSql {
        val builder = sqlBuilderFactory()
        val ids = mutableListOf<Int>()
        modifiers.forEach { modifier ->
            when (modifier) {
                is ItemModifier.Id -> ids.add(modifier.itemId.rawValue)
                is ItemModifier.CategoryIds -> builder.filterByCategoryIds(modifier.categoryIds)
                is ItemModifier.Sort.Weight -> builder.sortByWeight { it.sortOption(modifier.asc) }
                is ItemModifier.Sort.Name -> builder.sortByName { it.sortOption(modifier.asc) }
                is ItemModifier.Sort.DateStart -> builder.sortByDateStart { it.sortOption(modifier.asc) }
                is ItemModifier.Sort.Distance -> Unit
            }
        }
        if (ids.isNotEmpty()) builder.filterById { FilterOption.IN(it, ids) }
        return builder.buildSql()
    }

    private fun String.sortOption(asc: Boolean) = if (asc) SortOption.ASC(this) else SortOption.DESC(this)
}
