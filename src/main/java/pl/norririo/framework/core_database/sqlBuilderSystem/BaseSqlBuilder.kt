/*
 * Subclasses fill the protected column and join sets and the three creators, and buildSql then
 * writes the clauses in fixed SQL order: SELECT, FROM, joins, WHERE, GROUP BY, ORDER BY. Filter
 * arguments travel beside the text as one list, in the same order as the filters.
 */
package pl.norririo.framework.core_database.sqlBuilderSystem

import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.Clauses.InnerJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Collects the columns, joins, filters, groups and sorts that a table's builder asks for and
 * writes one SELECT from them. The id column always comes first; a column or join asked for twice
 * appears once.
 */
abstract class BaseSqlBuilder {
    abstract val tableName: String
    abstract fun idColumn(): String

    protected val columns = LinkedHashSet<String>()
    protected val joins = LinkedHashSet<InnerJoin>()
    protected val filterCreator = FilterCreator()
    protected val sortCreator = SortCreator()
    protected val groupCreator = GroupCreator()

    fun filterById(func: ((String) -> FilterOption)): BaseSqlBuilder {
        filterCreator.addToFilter(idColumn(), func)
        return this
    }

    fun buildSql(): RawSql {
        // With idColumn "t.id" and columns {"t.name", "t.id"}, the select list is "t.id, t.name";
        // with no columns it is only "t.id".
        val sql = StringBuilder("SELECT ")
            .append((listOf(idColumn()) + (columns - idColumn())).joinToString(", "))
            .append(" FROM ").append(tableName)
        joins.forEach { sql.append(' ').append(it.sql) }
        filterCreator.filters.takeIf { it.isNotEmpty() }
            ?.let { filters -> sql.append(" WHERE ").append(filters.joinToString(" AND ") { it.sql }) }
        groupCreator.groups.takeIf { it.isNotEmpty() }
            ?.let { sql.append(" GROUP BY ").append(it.joinToString(", ")) }
        sortCreator.sorts.takeIf { it.isNotEmpty() }
            ?.let { sorts -> sql.append(" ORDER BY ").append(sorts.joinToString(", ") { it.sql }) }
        // Only filters supply arguments, flattened in the order their sql is joined into WHERE, so
        // the sql of a join or a sort must need none.
        return RawSql(sql.toString(), filterCreator.filters.flatMap { it.args })
    }

    class FilterCreator {
        /**
         * Unlike columns, joins and groups, filters are a list, so the same filter added twice
         * appears twice in WHERE.
         */
        internal val filters = mutableListOf<FilterOption>()

        fun addToFilter(column: String, func: ((String) -> FilterOption)) = addToFilter(func(column))

        fun addToFilter(option: FilterOption) {
            filters.add(option)
        }
    }

    class SortCreator {
        internal val sorts = mutableListOf<SortOption>()

        fun addToSorter(column: String, func: ((String) -> SortOption)) = addToSorter(func(column))

        fun addToSorter(option: SortOption) {
            sorts.add(option)
        }
    }

    class GroupCreator {
        internal val groups = LinkedHashSet<String>()

        fun addToGroup(column: String) {
            groups.add(column)
        }
    }
}
