/*
 * Builds SQL queries over the bus_direction table by adding columns, joins, filters and groupings
 * to the state inherited from BaseSqlBuilder, and every method returns the same builder so calls
 * chain. The first and last stop names both come from bus_stop, so it is joined twice, each time
 * under its own alias. The companion constants name those aliases and the result columns that
 * callers read the two names by. The parent_id filters split directions into rows with no parent
 * and rows with one.
 */
package pl.norririo.framework.treespot_public_transport_database.sqlBuilder

import pl.norririo.framework.core_database.extensions.removeTableName
import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.Clauses.InnerJoin

class BusDirectionSqlBuilder : BaseSqlBuilder() {
    override val tableName = "bus_direction"
    override fun idColumn() = "bus_direction.id"
    
    fun withBusLineId(): BusDirectionSqlBuilder {
        columns.add("bus_direction.bus_line_id")
        return this
    }
    
    fun withParentId(): BusDirectionSqlBuilder {
        columns.add("bus_direction.parent_id")
        return this
    }
    
    fun withName(): BusDirectionSqlBuilder {
        columns.add("bus_direction.name")
        return this
    }
    
    fun withFirstBusStopId(): BusDirectionSqlBuilder {
        columns.add("bus_direction.first_bus_stop_id")
        return this
    }
    
    fun withFirstBusStopName(): BusDirectionSqlBuilder {
        // bus_stop is joined under an alias so that the first and the last stop can be joined together
        val newTableName = "bus_stop as $firstStopAlias"
        joins.add(
            InnerJoin(
                newTableName,
                leftColumn = "bus_direction.first_bus_stop_id",
                rightColumn = "$firstStopAlias.${"bus_stop.id".removeTableName()}"
            )
        )
        // The result column is renamed to firstStopColumn so that it does not clash with the last
        // stop's name, which comes from the same bus_stop column.
        columns.add("$firstStopAlias.${"bus_stop.name".removeTableName()} as $firstStopColumn")
        return this
    }
    
    fun withLastBusStopId(): BusDirectionSqlBuilder {
        columns.add("bus_direction.last_bus_stop_id")
        return this
    }
    
    /**
     * Mirrors withFirstBusStopName with the other alias. Being an inner join, it drops any
     * direction whose last_bus_stop_id matches no bus_stop row.
     */
    fun withLastBusStopName(): BusDirectionSqlBuilder {
        val newTableName = "bus_stop as $lastStopAlias"
        joins.add(
            InnerJoin(
                newTableName,
                leftColumn = "bus_direction.last_bus_stop_id",
                rightColumn = "$lastStopAlias.${"bus_stop.id".removeTableName()}"
            )
        )
        columns.add("$lastStopAlias.${"bus_stop.name".removeTableName()} as $lastStopColumn")
        return this
    }
    
    /**
     * func is given the qualified column "bus_direction.bus_line_id" and returns the condition to
     * add, so the caller picks the operator and value.
     */
    fun filterByBusLineId(func: ((String) -> FilterOption)): BusDirectionSqlBuilder {
        filterCreator.addToFilter("bus_direction.bus_line_id", func)
        return this
    }
    
    /**
     * Keeps only directions whose parent_id is SQL NULL. filterByNotMainDirection below is its
     * exact complement.
     */
    fun filterByMainDirection(): BusDirectionSqlBuilder {
        filterCreator.addToFilter(FilterOption.ISNULL("bus_direction.parent_id"))
        return this
    }
    
    fun filterByNotMainDirection(): BusDirectionSqlBuilder {
        filterCreator.addToFilter(FilterOption.NOTNULL("bus_direction.parent_id"))
        return this
    }
    
    fun groupByParentId(): BusDirectionSqlBuilder {
        groupCreator.addToGroup("bus_direction.parent_id")
        return this
    }

    /**
     * Selects every column and adds both stop joins, so directions lacking a matching first or
     * last stop row are excluded from the result.
     */
    fun withAll(): BusDirectionSqlBuilder {
        withBusLineId()
        withParentId()
        withName()
        withFirstBusStopId()
        withLastBusStopId()
        withFirstBusStopName()
        withLastBusStopName()
        return this
    }

    /**
     * The aliases keep the two bus_stop joins apart, and result readers look up the stop names by
     * the column constants.
     */
    companion object {
        const val firstStopAlias = "firstStopAlias"
        const val firstStopColumn = "firstStopColumn"
        const val lastStopAlias = "lastStopAlias"
        const val lastStopColumn = "lastStopColumn"
    }
}
