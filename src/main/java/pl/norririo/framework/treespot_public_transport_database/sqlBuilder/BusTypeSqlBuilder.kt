/*
 * Builds SQL queries over bus_type, where each method adds one bus_type column to the inherited
 * column list and returns the builder for chaining.
 */
package pl.norririo.framework.treespot_public_transport_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder

class BusTypeSqlBuilder : BaseSqlBuilder() {
    override val tableName = "bus_type"
    override fun idColumn() = "bus_type.id"
    
    fun withParentId(): BusTypeSqlBuilder {
        columns.add("bus_type.parent_id")
        return this
    }
    
    fun withName(): BusTypeSqlBuilder {
        columns.add("bus_type.name")
        return this
    }
    
    fun withBus(): BusTypeSqlBuilder {
        columns.add("bus_type.bus")
        return this
    }

    fun withNightly(): BusTypeSqlBuilder {
        columns.add("bus_type.nightly")
        return this
    }

    /**
     * Selects parent_id, name, bus and nightly. It adds no joins, since all four columns live on
     * bus_type.
     */
    fun withAll(): BusTypeSqlBuilder {
        withParentId()
        withName()
        withBus()
        withNightly()
        return this
    }
}
