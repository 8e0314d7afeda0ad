/*
 * Names the bus_type table and its columns, qualified as in "bus_type.nightly"; like
 * bus_direction, it has its own PARENT_ID column.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusTypeTable {
    companion object {
        const val TABLE_NAME = "bus_type"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val NAME = "$TABLE_NAME.name"
            const val PARENT_ID = "$TABLE_NAME.parent_id"
            const val BUS = "$TABLE_NAME.bus"
            const val NIGHTLY = "$TABLE_NAME.nightly"
        }
    }
}
