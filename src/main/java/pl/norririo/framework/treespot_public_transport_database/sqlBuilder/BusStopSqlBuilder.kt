/*
 * Builds SQL queries over bus_stop by adding columns, joins, filters and sorts to inherited state,
 * and returns the builder for chaining. group_id is selected only when busStopGroupIdEnabled is
 * set. Filtering by direction joins bus_direction_stop, so stops are reached through their
 * direction links.
 */
package pl.norririo.framework.treespot_public_transport_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.PublicTransportApplicationDatabaseSettings
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.Clauses.InnerJoin

class BusStopSqlBuilder : BaseSqlBuilder() {
    override val tableName = "bus_stop"
    override fun idColumn() = "bus_stop.id"
    
    fun withName(): BusStopSqlBuilder {
        columns.add("bus_stop.name")
        return this
    }
    
    /**
     * Latitude and longitude are always added together as two columns.
     */
    fun withPosition(): BusStopSqlBuilder {
        columns.add("bus_stop.lat")
        columns.add("bus_stop.lon")
        return this
    }
    
    fun withGroupId(): BusStopSqlBuilder {
        // With the setting off, group_id is never selected, and withAll leaves it out too.
        if (PublicTransportApplicationDatabaseSettings.busStopGroupIdEnabled)
            columns.add("bus_stop.group_id")
        return this
    }
    
    fun withOnDemand(): BusStopSqlBuilder {
        columns.add("bus_stop.on_demand")
        return this
    }
    
    fun withStreet(): BusStopSqlBuilder {
        columns.add("bus_stop.street")
        return this
    }

    /**
     * Also selects the name, then applies func to "bus_stop.name" and adds the resulting
     * SortOption.
     */
    fun sortByName(func: ((String) -> SortOption)): BusStopSqlBuilder {
        columns.add("bus_stop.name")
        sortCreator.addToSorter(func("bus_stop.name"))
        return this
    }

    /**
     * Both coordinates must be non-null, because the two NOTNULL options are joined with AND into
     * one condition.
     */
    fun filterByValidPosition(): BusStopSqlBuilder {
        filterCreator.addToFilter(
            FilterOption.NOTNULL("bus_stop.lat").addAnd(
                FilterOption.NOTNULL("bus_stop.lon")
            )
        )
        return this
    }

    /**
     * The inner join yields one row per matching bus_direction_stop link. A stop listed twice in a
     * direction can appear twice.
     */
    fun filterByBusDirectionId(func: ((String) -> FilterOption)): BusStopSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_direction_stop",
                leftColumn = "bus_stop.id",
                rightColumn = "bus_direction_stop.bus_stop_id"
            )
        )

        filterCreator.addToFilter("bus_direction_stop.bus_direction_id", func)
        return this
    }

    fun withAll(): BusStopSqlBuilder {
        withName()
        withPosition()
        withGroupId()
        withOnDemand()
        withStreet()
        return this
    }
}
