/*
 * Builds SQL queries over bus_direction_stop, the rows linking a direction to a bus stop with a
 * sequence and a max_time. Each method appends to the inherited column, filter, sort or group
 * state and returns the builder for chaining. The variant column is selected only when
 * PublicTransportApplicationDatabaseSettings.variantEnabled is set.
 */
package pl.norririo.framework.treespot_public_transport_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.PublicTransportApplicationDatabaseSettings
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption

class BusDirectionStopSqlBuilder: BaseSqlBuilder() {
    override val tableName = "bus_direction_stop"
    override fun idColumn() = "bus_direction_stop.id"
    
    fun withBusDirectionId(): BusDirectionStopSqlBuilder {
        columns.add("bus_direction_stop.bus_direction_id")
        return this
    }
    
    fun withBusStopId(): BusDirectionStopSqlBuilder {
        columns.add("bus_direction_stop.bus_stop_id")
        return this
    }

    fun withSequence(): BusDirectionStopSqlBuilder {
        columns.add("bus_direction_stop.sequence")
        return this
    }

    fun withMaxTime(): BusDirectionStopSqlBuilder {
        columns.add("bus_direction_stop.max_time")
        return this
    }

    fun withVariant(): BusDirectionStopSqlBuilder {
        // When variantEnabled is off, neither this method nor withAll selects the column, so code
        // reading results must not require it.
        if (PublicTransportApplicationDatabaseSettings.variantEnabled)
            columns.add("bus_direction_stop.variant")
        return this
    }

    /**
     * func receives the qualified column name "bus_direction_stop.bus_stop_id" and builds the
     * condition, for example an equality chosen by the caller.
     */
    fun filterByBusStopId(func: ((String) -> FilterOption)): BusDirectionStopSqlBuilder {
        filterCreator.addToFilter("bus_direction_stop.bus_stop_id", func)
        return this
    }

    fun filterByBusDirectionId(func: ((String) -> FilterOption)): BusDirectionStopSqlBuilder {
        filterCreator.addToFilter(
            "bus_direction_stop.bus_direction_id",
            func
        )
        return this
    }
    
    /**
     * Passes the column and func to sortCreator, which builds the sort option for
     * "bus_direction_stop.bus_direction_id".
     */
    fun sortByBusDirectionId(func: ((String) -> SortOption)): BusDirectionStopSqlBuilder {
        sortCreator.addToSorter(
            "bus_direction_stop.bus_direction_id",
            func
        )
        
        return this
    }

    /**
     * Pairing this with sortByBusDirectionId lets callers order stops by their sequence number
     * within each direction.
     */
    fun sortBySequence(func: ((String) -> SortOption)): BusDirectionStopSqlBuilder {
        sortCreator.addToSorter(
            "bus_direction_stop.sequence",
            func
        )
        return this
    }

    fun groupByBusDirectionId(): BusDirectionStopSqlBuilder {
        groupCreator.addToGroup("bus_direction_stop.bus_direction_id")
        return this
    }

    /**
     * Selects the four fixed columns plus variant, and variant is skipped when the setting is
     * disabled.
     */
    fun withAll(): BusDirectionStopSqlBuilder {
        withBusDirectionId()
        withBusStopId()
        withSequence()
        withMaxTime()
        withVariant()
        return this
    }
}
