/*
 * Builds SQL queries over bus_line, and each call returns the builder for chaining. The bus and
 * nightly flags are not on bus_line itself, so withFormOfTransport, withNightly and both sort
 * methods each add an inner join to bus_type on type_id before touching those columns. Lines whose
 * type_id matches no bus_type row drop out once any of them is used.
 */
package pl.norririo.framework.treespot_public_transport_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.Clauses.InnerJoin

class BusLineSqlBuilder : BaseSqlBuilder() {
    override val tableName = "bus_line"
    override fun idColumn() = "bus_line.id"
    
    fun withName(): BusLineSqlBuilder {
        columns.add("bus_line.name")
        return this
    }

    fun withTypeId(): BusLineSqlBuilder {
        columns.add("bus_line.type_id")
        return this
    }

    fun withComment(): BusLineSqlBuilder {
        columns.add("bus_line.comment")
        return this
    }
    
    /**
     * Reads the bus flag from bus_type through the line's type_id.
     */
    fun withFormOfTransport(): BusLineSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_type",
                leftColumn = "bus_line.type_id",
                rightColumn = "bus_type.id"
            )
        )
        columns.add("bus_type.bus")
        return this
    }

    fun withNightly(): BusLineSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_type",
                leftColumn = "bus_line.type_id",
                rightColumn = "bus_type.id"
            )
        )
        columns.add("bus_type.nightly")
        return this
    }

    fun sortByFormOfTransport(func: ((String) -> SortOption)): BusLineSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_type",
                leftColumn = "bus_line.type_id",
                rightColumn = "bus_type.id"
            )
        )
        columns.add("bus_type.bus")
        // Unlike the filter methods elsewhere, func is applied here to the qualified column name,
        // and the resulting SortOption goes straight to the sorter. The column is also selected.
        sortCreator.addToSorter(func("bus_type.bus"))
        return this
    }
    
    fun sortByNightly(func: ((String) -> SortOption)): BusLineSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_type",
                leftColumn = "bus_line.type_id",
                rightColumn = "bus_type.id"
            )
        )
        // The joined column is selected as well as sorted on, like in sortByFormOfTransport.
        columns.add("bus_type.nightly")
        sortCreator.addToSorter(func("bus_type.nightly"))
        return this
    }

    /**
     * Adds both bus_type-based columns, so the result holds only lines with a matching bus_type.
     */
    fun withAll(): BusLineSqlBuilder {
        withName()
        withTypeId()
        withComment()
        withFormOfTransport()
        withNightly()
        return this
    }
}
